/*
 * Describes one scheduled action: an id, a ScheduleType, a nickname and an execution time. Values
 * can travel between processes as Parcelables. writeToParcel and CREATOR must keep the same field
 * order: id, type, execution time, nickname. The execution time is the only field that can change
 * after construction. It is restored separately when an element is read back.
 */
package com.obvetia.display.system;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to create the entity element with the structure
 */
public class ScheduleElement implements Parcelable {

    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_TRIGGER_TIME = "triggerTime";
    public static final String EXTRA_TRIGGER_CPU_TIME = "triggerCpuTime";
    public static final String EXTRA_EXECUTION_TIME = "execTime";
    public static final String EXTRA_DELAY = "delay";

    private final long id;
    private final ScheduleType type;
    /**
     * Long.MAX_VALUE until setExecutionTime is called, so an unset time sorts after any real time.
     */
    private long executeTime = Long.MAX_VALUE;
    private final String nickname;


    public ScheduleElement(long id, ScheduleType type, String nickname) {
        this.id = id;
        this.type = type;
        this.nickname = nickname;

    }


    public long getId() {
        return id;
    }

    public ScheduleType getType() {
        return type;
    }


    public long getExecuteTime() {
        return executeTime;
    }

    /**
     * The only mutator, so every other field is fixed at construction.
     */
    public void setExecutionTime(long value) {
        executeTime = value;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(id);
        // The type goes out as a nested Parcelable, so the reader needs a class loader that can
        // find ScheduleType.
        dest.writeParcelable(type, i);
        dest.writeLong(executeTime);
        dest.writeString(nickname);
    }

    public static final Creator<ScheduleElement> CREATOR = new Creator<ScheduleElement>() {
        public ScheduleElement createFromParcel(Parcel source) {
            final long id = source.readLong();
            // Uses this class's loader to find ScheduleType when decoding the nested value.
            final ScheduleType type = source.readParcelable(ScheduleElement.class.getClassLoader());
            // A null type fails the whole read instead of creating an element without a type.
            if (type == null) {
                throw new IllegalArgumentException();
            }
            final long execTime = source.readLong();
            final String nickname = source.readString();

            final ScheduleElement element = new ScheduleElement(id, type, nickname);
            // The constructor does not take an execution time, so the parceled value is applied
            // afterward, replacing the Long.MAX_VALUE default.
            element.setExecutionTime(execTime);
            return element;
        }

        public ScheduleElement[] newArray(int size) {
            return new ScheduleElement[size];
        }
    };
}
