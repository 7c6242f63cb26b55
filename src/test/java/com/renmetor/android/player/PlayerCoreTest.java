/*
 * Checks the player's start through Host. The launcher loads init.html into the bridge's WebView
 * and sends the guardian service a start message. Heartbeats sent through the bridge keep the
 * guardian from relaunching the launcher. Log output reaches both the service log file and the
 * page. Each test builds its own Host with server address localhost:9.
 */
package com.renmetor.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.renmetor.android.player.configuration.DirectorySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launcher to Player.init, the heartbeat, and logging. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreTest {

    /**
     * Guardian intents carry their command in the message extra.
     */
    private static String message(Intent intent) {
        return intent.getStringExtra("message");
    }

    @Test
    public void launcherInitialisesPlayerAndStartsGuardian() throws Exception {
        // run(100) lets the queued start intent reach the guardian before it is looked for.
        Host host = new Host().serverUrl("localhost:9").start();
        host.run(100);

        WebView web = host.webView();
        assertNotNull(web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/renmetor/init.html"));
        assertTrue(host.guardianIntents.stream().anyMatch(i -> "start".equals(message(i))));
        assertEquals("11.26.5.1", host.bridge().getVersion());
    }

    @Test
    public void pageHeartbeatFeedsGuardianAndItsAbsenceRelaunchesPlayer() throws Exception {
        Host host = new Host().serverUrl("localhost:9").start();
        shadowOf(host.app).clearNextStartedActivities();
        // Seven heartbeats a second apart; at least five must reach the guardian as heartbeat
        // intents, and no relaunch may happen in the meantime.
        for (int i = 0; i < 7; i++) {
            host.bridge().sendHeartBeat();
            host.run(1000);
        }
        assertTrue(host.guardianIntents.stream().filter(i -> "heartbeat".equals(message(i))).count() >= 5);
        assertEquals(null, shadowOf(host.app).getNextStartedActivity());

        // Another 17 seconds without heartbeats must end with the launcher activity started again.
        host.run(17000);
        Intent relaunch = shadowOf(host.app).getNextStartedActivity();
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void logGoesToServiceLogAtConfiguredLevelAndToThePage() throws Exception {
        Host host = new Host().serverUrl("localhost:9");
        // The WARN level is stored before start so the logging is set up with it.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("log_level", "WARN").commit();
        host.start();
        host.bridge().sendHeartBeat();

        // The info line falls below WARN and must be missing from the file; the first warning is
        // logged before any looper run.
        LoggerFactory.getLogger("RenmetorLogging").info("below the level");
        LoggerFactory.getLogger("RenmetorLogging").warn("sends the events held while no page ran");
        host.run(100);
        LoggerFactory.getLogger("RenmetorLogging").warn("at the level");
        host.run(100);

        String log = new String(Files.readAllBytes(new File(DirectorySettings.getLogs(), "service.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("RenmetorLogging - at the level"));
        assertFalse(log.contains("below the level"));
        // Only the warning logged after a looper run is checked as the page's last loaded URL, a
        // javascript: call to debug with the level in brackets.
        assertEquals("javascript:debug('robolectric_[WARN] at the level');",
                shadowOf(host.webView()).getLastLoadedUrl());
    }
}
