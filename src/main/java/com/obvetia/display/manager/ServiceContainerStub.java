/*
 * Server-side base for the service container binder, plus the conversion from a raw IBinder to an
 * IServiceContainer.
 */
package com.obvetia.display.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service container.
 */
public abstract class ServiceContainerStub extends Binder implements IServiceContainer {

    /**
     * Both the proxy and the remote end must use this exact token, or interface enforcement fails.
     */
    static final String DESCRIPTOR = "com.mk.service.ifpd.app.midware.IServiceContainer";

    /**
     * The second user transaction code. It must match the code the remote service handles.
     */
    static final int CODE_GET_SYSTEM_SERVICE = IBinder.FIRST_CALL_TRANSACTION + 1;

    /**
     * Cast an IBinder object into an IServiceContainer object, generating
     * a proxy if needed.
     */
    public static IServiceContainer asInterface(IBinder obj) {
        IServiceContainer container = null;
        // Gives the local object for an in-process binder; other binders get a new proxy.
        IInterface iInterface = obj.queryLocalInterface(ServiceContainerStub.DESCRIPTOR);
        if (iInterface instanceof IServiceContainer) {
            container = (IServiceContainer) iInterface;
        } else {
            container = new ServiceContainerProxy(obj);
        }
        return container;
    }

}
