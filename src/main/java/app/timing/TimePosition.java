/*
 * Immutable value pairing a time in microseconds with a position; equality and hashing use both
 * fields, so instances compare by value.
 */
package app.timing;

public final class TimePosition {

    public static final TimePosition ORIGIN = new TimePosition(0, 0);

    public final long timeUs;
    public final long position;

    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || TimePosition.class != o.getClass()) {
            return false;
        } else {
            TimePosition that = (TimePosition) o;
            return timeUs == that.timeUs && position == that.position;
        }
    }

    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits of each long. For example, timeUs 1 and position 2
        // give 31 * 1 + 2 = 33.
        int hash = (int)timeUs;
        hash = 31 * hash + (int)position;
        return hash;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + ']';
    }
}
