/*
 * Stand-in for the Iiyama vendor SDK's system helper (outside code, not available here): the
 * calls IiyamaPlayer makes, answered from this device's own state. The display state, the
 * reboots and the serial and firmware read out are kept here.
 */
package helper;

import android.os.Build;

import java.io.File;
import java.io.IOException;

import devices.Panel;
import sdk.SdkManager;

public class SystemHelper {

    public static boolean displayOn = true;
    public static int reboots = 0;
    public static String serialNumber = Build.SERIAL;
    public static String firmwareVersion = Build.DISPLAY;

    private static void checkConnected() {
        if (!SdkManager.getInstance().isConnected()) {
            throw new IllegalStateException("Vendor SDK not initialised");
        }
    }

    public void sleepDisplay() {
        checkConnected();
        displayOn = false;
    }

    public void wakeDisplay() {
        checkConnected();
        displayOn = true;
    }

    public String getFirmwareVersion() {
        checkConnected();
        return firmwareVersion;
    }

    public String getSerialNumber() {
        checkConnected();
        return serialNumber;
    }

    /** Writes a capture of the panel into dir. */
    public String captureScreenshot(String dir) {
        checkConnected();
        File file = new File(dir, "iiyama_screenshot.png");
        try {
            Panel.capture(displayOn, file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    public void restartDevice() {
        checkConnected();
        reboots++;
    }
}
