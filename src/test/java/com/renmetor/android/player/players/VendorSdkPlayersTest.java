/*
 * Drives four vendor-specific player classes in Robolectric and checks each one's effect on a fake
 * device. Each test first gets or seeds the fake: an instance from host.device, or static fields
 * on SystemHelper and SdkSystemHelper. It then starts the player with the inherited start and
 * issues commands through renmetor. Finally it reads back the fake's state fields. Serial numbers
 * come from the JSON system report, and screenshots are checked by counting what the test server
 * received.
 */
package com.renmetor.android.player.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvetia.display.system.IPlatformService;
import com.renmetor.android.player.Host;
import com.renmetor.android.player.PlayerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;


import devices.HisenseDisplay;
import devices.ObvetiaPlatform;
import helper.SystemHelper;
import sdk.SdkManager;
import sdksystem.SdkSystemHelper;

/** The players that reach their display through a vendor service or SDK: Hisense, Iiyama, Sharp, Obvetia. */
@RunWith(RobolectricTestRunner.class)
public class VendorSdkPlayersTest extends PlayerTest {

    /**
     * Parses the system report as JSON and reads its SerialNumber key; getString throws a
     * JSONException if the key is missing, so a report without it fails the test instead of
     * yielding null.
     */
    private String serial() throws Exception {
        return new JSONObject(renmetor.getSystemReport()).getString("SerialNumber");
    }

    /**
     * Requests one screenshot posted to the test server, then waits (limit 5000) for the received
     * count to be exactly 1, so it must be called at most once per test; the first stored file
     * must be non-empty.
     */
    private void assertScreenshotPosted() throws Exception {
        renmetor.takeScreenshot(url("/screenshot"));
        assertTrue(host.until(() -> screenshots() == 1, 5000));
        assertTrue(server.getScreenshots().listFiles()[0].length() > 0);
    }

    @Test
    public void hisenseDrivesTheBoundVendorService() throws Exception {
        // The cast fails with ClassCastException if the host returns a different fake for
        // "hisense".
        HisenseDisplay display = (HisenseDisplay) host.device("hisense");
        // Seeded before start, so the serial is already in place when the player first reaches the
        // display.
        display.serialNumber = "HS-123";
        start(HisensePlayer.class);

        // Display state is passed as the strings "false" and "true"; the fake's screenOn flag must
        // follow each call in turn.
        renmetor.setDisplayState("false");
        assertFalse(display.screenOn);
        renmetor.setDisplayState("true");
        assertTrue(display.screenOn);
        assertEquals("HS-123", serial());
        // Expecting exactly 1 means one restartApp gives one reboot call on the fresh fake.
        renmetor.restartApp();
        assertEquals(1, display.reboots);
        assertScreenshotPosted();
    }

    @Test
    public void hisenseWithoutItsServiceReportsNoSerial() throws Exception {
        // Only a device identity is declared through the static three-argument Host.device, with
        // no Hisense fake behind it, so the serial falls back to "N/A".
        Host.device("hisense", "hisense", "hisense");
        start(HisensePlayer.class);
        assertEquals("N/A", serial());
    }

    @Test
    public void iiyamaDrivesTheVendorSdk() throws Exception {
        host.device("iiyama");
        // SystemHelper's fields are static and outlive a single test, so reboots is zeroed here
        // and the later check of 1 counts only this test's restart.
        SystemHelper.serialNumber = "IY-42";
        SystemHelper.reboots = 0;
        start(IiyamaPlayer.class);

        renmetor.setDisplayState("false");
        assertFalse(SystemHelper.displayOn);
        renmetor.setDisplayState("true");
        assertTrue(SystemHelper.displayOn);
        assertEquals("IY-42", serial());
        renmetor.restartApp();
        assertEquals(1, SystemHelper.reboots);
        assertScreenshotPosted();

        // Once the SDK is disconnected, the display-off command no longer reaches SystemHelper, so
        // displayOn keeps the true set by the earlier on command.
        SdkManager.getInstance().disconnect();
        renmetor.setDisplayState("false");
        assertTrue(SystemHelper.displayOn);
    }

    @Test
    public void sharpRebootsAndCapturesThroughTheVendorSdk() throws Exception {
        host.device("sharp");
        // Static counter, zeroed for the same reason as in the Iiyama test.
        SdkSystemHelper.reboots = 0;
        start(SharpPlayer.class);

        renmetor.restartApp();
        assertEquals(1, SdkSystemHelper.reboots);
        assertScreenshotPosted();

        // After disconnecting, a restart must not reboot, so the count stays at 1.
        SdkManager.getInstance().disconnect();
        renmetor.restartApp();
        assertEquals(1, SdkSystemHelper.reboots);
    }

    @Test
    public void obvetiaSchedulesThroughThePlatformService() throws Exception {
        // Same cast rule as for the Hisense display: another fake type fails here.
        ObvetiaPlatform platform = (ObvetiaPlatform) host.device("obvetia");
        platform.serialNumber = "OB-7";
        start(ObvetiaPlayer.class);

        renmetor.setDisplayState("false");
        assertFalse(platform.displayOn);
        renmetor.setDisplayState("true");
        assertTrue(platform.displayOn);
        assertEquals("OB-7", serial());
        renmetor.restartApp();
        assertEquals(1, platform.reboots);
        assertScreenshotPosted();
    }

    @Test
    public void obvetiaWithoutThePlatformServiceReportsNoSerial() throws Exception {
        Host.device("newton", "newton", "newton");
        // Robolectric's ShadowServiceManager marks the platform service as unavailable, so the
        // player has no service to bind; the display-off call must then complete without an
        // exception, and the serial falls back to "N/A".
        ShadowServiceManager.setServiceAvailability(IPlatformService.SERVICE, false);
        start(ObvetiaPlayer.class);
        renmetor.setDisplayState("false");
        assertEquals("N/A", serial());
    }
}
