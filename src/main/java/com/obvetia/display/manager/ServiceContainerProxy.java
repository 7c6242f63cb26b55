/*
 * Client-side proxy for the service container. It sends one transaction that asks the remote side
 * for the system service binder. The reply is wrapped as an ISystemService.
 */
package com.obvetia.display.manager;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceContainerProxy implements IServiceContainer {

    public final IBinder remote;

    public ServiceContainerProxy(final IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Returns null when the transaction is not handled or when the reply carries a null binder.
     */
    public ISystemService getSystemService() throws RemoteException {
        ISystemService systemService = null;
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ServiceContainerStub.DESCRIPTOR);
            if (!remote.transact(ServiceContainerStub.CODE_GET_SYSTEM_SERVICE, data, reply, 0)) return systemService;
            // Rethrows, on this side, an exception that the remote end wrote into the reply.
            reply.readException();
            IBinder tmp = reply.readStrongBinder();

            if (tmp != null) {
                // In the same process the binder yields its local ISystemService; otherwise calls
                // go through a SystemServiceProxy.
                IInterface iInterface = tmp.queryLocalInterface(SystemServiceStub.DESCRIPTOR);
                systemService = (iInterface instanceof ISystemService)? (ISystemService) iInterface
                                : new SystemServiceProxy(tmp);
            }
        } finally {
            // Both parcels are recycled on every path, including the early return.
            reply.recycle();
            data.recycle();
        }

        return systemService;
    }
}
