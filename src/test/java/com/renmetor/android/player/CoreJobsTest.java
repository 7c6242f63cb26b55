/*
 * Drives the player's background jobs end to end under Robolectric. Each test starts the launcher
 * with BasePlayer, then calls the page bridge held in renmetor, the launcher or the player
 * directly. It checks the effect in shadows of system services, stored preferences, files on
 * external storage or the WebView's last evaluated script. host advances the main looper on the
 * wall clock, so tests put host.run between a call and its check to let posted work finish. Steps
 * within a test share the default SharedPreferences, the PlayerSettings singleton and the files
 * under external storage.
 */
package com.renmetor.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.configuration.PlayerSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Calendar;

/** The daily restart, lifecycle and keys, settings, the system report, the text store, display control, the inactivity trigger and the cache, through the bridge and the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest extends PlayerTest {

    /**
     * Reads the whole service log from the logs folder, so lifecycle lines can be checked both by
     * substring and by the order in which they appear.
     */
    private String serviceLog() throws Exception {
        return new String(Files.readAllBytes(new File(DirectorySettings.getLogs(), "service.log").toPath()),
                StandardCharsets.UTF_8);
    }

    /**
     * Last script the player evaluated in its WebView; it is null until anything has been
     * evaluated, which the inactivity test relies on for its first check.
     */
    private String lastEvaluated() {
        return shadowOf(host.webView()).getLastEvaluatedJavascript();
    }

    @Test
    public void dailyRestartIsScheduledAndRelaunchesThePlayer() throws Exception {
        // The restart time is stored before start so the player reads it when scheduling; "03:30"
        // must give an alarm at hour 3, minute 30.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("ScheduledRebootTime", "03:30").commit();
        start(BasePlayer.class);

        AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm must repeat once a day and lie in the future, even when 03:30
        // has already passed today.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(3, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // Clearing first ensures the activity read below was started by the alarm's PendingIntent
        // and not by the launcher's own setup.
        shadowOf(host.app).clearNextStartedActivities();
        alarm.operation.send();
        // Sending the PendingIntent only queues the work; running the looper lets the relaunch
        // happen before the started activity is read.
        host.run(50);
        Intent relaunch = shadowOf(host.app).getNextStartedActivity();
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), relaunch.getComponent().getClassName());

        // A new time moves every restart alarm
        PlayerSettings.Instance().SetSheduleRebootTime("05:00");
        // Rescheduling must move every restart alarm, so each remaining alarm is checked for hour
        // 5; an alarm left at 03:30 would fail the loop.
        host.player().ScheduleDailyRestart(host.app);
        for (ShadowAlarmManager.ScheduledAlarm each : shadowOf(alarms).getScheduledAlarms()) {
            at.setTimeInMillis(each.getTriggerAtMs());
            assertEquals(5, at.get(Calendar.HOUR_OF_DAY));
        }
    }

    @Test
    public void lifecycleAndKeysReachThePlayer() throws Exception {
        start(BasePlayer.class);
        // The key event is given a named input device before dispatch; the page must receive a
        // keypress whose JSON starts with key 97, the character code of lower-case a.
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        shadowOf(key).setDevice(ShadowInputDevice.makeInputDeviceNamed("Remote control"));
        host.launcher.get().dispatchKeyEvent(key);
        assertTrue(lastEvaluated().startsWith("Player.triggerGlobalKeyPressed('keypress', {\"key\":97,"));

        // The launcher was resumed once by setup, so after this pause, resume and final pause with
        // destroy the log must hold two resume lines, and the guardian's last intent must carry
        // the message pause.
        host.launcher.pause().stop();
        host.launcher.start().resume();
        host.launcher.pause().stop().destroy();
        host.run(50);
        String log = serviceLog();
        assertTrue(log.contains("Renmetor Player on Pause"));
        assertTrue(log.indexOf("Renmetor Player on Resume") < log.lastIndexOf("Renmetor Player on Resume"));
        assertTrue(log.contains("Renmetor Player on Destroy"));
        assertEquals("pause", host.guardianIntents.get(host.guardianIntents.size() - 1).getStringExtra("message"));
        host.launcher = null;
    }

    @Test
    public void launcherStartsAgainWhenStorageIsGrantedAndFinishesWithoutItsPlayer() throws Exception {
        start(BasePlayer.class);
        // The permissions the launcher requested at start are answered with two grants.
        String[] asked = shadowOf(host.launcher.get()).getLastRequestedPermission().requestedPermissions;
        File init = new File(Environment.getExternalStorageDirectory(), "renmetor/init.html");
        // Deleting init.html first shows that the copy found afterwards comes from the start after
        // the grant, not from the earlier one.
        init.delete();
        host.launcher.get().onRequestPermissionsResult(1, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        host.run(50);
        assertTrue(init.isFile());

        host.launcher.pause().stop().destroy();
        // With the app's own package removed, starting again must leave the launcher finishing.
        shadowOf(host.app.getPackageManager()).removePackage(host.app.getPackageName());
        host.start();
        assertTrue(host.launcher.get().isFinishing());
    }

    @Test
    public void settingsThroughTheBridge() throws Exception {
        start(BasePlayer.class);
        // Defaults come back as a JSON string; the server URL is built on the test server's port,
        // and zoom defaults to 100.
        JSONObject defaults = new JSONObject(renmetor.getDefaultSettings());
        assertEquals("http://localhost:" + server.getPort() + "/android/register", defaults.getString("serverUrl"));
        assertEquals(100, defaults.getInt("zoomControl"));
        assertEquals("11.26.5.1", renmetor.getVersion());

        // An address with scheme, port and path must be kept as host:port with UseHttps set, and
        // the playlist URL is rebuilt on it with https and a size query; both the address and the
        // restart time are written to preferences.
        defaults.put("serverUrl", "https://signage.example:8443/x").put("zoomControl", 120).put("useExoPlayer", true)
                .put("restartTime", "02:15");
        renmetor.updateSettings(defaults.put("preSharedKey", "secret").toString());
        PlayerSettings settings = PlayerSettings.Instance();
        assertEquals("signage.example:8443", settings.ServerUrl);
        assertTrue(settings.UseHttps);
        assertTrue(settings.PlaylistUrl.startsWith("https://signage.example:8443/android/register?size="));
        assertEquals(120, settings.ZoomControl);
        assertEquals("signage.example:8443", PreferenceManager.getDefaultSharedPreferences(host.app).getString("server_url", ""));
        assertEquals("02:15", PreferenceManager.getDefaultSharedPreferences(host.app).getString("ScheduledRebootTime", ""));

        // A truncated JSON string changes nothing; a full update sent without preSharedKey is also
        // not applied, so zoom stays at 120 instead of becoming 80.
        renmetor.updateSettings("{\"zoomControl\":80");
        defaults.remove("preSharedKey");
        renmetor.updateSettings(defaults.put("zoomControl", 80).toString());
        assertEquals(120, settings.ZoomControl);

        // A settings file's restart time and a stored address with scheme and port reach Load;
        // the pre-shared key stays out of the shared settings file
        File xml = folder.newFile("settings.xml");
        // A one-line settings file carrying only the restart time property.
        Files.write(xml.toPath(), "<prop name=\"task.scheduledReboot.time\" value=\"04:45\"/>".getBytes(StandardCharsets.UTF_8));
        assertTrue(settings.UpdateSettingsFromFile(xml));
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("server_url", "https://other.example:9443/x").commit();
        // Load must take the file's restart time and reduce the stored address with scheme, path
        // and port 9443 to host:port with https.
        PlayerSettings.Load(host.launcher.get(), 10, 10);
        assertEquals("04:45", PlayerSettings.Instance().ScheduledRebootTime);
        assertEquals("other.example:9443", PlayerSettings.Instance().ServerUrl);
        assertTrue(PlayerSettings.Instance().UseHttps);
        // The shared settings file is found through PlayerSettings' static field and read as raw
        // bytes; the key's value must not appear anywhere in it.
        File playerConfig = ReflectionHelpers.getStaticField(PlayerSettings.class, "playerConfig");
        byte[] config = Files.readAllBytes(playerConfig.toPath());
        assertFalse(new String(config, StandardCharsets.ISO_8859_1).contains("secret"));
    }

    @Test
    public void systemReport() throws Exception {
        start(BasePlayer.class);
        // report() returns the system report as JSON; each field is compared with Build, the root
        // folder's total space and the active network's type name.
        JSONObject report = report();
        assertEquals(Build.BRAND, report.getString("AndroidBrand"));
        assertEquals(Build.PRODUCT, report.getString("AndroidProductCode"));
        assertEquals(Build.MODEL, report.getString("ModelName"));
        assertEquals(Build.ID, report.getString("BuildVersion"));
        assertEquals(Build.VERSION.RELEASE, report.getString("AndroidVersion"));
        assertEquals(DirectorySettings.getRoot().getTotalSpace(), report.getLong("TotalCapacity"));
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(connectivity.getActiveNetworkInfo().getTypeName(), report.opt("NetworkType"));
        // The address fields only need to be present, because their values depend on the sandbox.
        assertTrue(report.has("LocalIpAddress"));
        assertTrue(report.has("MACAddress"));
    }

    @Test
    public void textStoreKeepsToTheCacheFolder() throws Exception {
        start(BasePlayer.class);
        // Text written through the bridge lands in the cache storage folder and reads back
        // unchanged.
        renmetor.writeTextToFile("notes.txt", "{\"a\":1}");
        assertEquals("{\"a\":1}", renmetor.readTextFromFile("notes.txt"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "renmetor/cachestorage/notes.txt").isFile());

        // Names leading out of that folder with .. are refused: nothing is written beside it, and
        // reading one, like reading a missing file, returns null.
        renmetor.writeTextToFile("../escaped.txt", "x");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "renmetor/escaped.txt").exists());
        assertNull(renmetor.readTextFromFile("../init.html"));
        assertNull(renmetor.readTextFromFile("missing.txt"));
    }

    @Test
    public void displayAndDeviceControlOnTheBasePlayer() throws Exception {
        start(BasePlayer.class);
        BasePlayer player = host.player();
        // Turning the display off releases the wake lock; turning it on reacquires the lock once
        // the looper runs and sets the window brightness to full, 1.0.
        renmetor.setDisplayState("false");
        assertFalse(player.mWakeLock.isHeld());
        renmetor.setDisplayState("true");
        host.run(50);
        assertTrue(player.mWakeLock.isHeld());
        assertEquals(1f, host.launcher.get().getWindow().getAttributes().screenBrightness, 0f);

        // A six-digit hex colour without # is accepted, and FF0000 gives Color.RED; the name red
        // is not taken as a colour, and the background becomes black.
        assertTrue(renmetor.setScreenBackground("FF0000"));
        host.run(50);
        assertEquals(Color.RED, ((ColorDrawable) player.container.getBackground()).getColor());
        renmetor.setScreenBackground("red");
        host.run(50);
        assertEquals(Color.BLACK, ((ColorDrawable) player.container.getBackground()).getColor());
        renmetor.setAmbilight("#FF0000");

        SecurityManager previous = System.getSecurityManager();
        // While restartApp runs, any System.exit throws SecurityException instead of ending the
        // test JVM; the empty checkPermission allows everything else, and the previous manager
        // comes back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(renmetor.restartApp());
        } finally {
            System.setSecurityManager(previous);
        }
        AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        // The relaunch is the RTC-type alarm among those scheduled, which tells it apart from the
        // daily restart alarm; its PendingIntent must target the launcher activity.
        ShadowAlarmManager.ScheduledAlarm relaunch = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> a.getType() == AlarmManager.RTC).findFirst().get();
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(),
                shadowOf(relaunch.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void inactivityTriggerFiresAfterTheTimeoutAndResetsOnActivity() throws Exception {
        start(BasePlayer.class);
        // With a 500 ms timeout nothing is evaluated after 200 ms, and by about 700 ms the trigger
        // has been set true.
        renmetor.subscribeTriggerInactivity("idle", 500);
        host.run(200);
        assertNull(lastEvaluated());
        host.run(500);
        assertEquals("Player.setTrigger('idle', true);", lastEvaluated());

        // A reset sends false and restarts the timer, so after another 600 ms the trigger is true
        // again.
        renmetor.resetInactivity();
        host.run(50);
        assertEquals("Player.setTrigger('idle', false);", lastEvaluated());
        host.run(600);
        assertEquals("Player.setTrigger('idle', true);", lastEvaluated());

        // User interaction on the launcher sends false at once, with no looper run before the
        // check.
        host.launcher.get().onUserInteraction();
        assertEquals("Player.setTrigger('idle', false);", lastEvaluated());
    }

    @Test
    public void cacheIsDeletedAtStartAndOnRequest() throws Exception {
        File renmetorDir = new File(Environment.getExternalStorageDirectory(), "renmetor");
        // Each storage folder gets a one-byte file so that deleting the folder can be observed.
        for (String dir : new String[] {"filestorage", "cachestorage", "playerstorage"}) {
            new File(renmetorDir, dir).mkdirs();
            Files.write(new File(renmetorDir, dir + "/f").toPath(), new byte[] {1});
        }
        // With both flags set, start must remove the player and cache folders, reset deleteCache
        // to false, set the WebView to LOAD_NO_CACHE and clear its cache; filestorage is not
        // checked.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("deleteCache", true)
                .putBoolean("ClearCacheAtStartup", true).commit();
        start(BasePlayer.class);
        assertFalse(new File(renmetorDir, "playerstorage").exists());
        assertFalse(new File(renmetorDir, "cachestorage").exists());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("deleteCache", true));
        assertEquals(WebSettings.LOAD_NO_CACHE, host.webView().getSettings().getCacheMode());
        assertTrue(shadowOf(host.webView()).wasClearCacheCalled());

        // deleteCache(false) leaves the text store in place, while deleteCache(true) removes its
        // folder.
        renmetor.writeTextToFile("kept.txt", "x");
        renmetor.deleteCache(false);
        assertTrue(new File(renmetorDir, "cachestorage/kept.txt").exists());
        renmetor.deleteCache(true);
        assertFalse(new File(renmetorDir, "cachestorage").exists());
    }

    @Test
    public void webCacheIsClearedOnRequest() throws Exception {
        start(BasePlayer.class);
        // Checked false first, so the clear is seen to come from clearWebCache and not from start.
        assertFalse(shadowOf(host.webView()).wasClearCacheCalled());
        renmetor.clearWebCache();
        host.run(50);
        assertTrue(shadowOf(host.webView()).wasClearCacheCalled());
    }

    @Test
    public void loadErrorPageCountsDown() throws Exception {
        start(BasePlayer.class);
        // After load error -2 the error page must refresh to the playlist URL after 10 seconds and
        // count down on screen.
        host.player().onLoadError(-2, "net::ERR_CONNECTION_REFUSED");
        String page = shadowOf(host.webView()).getLastLoadData().data;
        assertTrue(page.contains("content=\"10;URL=" + PlayerSettings.Instance().PlaylistUrl + "\""));
        assertTrue(page.contains("innerHTML=(t--)+''; if(t == 0)"));
    }
}
