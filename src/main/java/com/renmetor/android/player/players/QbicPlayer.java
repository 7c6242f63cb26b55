/*
 * Runs a signage player by sending HTTP requests to a service on the device's loopback interface.
 * Device info, reboot, LED strip colour, display power and screenshots each take one or two
 * requests, with 15-second connect and read timeouts and a disconnect in a finally block.
 * getDeviceInfo fills the serialNumber and firmwareVersion cache that the two getters read.
 * setDisplayState and StandbyScreen share the inherited displayMode flag. Going off stops
 * playback, turns the LEDs and screen off and releases the wake lock; going on restores
 * brightness, turns the screen on only when displayMode was false, and takes the wake lock if it
 * is not held. Request failures are logged and swallowed, so callers get null or nothing instead
 * of an exception.
 */
package com.renmetor.android.player.players;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.playlist.ViewerPlaylist;
import com.renmetor.android.player.viewers.CameraViewer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Relies on inherited members that are not declared here: log, viewers, container, activity,
 * handler, mWakeLock, useWakeLock, displayMode and inputSource.
 */
public class QbicPlayer extends BasePlayer {

    // The products with LED strips, for setAmbilight and for switching them off in standby
    private static boolean hasLedStrips() {
        // Substring match: true when PRODUCT contains any of the three words anywhere in it. The
        // comparison is case-sensitive.
        return Build.PRODUCT.contains("blackwidow") || Build.PRODUCT.contains("crystal") ||
                Build.PRODUCT.contains("storm");
    }

    /**
     * Both fields are a cache filled as a side effect of getDeviceInfo, whichever key was asked
     * for. They stay null until a response has been parsed.
     */
    private String serialNumber = null;
    private String firmwareVersion = null;

    @Override
    public String getSerialNumber() {
        // The first call makes a blocking HTTP request. Once any getDeviceInfo call has parsed a
        // response, the cached value comes back with no request. If the request fails, the result
        // is null and the next call tries again.
        if (serialNumber == null) {
            return getDeviceInfo("serial_number");
        }
        return serialNumber;
    }

    @Override
    public String getBuildVersion() {
        // Same lazy pattern as getSerialNumber, keyed on fw_version. An earlier
        // getDeviceInfo("serial_number") call also fills this field, so no request is made here.
        if (firmwareVersion == null) {
            return getDeviceInfo("fw_version");
        }
        return firmwareVersion;
    }

