/*
 * Drives a device through a vendor HotelSystemManager whose services come up asynchronously. init
 * registers a listener that sets servicesReady and opens a one-shot latch, and each vendor-backed
 * method goes through getSystemManager, which waits on that latch for up to 5 seconds. When the
 * manager is unavailable or throws, each method degrades to a fixed fallback (Build.ID, "N/A" or
 * the BasePlayer screenshot) or does nothing. A screenshot is requested into a temp file, which is
 * polled until it is non-empty and then resized and uploaded. destroy removes the listener after
 * the base teardown.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.zalmevik.hotel.HotelSystemManager;
import com.zalmevik.hotel.IServicesReadyListener;
import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HisensePlayerMTK9655 extends BasePlayer {
    private static final int SCREENSHOT_TIMEOUT_MS = 10000;
    private static final int SCREENSHOT_POLL_INTERVAL_MS = 500;
    private static final long SERVICE_READY_TIMEOUT_MS = 5000;

    /**
     * Set once in init; being non-null does not by itself mean the services can be used, which is
     * why servicesReady is checked alongside it.
     */
    private volatile HotelSystemManager hotelSystemManager;
    private IServicesReadyListener serviceReadyListener;
    /**
     * A one-shot gate opened by allServicesReady; init replaces it so that each init starts out
     * not ready.
     */
    private CountDownLatch serviceReadyLatch = new CountDownLatch(1);
    /**
     * Written by the vendor callback and read by caller threads, hence volatile; once true,
     * getSystemManager skips the latch wait.
     */
    private volatile boolean servicesReady;

    /**
     * Until the services are ready, each call blocks its thread for up to
     * SERVICE_READY_TIMEOUT_MS; for example, getSerialNumber before readiness can stall for 5000
     * ms and then return "N/A", and the next call waits again.
     */
    private HotelSystemManager getSystemManager(String operation) {
        if (servicesReady && hotelSystemManager != null) {
            return hotelSystemManager;
        }

        if (!waitForServicesReady(operation)) {
            log.warn("[HisensePlayerMTK9655] HotelSystemManager unavailable for " + operation);
            return null;
        }

        return hotelSystemManager;
    }

    private boolean waitForServicesReady(String operation) {
        try {
            if (serviceReadyLatch.await(SERVICE_READY_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                return true;
            }

            log.warn("[HisensePlayerMTK9655] Timed out waiting for vendor services before " + operation);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the method then reports the
            // services as unavailable.
            Thread.currentThread().interrupt();
            log.error("[HisensePlayerMTK9655] Interrupted while waiting for vendor services before " + operation, e);
        }

        return false;
    }

    @Override
    public void StandbyScreen(Boolean displayMode) {
        try  {
            HotelSystemManager systemManager = getSystemManager("set display state");
            if (systemManager == null) {
                return;
            }

            log.info("HisensePlayerMTK9655 StandbyScreen " + displayMode);
            // Passes 0 when displayMode is true and 1 when it is false; displayMode is updated
            // only when the call returns true.
            boolean result = systemManager.shutdownScreen(displayMode ? 0 : 1);
            if (result) {
                this.displayMode = displayMode;
            } else {
                log.warn("[HisensePlayerMTK9655] shutdownScreen returned false");
            }
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9655] Failed to set display state with error", e);
        }
    }

    @Override
    public void destroy() {
        try {
            super.destroy();
        } finally {
            // This runs even if the base teardown throws, and the null checks cover destroy being
            // called without a prior init.
            if (hotelSystemManager != null && serviceReadyListener != null) {
                hotelSystemManager.removeServiceReadyListener(serviceReadyListener);
            }
        }
    }

    @Override
    public String getBuildVersion() {
        HotelSystemManager systemManager = getSystemManager("get software version");
        if (systemManager == null) {
            // Build.ID is the fallback when the services are not ready and also when the vendor
            // returns null or blank text or throws.
            return Build.ID;
        }

        try {
            String version = systemManager.getSoftwareVersion();
            return (version != null && !version.trim().isEmpty()) ? version : Build.ID;
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9655] Failed to get software version", e);
            return Build.ID;
        }
    }

    @Override
    public String getModelName() {
        // Taken from Build.MODEL directly, so it never waits on the vendor services.
        return Build.MODEL;
    }

    @Override
    public String getSerialNumber() {
        HotelSystemManager systemManager = getSystemManager("get serial number");
        if (systemManager == null) {
            // "N/A" covers the same cases: services not ready, a blank or null vendor value, or an
            // exception.
            return "N/A";
        }

        try {
            String serialNumber = systemManager.getSerialNumber();
            return (serialNumber != null && !serialNumber.trim().isEmpty()) ? serialNumber : "N/A";
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9655] Failed to get serial number", e);
            return "N/A";
        }
    }

    @Override
    public void init(Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);

        // A fresh latch and flag on each init make a repeated init wait for a new ready callback
        // instead of reusing an earlier one.
        serviceReadyLatch = new CountDownLatch(1);
        servicesReady = false;

        hotelSystemManager = HotelSystemManager.getInstance(context);
        serviceReadyListener = new IServicesReadyListener() {
            @Override
            public void allServicesReady() {
                // The flag is set before the countdown, so a caller released by the latch also
                // takes the fast path on its later calls.
                servicesReady = true;
                log.info("[HisensePlayerMTK9655] Vendor services are ready");
                serviceReadyLatch.countDown();
            }
        };

        hotelSystemManager.addServiceReadyListener(serviceReadyListener);
    }

    @Override
    public void restartApp() {
        try {
            HotelSystemManager systemManager = getSystemManager("reboot");
            if (systemManager != null) {
                log.info("Restarting Renmetor HisensePlayerMTK9655...");
                // If the services never become ready, nothing is restarted, because there is no
                // base fallback in this method.
                systemManager.rebootDevice();
            }
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9655] Failed to restart app with exception", e);
        }
    }

    /**
     * Polls every 500 ms for a file that exists and has content; with a 10000 ms timeout that is
     * at most 20 checks, at 0, 500, … 9500 ms, and an interrupt ends the wait early with false.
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
        log.info("Screenshot HisensePlayerMTK9655...");

        HotelSystemManager systemManager = getSystemManager("take screenshot");
        if (systemManager == null) {
            return super.takeScreenshot(path);
        }

        // The same file name in the temp directory is reused for each shot, so any old file is
        // deleted first to keep waitForFile from accepting a stale image.
        File screenshotFile = new File(DirectorySettings.getTemp(), "hisense_screenshot.jpg");
        if (screenshotFile.exists()) {
            screenshotFile.delete();
        }

        try {
            // The code does not assume the file is complete when this call returns; it polls for a
            // non-empty file instead.
            systemManager.shotScreen(screenshotFile.getAbsolutePath());

            if (!waitForFile(screenshotFile, SCREENSHOT_TIMEOUT_MS)) {
                log.warn("[HisensePlayerMTK9655] Screenshot file was not created in time, falling back to BasePlayer");
                return super.takeScreenshot(path);
            }

            // On success the resized file's name is passed to the upload and false is returned; a
            // timeout or an exception instead returns the result of super.takeScreenshot.
            File resizedFile = resizeImageToFit(screenshotFile);
            sendScreenshotToServer(path, resizedFile.getName());
            return false;
        } catch (Exception e) {
            log.error("[HisensePlayerMTK9655] Failed to take screenshot with error", e);
            return super.takeScreenshot(path);
        }
    }
}
