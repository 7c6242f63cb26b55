/*
 * Player for devices whose power, system, network and picture services are reached through the
 * VSApi compat layer. init must run first: it runs the base init and then looks up the four
 * managers by service name. Every method checks its manager for null before use and otherwise
 * falls back to BasePlayer or does nothing. Build number, model name and serial number are fetched
 * lazily and cached once a non-empty value arrives, while the MAC address is read fresh on each
 * call. Screen power, reboot and screenshots go through the power and picture managers, and the
 * screenshot is scaled and saved as a PNG before sendScreenshotToServer is called.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.pelrotro.vsapicompat.VSNetworkManager;
import com.pelrotro.vsapicompat.VSPictureManager;
import com.pelrotro.vsapicompat.VSPowerManager;
import com.pelrotro.vsapicompat.VSServiceManagerCompat;
import com.pelrotro.vsapicompat.VSSystemManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * VSApi SDK-backed PelroTro player.
 *
 * Uses the VSPowerManager / VSSystemManager / VSNetworkManager / VSPictureManager
 * services exposed by the VSApi SDK (com.pelrotro.vsapicompat.*).
 *
 * Every VSApi call is guarded independently: if a service is unavailable or
 * an individual call throws, this player falls back to either the parent
 * BasePlayer behavior or no-op so the app keeps running.
 */
public class PelroTroPlayer extends BasePlayer {

    /**
     * Each manager stays null until init resolves it, and stays null if its lookup fails.
     */
    private VSPowerManager vsPower = null;
    private VSSystemManager vsSystem = null;
    private VSNetworkManager vsNetwork = null;
    private VSPictureManager vsPicture = null;

    // Cached values resolved from VSApi on first read; null until resolved.
    private String serialNumber = null;
    private String modelName = null;
    private String buildNumber = null;

    @Override
    public void StandbyScreen(Boolean mode){
        try{
            log.info("PelroTroPlayer StandbyScreen " + mode );

            // Standby requests are dropped while downloads are running. displayMode stays
            // unchanged, so a later call is needed to switch.
            if(getDownloadManager().hasOngoingDownloads()){
                log.info("StandbyScreen ignored due to ongoing downloads");
                return;
            }

            if (vsPower != null) {
                vsPower.setScreenPowerEnabled(mode);
                // displayMode changes only after the VSApi call returns without throwing.
                displayMode = mode;
            } else {
                log.info("Standby: VSPowerManager unavailable, no action taken");
            }
        } catch (Exception e) {
            log.error("[PelroTroPlayer] Failed to set screen power state", e);
        }
    }

    @Override
    public String getBuildVersion() {
        // VSApi is queried only while nothing is cached. A null or empty answer is not stored, so
        // the next call asks again and the base value is returned until then.
        if (buildNumber == null && vsSystem != null) {
            try {
                String value = vsSystem.getBuildNumber();
                if (value != null && !value.isEmpty()) {
                    buildNumber = value;
                }
            } catch (Exception e) {
                log.error("[PelroTroPlayer] Failed to read build number from VSApi", e);
            }
        }
        return buildNumber != null ? buildNumber : super.getBuildVersion();
    }

    @Override
    public String getMacAddress() {
        // The MAC is not cached. "wifi" from getNetworkType selects the Wi-Fi MAC, and any other
        // type selects the Ethernet MAC. An empty result or a throwing read falls back to base.
        if (vsNetwork != null) {
            try {
                String mac;
                if ("wifi".equals(getNetworkType())) {
                    mac = vsNetwork.getWifiMacAddress();
                } else {
                    mac = vsNetwork.getEthernetMacAddress();
                }
                if (mac != null && !mac.isEmpty()) {
                    return mac;
                }
            } catch (Exception e) {
                log.error("[PelroTroPlayer] Failed to read MAC address from VSApi", e);
            }
        }
        return super.getMacAddress();
    }

    @Override
    public String getModelName() {
        // Uses the same lazy caching as getBuildVersion, but with getPreciseModelName.
        if (modelName == null && vsSystem != null) {
            try {
                String value = vsSystem.getPreciseModelName();
                if (value != null && !value.isEmpty()) {
                    modelName = value;
                }
            } catch (Exception e) {
                log.error("[PelroTroPlayer] Failed to read model name from VSApi", e);
            }
        }
        return modelName != null ? modelName : super.getModelName();
    }

