/*
 * Tests HelperService as a guardian that relaunches RenmetorAndroidPlayerActivity, driven by
 * "message" extras on start intents. A heartbeat arms the relaunch: no launch comes within 4000
 * ms, but one does by 5500 ms, so the timeout lies between those. "pause" suppresses the relaunch
 * and a later heartbeat re-arms it. "stop" writes a "stopped" flag to default SharedPreferences,
 * and a fresh service instance still honours it. "start" launches the player within 300 ms.
 */
package com.renmetor.android.player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.renmetor.android.player.RenmetorAndroidPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;


/** The guardian's messages and its relaunch of the player. */
@RunWith(RobolectricTestRunner.class)
public class GuardianTest {

    /**
     * The application whose Robolectric shadow records every activity started, which is what
     * launchAfter inspects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each message goes through onStartCommand with flags 0 and the same startId 1; only the
     * "message" extra differs between calls.
     */
    private void send(ServiceController<HelperService> service, String message) {
        service.withIntent(new Intent().putExtra("message", message)).startCommand(0, 1);
    }

    /** The guardian's thread runs on the wall clock: wait, then see what it launched. */
    private Intent launchAfter(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // Robolectric removes the intent it returns and gives null when nothing is queued, so each
        // call sees only launches made since the previous call.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void relaunchesPlayerWhenHeartbeatsStopButNotWhilePaused() throws Exception {
        ServiceController<HelperService> service = Robolectric.buildService(HelperService.class).create();
        send(service, "heartbeat");
        // 4000 ms after the heartbeat nothing is launched, but by 5500 ms in total (4000 + 1500)
        // the player has been relaunched.
        assertNull(launchAfter(4000));
        Intent launch = launchAfter(1500);
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), launch.getComponent().getClassName());

        // While paused, 5500 ms pass with no launch, even though that exceeds the heartbeat
        // timeout seen above.
        send(service, "pause");
        assertNull(launchAfter(5500));
        // A heartbeat after the pause re-arms the guardian with the same 4000 to 5500 ms window.
        send(service, "heartbeat");
        assertNull(launchAfter(4000));
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), launchAfter(1500).getComponent().getClassName());

        // a destroyed guardian launches nothing more
        service.destroy();
        assertNull(launchAfter(5500));
    }

    @Test
    public void stopPersistsAcrossANewCoordinatorAndStartEndsIt() throws Exception {
        ServiceController<HelperService> service = Robolectric.buildService(HelperService.class).create();
        // The stop message is persisted as "stopped" = true in default shared preferences, which
        // is what lets a later instance see it.
        send(service, "stop");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("stopped", false));
        service.destroy();

        ServiceController<HelperService> again = Robolectric.buildService(HelperService.class).create();
        // A new instance created after the stop still launches nothing within 5500 ms of a
        // heartbeat, so the persisted flag outlives the destroyed service.
        send(again, "heartbeat");
        assertNull(launchAfter(5500));
        send(again, "start");
        // "start" launches the player within 300 ms, far sooner than the heartbeat timeout, so the
        // launch comes from the start message itself.
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), launchAfter(300).getComponent().getClassName());
    }
}
