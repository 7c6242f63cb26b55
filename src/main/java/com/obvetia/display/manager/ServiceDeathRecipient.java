package com.obvetia.display.manager;

import android.os.IBinder;

/**
 * Class is used to catch system service death event.
 */
public final class ServiceDeathRecipient implements IBinder.DeathRecipient {

    public final ScreenCapture2 owner;

    public ServiceDeathRecipient(ScreenCapture2 owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        // Shares the ScreenCapture2.class lock with reconnection. The cleared fields make the next
        // capture look the service up again.
        synchronized (ScreenCapture2.class) {
            if (owner.binder != null) {
                owner.binder.unlinkToDeath(this, 0);
                owner.binder = null;
                owner.systemService = null;
            }
        }
    }
}
