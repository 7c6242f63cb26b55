/*
 * Controls a player device by sending Android broadcasts and by running root shell commands.
 * StandbyScreen sends sleep or wake broadcasts and records displayMode, which setDisplayState
 * reads to decide whether a wake is needed. restartApp also works by broadcast. takeScreenshot
 * runs screencap through su, writing a PNG to external storage, then POSTs the raw file to the
 * given url, adding a portrait flag when the activity is in portrait orientation. Shared fields
 * such as context, activity, handler, mWakeLock and log come from BasePlayer.
 */
package com.renmetor.android.player.players;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RockchipPlayer extends BasePlayer {

    @Override
    public void StandbyScreen(Boolean displayMode) {
        try{
            log.info("StandbyScreen RockchipPlayer " + displayMode);
            // displayMode is assigned before the broadcast goes out, so it records the request
            // even if sending throws.
            this.displayMode = displayMode;
        if (!displayMode)
        {
            // Both sleep and wake are one-way broadcasts with no reply, so displayMode tracks only
            // what was requested, not what the screen actually did.
            Intent broadintent = new Intent("android.action.adtv.sleep");
            context.sendBroadcast(broadintent);
            log.info("The current Screen " + Build.BRAND + " is in Standby mode");
        }
        else {
            Intent broadintent = new Intent("android.action.adtv.wakeup");
            context.sendBroadcast(broadintent);
            log.info("The current Screen " + Build.BRAND + " is in Display mode");
        }
        log.info("The current displayMode is " + this.displayMode );
		}catch(Exception e){
			log.error("Failed to set display state with error: " + e);
		}
    }

    @Override
    public void restartApp() {
        // The restart is requested by broadcast and nothing waits for a result; only an exception
        // while sending is logged.
        try{
            log.info("Restarting Renmetor RockchipPlayer...");
            Intent intentbroad = new Intent();                                                          //android internal reboot
            intentbroad.setAction("android.intent.action.reboot");
            context.sendBroadcast(intentbroad);
        }catch(Exception e){
            log.error("Failed to restart app with exception", e);
        }
    }

    @Override
    public void setDisplayState(final Boolean display) {
        log.info("setDisplayState in RockchipPlayer...");
        // Nothing happens unless useWakeLock is set, including the standby call.
        if (useWakeLock) {
            if (display) {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            Window window = activity.getWindow();
                            WindowManager.LayoutParams lp = window.getAttributes();
                            lp.screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                            window.setAttributes(lp);
                        } catch (Exception e) {
                            log.error("Failed to set brightness of screen with error: " + e);
                        }
                    }
                });
                // Wake is sent only when the recorded state is off; the off branch below always
                // sends sleep, stops media and releases a held wake lock, in that order.
                if (!displayMode)
                {
                    StandbyScreen(display);
                }

                if (!mWakeLock.isHeld()) {
                    log.info("setDisplayState: Aquiring wake lock");
                    mWakeLock.acquire();
                }
                log.info("The current DisplayState is " + display);
            }

            else {
                log.info("The DisplayState is " + display);
                StandbyScreen(display);
                stopVideo();
                stopAudio();
                if (mWakeLock.isHeld()) {
                    mWakeLock.release() ;
                }
            }
        }
    }


    @Override
    public boolean takeScreenshot(String url) {
        log.info("Screenshot Renmetor RockchipPlayer...");
        // The orientation is read before capture so that the upload URL can carry a portrait flag.
        Configuration config = activity.getResources().getConfiguration();
        final int orientation = config.orientation;
        // --------------------- Take a screenshot -----------------------------------------------------
        log.info("Taking screenshot with screencap tool.");
        File file = null;
        // alternative screenshot for rockchip (root access is needed)
        try {
            // Commands are written to the su process's stdin; the trailing exit line ends that
            // shell, which is what lets waitFor return.
            Process sh = Runtime.getRuntime().exec("/system/xbin/su");                            // use terminal for root privileges
            String screenshot_command = "screencap "+Environment.getExternalStorageDirectory()+"/Pictures/screenshot.png \nexit\n";
            sh.getOutputStream().write(screenshot_command.getBytes());                                  // take screenshot and save png
            sh.waitFor();
            sh.destroy();
            // The file path matches the one passed to screencap above, so the upload reads exactly
            // what the command wrote.
            file = new File(Environment.getExternalStorageDirectory() + "/Pictures/", "screenshot.png");       // place saved screenshot inside a file
            if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT)
            {
                // The flag is appended with an ampersand, so url must already contain a query
                // string; for example, a url ending in ?id=1 becomes ?id=1&portrait=true.
                url += "&portrait=true";
            }
        } catch (IOException e) {
            e.printStackTrace();
            log.error("Got error taking screenshot with screencap: " + e);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //------------------- sending screenshot to the server ----------
        if(file != null) {
            log.info("Sending the screenshot to the server");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                // The body is the raw PNG bytes with an image/png content type, not a multipart
                // form.
                connection.setRequestProperty("Content-Type", "image/png");
                connection.setRequestMethod("POST");

                final FileInputStream in = new FileInputStream(file);
                // Write the content body to the output stream
                OutputStream out = connection.getOutputStream();
                // The copy helper streams the whole file into the request body before the input
                // stream is closed.
                copy(in, connection.getOutputStream());
                in.close();

                // Flush and close the output stream
                out.flush();
                out.close();

                // Need to call getResponseCode() to actually kick off the http request
                int responseCode = connection.getResponseCode();
                log.debug("Got response: " + responseCode);
            } catch (Exception e) {
                // Any network or file error is logged and the upload is not retried.
                log.error("Got error: " + e);

            }
        }
        return false;
    }
}
