/*
 * Stand-in for the Sharp vendor SDK's system helper (outside code, not available here): the
 * calls SharpPlayer makes. It records reboots and writes the screenshot it is asked for.
 */
package sdksystem;

import java.io.File;
import java.io.IOException;

import devices.Panel;
import sdk.SdkManager;

public class SdkSystemHelper {

    public interface ScreenshotCallback {
        void onScreenshotSaved(String path);
    }

    public static int reboots = 0;

    private static void checkConnected() {
        if (!SdkManager.getInstance().isConnected()) {
            throw new IllegalStateException("Vendor SDK not connected");
        }
    }

    public void reboot() {
        checkConnected();
        reboots++;
    }

    public void saveScreenshot(String path, ScreenshotCallback callback) {
        checkConnected();
        try {
            Panel.capture(true, new File(path));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        callback.onScreenshotSaved(path);
    }
}
