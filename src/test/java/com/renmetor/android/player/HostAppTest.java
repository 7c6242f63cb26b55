/*
 * Checks the launcher's first-run file copies, the settings screen and the boot receiver, building
 * activities directly with Robolectric instead of through Host. The first test depends on order.
 * Its first create sees a stored version that differs and refreshes the upgrade file while keeping
 * the existing init.html. Its second create, with the version now matching, restores init.html but
 * leaves the upgrade file alone.
 */
package com.renmetor.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launcher's files, the settings screen and the start at boot. */
@RunWith(RobolectricTestRunner.class)
public class HostAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherCopiesInitOnlyWhenAbsentAndUpgradeWhenVersionDiffers() throws Exception {
        File renmetor = new File(Environment.getExternalStorageDirectory(), "renmetor");
        renmetor.mkdirs();
        File init = new File(renmetor, "init.html");
        // The starting state is an existing init.html, an upgrade file with old content and a
        // stored version of 1.0.
        Files.write(init.toPath(), "mine".getBytes(StandardCharsets.UTF_8));
        File apk = new File(app.getFilesDir(), "upgrade.apk");
        Files.write(apk.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        app.getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit().putString("version", "1.0").commit();

        Robolectric.buildActivity(RenmetorAndroidPlayerActivity.class).create();
        // Creating the launcher here starts the settings screen.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(RenmetorAndroidSettings.class.getName(), settings.getComponent().getClassName());

        assertEquals("mine", new String(Files.readAllBytes(init.toPath()), StandardCharsets.UTF_8));
        // The stored version differed, so upgrade.apk is overwritten from the raw resource and the
        // stored version becomes 10.23.10.1.
        assertEquals(raw(R.raw.upgrade), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("10.23.10.1", app.getSharedPreferences("MYPREF", Context.MODE_PRIVATE).getString("version", ""));

        init.delete();
        Files.write(apk.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // On the second create the versions match, so the changed upgrade.apk stays, while the
        // deleted init.html is copied back from R.raw.init.
        Robolectric.buildActivity(RenmetorAndroidPlayerActivity.class).create();
        assertEquals(raw(R.raw.init), new String(Files.readAllBytes(init.toPath()), StandardCharsets.UTF_8));
        assertEquals("kept", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void settingsScreenShowsPreferencesAndReturnsToPlayer() {
        // Guardian starts off, so its summary can be seen to switch from Disabled to Enabled and
        // the change to be stored.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("guardian", false).commit();
        ActivityController<RenmetorAndroidSettings> controller =
                Robolectric.buildActivity(RenmetorAndroidSettings.class).setup();
        PreferenceFragment fragment = (PreferenceFragment) controller.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertNotNull(fragment.findPreference("server_url"));
        assertNotNull(fragment.findPreference("startatboot"));
        CheckBoxPreference guardian = (CheckBoxPreference) fragment.findPreference("guardian");
        assertEquals("Disabled", guardian.getSummary());
        guardian.setChecked(true);
        assertEquals("Enabled", guardian.getSummary());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("guardian", false));

        // Leaving the settings screen starts the launcher again.
        controller.pause().stop().destroy();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), next.getComponent().getClassName());

        // The activity is only built, not created; its options menu is filled by hand, and
        // choosing the settings item opens the settings screen.
        RenmetorAndroidPlayerActivity launcher = Robolectric.buildActivity(RenmetorAndroidPlayerActivity.class).get();
        RoboMenu menu = new RoboMenu(launcher);
        launcher.onCreateOptionsMenu(menu);
        launcher.onMenuItemSelected(0, menu.findItem(R.id.menu_settings));
        assertEquals(RenmetorAndroidSettings.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootReceiverStartsPlayerOnlyWhenEnabled() {
        // Without startatboot set, a boot broadcast starts nothing; once it is set, the launcher
        // starts with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
        // from outside one.
        BootReciever receiver = new BootReciever();
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("startatboot", true).commit();
        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RenmetorAndroidPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertFalse((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0);
    }

    /**
     * Reads a raw resource whole as UTF-8 text, to compare with the files the launcher copied.
     */
    private String raw(int id) throws Exception {
        try (InputStream in = app.getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
