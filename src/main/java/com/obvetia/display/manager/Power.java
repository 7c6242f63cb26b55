/*
 * Reboots the device by asking the platform service to run a reboot schedule at once.
 */
package com.obvetia.display.manager;

import android.content.Context;

import com.obvetia.display.system.ScheduleType;

import java.util.concurrent.TimeUnit;

/**
 * Power control of the device.
 */
public class Power {

    public static void reboot(Context context) {
        // A delay of zero seconds makes the reboot immediate. The returned schedule id is dropped,
        // and a missing or too old service throws UnsupportedOperationException from Schedule.add.
        Schedule.add(context, ScheduleType.REBOOT, "reboot", 0, TimeUnit.SECONDS);
    }
}
