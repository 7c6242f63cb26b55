/*
 * Exposes a name-keyed factory for the compat manager singletons and records the device's API
 * version, which the other compat classes check before making calls. The static initializer runs
 * once when the class loads. It fills the factory map, then reads the MAJOR, MINOR and PATCH
 * constants of VSServiceManager by reflection and combines them into DEVICE_VERSION. getService
 * looks a name up in the map and passes the Context to the matching getInstance.
 */
package com.pelrotro.vsapicompat;

import android.content.Context;
import android.util.Log;

import com.pelrotro.vsapi.VSServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class VSServiceManagerCompat {
    private static final String TAG = VSServiceManagerCompat.class.getSimpleName();

    /**
     * The static initializer fills these from VSServiceManager's constants. If a lookup fails they
     * keep their defaults: 0 for the ints and null for DEVICE_VERSION.
     */
    public static int DEVICE_MAJOR_VERSION;
    public static int DEVICE_MINOR_VERSION;
    public static int DEVICE_PATCH_VERSION;
    public static VSVersion DEVICE_VERSION;

    public final static VSVersion VERSION_1_2_0 = new VSVersion(1, 2, 0);
    public final static VSVersion VERSION_1_4_0 = new VSVersion(1, 4, 0);
    public final static VSVersion VERSION_1_6_0 = new VSVersion(1, 6, 0);
    public final static VSVersion VERSION_1_8_0 = new VSVersion(1, 8, 0);
    public final static VSVersion VERSION_1_9_0 = new VSVersion(1, 9, 0);
    public final static VSVersion VERSION_1_10_0 = new VSVersion(1, 10, 0);
    public final static VSVersion VERSION_1_11_0 = new VSVersion(1, 11, 0);
    public final static VSVersion VERSION_1_11_2 = new VSVersion(1, 11, 2);
    public final static VSVersion VERSION_1_12_0 = new VSVersion(1, 12, 0);
    public final static VSVersion VERSION_1_13_0 = new VSVersion(1, 13, 0);
    public final static VSVersion VERSION_1_14_1 = new VSVersion(1, 14, 1);
    public final static VSVersion VERSION_1_15_0 = new VSVersion(1, 15, 0);
    public final static VSVersion VERSION_1_15_1 = new VSVersion(1, 15, 1);
    public final static VSVersion VERSION_1_16_0 = new VSVersion(1, 16, 0);
    public final static VSVersion VERSION_1_16_4 = new VSVersion(1, 16, 4);
    /**
     * Points at VERSION_1_16_4, the highest of the constants listed above.
     */
    public final static VSVersion CURRENT_VERSION = VERSION_1_16_4;

    /**
     * Keys are the names getService accepts, and each value calls a compat class's getInstance
     * with the caller's Context.
     */
    private static Map<String, Function<Context, Object>> sCompatMap = new HashMap<>();

    static {

        sCompatMap.put("vsaudio", VSAudioManager::getInstance);
        sCompatMap.put("vspicture", VSPictureManager::getInstance);
        sCompatMap.put("vscontrol", VSControlManager::getInstance);
        sCompatMap.put("vshw", VSHwManager::getInstance);
        sCompatMap.put("vsnetwork", VSNetworkManager::getInstance);
        sCompatMap.put("vsota", VSOtaUpdateManager::getInstance);
        sCompatMap.put("vspower", VSPowerManager::getInstance);
        sCompatMap.put("vssystem", VSSystemManager::getInstance);

        try {
            Class vsApiClass = VSServiceManager.class;
            // Passing null as the target reads a static int field. A missing field ends the try
            // block at that point, so the fields after it and DEVICE_VERSION stay unset.
            DEVICE_MAJOR_VERSION = vsApiClass.getDeclaredField("MAJOR_VERSION").getInt(null);
            DEVICE_MINOR_VERSION = vsApiClass.getDeclaredField("MINOR_VERSION").getInt(null);
            DEVICE_PATCH_VERSION = vsApiClass.getDeclaredField("PATCH_VERSION").getInt(null);
            DEVICE_VERSION = new VSVersion(DEVICE_MAJOR_VERSION, DEVICE_MINOR_VERSION, DEVICE_PATCH_VERSION);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "NoSuchFieldException Cannot get VSApi DEVICE_VERSION");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException Cannot get VSApi DEVICE_VERSION");
        }

    }

    /**
     * A name with no map entry makes get return null, and apply on it then throws
     * NullPointerException.
     */
    public static Object getService(Context context, String name) {
        return sCompatMap.get(name).apply(context);
    }
}
