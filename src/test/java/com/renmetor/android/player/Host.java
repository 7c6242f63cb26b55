package com.renmetor.android.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.renmetor.android.player.service.HelperService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part around the program under Robolectric: sets the device's Build fields,
 * creates the launcher activity, runs the main looper on the wall clock and hands each started
 * service its intent, as the system would.
 */
public class Host {

    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<RenmetorAndroidPlayerActivity> launcher;
    public ServiceController<HelperService> guardian;
    /** Every intent handed to the guardian service. */
    public final List<Intent> guardianIntents = new ArrayList<>();
    private int startId = 0;

    /** Sets the device fields that Player.getPlayer() reads. */
    public static void device(String brand, String manufacturer, String product) {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setProduct(product);
    }

    public Host serverUrl(String serverUrl) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", serverUrl).commit();
        return this;
    }

    public Host start() {
        launcher = Robolectric.buildActivity(RenmetorAndroidPlayerActivity.class).setup();
        deliverServices();
        return this;
    }

    /** Runs the main looper and the started services for the given wall-clock time. */
    public void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            deliverServices();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void deliverServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!HelperService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (guardian == null) {
                guardian = Robolectric.buildService(HelperService.class).create();
            }
            guardianIntents.add(intent);
            guardian.withIntent(intent).startCommand(0, ++startId);
        }
    }
}
