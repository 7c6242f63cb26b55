/*
 * Registers and checks device action schedules on the platform service, always after making sure
 * the service exists and is at least version 0.1.
 */
package com.obvetia.display.manager;

import android.content.Context;
import android.os.Bundle;

import com.obvetia.display.system.ScheduleElement;
import com.obvetia.display.system.ScheduleType;
import com.obvetia.display.system.Version;

import java.util.concurrent.TimeUnit;

/**
 * Schedules device actions (sleep, wake up, display on/off, reboot) on the platform service.
 */
public class Schedule {

    /**
     * @return the id of the new schedule
     */
    public static long add(Context context, ScheduleType type, String nickname, int delay, TimeUnit unit) {
        // Throws UnsupportedOperationException before any bundle is built when the service is
        // missing or older than 0.1.
        ServiceImpl.throwIfUnsupported(context, 0, 1);
        Bundle extra = new Bundle();
        extra.putString(ScheduleElement.EXTRA_NICKNAME, nickname);
        // The delay is always sent in milliseconds, whatever unit the caller used: 5 with
        // TimeUnit.MINUTES becomes 300000.
        extra.putLong(ScheduleElement.EXTRA_DELAY, unit.toMillis(delay));
        return ServiceImpl.getBinder(context).addSchedule(Version.get(), type, extra);
    }

    public static boolean isSupported(Context context, ScheduleType type) {
        try {
            ServiceImpl.throwIfUnsupported(context, 0, 1);
            return ServiceImpl.getBinder(context).isScheduleSupported(Version.get(), type);
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }
}
