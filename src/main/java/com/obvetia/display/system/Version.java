package com.obvetia.display.system;

/**
 * Represent for the version builder and structure
 */
public final class Version {

    public final static int create(int major, int minor) {
        // Major fills bits 16-23 and minor bits 0-7, each masked to 8 bits. For example, create(1,
        // 2) = 65538.
        return (major & 0xFF) << 16 | (minor & 0xFF);
    }

    /**
     * @return Current {@link Version} in the system
     */
    public final static int get() {
        // In this layout 16 means major 0, minor 16.
        return 16;
    }

    public final static int getMajor(int version) {
        return (version >> 16) & 0xff;
    }

    public final static int getMinor(int version) {
        return version & 0xFF;
    }
}