    // -------------------------------------------------------------------
    // REST-API method call from Qbic to retrieve specific device information
    // -------------------------------------------------------------------
    public String getDeviceInfo(String keyName) {

        HttpURLConnection urlConnection = null;
        String returnString = null;
        // Stays empty when the status is not 200. The JSON parse below then throws, and the method
        // returns null.
        StringBuffer responseBuffer = new StringBuffer();

        try {
            URL url = new URL("http://127.0.0.1:8080/v1/public/info");
            urlConnection = (HttpURLConnection) url.openConnection();
            log.info("Http Qbic getDeviceInfo connection established");
            // Each phase, connect and read, is capped at 15000 ms, so a stalled service can block
            // the calling thread for roughly 30 seconds per request.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            // getResponseCode sends the request and blocks until the status line arrives.
            int HttpResult = urlConnection.getResponseCode();
            log.info("Qbic getDeviceInfo request code " + HttpResult);

            if (HttpResult == HttpURLConnection.HTTP_OK) {

                // getContent gives the response body as a stream here. Lines are joined without
                // separators, which the JSON parser tolerates.
                InputStreamReader inputStream = new InputStreamReader(
                        (InputStream) urlConnection.getContent());

                BufferedReader bufferedReader = new BufferedReader(inputStream);

                String inpuLine;
                while ((inpuLine = bufferedReader.readLine()) != null) {
                    responseBuffer.append(inpuLine);
                }
            }

            // Expected shape is an object whose "results" member holds serial_number, fw_version
            // and the requested key. A missing key throws JSONException, the catch logs it and
            // null is returned.
            JSONObject jsonResult = new JSONObject(responseBuffer.toString());
            JSONObject jsonObject = jsonResult.getJSONObject("results");
            log.info("Qbic getDeviceInfo json result " + jsonObject);
            // Both fields are cached before keyName is read, so a request for either key primes
            // both. If keyName itself is absent, the cache is still updated but null is returned.
            serialNumber = jsonObject.getString("serial_number");
            firmwareVersion = jsonObject.getString("fw_version");
            returnString = jsonObject.getString(keyName);
            log.info("Qbic " + keyName + " is " + returnString);

        } catch (Exception error) {
            log.warn("Qbic getDeviceInfo exception ", error.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return returnString;
    }

    @Override
    public void playInputSource(IPlayerController ctrl, ViewerPlaylist layerlist) {

        // One viewer per layer, keyed by the layer id as a string. Any existing viewer for this
        // layer is stopped before its map entry is replaced below.
        if (viewers.get(String.valueOf(layerlist.LayerId)) != null) {
            log.info("Stop playback and remove old VideoViewer first");
            stopVideo(layerlist.LayerId);
        }

        log.info("Start video stream playback using " + inputSource);
        CameraViewer viewer = null;
        // CameraViewer is created and started only on API 21 or later. On older versions null is
        // stored under the layer key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewer = new CameraViewer(container.getContext(), container, layerlist, activity);
            viewer.start();

        }
        viewers.put(String.valueOf(layerlist.LayerId), viewer);

    }

    // -------------------------------------------------------------------
    // REST-API method call to Qbic to reboot the device
    // -------------------------------------------------------------------
    @Override
    public void restartApp() {

        try {
            log.info("Restarting Acme QbicPlayer...");

            // Declared inside the outer try so the inner finally can disconnect it whether or not
            // the request succeeded.
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL("http://127.0.0.1:8080/v1/task/reboot");
                urlConnection = (HttpURLConnection) url.openConnection();

                log.debug("Http Qbic reboot connection established");
                urlConnection.setConnectTimeout(15000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                urlConnection.setDoOutput(true);

                // The body is {"reason":"reboot"}. It is written and closed before
                // getResponseCode, which completes the exchange.
                JSONObject jsoReason = new JSONObject();
                jsoReason.put("reason", "reboot");

                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));

                out.write(jsoReason.toString());
                out.flush();
                out.close();

                // The status is only logged. The method returns the same way whether or not the
                // reboot was accepted.
                int result = urlConnection.getResponseCode();
                log.info("Qbic reboot resp code is " + result);

            } catch (Exception error) {
                log.warn("Qbic reboot exception ", error.getMessage());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } catch (Exception e) {
            log.error("Failed to restart app with exception", e);
        }
    }

    // -------------------------------------------------------------------
    // REST-API method call from Player to set the side and front LedStrips colour of Qbic Player
    // -------------------------------------------------------------------
    @Override
    public void setAmbilight(String rgbColor) {

        // Only products with LED strips get LED requests. The others are logged and ignored.
        try {
            if (hasLedStrips()) {
                HttpURLConnection urlConnection = null;
                HttpURLConnection urlConnectionFront = null;

                try {

                    // rgbColor must look like "#RRGGBB": characters 1 to 6 are read as three hex
                    // pairs. For example, "#FF8000" gives r=255, g=128, b=0. A null or shorter
                    // string or non-hex digits throw here, so no LED request is sent.
                    int r = Integer.valueOf(rgbColor.substring(1, 3), 16);
                    int g = Integer.valueOf(rgbColor.substring(3, 5), 16);
                    int b = Integer.valueOf(rgbColor.substring(5, 7), 16);

                    // The side strip is set first. If its request throws, the front request below
                    // is skipped.
                    URL urlSide = new URL("http://127.0.0.1:8080/v1/led/side_led");
                    urlConnection = (HttpURLConnection) urlSide.openConnection();

                    log.debug("Http Qbic LED connection established");
                    urlConnection.setConnectTimeout(15000);
                    urlConnection.setReadTimeout(15000);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    urlConnection.setDoOutput(true);

                    JSONObject jsoColor = new JSONObject();
                    jsoColor.put("red", r);
                    jsoColor.put("green", g);
                    jsoColor.put("blue", b);

                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));

                    out.write(jsoColor.toString());
                    out.flush();
                    out.close();

                    int result = urlConnection.getResponseCode();
                    log.info("Qbic LedStrips Side On resp code is " + result);

                    // A separate connection is opened for the front strip, because each
                    // HttpURLConnection carries only one request.
                    URL urlFront = new URL("http://127.0.0.1:8080/v1/led/front_led");
                    urlConnectionFront = (HttpURLConnection) urlFront.openConnection();

                    log.debug("Http Qbic Front LED connection established");
                    urlConnectionFront.setConnectTimeout(15000);
                    urlConnectionFront.setReadTimeout(15000);
                    urlConnectionFront.setRequestMethod("POST");
                    urlConnectionFront.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    urlConnectionFront.setDoOutput(true);

                    // The same JSON object is written again, so both strips get the identical
                    // colour.
                    BufferedWriter outFront = new BufferedWriter(new OutputStreamWriter(urlConnectionFront.getOutputStream()));

                    outFront.write(jsoColor.toString());
                    outFront.flush();
                    outFront.close();

                    result = urlConnectionFront.getResponseCode();
                    log.info("Qbic LedStrips Front On resp code is " + result);


                } catch (Exception e) {
                    log.error("Qbic LedStrips On exception", e);
                } finally {
                    // Both opened connections are closed
                    if (urlConnectionFront != null) {
                        urlConnectionFront.disconnect();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            } else {
                // Products outside hasLedStrips make no request at all.
                log.debug("Ignoring Ambilight for Product: " + Build.PRODUCT);
            }
        } catch (Exception e) {
            log.error("Failed to activate LedStrips on the screen", e);
        }
    }

