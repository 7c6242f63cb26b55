/*
 * Kinds of scheduled device, display and power actions. Each constant is parceled as its ordinal
 * and restored by index after a range check. Reordering or inserting constants changes which
 * action a stored or sent number means.
 */
package com.obvetia.display.system;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used for specific keys to parse schedules and schedule actions
 */
public enum ScheduleType implements Parcelable {

    //Device control
    GOTO_SLEEP,
    WAKEUP,

    //Display and power control
    DEFAULT_DISPLAY_OFF,
    DEFAULT_DISPLAY_ON,
    POWER_OFF,
    POWER_ON,
    REBOOT,
    SECONDARY_DISPLAY_OFF,
    SECONDARY_DISPLAY_ON,
    ALL_DISPLAYS_OFF,
    ALL_DISPLAYS_ON;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is sent. Both ends must therefore have the same constant order.
        dest.writeInt(ordinal());
    }

    public static final Creator<ScheduleType> CREATOR = new Creator<ScheduleType>() {
        @Override
        public ScheduleType createFromParcel(Parcel source) {
            final int index = source.readInt();
            // There are eleven constants, so valid indices are 0 to 10. Index 10 gives
            // ALL_DISPLAYS_ON, while 11 or -1 throws.
            if (index < 0 || index >= ScheduleType.values().length) {
                throw new IndexOutOfBoundsException();
            }
            return ScheduleType.values()[index];
        }

        @Override
        public ScheduleType[] newArray(int size) {
            return new ScheduleType[size];
        }
    };
}
