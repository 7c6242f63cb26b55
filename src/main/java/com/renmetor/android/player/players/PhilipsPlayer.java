/*
 * Controls the attached display by building SICP byte commands and sending them through a
 * DeviceClient that each method creates on first use, adding display power, input switching, LED
 * strip color, screenshots and restart to BasePlayer. init compares Build.PRODUCT with model lists
 * to set two static flags, and StandbyScreen reads them to choose between SICP power commands and
 * turning the LED strip off. changeInputSource records the chosen source; playInputSource later
 * reads it to start a CameraViewer, and resetInputSource undoes a sent change. Screenshot and
 * restart go through system broadcasts rather than the socket.
 */
package com.renmetor.android.player.players;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.DeviceClient;
import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.SICPCommands;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.playlist.ViewerPlaylist;
import com.renmetor.android.player.viewers.CameraViewer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PhilipsPlayer extends BasePlayer {

    /**
     * True only after the power save command was sent without an exception, so StandbyScreen sends
     * it once per instance; a failed send leaves it false and the next StandbyScreen call retries.
     */
    private boolean setPowerSaveMode = false;
    /**
     * Static, so the value is shared by every instance; it is only ever set to true, never back to
     * false.
     */
    private static boolean hasLedStrip = false;
    private static boolean pmDisabled = false;
    /**
     * Passed to every DeviceClient created here; it logs a marker line and does not read the
     * returned bytes.
     */
    private DeviceClient.SocketResponse mSocketResponse = new DeviceClient.SocketResponse() {
        @Override
        public void sockResponse(byte[] bytes) {
            log.info("========== socket response data ==========");
        }
    };


    @Override
    public void init(Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);

        //Models with an integrated LED strip
        List<String> hasAmbilightStrip = Arrays.asList("", "", "", "", "");
        //Models where power management is unsupported
        List<String> powerManagementDisabled = Arrays.asList("", "", "");

        //Enable flags in relation to the current device
        try {
            // Case-insensitive match on the build product; the break stops at the first match
            // because the flag only needs setting once.
            for (String pad : hasAmbilightStrip) {
                if (Build.PRODUCT.equalsIgnoreCase(pad)) {
                    hasLedStrip = true;
                    break;
                }
            }
            for (String pad : powerManagementDisabled) {
                if (Build.PRODUCT.equalsIgnoreCase(pad)) {
                    pmDisabled = true;
                    break;
                }
            }
        } catch (Exception e) {
            log.error("Failed to update device flags", e);
        }
    }


    @Override
    public void setDisplayState(final Boolean displayState) {
        // With wake locks disabled the call does nothing at all: no brightness change, no standby
        // command and no stopping of media.
        if (!useWakeLock) {
            return;
        }

        if (displayState) {
            // The brightness change is posted to the handler rather than done inline; only the
            // posted runnable touches the window.
            handler.post(new Runnable(){
                @Override
                public void run() {
                    //Set the backlight to 100%
                    try{
                        Window window = activity.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.screenBrightness = 1.0f;
                        window.setAttributes(layoutParams);
                    }catch (Exception e) {
                        log.error("[PhilipsPlayer] Failed to set brightness of screen with error: " + e);
                    }
                }
            });
            // displayMode holds the last state StandbyScreen recorded, so the display is powered
            // back on only if it was last put in standby; if it is already on, no SICP command is
            // sent.
            if(!displayMode) StandbyScreen(displayState);
            // Ensure that wake lock is activated
            if (!mWakeLock.isHeld()) {
                log.info("setDisplayState: Aquiring wake lock");
                mWakeLock.acquire();
            }
            log.info("The current DisplayState is " +  displayState);
        }
        else {
            log.info("The DisplayState is " +  displayState);
            // Unlike the on path, standby is always requested here, and playback is then stopped
            // and the wake lock released so the device can sleep.
            StandbyScreen(displayState);

            //Stop all content since it's invisible anyway
            stopVideo();
            stopAudio();

            if (mWakeLock.isHeld())
                mWakeLock.release();
        }
    }

    /**
     * StandbyScreen of the device.
     *
     * @param displayMode DisplayMode of the device
     */
    @Override
    public void StandbyScreen(Boolean displayMode) {
        try
        {
            log.info("PhilipsPlayer StandbyScreen " + displayMode);
            // While downloads are running the request is dropped and displayMode is not updated,
            // so a later setDisplayState(true) still sees the previous value.
            if(getDownloadManager().hasOngoingDownloads()) {
                log.info("StandbyScreen ignored due to ongoing downloads");
                return;
            }
            // Models in the power management list skip the SICP power commands and take the LED
            // strip branch instead, as do all models when EnablePowerSave is off.
            if(PlayerSettings.Instance().EnablePowerSave && !pmDisabled) {
                if(!setPowerSaveMode)setPowerSaveMode();
                // Waits half a second after the power save command, or even when none was sent,
                // before the power state command goes out.
                Thread.sleep(500);
                if(!displayMode){
                    this.displayMode = displayMode;
                    if (client == null) {
                        client = new DeviceClient(mSocketResponse);
                    }
                    client.sendSICPCommand(SICPCommands.getSICPCommand(SICPCommands.SICPCommand.SICP_Command_Set_PowerState_Off));
                    log.info("The current Screen " + Build.BRAND + " is in Standby mode");
                    log.info("The current displayMode is " + this.displayMode);
                }
                else {
                    this.displayMode = displayMode;
                    if (client == null) {
                        client = new DeviceClient(mSocketResponse);
                    }
                    client.sendSICPCommand(SICPCommands.getSICPCommand(SICPCommands.SICPCommand.SICP_Command_Set_PowerState_On));
                    log.info("The current Screen " + Build.BRAND + " is in Display mode");
                    log.info("The current displayMode is " + this.displayMode);
                }
            }
            else {
                // In this branch the strip is turned off whether displayMode is true or false.
                if(hasLedStrip){
                    //Turn the LED strip off
                    setLEDStripOFF();
                }
                else {
                    log.info("Standby: No action taken, build product is " + Build.PRODUCT);
                }
            }
        }
        catch(Exception e)
        {
            log.error("[PhilipsPlayer] Failed to set display state with error: " + e);
        }
    }

    @Override
    public void changeInputSource(String inputedSourceId) {
        try
        {
            // Only ids whose first character is "[" are handled; any other id returns without
            // changing state, and a null id throws inside the try and is logged.
            if(inputedSourceId.indexOf("[") == 0){

                int inputSourceVal = -1;
                // Cleared first so a message from an earlier call is never resent when this id
                // matches no case.
                changeInputSourceMessage = null;

                // Maps the id to an index that the second switch turns into a message; an unknown
                // bracketed id leaves -1, so nothing is sent and no flag changes.
                switch(inputedSourceId){
                    case "[SOURCE:HDMI1]":
                        inputSourceVal = 0;
                        break;

                    case "[SOURCE:HDMI2]":
                        inputSourceVal = 1;
                        break;

                    case "[SOURCE:DP1]":
                        inputSourceVal = 2;
                        break;

                    case "[SOURCE:DP2]":
                        inputSourceVal = 3;
                        break;

                    case "[SOURCE:DVI]":
                        inputSourceVal = 4;
                        break;

                    case "[PIP:CAMERA]":

                        inputSourceVal = 5;
                        break;
                }

                switch(inputSourceVal){
                    case 0:
                        changeInputSourceMessage = new byte[]{};
                        log.info("Playing video from inputSource HDMI1 " +  inputedSourceId);

                        break;

                    case 1:
                        changeInputSourceMessage = new byte[]{};
                        log.info("Playing video from inputSource HDMI2 " +  inputedSourceId);

                        break;

                    case 2:
                        changeInputSourceMessage = new byte[]{};
                        log.info("Playing video from inputSource DP1 " +  inputedSourceId);

                        break;

                    case 3:
                        changeInputSourceMessage = new byte[]{};
                        log.info("Playing video from inputSource DP2 " +  inputedSourceId);

                        break;

                    case 4:
                        changeInputSourceMessage = new byte[]{};
                        log.info("Playing video from inputSource DVI " +  inputedSourceId);

                        break;

                    case 5:
                        // The camera source sends no command; it only records "CAMERA" so that
                        // playInputSource starts a CameraViewer for the next item.
                        inputSourceChanged = true;
                        inputSource = "CAMERA";
                        log.info("Playing video from inputSource Camera " +  inputedSourceId);

                        break;

                }

                if(changeInputSourceMessage != null){
                    if (client == null) {
                        client = new DeviceClient(mSocketResponse);
                    }
                    client.sendSICPCommand(changeInputSourceMessage);
                    // Set only after the send returns, so resetInputSource later knows a command
                    // has to be undone.
                    inputSourceChanged = true;
                }
            }
        }
        catch(Exception e)
        {
            log.info("[PhilipsPlayer] Playing video from inputSource " +  inputedSourceId  + "failed with error" + e);

        }
    }

    @Override
    public void resetInputSource() {
        try
        {
            // Sends a command only when a change is recorded, then clears the flag, so repeated
            // calls send it once.
            if(inputSourceChanged)
            {
                changeInputSourceMessage = new byte[]{};
                if (client == null) {
                    client = new DeviceClient(mSocketResponse);
                }
                client.sendSICPCommand(changeInputSourceMessage);
                log.info("Stopping video stream for inputSource: " + inputSource);
                inputSourceChanged = false;
            }
        }
        catch(Exception e)
        {
            log.info("[PhilipsPlayer] Playing video from inputSource failed with error " +  e);
        }
    }

    @Override
    public void playInputSource(IPlayerController controller, ViewerPlaylist item) {
        // Does nothing unless changeInputSource last selected the camera.
        if("CAMERA".equals(inputSource)) {
            // An existing viewer on the same layer is stopped first so two viewers never share one
            // layer id.
            if (viewers.get(String.valueOf(item.LayerId)) != null) {
                log.info("Stop playback and remove old VideoViewer first");
                stopVideo(item.LayerId);
            }

            log.info("Start video stream playback using " + inputSource);

            //Create a new Viewer object and call start() to prepare the content.
            //Only available on Lollipop or above
            CameraViewer viewer = null;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                viewer = new CameraViewer(container.getContext(), container, item, activity);
                viewer.start();

            }

            //Store the Viewer in a hash table by its layer id
            viewers.put(String.valueOf(item.LayerId), viewer);

        }
    }

    @Override
    public void setAmbilight(String theColor){
        try{
            // Models without a strip ignore the color; a malformed color string throws in
            // setLEDStripON and is logged here.
            if(hasLedStrip){
                setLEDStripON(theColor);
            }
        }
        catch (Exception e) {
            log.error("[PhilipsPlayer] Failed to activate LED strips on the screen", e);
        }
    }

    /**
     * Activate LED.
     *
     */
    public void setLEDStripON(String theColor){
        // Creates and uses the shared client while holding deviceClientLock, as setLEDStripOFF
        // does.
        synchronized (deviceClientLock) {
            if (client == null) {
                client = new DeviceClient(mSocketResponse);
            }
            // theColor needs at least seven characters with hex pairs at positions 1 to 6; for
            // "#FF8000" this gives r=255, g=128, b=0. A shorter string throws
            // StringIndexOutOfBoundsException and non-hex text throws NumberFormatException.
            int r = Integer.valueOf(theColor.substring( 1, 3 ), 16);
            int g = Integer.valueOf(theColor.substring( 3, 5 ), 16);
            int b = Integer.valueOf(theColor.substring( 5, 7 ), 16);
            log.info("Activate LED on Screen with color " + theColor);
            byte[] colorOnCommand = new byte[8];
            colorOnCommand[0] = 0x09;
            colorOnCommand[1] = 0x01;
            colorOnCommand[2] =  0x00;
            colorOnCommand[3] = (byte)0xF3;
            colorOnCommand[4] =  0x01;
            // The cast keeps the low eight bits, so 255 is stored as the signed byte -1 with the
            // same bit pattern.
            colorOnCommand[5] = (byte)r;
            colorOnCommand[6] = (byte)g;
            colorOnCommand[7] = (byte)b;
            // The checksum is computed over the eight bytes built so far and appended as the ninth
            // byte of the command actually sent.
            byte checkSum = BasePlayer.checkSum(colorOnCommand);
            byte[] setLEDStripLightOn = {0x09, 0x01,  0x00, (byte)0xF3, 0x01, colorOnCommand[5], colorOnCommand[6], colorOnCommand[7], checkSum};
            client.sendSICPCommand(setLEDStripLightOn);
            log.info("LED Strip on Screen ON");
            log.info("The LED of Screen " + Build.BRAND + " is in this color" + theColor);
        }
    }

    /**
     * Disables LED function.
     *
     */
    public void setLEDStripOFF(){
        synchronized (deviceClientLock) {
            if (client == null) {
                client = new DeviceClient(mSocketResponse);
            }
            client.sendSICPCommand(SICPCommands.getSICPCommand(SICPCommands.SICPCommand.SICP_Command_Set_LED_Control_DISABLE));
            log.info("LED Strip on Screen OFF");
        }
    }

    /**
     * Activate Power Saving Mode.
     *
     */
    private void setPowerSaveMode() {
        log.info("SetPowerSaveMode");
        // The mode sent is always SICP_Command_Set_PowerSaveMode3; no other mode is chosen here.
        SICPCommands.SICPCommand powerCommand = SICPCommands.SICPCommand.SICP_Command_Set_PowerSaveMode3;
        byte[] byte_command =  SICPCommands.getSICPCommand(powerCommand);
        try {
            if(client == null) {
                client = new DeviceClient(mSocketResponse);
            }
            client.sendSICPCommand(byte_command);
            log.info("The Power saving mode for Screen " + Build.PRODUCT + " is set");
            setPowerSaveMode = true;
        }
        catch(Exception e)
        {
            log.error("[PhilipsPlayer] Failed to set PowerSaveMode with error: " + e);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean takeScreenshot(String postUrl){
        log.info("Screenshot PhilipsPlayer... ");
        int orientation = activity.getResources().getConfiguration().orientation;
        // Removes a leftover file in the temp directory before a new capture is requested.
        File file = new File(DirectorySettings.getTemp(), "screenshot.png");
        if (file.exists()) {
            file.delete();
        }

        String filePath = Environment.getExternalStorageDirectory() + "/Pictures/screen.jpg";
        Intent intent_to_broadcast = new Intent();
        // The capture is requested from another component by broadcast, which is told through the
        // filePath extra where to write the image.
        intent_to_broadcast.setAction("php.intent.action.TAKE_SCREENSHOT");
        intent_to_broadcast.putExtra("filePath", filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Deliver the broadcast to background receivers as well
            intent_to_broadcast.addFlags(0x01000000);
        }
        context.sendBroadcast(intent_to_broadcast);
        try {
            // Blocks the calling thread for ten seconds to give the receiver time to write the
            // file; there is no check that it finished.
            Thread.sleep(10000);
        } catch (Exception e) {
            log.warn("[PhilipsPlayer] Failed to sleep with error", e);
        }

        File screenShot = new File(Environment.getExternalStorageDirectory() + "/Pictures/", "screen.jpg");
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            // Appended with "&", so postUrl is expected to already contain a query string.
            postUrl += "&portrait=" + true;
        }
        if(screenShot.exists())
        {
            try {
                // If resizing or uploading throws, the captured file is deleted; when the file
                // never appeared, nothing is uploaded.
                screenShot = resizeImageToFit(screenShot);
                sendScreenshotToServer(postUrl, screenShot.getName());
            } catch (Exception e) {
                log.error("Got error: " + e);
                screenShot.delete();
            }
        }
        //TODO return the state of sending the screenshot to server
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void restartApp() {
        try {
            log.info("Restarting Renmetor PhilipsPlayer...");
            Intent intent_to_broadcast = new Intent();
            // The restart is requested by broadcast; this method only sends it and returns.
            intent_to_broadcast.setAction("php.intent.action.REBOOT");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Deliver the broadcast to background receivers as well
                intent_to_broadcast.addFlags(0x01000000);
            }
            context.sendBroadcast(intent_to_broadcast);
        }
        catch (Exception e) {
            log.error("[PhilipsPlayer] Failed to restart app with exception", e);
        }
    }

    @Override
    public String getBuildVersion() {
        // The firmware version comes from the display over the SICP client, sent with an empty
        // payload.
        byte[] payloadData = {};
        if (client == null) {
            client = new DeviceClient(mSocketResponse);
        }
        return client.getFirmwareVersion(payloadData);
    }

    @Override
    public String getSerialNumber() {
        // Same lazy client creation as getBuildVersion; the serial number is requested with an
        // empty payload.
        byte[] payloadData = {};
        if (client == null) {
            client = new DeviceClient(mSocketResponse);
        }
        return client.GetSerialNumber(payloadData);
    }
}
