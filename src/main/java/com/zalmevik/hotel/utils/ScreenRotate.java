/*
 * Reads and changes the display rotation kept in persistent system properties, and applies any
 * change by rebooting. A double-checked singleton holds the Context given on the first getInstance
 * call. Two settings are handled separately. setScreenRotate writes the screen, orientation and
 * OSD properties plus the user_rotation setting, broadcasts a rotation action, then reboots.
 * setMenuRotate sends a screen-shutdown broadcast, writes only the OSD property and reboots. Both
 * fold 180 into 0 and 270 into 90, so only two layouts are ever stored, and the getters map the
 * recognized stored values back to "0" or "90".
 */
package com.zalmevik.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

public class ScreenRotate {
    private static final String TAG = "HICX_ControlService";
    private static final String INTENT_SCREEN_SHUTDOWN = "com.jamdeo.intent.SCREEN_SHUTDOWN";
    private static final String ENABLE_SCREEN_EXTRA = "screen_shutdown_screen_on";

    private static final String ORIENTATION_TYPE_0 = "landscape";
    private static final String ORIENTATION_TYPE_90 = "portrait";
    private static final String ORIENTATION_TYPE_180 = "seascape";
    private static final String ORIENTATION_TYPE_270 = "upsideDown";

    public static final String ROTATE_TYPE_0 = "0";
    public static final String ROTATE_TYPE_90 = "90";
    public static final String ROTATE_TYPE_180 = "180";
    public static final String ROTATE_TYPE_270 = "270";

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed instance
     * published by another thread.
     */
    private static volatile ScreenRotate uniqueInstance;
    /**
     * Static, and assigned only when the instance is first created; the constructor ignores its
     * argument.
     */
    private static Context mContext;

    private ScreenRotate(Context context) {
    }

    /**
     * Only the first caller's context is kept; a later call with a different context gets the same
     * instance and the same stored context.
     */
    public static ScreenRotate getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (ScreenRotate.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new ScreenRotate(context);
                    mContext = context;
                }
            }
        }
        return uniqueInstance;
    }

    private void reboot() {
        PowerManager powerManager = (PowerManager) mContext
                .getSystemService(Context.POWER_SERVICE);
        // PowerManager.reboot requires the REBOOT permission and is given an empty reason string.
        powerManager.reboot("");
    }


    private void sendRotateLogoBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.vt.screen_rotation");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // also deliver to receivers of background apps
        intent.addFlags(0x01000000);
        mContext.sendBroadcast(intent);
    }


    /**
     * 0 and 180 both write the landscape values and user_rotation 0, while 90 and 270 both write
     * the portrait values and user_rotation 1. For example, "270" stores orientation "90",
     * screenorientation "portrait", osdorientation "90" and user_rotation 1.
     */
    private void setRotateProps(String rotateType) {
        if (ROTATE_TYPE_0.equals(rotateType) || ROTATE_TYPE_180.equals(rotateType)) {
            SystemProperties.set("persist.sys.orientation", "0");

            SystemProperties.set("persist.sys.screenorientation", ORIENTATION_TYPE_0);

            SystemProperties.set("persist.sys.osdorientation", "0");

            Settings.System.putInt(mContext.getContentResolver(),
                    "user_rotation", 0);
        } else if (ROTATE_TYPE_90.equals(rotateType) || ROTATE_TYPE_270.equals(rotateType)) {
            SystemProperties.set("persist.sys.orientation", "90");

            SystemProperties.set("persist.sys.screenorientation", ORIENTATION_TYPE_90);

            SystemProperties.set("persist.sys.osdorientation", "90");

            Settings.System.putInt(mContext.getContentResolver(),
                    "user_rotation", 1);
        } else {
            // Any other value, null included, is logged and writes nothing.
            Log.e(TAG, "setRotateProps rotation not supported!");
            return;
        }
    }

    public String getMenuRotate() {
        String rotateType = ROTATE_TYPE_0;

        // The property defaults to "0" when unset, overwriting the initial assignment above.
        rotateType = SystemProperties.get("persist.sys.osdorientation",
                ROTATE_TYPE_0);
        Log.i(TAG, "getMenuRotate rotateType = " + rotateType);

        // Folding mirrors setMenuRotate, so a stored "180" reads back as "0". Any unrecognized
        // string is returned exactly as read.
        if (ROTATE_TYPE_180.equals(rotateType)) {
            rotateType = ROTATE_TYPE_0;
        }

        if (ROTATE_TYPE_270.equals(rotateType)) {
            rotateType = ROTATE_TYPE_90;
        }

        return rotateType;
    }

    public String getScreenRotate() {
        String rotateType = ROTATE_TYPE_0;

        rotateType = SystemProperties.get("persist.sys.screenorientation",
                ROTATE_TYPE_0);
        Log.i(TAG, "getScreenRotate rotateType = " + rotateType);

        // This is the reverse of the names written by setRotateProps: seascape maps to "0" and
        // upsideDown to "90". An unset property yields "0", and any unmatched string passes
        // through unchanged.
        if (ORIENTATION_TYPE_0.equals(rotateType)) {
            rotateType = ROTATE_TYPE_0;
        } else if (ORIENTATION_TYPE_90.equals(rotateType)) {
            rotateType = ROTATE_TYPE_90;
        } else if (ORIENTATION_TYPE_180.equals(rotateType)) {
            rotateType = ROTATE_TYPE_0;
        } else if (ORIENTATION_TYPE_270.equals(rotateType)) {
            rotateType = ROTATE_TYPE_90;
        }

        return rotateType;
    }

    public boolean isRotateTypeValid(String rotateType) {
        // equals is called on the constants, so a null argument simply returns false.
        if (ROTATE_TYPE_0.equals(rotateType)
                || ROTATE_TYPE_90.equals(rotateType)
                || ROTATE_TYPE_180.equals(rotateType)
                || ROTATE_TYPE_270.equals(rotateType)) {
            return true;
        } else {
            return false;
        }
    }

    public void setMenuRotate(String rotateType) {
        // Folding happens before the validity check, so "180" passes and is stored as "0".
        if (ROTATE_TYPE_180.equals(rotateType)) {
            rotateType = ROTATE_TYPE_0;
        }

        if (ROTATE_TYPE_270.equals(rotateType)) {
            rotateType = ROTATE_TYPE_90;
        }

        Log.i(TAG, "setMenuRotate rotateType = " + rotateType);

        if (!isRotateTypeValid(rotateType)) {
            Log.e(TAG, "setMenuRotate rotateType invalid!");
            return;
        }

        Log.i(TAG, "before turnoffTvScreen");

        // The screen is turned off before the property is written and the device rebooted.
        turnoffTvScreen();

        Log.i(TAG, "after turnoffTvScreen");

        // Only the OSD property is written here, unlike setScreenRotate, which writes all three
        // properties and user_rotation.
        SystemProperties.set("persist.sys.osdorientation", rotateType);

        reboot();
    }

    public void setScreenRotate(String rotateType) {
        Log.i(TAG, "setScreenRotate rotateType = " + rotateType);

        setRotateProps(rotateType);

        sendRotateLogoBroadcast();

        reboot();
    }

    public void turnoffTvScreen() {
        final Intent intent = new Intent();
        intent.setAction(INTENT_SCREEN_SHUTDOWN);
        intent.putExtra(ENABLE_SCREEN_EXTRA, false);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // sendBroadcast is asynchronous, so this returns without waiting for any receiver to act.
        mContext.sendBroadcast(intent);
    }
}
