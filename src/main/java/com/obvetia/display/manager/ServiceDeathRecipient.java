package com.obvetia.display.manager;

import android.os.IBinder;

/**
 * Class is used to catch system service death event.
 */
public final class ServiceDeathRecipient implements IBinder.DeathRecipient {

    public final SystemServiceScreenCapture owner;

    public ServiceDeathRecipient(SystemServiceScreenCapture owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        // Shares the SystemServiceScreenCapture.class lock with reconnection. The cleared fields
        // make the next capture look the service up again.
        synchronized (SystemServiceScreenCapture.class) {
            if (owner.binder != null) {
                owner.binder.unlinkToDeath(this, 0);
                owner.binder = null;
                owner.systemService = null;
            }
        }
    }
}