    /**
     * Sends black (0,0,0) to the side strip, then the front strip. It does not check hasLedStrips
     * itself; StandbyScreen does that before calling it.
     */
    public void setQbicLedStripsOFF() {

        HttpURLConnection urlConnection = null;
        HttpURLConnection urlConnectionFront = null;

        try {

            URL urlSide = new URL("http://127.0.0.1:8080/v1/led/side_led");
            urlConnection = (HttpURLConnection) urlSide.openConnection();

            log.debug("Http Qbic get LED connection established");
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);

            JSONObject jsoColor = new JSONObject();
            jsoColor.put("red", 0);
            jsoColor.put("green", 0);
            jsoColor.put("blue", 0);

            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));

            out.write(jsoColor.toString());
            out.flush();
            out.close();

            int result = urlConnection.getResponseCode();
            log.info("Qbic LedStrips Side Off resp code is " + result);

            URL urlFront = new URL("http://127.0.0.1:8080/v1/led/front_led");
            urlConnectionFront = (HttpURLConnection) urlFront.openConnection();

            log.debug("Http Qbic get LED connection established");
            urlConnectionFront.setConnectTimeout(15000);
            urlConnectionFront.setReadTimeout(15000);
            urlConnectionFront.setRequestMethod("POST");
            urlConnectionFront.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnectionFront.setDoOutput(true);

            BufferedWriter outFront = new BufferedWriter(new OutputStreamWriter(urlConnectionFront.getOutputStream()));

            outFront.write(jsoColor.toString());
            outFront.flush();
            outFront.close();

            result = urlConnectionFront.getResponseCode();
            log.info("Qbic LedStrips Front Off resp code is " + result);

        } catch (Exception error) {
            log.warn("Qbic LedStrips exception ", error.getMessage());
        } finally {
            // Both opened connections are closed
            if (urlConnectionFront != null) {
                urlConnectionFront.disconnect();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    // -------------------------------------------------------------------
    // REST-API: method call to Qbic display to turn it on or off using POST command
    // -------------------------------------------------------------------
    public void setQbicScreenOFF() {
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL("http://127.0.0.1:8080/v1/settings/display_state");
            urlConnection = (HttpURLConnection) url.openConnection();
            log.debug("Http Qbic connection established");
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);

            // The body is {"value":false}. setQbicScreenON sends the same request to the same path
            // with true.
            JSONObject jsoEnable = new JSONObject();

            boolean value = false;
            jsoEnable.put("value", value);

            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));

            out.write(jsoEnable.toString());
            out.flush();
            out.close();

            int result = urlConnection.getResponseCode();
            log.info("Qbic PowerOFF resp code is " + result);
        } catch (Exception e) {
            log.warn("Qbic PowerOFF exception: " + e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * StandbyScreen calls this on a separate thread, so the blocking request does not hold up that
     * caller.
     */
    public void setQbicScreenON() {
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL("http://127.0.0.1:8080/v1/settings/display_state");
            urlConnection = (HttpURLConnection) url.openConnection();
            log.debug("Http Qbic connection established");
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);

            JSONObject jsoEnable = new JSONObject();

            boolean value = true;
            jsoEnable.put("value", value);

            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));

            out.write(jsoEnable.toString());
            out.flush();
            out.close();

            int result = urlConnection.getResponseCode();
            log.info("Qbic PowerON resp code is " + result);
        } catch (Exception e) {
            log.warn("Qbic PowerON exception: " + e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    // -------------------------------------------------------------------
    // Switches the Qbic screen between standby and display mode
    // -------------------------------------------------------------------
    @Override
    public void StandbyScreen(Boolean status) {
        try {
            log.info("StandbyScreen QbicPlayer " + status);
            // Unboxing a null status throws here. The outer catch logs it and leaves displayMode
            // unchanged.
            if (status == false) {
                // displayMode is set before the HTTP calls, so it holds the requested state even
                // if those requests fail.
                displayMode = status;

                // LEDs are switched off before the screen. Both calls block the calling thread for
                // their full request time.
                if (hasLedStrips()) {
                    setQbicLedStripsOFF();
                }
                setQbicScreenOFF();
                log.info("The current Screen " + Build.BRAND + " is in Standby mode");
                log.info("The current displayMode is " + displayMode);
            } else {
                displayMode = status;

                // Screen-on runs on a new thread, so this branch returns at once. The log lines
                // below can run before the request finishes, and the LED strips are not relit
                // here.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setQbicScreenON();
                    }
                });

                t.start();

                log.info("The current Screen " + Build.BRAND + " is in Display mode");
                log.info("The current displayMode is " + displayMode);
            }
        } catch (Exception e) {
            log.error("Failed to set display state with error: " + e);
        }
    }

    @Override
    public void setDisplayState(Boolean value) {

        log.info("setDisplayState in QbicPlayer...");
        // When useWakeLock is false, nothing beyond the log line happens: no standby, no media
        // stop, no wake-lock change.
        if (useWakeLock) {
            if (value) {
                // Full brightness (1f) is applied through handler.post, so the window change runs
                // on the handler's thread, not the caller's. Its failures are logged there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Window window = activity.getWindow();
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.screenBrightness = 1f;
                            window.setAttributes(layoutParams);
                        } catch (Exception e) {
                            log.error("Failed to set brightness of screen with error: " + e);
                        }
                    }
                });

                // StandbyScreen(true) runs only when displayMode says the screen is off, so
                // repeated wake calls do not send repeated screen-on requests.
                if (displayMode == false) {
                    StandbyScreen(value);
                }
                // The isHeld check keeps repeated wake calls from stacking acquisitions on the
                // same lock.
                if (mWakeLock.isHeld() == false) {
                    log.info("setDisplayState: Aquiring wake lock");
                    mWakeLock.acquire();
                }
                log.info("The current DisplayState is " + value);
            } else {
                log.info("The DisplayState is " + value);
                // The off path runs every time, whatever displayMode was: screen and LEDs go to
                // standby, video and audio stop, then the wake lock is released if held.
                StandbyScreen(value);
                stopVideo();
                stopAudio();
                if (mWakeLock.isHeld() == true) {
                    mWakeLock.release();
                }
            }
        }
    }

    // -------------------------------------------------------------------
    // The following code is to take screenshot of QbicPlayer via Rest Api of the device
    // -------------------------------------------------------------------
    @Override
    public boolean takeScreenshot(String screenshotID) {
        log.info("Screenshot Acme QbicPlayer... ");
        // Any old file is deleted first, so the exists check after the download reflects only this
        // request.
        File screenShot = new File(DirectorySettings.getTemp(), "screenshot.jpg");
        if (screenShot.exists()) {
            screenShot.delete();
        }

        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL("http://127.0.0.1:8080/v1/task/screenshot");
            urlConnection = (HttpURLConnection) url.openConnection();
            log.info("Http Qbic get real screenshot connection established");
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            int HttpResult = urlConnection.getResponseCode();
            log.info("Qbic screenshot request code " + HttpResult);

            // On any other status no file is written, and the resize and upload below are skipped.
            if (HttpResult == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = (InputStream) urlConnection.getContent();
                FileOutputStream outputStream = new FileOutputStream(screenShot);
                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                byte buffer[] = new byte[1024];
                int dataSize = 0;
                while ((dataSize = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, dataSize);
                }
                outputStream.flush();
                outputStream.close();
                log.info("Qbic realtime screenshot taken successfully " + screenShot);
            }

        } catch (Exception error) {
            log.warn("Qbic realtime screenshot exception ", error.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        if (screenShot.exists()) {
            try {
                // Resize the screenshot
                screenShot = resizeImageToFit(screenShot);

                // Once the screenshot is taken, send it back to the server.
                sendScreenshotToServer(screenshotID, screenShot.getName());
            } catch (Exception e) {
                log.error("Got error: " + e);
                // On a resize or upload error the file is removed, so the next call starts without
                // it.
                screenShot.delete();
            }
        }
        return false;
    }

}
