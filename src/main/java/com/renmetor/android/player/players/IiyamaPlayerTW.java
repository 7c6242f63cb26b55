/*
 * Puts an Iiyama TW display into standby by writing raw values to the sysfs backlight brightness
 * file through a root shell, instead of turning the screen off. StandbyScreen(false) saves the
 * current nonzero brightness in backlightBrightnessBeforeStandby and then writes 0.
 * StandbyScreen(true) writes the saved value back, so the two calls are meant to alternate.
 * setDisplayState keeps the wake locks held and sends both states through StandbyScreen, and also
 * stops video and audio on standby. The other overrides reboot through su with an app restart as
 * fallback, show or hide the system bar by broadcast, and write a checked hex colour to the LED
 * strips through sysfs.
 */
package com.renmetor.android.player.players;

import android.content.Intent;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class IiyamaPlayerTW extends BasePlayer {
    /**
     * The file is read directly, but it is written only through su in setBacklightBrightness.
     */
    private static final String BACKLIGHT_BRIGHTNESS_PATH = "/sys/class/backlight/backlight/brightness";
    private static final Pattern AMBILIGHT_COLOR = Pattern.compile("^#?[0-9A-Fa-f]{6}$");
    /**
     * This is the level restored on wake. It stays 210 until a nonzero reading replaces it, so
     * waking before any standby writes 210.
     */
    private int backlightBrightnessBeforeStandby = 210;

    /**
     * Parses the trimmed first line as an int. Non-numeric text throws NumberFormatException,
     * which StandbyScreen catches and logs, and the saved level is kept.
     */
    private int readBacklightBrightness() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(BACKLIGHT_BRIGHTNESS_PATH)));
        try {
            return Integer.parseInt(reader.readLine().trim());
        } finally {
            reader.close();
        }
    }

    /**
     * Pipes an echo redirect into a root shell and waits for it to exit. A nonzero exit code is
     * turned into an IOException, so the success log line runs only when su returned 0.
     */
    private void setBacklightBrightness(int brightness) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec("su");
        try (DataOutputStream outputStream = new DataOutputStream(process.getOutputStream())) {
            outputStream.writeBytes("echo " + brightness + " > " + BACKLIGHT_BRIGHTNESS_PATH + "\n");
            // exit ends the su session so waitFor returns that session's exit status.
            outputStream.writeBytes("exit\n");
            outputStream.flush();
        }

        int exitCode = process.waitFor();
        process.destroy();
        if (exitCode != 0) {
            throw new IOException("su exited with code " + exitCode);
        }
        log.info("Set TW raw backlight brightness to " + brightness);
    }

    @Override
    public void StandbyScreen(Boolean mode){
        try{
            log.info("StandbyScreen IiyamaPlayerTW " + mode );
            if (!mode) {
                // Brightness is sampled only while the screen is shown. For example, a reading of
                // 180 saves 180, while a reading of 0 keeps the earlier saved value, so waking
                // never restores a dark screen.
                if (displayMode) {
                    try {
                        int currentBrightness = readBacklightBrightness();
                        if (currentBrightness > 0) {
                            backlightBrightnessBeforeStandby = currentBrightness;
                        } else {
                            log.info("Keeping previous TW wake brightness " + backlightBrightnessBeforeStandby + " because current raw brightness is 0");
                        }
                    } catch (Exception readEx) {
                        log.error("Could not read current TW backlight brightness, keeping " + backlightBrightnessBeforeStandby + ": " + readEx);
                    }
                }
                // Written even when the read above failed; only the saved wake level depends on
                // the read.
                setBacklightBrightness(0);
                log.info("The current Screen " + Build.MODEL  + " is using raw brightness standby mode");
            } else {
                setBacklightBrightness(backlightBrightnessBeforeStandby);
                log.info("The current Screen " + Build.MODEL  + " is in Display mode");
            }
            
            // Reached only after the write succeeded. If setBacklightBrightness throws,
            // displayMode keeps its old value.
            displayMode = mode;
            log.info("The current displayMode is " + displayMode);
        } catch (Exception ex){
            log.error("Failed to set display state with error: " + ex);
        }
    }

    /**
     * Hide or show the system bar depending on flag.
     * @param hide true to hide the system bar, false to show it
     */
    @Override
    public void hideSystemBar(boolean hide){
        try{
            if(hide){
                log.info("IiyamaPlayerTW hide systembar");
                // The action strings are broadcast through context and no reply is checked; the
                // show branch does the same with its own action.
                Intent broadcastIntent = new Intent("elc.systembar.hide");
                context.sendBroadcast(broadcastIntent);
            }else{
              log.info("IiyamaPlayerTW show systembar");
              Intent broadcastIntent = new Intent("elc.systembar.show");
                context.sendBroadcast(broadcastIntent);
            }
        } catch (Exception ex) {
            log.error("Failed to hide system bar with exception: " + ex);
        }
    }

    @Override
    public void restartApp(){
        // A full device reboot is tried first. Exit code 0 returns at once, and a nonzero code or
        // an exception falls through to super.restartApp after finally destroys the process.
        Process process = null;
        try{
            log.info("Reboot IiyamaPlayerTW");
            process = Runtime.getRuntime().exec("su");
            try (DataOutputStream outputStream = new DataOutputStream(process.getOutputStream())) {
                outputStream.writeBytes("reboot" + "\n");
                outputStream.writeBytes("exit" + "\n");
                outputStream.flush();
            }

            int exitCode = process.waitFor();
            if (exitCode == 0) {
                return;
            }
            log.error("Reboot command exited with code " + exitCode + "; falling back to an app restart");
        } catch (Exception ex) {
            log.error("Failed to execute reboot command; falling back to an app restart", ex);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        super.restartApp();
    }

    @Override
    public void setAmbilight(String rgbColor) {
        try{
            // Accepts exactly six hex digits with an optional leading '#', such as "#FF8800" or
            // "ff8800". Anything else, null included, returns before a shell is started, so only
            // hex digits reach the command.
            if (rgbColor == null || !AMBILIGHT_COLOR.matcher(rgbColor).matches()) {
                log.error("Refusing ambilight colour that is not a six digit hex value");
                return;
            }
            log.info("Setting LEDstrips on IiyamaPlayerTW");
            // The '#' is stripped, so "#FF8800" appends FF8800 directly after the fixed 0x66
            // prefix in the text written to the sysfs node.
            String readStatus = "echo w 0x66"+ rgbColor.replace("#", "") + " > /sys/devices/platform/led_con_h/zigbee_reset";

            StringBuilder outputBuilder = new StringBuilder();

            DataOutputStream out = null;
            BufferedReader in = null;
            Process p = null;
            try {
                p = Runtime.getRuntime().exec("su");
                out = new DataOutputStream(p.getOutputStream());
                out.writeBytes(readStatus + "\n");
                out.flush();
                out.writeBytes("exit\n");
                out.flush();

                // Read the output
                in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                // Reads the shell's stdout until it closes. Errors in this block are printed, not
                // rethrown, so the collected output is still printed after cleanup.
                while ((line = in.readLine()) != null) {
                    outputBuilder.append(line).append("\n");  // Capture output
                }

                int exitCode = p.waitFor();
                if (exitCode != 0) {
                    System.err.println("Command failed with exit code: " + exitCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) out.close();
                    if (in != null) in.close();
                    if (p != null) p.destroy();
                } catch (Exception e) {
                    e.printStackTrace();  // Print cleanup exceptions
                }
            }
            System.out.println(outputBuilder.toString());
        }catch(Exception ex){
            log.error("Failed to activate LedStrips on the screen", ex);
        }
    }

    /**
     * Keeps the wake locks held and switches the backlight via StandbyScreen
     * instead of letting the screen turn off.
     */
    @Override
    public void setDisplayState(Boolean isDisplayed){

        // When useWakeLock is false the method does nothing at all.
        if (useWakeLock) {
           if(isDisplayed){

                // Window attributes are set inside the Runnable posted to handler, not on the
                // calling thread; 1.0f is the full window brightness.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Window window = activity.getWindow();
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.screenBrightness = 1.0f;
                            window.setAttributes(layoutParams);
                        } catch (Exception ex){
                            log.error("Failed to set brightness of screen with error: "+ ex);
                        }
                    }
                });

                // The backlight is restored only when displayMode shows standby, so a repeated
                // wake call does not write the backlight again.
                if(!displayMode){
                    StandbyScreen(isDisplayed);
                }
                if (!mWakeLock.isHeld()) {
                    log.info("setDisplayState: Acquiring wake lock");
                    mWakeLock.acquire();
                }
                log.info("The current DisplayState is " + isDisplayed );
            } else {
                log.info("Maintaining wake lock for IiyamaPlayerTW" );
                log.info("The DisplayState is " + isDisplayed );
                // In standby both locks are held, so the device keeps running with only the
                // backlight at 0 and playback stopped.
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire();
                }
                StandbyScreen(isDisplayed);
                stopVideo();
                stopAudio();
                if (!cpuWakeLock.isHeld()) {
                    cpuWakeLock.acquire();
                }

            }
        }

    }

}
