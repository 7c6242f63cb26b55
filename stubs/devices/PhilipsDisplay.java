/*
 * Stand-in for a Philips display (a device, not rebuilt here): its SICP control port on
 * 127.0.0.1:5000 as DeviceClient and SICPCommands speak it, and its firmware's screenshot and
 * reboot intents. Each connection carries one frame and gets one reply; a connection that sends no
 * frame is closed unanswered.
 */
package devices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PhilipsDisplay {

    public static final String ACTION_SCREENSHOT = "php.intent.action.TAKE_SCREENSHOT";
    public static final String ACTION_REBOOT = "php.intent.action.REBOOT";

    public volatile boolean powerOn = true;
    public volatile int powerSaveMode = 0;
    public volatile boolean ledOn = false;
    public volatile String ledColor = "#000000";
    public volatile int reboots = 0;

    private final ServerSocket server;

    /** The display firmware's receiver of the player's intents. */
    public final BroadcastReceiver firmware = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_REBOOT.equals(intent.getAction())) {
                // A real display restarts on this intent; here the reboot is only counted and the
                // display keeps answering on port 5000.
                reboots++;
            } else {
                try {
                    // A real display saves what it is showing; this one writes a plain picture
                    // chosen only by powerOn.
                    Panel.capture(powerOn, new File(intent.getStringExtra("filePath")));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    };

    public PhilipsDisplay() throws IOException {
        server = new ServerSocket(5000, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "SICP");
        thread.setDaemon(true);
        thread.start();
    }

    public static IntentFilter firmwareFilter() {
        IntentFilter filter = new IntentFilter(ACTION_SCREENSHOT);
        filter.addAction(ACTION_REBOOT);
        return filter;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(2000);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] frame;
                try {
                    int length = in.read();
                    if (length < 5) {
                        continue;
                    }
                    frame = new byte[length];
                    frame[0] = (byte) length;
                    in.readFully(frame, 1, length - 1);
                } catch (IOException noFrame) {
                    continue;
                }
                if (server.isClosed()) {
                    // came in while the display was switched off: a display that is off answers nothing
                    break;
                }
                OutputStream out = socket.getOutputStream();
                out.write(answer(frame));
                out.flush();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static byte checksum(byte[] frame) {
        byte cs = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            cs ^= frame[i];
        }
        return cs;
    }

    private static byte[] reply(int... data) {
        byte[] frame = new byte[data.length + 4];
        frame[0] = (byte) frame.length;
        frame[1] = 0x01;
        frame[2] = 0x00;
        for (int i = 0; i < data.length; i++) {
            frame[3 + i] = (byte) data[i];
        }
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }

    private byte[] answer(byte[] frame) {
        if (checksum(frame) != frame[frame.length - 1]) {
            return reply(0x15);
        }
        int command = frame[3] & 0xFF;
        switch (command) {
            case 0xD2:
                powerSaveMode = frame[4];
                return reply(0x06);
            case 0x18:
                powerOn = frame[4] == 0x02;
                return reply(0x06);
            case 0x19:
                return reply(0x19, powerOn ? 0x02 : 0x01);
            case 0xF3:
                ledOn = frame[4] == 0x01;
                ledColor = String.format("#%02X%02X%02X", frame[5] & 0xFF, frame[6] & 0xFF, frame[7] & 0xFF);
                return reply(0x06);
            case 0xF4:
                return reply(0xF4, ledOn ? 1 : 0);
            default:
                return reply(0x18);
        }
    }
}
