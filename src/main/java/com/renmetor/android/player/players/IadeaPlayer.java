/*
 * Drives Iadea displays through a REST service on localhost port 8080, covering screen power, the
 * frame LED strips, reboot and the firmware lookup. init starts an asynchronous OAuth token
 * request whose reply is stored in restToken. Each later request builds its Bearer header from
 * whatever value restToken holds at that moment. All requests except the firmware query use
 * RestControlClient.makeRequest with callbacks that only log, so callers learn nothing of the
 * outcome. getBuildVersion blocks on its request and caches the result. setDisplayState combines
 * window brightness, StandbyScreen and the wake lock, and StandbyScreen switches off the LED
 * strips on XDS products before sending standby.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.RestControlClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IadeaPlayer extends BasePlayer {
    /**
     * Cached firmware string; it stays null until a firmware reply parses, so getBuildVersion
     * keeps querying until then.
     */
    private String firmwareVersion = null;
    /**
     * Access token from getOauthToken; it is null until the token callback succeeds, and it is set
     * to an empty string when the reply has no access_token field.
     */
    private String restToken = null;

    /**
     * Posts a password-grant form to the local OAuth endpoint and keeps access_token from the JSON
     * reply. The method returns before the reply arrives; a parse failure or the error callback
     * leaves restToken unchanged.
     */
    private void getOauthToken() {
        RestControlClient client = new RestControlClient();
        final String url = "http://localhost:8080/v2/oauth2/token";
        final String method = "POST";

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        final String body = "grant_type=password&username=admin&password=";

        client.makeRequest(url, method, headers, body, new RestControlClient.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    restToken = json.optString("access_token", "");
                    log.info("Fetch oauth token for Iadea is successful");
                } catch (Exception e) {
                    e.printStackTrace();
                    log.warn("Error parsing token response: " + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                log.warn("Error while fetching token for Iadea: " + error);
            }
        });
    }


    /*
    Method to switch the display on Iadea screen in the standby mode.
    This is using Iadea API local host
     */
    @Override
    public void StandbyScreen(Boolean displayMode) {

        try {
            log.info("StandbyScreen IadeaPlayer " + displayMode);
            // In the standby path, displayMode is recorded before any request is sent, so it
            // reflects the request rather than a confirmed device state.
            if(!displayMode){
                this.displayMode = displayMode;
                // Only products whose name contains XDS get the LED strip request, and it is
                // issued before the screen standby request.
                if(Build.PRODUCT.contains("XDS")){
                    setIadeaLedStripsOFF();
                }
                setIadeaScreenOFF();
                log.info("The current Screen " + Build.BRAND + " is in Standby mode");
                log.info("The current displayMode is " + this.displayMode);
            } else {
                this.displayMode = displayMode;
                // The wake-up request runs on a new thread so StandbyScreen returns without
                // waiting for it; displayMode is already true by then.
                new Thread(new Runnable() {
                    @Override
                    public void run()  {
                        setIadeaScreenON();
                    }
                }).start();
                log.info("The current Screen " + Build.BRAND + " is in Display mode");
                log.info("The current displayMode is " + this.displayMode);
            }
        } catch (Exception exception) {
            log.error("Failed to set display state with error: " + exception);
        }

    }


    @Override
    public String getBuildVersion() {
        // Once a version has been parsed it is returned without another request.
        if(firmwareVersion != null) {
            return firmwareVersion;
        }

        try {
            log.info("Request firmware version from Renmetor IadeaPlayer...");
            RestControlClient client = new RestControlClient();
            final String url = "http://localhost:8080/v2/system/firmwareInfo";
            final String method = "POST";

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", "Bearer " + restToken);

            final String body = null;

            // Blocks the calling thread until the local service answers; the POST has no body and
            // uses the token held at this moment.
            String responseToString = client.makeSynchronousRequest(url, method, headers, body);

            try {
                JSONObject json = new JSONObject(responseToString);
                // A reply without firmwareVersion yields "N/A", which is cached like a real
                // version; an unparseable reply leaves the cache null, and the method then returns
                // null.
                firmwareVersion = json.optString("firmwareVersion", "N/A");
                log.info("Fetch firmware version Iadea is successful");
            } catch (Exception e) {
                e.printStackTrace();
                log.warn("Error parsing firmware version response: " + e.getMessage());
            }
        } catch (Exception e) {
            log.error("Failed to get Iadea firmware version", e);
        }

        return firmwareVersion;
    }

    /*
    Initialize Player
     */
    @Override
    public void init (Activity activity, Context context, Class<?> helperServiceClass) {
        super.init(activity, context, helperServiceClass);
        // The token request only starts here, so requests sent right after init build their header
        // from the still-unset token.
        getOauthToken();
    }

    /*
    Method to restart Iadea player
     */
    @Override
    public void restartApp () {
        try {
            log.info("Restarting Renmetor IadeaPlayer...");
            RestControlClient client = new RestControlClient();
            final String url = "http://localhost:8080/v2/task/reboot";
            final String method = "POST";

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", "Bearer " + restToken);

            // Reboot is requested asynchronously; success or failure is only logged, and
            // restartApp returns at once.
            client.makeRequest(url, method, headers, null, new RestControlClient.Callback() {
                @Override
                public void onSuccess(String response) {
                    log.info("Iadea reboot request success: " + response);
                }

                @Override
                public void onError(String error) {
                    log.warn("Iadea reboot request error: " + error);
                }
            });
        } catch (Exception e) {
            log.error("Failed to restart app with exception", e);
        }
    }

    /*
    Method to activate LEDs around the screen
    This is specific only to Iadea Displays
     */
    @Override
    public void setAmbilight(String ambilightState) {

        try {
            // Only XDS products have LED strips
            if (Build.PRODUCT.contains("XDS")) {
                try {
                    log.info("Requesting LedStrips off from Renmetor IadeaPlayer...");
                    RestControlClient client = new RestControlClient();
                    final String url = "http://localhost:8080/v2/hardware/light";
                    final String method = "POST";

                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", "Bearer " + restToken);

                    // The frame light gets brightness "1" and the caller's ambilightState passed
                    // through unchanged as its color string.
                    JSONObject requestBodyJson = new JSONObject();
                    requestBodyJson.put("name", "frame");
                    requestBodyJson.put("brightness", "1");
                    requestBodyJson.put("color", ambilightState);
                    final String body = requestBodyJson.toString();

                    client.makeRequest(url, method, headers, body, new RestControlClient.Callback() {
                        @Override
                        public void onSuccess(String response) {
                            log.info("Iadea LedStrips set color success: " + response);
                        }

                        @Override
                        public void onError(String error) {
                            log.warn("Iadea LedStrips set color error: " + error);
                        }
                    });
                } catch (Exception e) {
                    log.error("Failed to set color for Iadea LedStrips with exception", e);
                }
            } else {
                // Products without XDS in the name leave the LEDs untouched, apart from this debug
                // log.
                log.debug("Ignoring Ambilight for Product: " + Build.PRODUCT);
            }


        } catch (Exception exception) {
            log.error("Failed to activate LED strips on the screen", exception);
        }
    }

    /*
    Method to turn the screen on/off and hold or release the wake lock.
     */
    @Override
    public void setDisplayState (Boolean displayMode) {
        log.info("setDisplayState in IadeaPlayer...");
        // Nothing happens unless useWakeLock is set; when it is set, screen power and the wake
        // lock are driven together.
        if (useWakeLock) {
            if (displayMode) { // wake up screen
                // The brightness change goes through handler, so the window attributes are edited
                // on the handler's thread rather than the caller's.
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
                // StandbyScreen(true) is sent only when the recorded mode is standby, so repeated
                // wake calls do not repeat the display request.
                if (!this.displayMode) {
                    // Wake the screen
                    StandbyScreen(displayMode);
                }
                // The isHeld checks keep to one acquire per wake and one release per sleep,
                // however often setDisplayState is called.
                if (!mWakeLock.isHeld()) {
                    log.info("setDisplayState: Aquiring wake lock");
                    mWakeLock.acquire();
                }
                log.info("The current DisplayState is " + displayMode); // wake lock set
            } else {
                // Disable screen and Ledstrips off
                log.info("The DisplayState is " + displayMode);
                // The sleep path always sends standby, then stops video and audio before releasing
                // a held wake lock.
                StandbyScreen(displayMode);
                stopVideo();
                stopAudio();
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
        }
    }


    //==============================================================================
    // This is internal methods for extra functionality for restart/display off/on
    //==============================================================================
    /*
    This is using Iadea API local host
     */
    public void setIadeaLedStripsOFF() {
        // Switches the frame light off by sending brightness "0" with color #000000 to the
        // hardware light endpoint; the outcome is only logged.
        try {
            log.info("Requesting LedStrips off from Renmetor IadeaPlayer...");
            RestControlClient client = new RestControlClient();
            final String url = "http://localhost:8080/v2/hardware/light";
            final String method = "POST";

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", "Bearer " + restToken);

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("name", "frame");
            bodyJson.put("brightness", "0");
            bodyJson.put("color", "#000000");
            final String body = bodyJson.toString();
            client.makeRequest(url, method, headers, body, new RestControlClient.Callback() {
                @Override
                public void onSuccess(String response) {
                    log.info("Iadea LedStrips off success: " + response);
                }

                @Override
                public void onError(String error) {
                    log.warn("Iadea LedStrips off error: " + error);
                }
            });

        } catch (Exception e) {
            log.error("Failed to turn off Iadea LedStrips with exception", e);
        }
    }

    /*
    Method to turn off Iadea screen
     */
    public void setIadeaScreenOFF() {
        // Requests standby for display id "0" through the display endpoint; the request is
        // asynchronous and its outcome is only logged.
        try {
            log.info("Requesting screen standby from Renmetor IadeaPlayer...");
            RestControlClient client = new RestControlClient();
            final String url = "http://localhost:8080/v2/hardware/display";
            final String method = "POST";

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", "Bearer " + restToken);

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("id", "0");
            bodyJson.put("power", "standby");
            final String body = bodyJson.toString();

            client.makeRequest(url, method, headers, body, new RestControlClient.Callback() {
                @Override
                public void onSuccess(String response) {
                    log.info("Iadea screen standby success: " + response);
                }

                @Override
                public void onError(String error) {
                    log.warn("Iadea screen standby error: " + error);
                }
            });
        } catch (Exception e) {
            log.error("Failed to put Iadea screen in standby with exception", e);
        }
    }

    /*
    Method to turn on Iadea screen
     */
    public void setIadeaScreenON() {
        // Counterpart of setIadeaScreenOFF that sends power "on" for the same display id;
        // StandbyScreen calls it on a separate thread.
        try {
            log.info("Requesting screen wake up from Renmetor IadeaPlayer...");
            RestControlClient client = new RestControlClient();
            final String url = "http://localhost:8080/v2/hardware/display";
            final String method = "POST";

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", "Bearer " + restToken);

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("id", "0");
            bodyJson.put("power", "on");
            final String body = bodyJson.toString();

            client.makeRequest(url, method, headers, body, new RestControlClient.Callback() {
                @Override
                public void onSuccess(String response) {
                    log.info("Iadea screen wake up success: " + response);
                }

                @Override
                public void onError(String error) {
                    log.warn("Iadea screen wake up error: " + error);
                }
            });
        } catch (Exception e) {
            log.error("Failed to wake up Iadea screen with exception", e);
        }
    }

}
