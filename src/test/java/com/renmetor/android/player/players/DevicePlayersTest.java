/*
 * Checks each vendor player that controls its display over loopback. host.device(name) sets up a
 * simulated display and returns it, Host.device(brand, manufacturer, product) sets the device
 * identity the player selection reads, and start() asserts which player class was chosen. Bridge
 * calls such as setDisplayState, setAmbilight, restartApp and takeScreenshot are then checked
 * against the fields the simulated display records, polling where the player answers in the
 * background. Several tests call host.stop() and then send one more command, expecting the
 * display's state to stay as it was.
 */
package com.renmetor.android.player.players;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.TextureView;

import com.renmetor.android.player.Host;
import com.renmetor.android.player.PlayerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import devices.IadeaDevice;
import devices.NecDisplay;
import devices.PanasonicDisplay;
import devices.PhilipsDisplay;
import devices.QbicDevice;
import devices.SonyDisplay;
import devices.VestelDisplay;

/** The players that reach their display over loopback: Qbic, Philips, Sony, Sharp's LAN control, Vestel, Iadea, Panasonic, Rockchip. */
@RunWith(RobolectricTestRunner.class)
public class DevicePlayersTest extends PlayerTest {

    @Test
    public void qbicOverItsRestApi() throws Exception {
        QbicDevice qbic = (QbicDevice) host.device("qbic");
        // Sets the identity after the display object is made, so the player selection sees a
        // qbic-storm product.
        Host.device("qbic", "qbic", "qbic-storm");
        qbic.serialNumber = "QB-1";
        start(QbicPlayer.class);

        // Switching the display off is expected to turn both LEDs black, whatever colour was set
        // just before.
        renmetor.setAmbilight("#FF8000");
        renmetor.setDisplayState("false");
        assertFalse(qbic.displayOn);
        assertEquals("#000000", qbic.sideLed);
        assertEquals("#000000", qbic.frontLed);
        renmetor.setDisplayState("true");
        assertTrue(host.until(() -> qbic.displayOn, 3000));
        assertEquals("QB-1", report().getString("SerialNumber"));
        // With the display on again, the colour is applied to the front LED.
        renmetor.setAmbilight("#FF8000");
        assertEquals("#FF8000", qbic.frontLed);
        renmetor.restartApp();
        assertEquals(1, qbic.reboots);
        renmetor.takeScreenshot(url("/screenshot?id=1"));
        assertTrue(host.until(() -> screenshots() == 1, 5000));

        // Once the host is stopped, the off command no longer reaches the display, which stays on.
        host.stop();
        renmetor.setDisplayState("false");
        assertTrue(qbic.displayOn);
    }

    @Test
    public void philipsOverSicpAndFirmwareIntents() throws Exception {
        PhilipsDisplay philips = (PhilipsDisplay) host.device("philips");
        start(PhilipsPlayer.class);

        renmetor.setDisplayState("false");
        assertTrue(host.until(() -> !philips.powerOn, 3000));
        // The test expects power-save mode 0x06 to be recorded when the display is switched off.
        assertEquals(0x06, philips.powerSaveMode);
        renmetor.setDisplayState("true");
        assertTrue(host.until(() -> philips.powerOn, 3000));
        ((PhilipsPlayer) host.player()).setLEDStripON("#FF8000");
        assertTrue(host.until(() -> "#FF8000".equals(philips.ledColor), 3000));
        renmetor.restartApp();
        assertTrue(host.until(() -> philips.reboots == 1, 3000));
        host.page(() -> renmetor.takeScreenshot(url("/screenshot?id=1")));
        assertTrue(host.until(() -> screenshots() == 1, 5000));

        // On Philips, a camera source is expected to create a TextureView with the zone's layer
        // id, placed at the zone's x of 10.
        renmetor.playVideo("{width:320,height:180,x:10,y:20,layerId:7,playlist:[{url:'[PIP:CAMERA]',duration:'0'}]}");
        host.run(100);
        TextureView camera = (TextureView) host.launcher.get().findViewById(7);
        assertEquals(10, ((android.widget.RelativeLayout.LayoutParams) ((android.view.View) camera.getParent())
                .getLayoutParams()).leftMargin);

        host.stop();
        renmetor.setDisplayState("false");
        // 700 ms gives a late command time to arrive before the display is checked.
        host.run(700);
        assertTrue(philips.powerOn);
    }

