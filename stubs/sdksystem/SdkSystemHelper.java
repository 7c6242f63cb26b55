/*
 * Stand-in for the Sharp vendor SDK's system helper (outside code, not available here): the
 * calls SharpPlayer makes. It records reboots and writes the screenshot it is asked for.
 */
package sdksystem;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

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
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        callback.onScreenshotSaved(path);
    }
}
