/*
 * Stand-in for the Hisense display's vendor service (a device, not rebuilt here): the binder that
 * HisenseManager binds, answering the calls HisensePlayer makes from this display's own state. It
 * keeps the screen state, writes the screenshot it is asked for and records reboots.
 */
package devices;

import android.os.Build;

import java.io.File;
import java.io.IOException;

import a1.IHisenseService;

public class HisenseDisplay extends IHisenseService.Stub {

    public static final String ACTION = "com.android.server.hisense.HisenseService";
    public static final String PACKAGE = "com.xbh.sdk.demo";

    public boolean screenOn = true;
    public int reboots = 0;
    public String serialNumber = Build.SERIAL;
    public String softwareVersion = Build.DISPLAY;

    /** 1 shuts the screen down, 0 turns it back on. */
    @Override
    public boolean shutdownScreen(int value) {
        screenOn = value == 0;
        return true;
    }

    @Override
    public void rebootDevice() {
        // Only counts the call; unlike a real display, nothing restarts and the binder stays
        // bound.
        reboots++;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public void shotScreen(String path) {
        // A real display captures what is on its screen; this one writes a plain picture chosen
        // only by screenOn, and a failed write is thrown as an IllegalStateException.
        try {
            Panel.capture(screenOn, new File(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
