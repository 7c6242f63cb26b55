/*
 * Controls a device through a vendor HisenseManager and a HotelSystemManager that can be used only
 * once the vendor services report ready. init registers a ready listener on the HisenseManager
 * singleton before starting it; the callback creates the HotelSystemManager and opens a one-shot
 * latch. getSystemManager returns the cached manager at once, or otherwise waits up to 5 seconds
 * on the latch, and the vendor-backed methods fall back to Build.ID, "N/A", the BasePlayer
 * screenshot or no action when it yields null. destroy releases both vendor objects after the base
 * teardown.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.vendor.hisense.mtk9666.HisenseManager;
import com.renmetor.vendor.hisense.mtk9666.HotelSystemManager;
import com.renmetor.vendor.hisense.mtk9666.IServicesReadyListener;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HisensePlayerMTK9666 extends BasePlayer {
    private static final int SCREENSHOT_TIMEOUT_MS = 10000;
    private static final int SCREENSHOT_POLL_INTERVAL_MS = 500;
    private static final long SERVICE_READY_TIMEOUT_MS = 5000;

    /**
     * Obtained from getInstance in init; it starts the vendor services and is closed in destroy.
     */
    private HisenseManager hisenseManager;
    /**
     * Null until the ready callback or getSystemManager creates it; once it is set, every call
     * skips the latch wait.
     */
    private HotelSystemManager hotelSystemManager;
    /**
     * A one-shot gate opened by the ready callback; init replaces it so that each init waits for
     * its own callback.
     */
    private CountDownLatch serviceReadyLatch = new CountDownLatch(1);

    /**
     * Blocks for up to 5000 ms, returning false on a timeout or an interrupt, and an interrupt
     * keeps the thread's flag set.
     */
    private boolean waitForServicesReady(String operation) {
        try {
            if (serviceReadyLatch.await(SERVICE_READY_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                return true;
            }

            log.warn("[HisensePlayerMTK9666] Timed out waiting for vendor services before " + operation);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            log.error("[HisensePlayerMTK9666] Interrupted while waiting for vendor services before " + operation, e);
        }

        return false;
    }

    private HotelSystemManager getSystemManager(String operation) {
        // The non-null field is the only readiness test here; there is no separate ready flag.
        if (hotelSystemManager != null) {
            return hotelSystemManager;
        }

        if (!waitForServicesReady(operation)) {
            log.warn("[HisensePlayerMTK9666] HotelSystemManager unavailable for " + operation);
            return null;
        }

        // The callback normally sets the field before opening the latch; this creates the manager
        // if the field is still null after the wait.
        if (hotelSystemManager == null) {
            hotelSystemManager = new HotelSystemManager();
        }

        return hotelSystemManager;
    }

    @Override
    public void StandbyScreen(Boolean displayMode) {
        try  {
            HotelSystemManager systemManager = getSystemManager("set display state");
            if (systemManager == null) {
                return;
            }

            log.info("HisensePlayerMTK9666 StandbyScreen " + displayMode);
            // 0 is passed for true and 1 for false; displayMode changes only when the call reports
            // true.
            boolean result = systemManager.shutdownScreen(displayMode ? 0 : 1);
            if (result) {
                this.displayMode = displayMode;
            } else {
                log.warn("[HisensePlayerMTK9666] shutdownScreen returned false");
            }
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9666] Failed to set display state with error", e);
        }
    }

    @Override
    public void destroy() {
        try {
            super.destroy();
        } finally {
            // The finally block releases the vendor objects even if the base teardown throws, and
            // each is released only if it was created.
            if (hotelSystemManager != null) {
                hotelSystemManager.onDestory();
            }

            if (hisenseManager != null) {
                hisenseManager.close();
            }
        }
    }

    @Override
    public String getBuildVersion() {
        HotelSystemManager systemManager = getSystemManager("get software version");
        if (systemManager == null) {
            // Build.ID is used when the services are not ready, when the vendor value is null or
            // blank, and when the call throws.
            return Build.ID;
        }

        try {
            String version = systemManager.getSoftwareVersion();
            return (version != null && !version.trim().isEmpty()) ? version : Build.ID;
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9666] Failed to get software version", e);
            return Build.ID;
        }
    }

    @Override
    public String getModelName() {
        // Read from Build.MODEL, so it never waits on the vendor services.
        return Build.MODEL;
    }

    @Override
    public String getSerialNumber() {
        HotelSystemManager systemManager = getSystemManager("get serial number");
        if (systemManager == null) {
            // "N/A" is returned whenever no usable vendor serial can be obtained.
            return "N/A";
        }

        try {
            String serialNumber = systemManager.getSerialNumber();
            return (serialNumber != null && !serialNumber.trim().isEmpty()) ? serialNumber : "N/A";
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9666] Failed to get serial number", e);
            return "N/A";
        }
    }

    @Override
    public void init(Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);

        // Resetting the latch here means that a second init does not reuse an earlier ready
        // signal.
        serviceReadyLatch = new CountDownLatch(1);
        hisenseManager = HisenseManager.getInstance();
        // The listener is added before hisenseManager.init, so a ready callback raised during
        // startup still reaches it.
        hisenseManager.addServiceReadyListener(new IServicesReadyListener() {
            @Override
            public void allServicesReady() {
                // The manager is built before the countdown, so callers released by the latch find
                // the field already set.
                hotelSystemManager = new HotelSystemManager();
                log.info("[HisensePlayerMTK9666] Vendor services are ready");
                serviceReadyLatch.countDown();
            }
        });
        hisenseManager.init(context);
    }

    @Override
    public void restartApp() {
        try {
            HotelSystemManager systemManager = getSystemManager("reboot");
            if (systemManager != null) {
                log.info("Restarting Renmetor HisensePlayerMTK9666...");
                // Without ready services nothing is restarted; this method has no base-restart
                // fallback.
                systemManager.rebootDevice();
            }
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9666] Failed to restart app with exception", e);
        }
    }

    /**
     * Checks every 500 ms for an existing non-empty file, at most 20 times for 10000 ms; an
     * interrupt stops it early and returns false.
     */
    private boolean waitForFile(File file, int timeoutMs) {
        int waited = 0;
        while (waited < timeoutMs) {
            if (file.exists() && file.length() > 0) {
                return true;
            }
            try {
                Thread.sleep(SCREENSHOT_POLL_INTERVAL_MS);
                waited += SCREENSHOT_POLL_INTERVAL_MS;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return false;
    }

    @Override
    public boolean takeScreenshot(String path){
        log.info("Screenshot HisensePlayerMTK9666...");

        HotelSystemManager systemManager = getSystemManager("take screenshot");
        if (systemManager == null) {
            return super.takeScreenshot(path);
        }

        // A fixed temp-file name is reused, so any previous shot is removed first and cannot be
        // taken for the new one.
        File screenshotFile = new File(DirectorySettings.getTemp(), "hisense_screenshot.jpg");
        if (screenshotFile.exists()) {
            screenshotFile.delete();
        }

        try {
            // Completion of the file is not assumed when this returns; waitForFile polls until the
            // file has content.
            systemManager.shotScreen(screenshotFile.getAbsolutePath());

            if (!waitForFile(screenshotFile, SCREENSHOT_TIMEOUT_MS)) {
                log.warn("[HisensePlayerMTK9666] Screenshot file was not created in time, falling back to BasePlayer");
                return super.takeScreenshot(path);
            }

            // Only the resized file's name goes to the upload, and success returns false; failures
            // return whatever super.takeScreenshot gives.
            File resizedFile = resizeImageToFit(screenshotFile);
            sendScreenshotToServer(path, resizedFile.getName());
            return false;
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9666] Failed to take screenshot with error", e);
            return super.takeScreenshot(path);
        }
    }
}
