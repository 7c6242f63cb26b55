/*
 * Controls a Sony display by posting JSON-RPC style requests to an HTTP endpoint on localhost,
 * with the pre-shared key from PlayerSettings sent as a header. The serial number and model are
 * fetched on first request and cached behind a double-checked lock. If the call or its parsing
 * fails, they fall back to "N/A" and Build.MODEL. Standby and reboot each open a fresh
 * HttpURLConnection, post one request body and only log the response code; errors are logged,
 * never thrown. Screen orientation is applied both through the system rotation settings and the
 * activity's requested orientation.
 */
package com.renmetor.android.player.players;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.RestControlClient;
import com.renmetor.android.player.configuration.PlayerSettings;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SonyPlayer extends BasePlayer {

    /**
     * Request code passed to startActivityForResult when the WRITE_SETTINGS permission screen is
     * opened.
     */
    private static final int REQUEST_WRITE_PERMISSION = 10;

    // Atributos para armazenar as informações do sistema, carregados uma única vez
    private final Object systemInfoLock = new Object();
    /**
     * Volatile so the unlocked first check in ensureSystemInfoLoaded can trust the values: the
     * flag is written after serialNumber and modelName, so a thread that reads true also sees both
     * fields.
     */
    private volatile boolean systemInfoLoaded = false;
    /**
     * Null until the first load; every path in getSystemInfo assigns both this and modelName.
     */
    private String serialNumber = null;
    private String modelName = null;

    /**
     * Garante que as informações do sistema (serialNumber e modelName) sejam carregadas
     * apenas uma vez. Usa double-checked locking para thread-safety.
     */
    private void ensureSystemInfoLoaded() {
        if (systemInfoLoaded) {
            return;
        }

        synchronized (systemInfoLock) {
            // Second check inside the lock: a thread that waited while another thread loaded
            // returns without making a second HTTP call.
            if (systemInfoLoaded) {
                return;
            }
            getSystemInfo();
            // Set even when the fetch failed, because getSystemInfo catches all exceptions, so a
            // failed lookup caches the fallback values for this object's lifetime and is never
            // retried.
            systemInfoLoaded = true;
        }
    }

    private void getSystemInfo() {
        try {
            log.info("Request systemInfo from SonyPlayer...");

            RestControlClient rest = new RestControlClient();
            Map<String, String> headers = new HashMap<>();
            // The key is read from PlayerSettings on every request, so a changed key applies to
            // the next call.
            headers.put("X-Auth-PSK", PlayerSettings.Instance().PreSharedKey);
            headers.put("Content-Type", "application/json;charset=utf-8");

            final JSONArray params = new JSONArray();
            final JSONObject request = new JSONObject();
            request.put("method", "getSystemInformation");
            request.put("id", 33);
            request.put("params", params);
            request.put("version", "1.0");

            final String urlStr = "http://localhost/sony/system";
            final String response = rest.makeSynchronousRequest(urlStr, "POST", headers, request.toString());

            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray resultArray = jsonObject.optJSONArray("result");
                // A missing "result" key leaves resultArray null, so this line throws and the
                // inner catch applies the fallbacks. An empty array gives a null systemInfo, which
                // the ternaries below handle the same way.
                JSONObject systemInfo = resultArray.optJSONObject(0);

                // Example: {"result":[{"serial":"123","model":"X"}]} yields serialNumber "123" and
                // modelName "X"; an absent key falls back to "N/A" or Build.MODEL.
                serialNumber = systemInfo != null ? systemInfo.optString("serial", "N/A") : "N/A";
                modelName = systemInfo != null ? systemInfo.optString("model", Build.MODEL) : Build.MODEL;
                log.info("Fetch Sony systemInfo was successful");
            } catch (Exception e) {
                serialNumber = "N/A";
                modelName = Build.MODEL;
                log.error("Error parsing Sony systemInfo: " + e.getMessage());
            }
        } catch (Exception e) {
            // This outer catch covers failures while building the request or making the HTTP call
            // itself, as opposed to parsing the reply.
            serialNumber = "N/A";
            modelName = Build.MODEL;
            log.error("Failed to get Sony systemInfo", e);
        }
    }

    /**
     * @param displayMode (true, turn off the black screen | false, turn on the black screen)
     */
    @Override
    public void StandbyScreen(final Boolean displayMode) {
        // true sends mode "off" and false sends mode "pictureOff". A null argument fails when it
        // is unboxed in the if below; that exception is caught and only logged.
        log.info("SonyPlayer StandbyScreen state is " + displayMode);

        URL url;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL("http://localhost/sony/system");
            urlConnection = (HttpURLConnection) url.openConnection();
            // 15-second connect and read timeouts; expiry raises SocketTimeoutException, which is
            // logged separately below.
            urlConnection.setConnectTimeout(15 * 1000);
            urlConnection.setReadTimeout(15 * 1000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("X-Auth-PSK", PlayerSettings.Instance().PreSharedKey);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);

            log.debug("Http SonyPlayer connection established");

            final JSONObject jsonObject = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            // The inherited field is updated before the request is sent, so it holds the requested
            // state even if the HTTP call fails.
            this.displayMode = displayMode;

            if (!displayMode) {
                jsonObject.put("method", "setPowerSavingMode");
                jsonObject.put("id", 1);
                JSONObject object = new JSONObject();
                object.put("mode", "pictureOff");
                jsonArray.put(object);
                jsonObject.put("params", jsonArray);
            } else {
                jsonObject.put("method", "setPowerSavingMode");
                jsonObject.put("id", 1);
                JSONObject object = new JSONObject();
                object.put("mode", "off");
                jsonArray.put(object);
                jsonObject.put("params", jsonArray);
            }

            jsonObject.put("version", "1.0");

            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));
            wr.write(jsonObject.toString());
            wr.flush();
            wr.close();

            // Reading the response code waits for the reply; any status other than 200 is only
            // logged, and there is no retry.
            if (urlConnection.getResponseCode() == 200)
                log.info("Sony request setPowerSavingMode was successfully");
            else
                log.info("Sony request setPowerSavingMode with error: " + urlConnection.getResponseMessage());

        } catch (SocketTimeoutException e) {
            log.error("[SonyPlayer] Failed to restart app, timeout expired before the connection be established. Error: " + e.getMessage());
        } catch (Exception e) {
            log.error("[SonyPlayer] Failed to restart app with exception " + e.getMessage());
        } finally {
            if (urlConnection != null) {
                // Runs on every path so the connection is released even after a timeout or a JSON
                // error.
                urlConnection.disconnect();
            }
        }
    }

    @Override
    public String getModelName() {
        // The first call on any thread performs the HTTP fetch; later calls return the cached
        // value.
        ensureSystemInfoLoaded();
        return modelName;
    }

    @Override
    public String getSerialNumber() {
        ensureSystemInfoLoaded();
        return serialNumber;
    }

    @Override
    public void restartApp() {
        // Uses the same connection setup as StandbyScreen and sends requestReboot with an empty
        // params array; the outcome is only logged.
        log.info("Restarting Renmetor SonyPlayer...");

        URL url;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL("http://localhost/sony/system");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(15 * 1000);
            urlConnection.setReadTimeout(15 * 1000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("X-Auth-PSK", PlayerSettings.Instance().PreSharedKey);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setDoOutput(true);

            log.debug("Http SonyPlayer connection established");

            final JSONArray params = new JSONArray();
            final JSONObject request = new JSONObject();
            request.put("method", "requestReboot");
            request.put("id", 10);
            request.put("params", params);
            request.put("version", "1.0");

            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream()));
            wr.write(request.toString());
            wr.flush();

            // Closing the writer ends the request body before the response code is read.
            wr.close();

            if (urlConnection.getResponseCode() == 200)
                log.info("Sony requestReboot was successfully");
            else
                log.info("Sony requestReboot failed with error: " + urlConnection.getResponseMessage());

        } catch (SocketTimeoutException e) {
            log.error("[SonyPlayer] Failed to restart app, timeout expired before the connection be established. Error: " + e.getMessage());
        } catch (Exception e) {
            log.error("[SonyPlayer] Failed to restart app with exception " + e.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * @param orientation : ("landscape" | "portrait" | "portrait_270") A string value indicating the orientation of the player.
     */
    @Override
    public void setScreenOrientation(String orientation) {
        log.info("[SonyPlayer] Set Screen orientation " + orientation);

        // Mapping: "portrait" gives PORTRAIT with angle 1 (Surface.ROTATION_90), "portrait_270"
        // gives REVERSE_PORTRAIT with angle 3 (ROTATION_270), and anything else gives LANDSCAPE
        // with angle 0. For example, "Portrait" is lowercased and takes the portrait branch.
        // orientation must be non-null, since toLowerCase is called on it outside any try.
        int angle = 0;
        int androidOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        switch (orientation.toLowerCase()) {
            case "portrait":
                androidOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                angle = 1;
                break;
            case "portrait_270":
                androidOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                angle = 3;
                break;
            // default sits before the landscape case and falls through into it, so unknown strings
            // are treated as landscape.
            default:
            case "landscape":
                androidOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                angle = 0;
                break;
        }

        // On API 23 and later, if the app cannot write system settings, the permission screen is
        // opened. The code does not wait for the user, so the putInt calls below still run at once
        // and, if they fail, the error is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            log.info("[SonyPlayer] Requesting " + android.Manifest.permission.WRITE_SETTINGS);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivityForResult(intent, REQUEST_WRITE_PERMISSION);
        }

        try {
            // Android honours USER_ROTATION only while accelerometer rotation is off, so
            // auto-rotate is disabled first.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            Settings.System.putInt(activity.getContentResolver(), Settings.System.USER_ROTATION, angle);
        } catch (Exception e) {
            log.error("[SonyPlayer] Failed to set Screen orientation " + e.getMessage());
        }

        // Applied whether or not the settings write succeeded, so the activity still gets the
        // requested orientation.
        activity.setRequestedOrientation(androidOrientation);
    }
}
