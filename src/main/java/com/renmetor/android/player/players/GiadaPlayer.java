/*
 * Adapts the base player to a device with a vendor API. init obtains the API handle, and each
 * override uses it when present, falling back to the BasePlayer behaviour when the handle is null,
 * the call throws, or the result is empty or unsuccessful. The identity getters cache the first
 * non-empty vendor value in fields, so the API is asked again until it answers and then not at
 * all. destroy uninitialises the API and clears the handle, so later calls take the fallback path.
 * Until init has run, the handle is null and only base behaviour is used.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;

import giada.GiadaApi;

import com.renmetor.android.player.BasePlayer;

public class GiadaPlayer extends BasePlayer
{
    private static final int MAIN_SCREEN_ID = 0;
    /**
     * Null before init, after a failed initialise, and after destroy; every method treats null as
     * "use the base behaviour".
     */
    private GiadaApi giadaApi = null;
    /**
     * These are lazy caches: a field stays null while the vendor call fails or returns empty, so
     * the next getter call retries it.
     */
    private String serialNumber = null;
    private String modelName = null;
    private String firmwareVersion = null;
    private String macAddress = null;

    @Override
    public void StandbyScreen (Boolean displayMode)
    {
        try {
            log.info("GiadaPlayer StandbyScreen " + displayMode);

            // Display power changes are dropped while downloads are running, and displayMode keeps
            // its previous value.
            if (getDownloadManager().hasOngoingDownloads() ) {
                log.info("StandbyScreen ignored due to ongoing downloads");
                return;
            }

            if (giadaApi == null) {
                log.info("[GiadaPlayer] GiadaApi unavailable, no standby action taken");
                return;
            }

            // true turns the display on and false turns it off, each through the vendor API.
            int result = displayMode ? giadaApi.turnDisplayOn() : giadaApi.turnDisplayOff();
            log.info("[GiadaPlayer] CEC display power result " + result);
            // Only a result of 1000 is recorded in displayMode; any other code is just logged and
            // the stored state stays as it was.
            if (result == 1000) {
                this.displayMode = displayMode;
            }

        } catch (Exception e) {
            log.error("[GiadaPlayer] Failed to set display power state", e);
        }
    }

    @Override
    public void destroy() {
        // Base teardown runs first; the static uninitialize is wrapped in a Throwable catch so
        // that even an Error still lets the handle be cleared below.
        super.destroy();

        try {
            GiadaApi.uninitialize();
        } catch (Throwable e) {
            log.error("[GiadaPlayer] Failed to uninitialize GiadaApi", e);
        }
        giadaApi = null;
    }


    @Override
    public String getBuildVersion() {
        if (firmwareVersion == null && giadaApi != null) {
            try {
                String version = giadaApi.getFirmwareVersion();
                if (version != null && !version.isEmpty()) firmwareVersion = version;
            } catch (Exception e) {
                log.error("[GiadaPlayer] Failed to read firmware version from GiadaApi", e);
            }
        }
        // The base value is returned when the API is absent, throws, or gives null or empty; that
        // fallback is not cached, so the next call queries the API again.
        return firmwareVersion != null ? firmwareVersion : super.getBuildVersion();
    }

    @Override
    public String getMacAddress() {
        if (macAddress == null && giadaApi != null) {
            try {
                String mac = giadaApi.getMacAddress(0);
                if (mac != null && !mac.isEmpty()) macAddress = mac;
            } catch (Exception e) {
                log.error("[GiadaPlayer] Failed to read Ethernet MAC from GiadaApi", e);
            }
        }
        // Same cache-then-fallback rule as getBuildVersion: a MAC is stored only once the vendor
        // returns a non-empty string.
        return macAddress != null ? macAddress : super.getMacAddress();
    }

    @Override
    public String getModelName() {
        if (modelName == null && giadaApi != null) {
            try {
                String model = giadaApi.getModelName();
                if (model != null && !model.isEmpty()) modelName = model;
            } catch (Exception e) {
                log.error("[GiadaPlayer] Failed to read model name from GiadaApi", e);
            }
        }
        return modelName != null ? modelName : super.getModelName();
    }

    @Override
    public String getSerialNumber() {
        if (serialNumber == null && giadaApi != null) {
            try {
                String value = giadaApi.getSerialNumber();
                if (value != null && !value.isEmpty()) serialNumber = value;
            } catch (Exception e) {
                log.error("[GiadaPlayer] Failed to read serial number from GiadaApi", e);
            }
        }
        return serialNumber != null ? serialNumber : super.getSerialNumber();
    }

    @Override
    public void init(Activity activity, Context context, Class<?> helperServiceClass){
        // Base init runs before the handle exists, so any of these getters called during it would
        // see null and return the base value.
        super.init(activity, context, helperServiceClass);
        
        log.info("Init Renmetor GiadaPlayer...");
        try {
            // Catching Throwable rather than Exception means that an Error raised while loading or
            // initialising the vendor API also leaves the player on base behaviour instead of
            // failing init.
            giadaApi = GiadaApi.initialize(context.getApplicationContext());
            if (giadaApi == null) {
                log.warn("[GiadaPlayer] GiadaApi initialization returned null; will fall back to base behavior");
            } else {
                log.info("[GiadaPlayer] Giada API version " + giadaApi.getApiVersion());
            }
        } catch (Throwable e) {
            log.error("[GiadaPlayer] Failed to initialize GiadaApi; falling back to base behavior", e);
            giadaApi = null;
        }
    }


    @Override
    public void restartApp(){
        try {
            log.info("Restarting Renmetor GiadaPlayer...");

            if (giadaApi != null) {
                // A result of 1000 ends the method without the base restart; any other code, or a
                // missing API, continues to super.restartApp below.
                int result = giadaApi.reboot();  // reboot via GiadaApi
                log.info("[GiadaPlayer] reboot result " + result);
                if (result == 1000) {
                    return;
                }
            }

            // If GiadaApi is not available or did not perform the reboot,
            // fall back to the standard restart
            super.restartApp();

        } catch (Exception e) {
            // An exception anywhere in the try also leads to the base restart.
            log.error("[GiadaPlayer] Failed to reboot via GiadaApi", e);
            // Last resort: super
            super.restartApp();
        }
    }    
}
