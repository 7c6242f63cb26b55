/*
 * Defines the parcelable display values exchanged with the platform service. Each enum writes only
 * its ordinal and reads it back by indexing values(), so the order of the constants is the wire
 * format and must match on both sides. DisplayId writes a group count followed by one list per
 * group, and its creator reads them back in that same order.
 */
package com.obvetia.display.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The display types the platform service exchanges. Enums are sent as their ordinal, like
 * ScheduleType.
 */
public final class DisplayTypes {

    private DisplayTypes() {
    }

    /**
     * Attributes travel as ordinals: BRIGHTNESS is 0 and CONTRAST is 1, so inserting a constant
     * before CONTRAST would change what the other side reads.
     */
    public enum DisplayAttribute implements Parcelable {
        BRIGHTNESS,
        CONTRAST;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<DisplayAttribute> CREATOR = new Creator<DisplayAttribute>() {
            @Override
            public DisplayAttribute createFromParcel(Parcel source) {
                // An int outside 0 to values().length - 1 makes this indexing throw
                // ArrayIndexOutOfBoundsException rather than return null.
                return values()[source.readInt()];
            }

            @Override
            public DisplayAttribute[] newArray(int size) {
                return new DisplayAttribute[size];
            }
        };
    }

    /**
     * OFF is written as 0 and ON as 1, so a parcel holding 1 reads back as ON.
     */
    public enum DisplayStatus implements Parcelable {
        OFF,
        ON;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<DisplayStatus> CREATOR = new Creator<DisplayStatus>() {
            @Override
            public DisplayStatus createFromParcel(Parcel source) {
                return values()[source.readInt()];
            }

            @Override
            public DisplayStatus[] newArray(int size) {
                return new DisplayStatus[size];
            }
        };
    }

    public enum DisplayFeature implements Parcelable {
        ;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<DisplayFeature> CREATOR = new Creator<DisplayFeature>() {
            @Override
            public DisplayFeature createFromParcel(Parcel source) {
                return values()[source.readInt()];
            }

            @Override
            public DisplayFeature[] newArray(int size) {
                return new DisplayFeature[size];
            }
        };
    }

    /**
     * The groups of display ids an attribute applies to, e.g. [[0], [1, 2]].
     */
    public static final class DisplayId implements Parcelable {

        /**
         * Stored as given, not copied, so later changes the caller makes to these lists show up in
         * the getter and in the parcel.
         */
        private final List<List<Integer>> displayIdGroups;

        public DisplayId(List<List<Integer>> displayIdGroups) {
            this.displayIdGroups = displayIdGroups;
        }

        public List<List<Integer>> getDisplayIdGroups() {
            return displayIdGroups;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The count goes first so the creator knows how many lists to read: [[0], [1, 2]] is
            // written as 2, then the list [0], then the list [1, 2]. A null list of groups throws
            // here.
            dest.writeInt(displayIdGroups.size());
            for (List<Integer> group : displayIdGroups) {
                dest.writeList(group);
            }
        }

        public static final Creator<DisplayId> CREATOR = new Creator<DisplayId>() {
            @Override
            public DisplayId createFromParcel(Parcel source) {
                int n = source.readInt();
                // Each group is read into a new ArrayList, so the result shares no lists with the
                // sender, and a count of 0 gives an empty list of groups.
                List<List<Integer>> groups = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    List<Integer> group = new ArrayList<>();
                    source.readList(group, Integer.class.getClassLoader(), Integer.class);
                    groups.add(group);
                }
                return new DisplayId(groups);
            }

            @Override
            public DisplayId[] newArray(int size) {
                return new DisplayId[size];
            }
        };
    }
}
