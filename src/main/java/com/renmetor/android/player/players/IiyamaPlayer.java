/*
 * Implements the Iiyama player on top of the vendor SystemHelper, which handles display sleep and
 * wake, firmware and serial lookup, device restart and screenshots. init must run first, because
 * it initialises SdkManager with the player context and creates mSystemHelper, which the other
 * methods call. setDisplayState ties window brightness, StandbyScreen and the wake lock together.
 * takeScreenshot chooses between the base capture and the vendor capture by model name.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;

import helper.SystemHelper;
import sdk.SdkManager;

import java.io.File;

public class IiyamaPlayer extends BasePlayer {
    /**
     * Created only in init; methods that call it directly need init to have run.
     */
    private SystemHelper mSystemHelper = null;

    /*
    Methods to put Iiyama screen into standby mode and to wake it up again.
     */
    @Override
    public void StandbyScreen(Boolean displayMode) {
        try {
            log.info("StandbyScreen IiyamaPlayer" + displayMode);
            // displayMode is recorded before the vendor call, so it changes even if sleepDisplay
            // or wakeDisplay then throws.
            if(!displayMode){
                log.info("IiyamaPlayer go to sleep");
                this.displayMode = displayMode;
                mSystemHelper.sleepDisplay();
            } else {
                log.info("IiyamaPlayer wake up from sleep");
                this.displayMode = displayMode;
                mSystemHelper.wakeDisplay();
            }
        } catch (Exception exception) {
            log.error("Failed to set display state for with error: " + exception);
        }
    }

    /*
    Method to fetch build version of Iiyama TVs
     */
    @Override
    public String getBuildVersion () {
        // Passes the vendor firmware string through with no fallback value.
        return mSystemHelper.getFirmwareVersion();
    }

    /*
    Method to get serial number of Iiyama TVs
     */
    @Override
    public String getSerialNumber () {
        return mSystemHelper.getSerialNumber();
    }

    /*
    Method to screen shot of Iiyama TVs using Iiyama API
     */
    public boolean iiyamaApiScreenshot (String serverApiCall) {
        log.info("Screenshot IiyamaPlayer... ");

        mSystemHelper.captureScreenshot(DirectorySettings.getTemp().toString());
        // captureScreenshot takes the temp directory and returns the path of the image it saved,
        // which is wrapped here as a File.
        File screenshot = new File(mSystemHelper.captureScreenshot(DirectorySettings.getTemp().toString()));

        try {
            // A fixed one-second pause gives the capture time to appear before the existence
            // check, and there is no retry.
            Thread.sleep(1000);
        } catch (Exception exception) {
            log.warn("Failed to sleep with error", exception);
        }

        // When the file is missing nothing is uploaded. A failure deletes whatever screenshot
        // refers to at that point: the raw capture if resizing failed, or the resized copy if the
        // upload failed.
        if (screenshot.exists()) {
            try {
                screenshot = resizeImageToFit(screenshot);
                sendScreenshotToServer(serverApiCall, screenshot.getName());
            } catch (Exception exception) {
                log.error("Got error: " + exception);
                screenshot.delete();
            }
        }

        return false;
    }

    /*
    Initialize Iiyama player and SystemHelper SDK
     */
    @Override
    public void init (Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);
        // SdkManager is initialised with the context stored by super.init before SystemHelper is
        // created.
        SdkManager.getInstance().init(this.context);
        mSystemHelper = new SystemHelper();
    }


    /*
    Method to restart Iiyama player using Iiyama API
     */
    @Override
    public void restartApp () {
        try {
            log.info("Restarting Renmetor IiyamaPlayer...");
            mSystemHelper.restartDevice();
        } catch (Exception exception) {
            log.error("Failed to restart app with exception", exception);
        }
    }

    /*
    Method to turn Screen on/off
     */
    @Override
    public void setDisplayState (Boolean displayMode) {
        log.info("setDisplayState in IiyamaPlayer...");
        // The wake path restores full brightness through handler, sends StandbyScreen(true) only
        // when the recorded mode is standby, and acquires the wake lock if it is not held. The
        // sleep path always sends standby, stops media and releases a held lock.
        if (useWakeLock) {
            if (displayMode) { // wake up screen
                handler.post(new Runnable() {
                    public void run () {
                        try {
                            Window window = activity.getWindow();
                            WindowManager.LayoutParams layout = window.getAttributes();
                            layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                            window.setAttributes(layout);
                        } catch (Exception exception) {
                            log.error("Failed to set brightness of screen with error: " + exception);
                        }
                    }
                });
                if (!this.displayMode) {
                    StandbyScreen(displayMode);
                }
                if (!mWakeLock.isHeld()) {
                    log.info("setDisplayState: Aquiring wake lock");
                    mWakeLock.acquire();
                }
                log.info("The current DisplayState is " + displayMode); // wake lock set
            } else {
                log.info("The DisplayState is " + displayMode);
                StandbyScreen(displayMode);
                stopVideo();
                stopAudio();
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
        }
    }

    /*
    Method to take a screenshot: 54UHS models use the base screenshot,
    other models use the Iiyama API.
     */
    @Override
    public boolean takeScreenshot (String serverApiCall) {
        String display = Build.MODEL;
        // Models whose name contains 54UHS use the base capture; every other model goes through
        // the SystemHelper capture.
        if (display.contains("54UHS")) {
            return super.takeScreenshot(serverApiCall);
        } else {
            return iiyamaApiScreenshot(serverApiCall);
        }
    }
}