    @Test
    public void philipsCommandThatGetsNoAnswerLetsTheNextOneThrough() throws Exception {
        List<Socket> held = new ArrayList<>();
        try (ServerSocket silent = new ServerSocket(5000, 50, InetAddress.getByName("127.0.0.1"))) {
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket socket = silent.accept();
                        synchronized (held) {
                            held.add(socket);
                        }
                    }
                } catch (IOException e) {
                    // closed
                }
            });
            // A daemon thread cannot keep the run alive; its loop ends when the closed server
            // makes accept() throw.
            accept.setDaemon(true);
            accept.start();
            Host.device("philips", "philips", "philips");
            start(PhilipsPlayer.class);
            renmetor.setDisplayState("false");
            renmetor.setDisplayState("true");
            // A second connection shows that the second command went through although the first
            // never got an answer.
            assertTrue(host.until(() -> {
                synchronized (held) {
                    return held.size() >= 2;
                }
            }, 15000));
        } finally {
            // Runs after the server socket itself has been closed, and releases every connection
            // that was accepted.
            synchronized (held) {
                for (Socket socket : held) {
                    socket.close();
                }
            }
        }
    }

    @Test
    public void sonyOverJsonRpcWithItsKey() throws Exception {
        SonyDisplay sony = (SonyDisplay) host.device("sony");
        sony.serial = "SN-9";
        start(SonyPlayer.class);

        renmetor.setDisplayState("false");
        assertEquals("pictureOff", sony.powerSavingMode);
        renmetor.setDisplayState("true");
        assertEquals("off", sony.powerSavingMode);
        assertEquals("SN-9", report().getString("SerialNumber"));
        renmetor.restartApp();
        assertEquals(1, sony.reboots);

        // With a key the display no longer accepts, the restart request is refused and the count
        // stays at 1.
        sony.preSharedKey = "other";
        renmetor.restartApp();
        assertEquals(1, sony.reboots);
    }

    @Test
    public void sonyWithAWrongKeyReportsNoSerial() throws Exception {
        SonyDisplay sony = (SonyDisplay) host.device("sony");
        sony.preSharedKey = "other";
        start(SonyPlayer.class);
        // When the key is refused, the serial number query fails and the report shows "N/A".
        assertEquals("N/A", report().getString("SerialNumber"));
    }

    @Test
    public void sharpOverNecLanControl() throws Exception {
        NecDisplay nec = (NecDisplay) host.device("sharp");
        nec.serialNumber = "SH-5";
        nec.modelName = "PN-M501";
        nec.firmwareRevision = "R1.2";
        start(SharpPlayer.class);

        renmetor.setDisplayState("false");
        assertFalse(nec.powerOn);
        // The test expects power-save mode "0002" after the display is switched off.
        assertEquals("0002", nec.powerSaveMode);
        renmetor.setDisplayState("true");
        assertTrue(nec.powerOn);
        JSONObject report = report();
        assertEquals("SH-5", report.getString("SerialNumber"));
        assertEquals("PN-M501", report.getString("ModelName"));
        assertEquals("R1.2", report.getString("BuildVersion"));
    }

    @Test
    public void sharpWithoutItsLanPortReportsEmptyValues() throws Exception {
        // Only the identity is set, with no simulated display behind it, so the queries get no
        // answer and report empty strings.
        Host.device("sharp", "sharp", "sharp");
        start(SharpPlayer.class);
        assertEquals("", report().getString("SerialNumber"));
    }

    @Test
    public void vestelOverItsCommandPort() throws Exception {
        VestelDisplay vestel = (VestelDisplay) host.device("vestel");
        start(VestelPlayer.class);

        renmetor.setDisplayState("false");
        // Switching the display off is expected to put it into active standby, and switching it on
        // to take it out.
        assertTrue(host.until(() -> vestel.activeStandby, 3000));
        renmetor.setDisplayState("true");
        assertTrue(host.until(() -> !vestel.activeStandby, 3000));
        renmetor.restartApp();
        assertTrue(host.until(() -> vestel.reboots == 1, 3000));
        renmetor.takeScreenshot(url("/screenshot?id=1"));
        assertTrue(host.until(() -> screenshots() == 1, 4000));

        host.stop();
        renmetor.setDisplayState("false");
        host.run(500);
        assertFalse(vestel.activeStandby);
    }

    @Test
    public void iadeaOverItsRestApiWithAToken() throws Exception {
        IadeaDevice iadea = (IadeaDevice) host.device("iadea");
        Host.device("iadea", "iadea", "XDS-1078");
        iadea.firmwareVersion = "1.2.3";
        start(IadeaPlayer.class);

        renmetor.setDisplayState("false");
        assertTrue(host.until(() -> !iadea.displayOn, 3000));
        renmetor.setDisplayState("true");
        assertTrue(host.until(() -> iadea.displayOn, 3000));
        renmetor.setAmbilight("#00FF00");
        assertTrue(host.until(() -> "#00FF00".equals(iadea.frameColor), 3000));
        assertEquals("1.2.3", report().getString("BuildVersion"));
        renmetor.restartApp();
        assertTrue(host.until(() -> iadea.reboots == 1, 3000));

        // The password changes and the host stops, so the next reboot request is not counted.
        iadea.password = "secret";
        host.stop();
        renmetor.restartApp();
        host.run(500);
        assertEquals(1, iadea.reboots);
    }

    @Test
    public void panasonicOverItsLocalSockets() throws Exception {
        PanasonicDisplay panasonic = (PanasonicDisplay) host.device("panasonic");
        start(PanasonicPlayer.class);

        renmetor.setDisplayState("false");
        // "OK" in callbackMsg means the display answered the power command.
        assertTrue(host.until(() -> !panasonic.powerOn && "OK".equals(host.player().callbackMsg), 5000));
        renmetor.setDisplayState("true");
        assertTrue(host.until(() -> panasonic.powerOn, 5000));
        host.page(() -> renmetor.takeScreenshot(url("/screenshot?id=1")));
        // The Panasonic capture is read from this file and posted unchanged, so its bytes must
        // match the upload exactly.
        File capture = new File(Environment.getExternalStorageDirectory(), "Pictures/Screencapture/screenshot.png");
        assertArrayEquals(Files.readAllBytes(capture.toPath()),
                Files.readAllBytes(server.getScreenshots().listFiles()[0].toPath()));
    }

    @Test
    public void panasonicDisplayThatDoesNotAnswerTimesOut() throws Exception {
        host.device("panasonic");
        host.stop();
        start(PanasonicPlayer.class);
        renmetor.setDisplayState("false");
        // The display was stopped before start, so the query can only end in "TIMEOUT", which
        // takes several seconds.
        assertTrue(host.until(() -> "TIMEOUT".equals(host.player().callbackMsg), 9000));
        // A query that timed out still records the requested mode, so closing asks nothing more.
        renmetor.setDisplayState("true");
        assertTrue(host.until(() -> host.player().displayMode, 9000));
    }

    @Test
    public void rockchipBroadcastsToItsFirmware() throws Exception {
        host.device("rockchip");
        List<String> firmware = new ArrayList<>();
        // The receiver records the firmware broadcasts in the order they arrive.
        IntentFilter filter = new IntentFilter("android.action.adtv.sleep");
        filter.addAction("android.action.adtv.wakeup");
        filter.addAction("android.intent.action.reboot");
        host.app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                firmware.add(intent.getAction());
            }
        }, filter);
        start(RockchipPlayer.class);

        renmetor.setDisplayState("false");
        renmetor.setDisplayState("true");
        renmetor.restartApp();
        host.run(100);
        assertEquals(List.of("android.action.adtv.sleep", "android.action.adtv.wakeup", "android.intent.action.reboot"),
                firmware);

        host.page(() -> renmetor.takeScreenshot(url("/screenshot?id=1")));
        host.run(300);
        // No screenshot reaches the server on this player, so the folder is never created and
        // listFiles() returns null.
        assertNull(server.getScreenshots().listFiles());
    }
}
