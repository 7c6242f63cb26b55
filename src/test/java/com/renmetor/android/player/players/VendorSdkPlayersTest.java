package com.renmetor.android.player.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvetia.display.system.IPlatformService;
import com.renmetor.android.player.Host;
import com.renmetor.android.player.JavaScriptInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;

import contentserver.ContentServer;
import devices.HisenseDisplay;
import devices.ObvetiaPlatform;
import helper.SystemHelper;
import sdk.SdkManager;
import sdksystem.SdkSystemHelper;

/** J26-J29: the players that reach their display through a vendor service or SDK. */
@RunWith(RobolectricTestRunner.class)
public class VendorSdkPlayersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;
    private Host host;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer(folder.getRoot(), 0);
        host = new Host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JavaScriptInterface start(Class<?> expected) throws Exception {
        host.serverUrl("localhost:" + server.getPort()).start();
        host.run(300);
        assertEquals(expected, host.player().getClass());
        return host.bridge();
    }

    private String serial(JavaScriptInterface renmetor) throws Exception {
        return new JSONObject(renmetor.getSystemReport()).getString("SerialNumber");
    }

    private void assertScreenshotPosted(JavaScriptInterface renmetor) throws Exception {
        renmetor.takeScreenshot("http://127.0.0.1:" + server.getPort() + "/screenshot");
        for (int i = 0; i < 50 && !server.getScreenshots().isDirectory(); i++) {
            host.run(100);
        }
        File[] posted = server.getScreenshots().listFiles();
        assertEquals(1, posted.length);
        assertTrue(posted[0].length() > 0);
    }

    @Test
    public void hisenseDrivesTheBoundVendorService() throws Exception {
        HisenseDisplay display = (HisenseDisplay) host.device("hisense");
        display.serialNumber = "HS-123";
        JavaScriptInterface renmetor = start(HisensePlayer.class);

        renmetor.setDisplayState("false");
        assertFalse(display.screenOn);
        renmetor.setDisplayState("true");
        assertTrue(display.screenOn);
        assertEquals("HS-123", serial(renmetor));
        renmetor.restartApp();
        assertEquals(1, display.reboots);
        assertScreenshotPosted(renmetor);
    }

    @Test
    public void hisenseWithoutItsServiceReportsNoSerial() throws Exception {
        Host.device("hisense", "hisense", "hisense");
        JavaScriptInterface renmetor = start(HisensePlayer.class);
        assertEquals("N/A", serial(renmetor));
    }

    @Test
    public void iiyamaDrivesTheVendorSdk() throws Exception {
        host.device("iiyama");
        SystemHelper.serialNumber = "IY-42";
        SystemHelper.reboots = 0;
        JavaScriptInterface renmetor = start(IiyamaPlayer.class);

        renmetor.setDisplayState("false");
        assertFalse(SystemHelper.displayOn);
        renmetor.setDisplayState("true");
        assertTrue(SystemHelper.displayOn);
        assertEquals("IY-42", serial(renmetor));
        renmetor.restartApp();
        assertEquals(1, SystemHelper.reboots);
        assertScreenshotPosted(renmetor);

        SdkManager.getInstance().disconnect();
        renmetor.setDisplayState("false");
        assertTrue(SystemHelper.displayOn);
    }

    @Test
    public void sharpRebootsAndCapturesThroughTheVendorSdk() throws Exception {
        host.device("sharp");
        SdkSystemHelper.reboots = 0;
        JavaScriptInterface renmetor = start(SharpPlayer.class);

        renmetor.restartApp();
        assertEquals(1, SdkSystemHelper.reboots);
        assertScreenshotPosted(renmetor);

        SdkManager.getInstance().disconnect();
        renmetor.restartApp();
        assertEquals(1, SdkSystemHelper.reboots);
    }

    @Test
    public void obvetiaSchedulesThroughThePlatformService() throws Exception {
        ObvetiaPlatform platform = (ObvetiaPlatform) host.device("obvetia");
        platform.serialNumber = "OB-7";
        JavaScriptInterface renmetor = start(ObvetiaPlayer.class);

        renmetor.setDisplayState("false");
        assertFalse(platform.displayOn);
        renmetor.setDisplayState("true");
        assertTrue(platform.displayOn);
        assertEquals("OB-7", serial(renmetor));
        renmetor.restartApp();
        assertEquals(1, platform.reboots);
        assertScreenshotPosted(renmetor);
    }

    @Test
    public void obvetiaWithoutThePlatformServiceReportsNoSerial() throws Exception {
        Host.device("newton", "newton", "newton");
        ShadowServiceManager.setServiceAvailability(IPlatformService.SERVICE, false);
        JavaScriptInterface renmetor = start(ObvetiaPlayer.class);
        renmetor.setDisplayState("false");
        assertEquals("N/A", serial(renmetor));
    }
}
