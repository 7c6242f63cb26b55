/*
 * Client-side proxy for the system service. It sends an output path and receives an integer result
 * code.
 */
package com.obvetia.display.manager;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SystemServiceProxy implements ISystemService {

    public final IBinder remote;

    public SystemServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Writes the interface token, then the path. Returns 0 if the transaction is not handled;
     * otherwise returns the integer the remote side replied with.
     */
    public int captureScreen(final String outPath) throws RemoteException {
        int code = 0;
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SystemServiceStub.DESCRIPTOR);
            data.writeString(outPath);
            if (!remote.transact(SystemServiceStub.CODE_CAPTURE_SCREEN, data, reply, 0)) {
                return code;
            }
            // Any remote exception is rethrown before the result is read.
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return code;
    }

}
