/*
 * Binder contract for install progress callbacks. A stub subclass receives a transaction and
 * unpacks the status, path and optional Bundle. It then calls onInstallEvent. The status codes and
 * Bundle keys here are the values that callers pack and that forwarders read.
 */
package com.obvetia.display.system;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Interface between user and system to get progress of the package installation
 */
public interface InstallListener extends IInterface {

    /**
     * The status values run from 0 to 5 in install order. A failed install reports 5 instead of 4.
     */
    int STATUS_CREATING = 0;
    int STATUS_STARTING = 1;
    int STATUS_WRITING = 2;
    int STATUS_COMMITING = 3;
    int STATUS_FINISHED = 4;
    int STATUS_FAILED = 5;

    /**
     * Keys into the event Bundle: a failure reason, bytes written and total size.
     */
    String EXTRA_ERROR_REASON = "error.eason";
    String EXTRA_WRITTEN = "write.count";
    String EXTRA_MAX_SIZE = "write.max";

    void onInstallEvent(int status, String packagePath, Bundle args);


    // -- Binder vvv -- //
    String DESCRIPTOR = "com.obvetia.display.system.InstallListener";

    /**
     * The only user transaction, so it uses the first call code.
     */
    int CODE_INSTALL_EVENT = IBinder.FIRST_CALL_TRANSACTION;

    abstract class InstallListenerStub extends Binder implements InstallListener {
        public InstallListenerStub() {
            // Registering the descriptor lets queryLocalInterface return this object directly
            // inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes must carry the interface token. System codes such as
            // INTERFACE_TRANSACTION are answered without one.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case CODE_INSTALL_EVENT: {
                    final int status = data.readInt();
                    final String packageName = data.readString();
                    // The argument order of status, then path, then a flagged Bundle must match
                    // what the sender writes.
                    final Bundle args = ParcelUtil.readNullableParcelable(data, Bundle.CREATOR);
                    onInstallEvent(status, packageName, args);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Reads the layout in which an int flag precedes an optional parcelable.
     */
    static class ParcelUtil {
        static private <T> T readNullableParcelable(Parcel in,
                                                    Parcelable.Creator<T> creator) {
            T value = null;
            // A flag of 0 means null and nothing more is read; any other value is followed by the
            // object.
            if (in.readInt() != 0) {
                value = creator.createFromParcel(in);
            }
            return value;
        }
    }
}