    @Override
    public String getSerialNumber() {
        // Uses the same lazy caching; a failed or empty read returns the base serial number for
        // this call only.
        if (serialNumber == null && vsSystem != null) {
            try {
                String value = vsSystem.getSerialNumber();
                if (value != null && !value.isEmpty()) {
                    serialNumber = value;
                }
            } catch (Exception e) {
                log.error("[PelroTroPlayer] Failed to read serial number from VSApi", e);
            }
        }
        return serialNumber != null ? serialNumber : super.getSerialNumber();
    }

    @Override
    public void init(Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);
        log.info("Init Renmetor PelroTroPlayer...");

        try {
            // A lookup that throws, including a failed cast, is caught below. That manager and
            // every later one stay null, while the ones already assigned keep their values.
            vsPower = (VSPowerManager) VSServiceManagerCompat.getService(context, "vspower");
            vsSystem = (VSSystemManager) VSServiceManagerCompat.getService(context, "vssystem");
            vsNetwork = (VSNetworkManager) VSServiceManagerCompat.getService(context, "vsnetwork");
            vsPicture = (VSPictureManager) VSServiceManagerCompat.getService(context, "vspicture");

            // Missing managers are only logged, and init still completes.
            if (vsPower == null || vsSystem == null || vsNetwork == null || vsPicture == null) {
                log.error("[PelroTroPlayer] One or more VSApi managers unavailable "
                        + "(vsPower=" + (vsPower != null)
                        + ", vsSystem=" + (vsSystem != null)
                        + ", vsNetwork=" + (vsNetwork != null)
                        + ", vsPicture=" + (vsPicture != null)
                        + "); will fall back to base for unsupported features");
            }
        } catch (Throwable t) {
            log.error("[PelroTroPlayer] Failed to acquire VSApi managers; falling back to base behavior", t);
        }
    }

    @Override
    public void restartApp() {
        try {
            log.info("Restarting Renmetor PelroTroPlayer...");
            // With the power manager present this reboots the whole device rather than restarting
            // the app. An exception from reboot is only logged.
            if (vsPower != null) {
                vsPower.reboot();
            } else {
                super.restartApp();
            }
        } catch (Exception ex) {
            log.error("[PelroTroPlayer] Failed to reboot via VSApi", ex);
        }
    }

    @Override
    public boolean takeScreenshot(String filename) {
        log.info("Screenshot PelroTroPlayer (VSApi)... ");

        Bitmap bitmap = null;
        if (vsPicture != null) {
            try {
                // Catching Throwable means errors from the SDK, not just exceptions, also lead to
                // the base screenshot path.
                bitmap = vsPicture.getScreenshot();
            } catch (Throwable t) {
                log.error("[PelroTroPlayer] VSApi getScreenshot failed", t);
            }
        }
        if (bitmap == null) {
            log.info("[PelroTroPlayer] VSApi getScreenshot unavailable, falling back to base");
            return super.takeScreenshot(filename);
        }

        // The fixed name in the temp directory is deleted first, so no image from an earlier run
        // is left behind.
        File screenshotPath = new File(DirectorySettings.getTemp(), "screenshot.png");
        if (screenshotPath.exists()) {
            screenshotPath.delete();
        }

        try (OutputStream os = new FileOutputStream(screenshotPath)) {
            int rawW = bitmap.getWidth();
            int rawH = bitmap.getHeight();
            // getScaledScreenshotSize picks the target size. A second bitmap is made only when
            // that size differs, and it is recycled right after compression.
            Point scaledSize = getScaledScreenshotSize(rawW, rawH);
            if (scaledSize.x != rawW || scaledSize.y != rawH) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledSize.x, scaledSize.y, true);
                try {
                    scaled.compress(Bitmap.CompressFormat.PNG, 100, os);
                } finally {
                    scaled.recycle();
                }
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            os.flush();
        } catch (IOException e) {
            log.error("[PelroTroPlayer] Failed to write screenshot file", e);
            // The source bitmap is recycled on both the write-failure and success paths.
            bitmap.recycle();
            return false;
        }
        bitmap.recycle();

        // Passes the caller's filename along with the name of the temp PNG just written.
        sendScreenshotToServer(filename, screenshotPath.getName());
        return false;
    }

}
