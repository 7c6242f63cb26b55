/*
 * Adapts the base player to Hisense hardware by routing screen power, reboot, version, serial and
 * screenshot calls through the vendor HotelSystemManager. init registers a readiness listener and
 * starts the vendor HisenseManager. That listener creates the system manager and releases
 * serviceReadyLatch. Every vendor call goes through getSystemManager, which returns the cached
 * manager or blocks the calling thread for up to five seconds waiting on that latch. When the
 * manager cannot be obtained or a vendor call fails, methods fall back to a platform value, the
 * base implementation or only a log entry.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.renmetor.vendor.hisense.mtk9666.HisenseManager;
import com.renmetor.vendor.hisense.mtk9666.HotelSystemManager;
import com.renmetor.vendor.hisense.mtk9666.IServicesReadyListener;
import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.configuration.PlayerSettings;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HisensePlayer extends BasePlayer {

    /**
     * Longest wait, in milliseconds, for the vendor services before a vendor call gives up; it
     * applies to each call made while the manager is still unset.
     */
    private static final long SERVICE_READY_TIMEOUT_MS = 5000;
    /**
     * Pause between checks for the screenshot file; with the 10 000 ms limit below, this allows at
     * most 20 checks.
     */
    private static final int SCREENSHOT_POLL_INTERVAL_MS = 500;
    private static final int SCREENSHOT_TIMEOUT_MS = 10_000;

    private HisenseManager hisenseManager;
    private HotelSystemManager hotelSystemManager;
    /**
     * Counted down once by the readiness listener and replaced in init, so each init waits for its
     * own ready signal; the initial instance is never counted down, so vendor calls made before
     * init wait out the full timeout and fail.
     */
    private CountDownLatch serviceReadyLatch = new CountDownLatch(1);
    /**
     * The fast path returns the manager already set by the listener; otherwise it waits on the
     * latch and returns null on timeout or interrupt so callers can fall back. Because countDown
     * happens-before a successful await returns, the listener's assignment is visible after the
     * wait, and the second null check creates a manager only if none was assigned.
     */
    private HotelSystemManager getSystemManager (String actionDescription) {
        if (hotelSystemManager != null) {
            return hotelSystemManager;
        }

        if (!waitForServicesReady(actionDescription)) {
            log.error("[HisensePlayer] HotelSystemManager unavailable for " + actionDescription);
            return null;
        }

        if (hotelSystemManager == null) {
            hotelSystemManager = new HotelSystemManager();
        }

        return hotelSystemManager;
    }

    @Override
    public void StandbyScreen (Boolean displayMode) {
        // With power save disabled the request is dropped whatever displayMode is, including
        // requests to turn the screen back on.
        if (!PlayerSettings.Instance().EnablePowerSave) {
            log.info("Power save is disabled, will not put screen to sleep.");
            return;
        }

        try {
            final HotelSystemManager systemManager = getSystemManager("set display state");
            if (systemManager == null) {
                return;
            }

            log.info("HisensePlayer StandbyScreen " + displayMode);

            // true (screen on) becomes shutdownScreen(0); false (standby) becomes
            // shutdownScreen(1).
            final boolean shutdownSignal = displayMode ? false : true;
            final boolean standbyResult = systemManager.shutdownScreen(shutdownSignal ? 1 : 0);

            // The recorded mode changes only when the vendor call reports success, so a failed
            // switch leaves displayMode at its previous value.
            if (standbyResult) {
                this.displayMode = displayMode;
            } else {
                log.error("[HisensePlayer] shutdownScreen returned false");
            }
        } catch (Exception exception) {
            log.error("[HisensePlayer] Failed to set display state with error", exception);
        }
    }

    @Override
    public void destroy () {
        // The finally block releases the vendor objects even when the base cleanup throws; the
        // system manager is torn down before the HisenseManager connection is closed.
        try {
            super.destroy();
        } finally {
            if (hotelSystemManager != null) {
                hotelSystemManager.onDestory();
            }

            if (hisenseManager != null) {
                hisenseManager.close();
            }
        }
    }

    @Override
    public String getBuildVersion () {
        // This call may block for up to SERVICE_READY_TIMEOUT_MS. Build.ID is returned when the
        // manager is missing, when the version is null or blank, or when the vendor call throws.
        final HotelSystemManager systemManager = getSystemManager("get software version");
        if (systemManager == null) {
            return Build.ID;
        }

        try {
            final String softwareVersion = systemManager.getSoftwareVersion();
            if (softwareVersion == null || softwareVersion.trim().isEmpty()) {
                return Build.ID;
            }
            return softwareVersion;
        } catch (Exception exception) {
            log.error("[HisensePlayer] Failed to get software version", exception);
            return Build.ID;
        }
    }

    @Override
    public String getModelName () {
        return Build.MODEL;
    }

    @Override
    public String getSerialNumber () {
        // Same fallback pattern as getBuildVersion, with "N/A" as the placeholder for a missing,
        // blank or failed serial number.
        final HotelSystemManager systemManager = getSystemManager("get serial number");
        if (systemManager == null) {
            return "N/A";
        }

        try {
            final String serialNumber = systemManager.getSerialNumber();
            if (serialNumber == null || serialNumber.trim().isEmpty()) {
                return "N/A";
            }
            return serialNumber;
        } catch (Exception exception) {
            log.error("[HisensePlayer] Failed to get serial number", exception);
            return "N/A";
        }
    }

    @Override
    public void init (Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);

        // A fresh latch per init, so an earlier readiness signal does not count for this session.
        serviceReadyLatch = new CountDownLatch(1);

        hisenseManager = HisenseManager.getInstance();
        hisenseManager.addServiceReadyListener(new IServicesReadyListener() {
            @Override
            public void allServicesReady () {
                // Runs in the vendor callback; assigning before countDown makes the manager
                // visible to any thread that the latch releases.
                hotelSystemManager = new HotelSystemManager();
                log.info("[HisensePlayer] Vendor services are ready");
                serviceReadyLatch.countDown();
            }
        });
        hisenseManager.init(context);
    }

    @Override
    public void restartApp () {
        try {
            final HotelSystemManager systemManager = getSystemManager("reboot");
            // When the manager is unavailable nothing is rebooted, and only getSystemManager logs
            // the failure.
            if (systemManager == null) {
                return;
            }

            log.info("Restarting Renmetor HisensePlayer...");
            systemManager.rebootDevice();
        } catch (Exception exception) {
            log.error("[HisensePlayer] Failed to restart app with exception", exception);
        }
    }

    /*
    HotelSystemManager.shotScreen writes the screenshot to the requested path.
    Store it in the player temp folder and wait for the file to appear before
    reusing the existing resize/upload flow.
     */
    @Override
    public boolean takeScreenshot (String serverApiCall) {
        log.info("Screenshot HisensePlayer...");

        final HotelSystemManager systemManager = getSystemManager("take screenshot");
        if (systemManager == null) {
            // Without the vendor manager, the base screenshot path is used instead.
            return super.takeScreenshot(serverApiCall);
        }

        final File screenshotFile = new File(DirectorySettings.getTemp(), "hisense_screenshot.jpg");
        // An old file is removed first so that waitForFile only accepts the image written by this
        // shotScreen call.
        if (screenshotFile.exists()) {
            screenshotFile.delete();
        }

        try {
            systemManager.shotScreen(screenshotFile.getAbsolutePath());
            // The file is polled rather than assumed ready once shotScreen returns; a timeout or
            // any exception below hands over to the base screenshot.
            if (!waitForFile(screenshotFile, SCREENSHOT_TIMEOUT_MS)) {
                log.error("[HisensePlayer] Screenshot file was not created in time, falling back to BasePlayer");
                return super.takeScreenshot(serverApiCall);
            }

            // The resized copy, not the raw capture, is uploaded, and only its file name is passed
            // to sendScreenshotToServer.
            final File resizedScreenshot = resizeImageToFit(screenshotFile);
            sendScreenshotToServer(serverApiCall, resizedScreenshot.getName());
        } catch (Exception exception) {
            log.error("[HisensePlayer] Failed to take screenshot with error", exception);
            return super.takeScreenshot(serverApiCall);
        }

        return false;
    }

    /**
     * Returns true as soon as the file exists with non-zero length, so an empty file is not
     * accepted. Elapsed time is counted in sleep steps: 500 ms steps against a 10 000 ms limit
     * give at most 20 sleeps, about 10 s. An interrupt restores the thread's interrupt flag and
     * ends the wait with false.
     */
    private boolean waitForFile (File file, int timeoutMs) {
        int waitedMs = 0;

        while (waitedMs < timeoutMs) {
            if (file.exists() && file.length() > 0) {
                return true;
            }

            try {
                Thread.sleep(SCREENSHOT_POLL_INTERVAL_MS);
                waitedMs += SCREENSHOT_POLL_INTERVAL_MS;
            } catch (InterruptedException exception) {
                Thread.currentThread().interrupt();
                break;
            }
        }

        return false;
    }

    /**
     * Returns true once the latch reaches zero within SERVICE_READY_TIMEOUT_MS. On timeout or
     * interrupt it logs which action was waiting and returns false, and on interrupt it also
     * restores the interrupt flag.
     */
    private boolean waitForServicesReady (String actionDescription) {
        try {
            if (serviceReadyLatch.await(SERVICE_READY_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                return true;
            }

            log.error("[HisensePlayer] Timed out waiting for vendor services before " + actionDescription);
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
            log.error("[HisensePlayer] Interrupted while waiting for vendor services before " + actionDescription, exception);
        }

        return false;
    }
}
