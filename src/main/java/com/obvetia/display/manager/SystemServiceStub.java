package com.obvetia.display.manager;

import android.os.Binder;
import android.os.IBinder;

/**
 * The class act as a binder for system service.
 */
public abstract class SystemServiceStub extends Binder implements ISystemService {

    public static final int DEFAULT_CODE = 0;

    static final String DESCRIPTOR = "com.mk.service.ifpd.app.midware.ISystemService";

    /**
     * The transaction code must match the service's numbering for the capture call.
     */
    static final int CODE_CAPTURE_SCREEN = IBinder.FIRST_CALL_TRANSACTION + 26;
}
