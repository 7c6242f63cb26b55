/*
 * Stand-in for a Panasonic display's local control service (a device, not rebuilt here), as
 * display.control.DisplayController speaks to it: requests arrive on the filesystem socket
 * /data/local/socketFile0003, and each answer goes to the player's abstract socket
 * /data/local/socketFile0036, with the payload framed by 0x02 and 0x03 at offset 0x2C and its
 * length at 0x0C.
 */
package devices;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PanasonicDisplay {

    static final String CONTROL = "/data/local/socketFile0003";
    static final String REPLY = "/data/local/socketFile0036";

    public volatile boolean powerOn = true;

    private final LocalSocket listener;
    private final LocalServerSocket server;

    public PanasonicDisplay() throws IOException {
        listener = new LocalSocket();
        listener.bind(new LocalSocketAddress(CONTROL, LocalSocketAddress.Namespace.FILESYSTEM));
        server = new LocalServerSocket(listener.getFileDescriptor());
        Thread thread = new Thread(this::serve, "Panasonic");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException {
        // The server socket is made on the listener's descriptor, which only the listener closes.
        listener.close();
        server.close();
    }

    private void serve() {
        while (true) {
            byte[] request = new byte[512];
            try (LocalSocket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                int total = 0;
                int n;
                while (total < request.length && (n = in.read(request, total, request.length - total)) > 0) {
                    total += n;
                }
            } catch (IOException e) {
                return;
            }
            try {
                reply(answer(request));
            } catch (IOException | InterruptedException e) {
                // the player stopped waiting
            }
        }
    }

    private String answer(byte[] request) throws IOException {
        int length = (request[0x0C] & 0xFF) | (request[0x0D] & 0xFF) << 8;
        String body = new String(request, 0x2C, Math.min(length, request.length - 0x2C), StandardCharsets.US_ASCII);
        if (body.startsWith("\u0002")) {
            String command = body.substring(1, 4);
            if (command.equals("PON")) {
                powerOn = true;
            } else if (command.equals("POF")) {
                powerOn = false;
            } else if (command.equals("QPW")) {
                return "QPW:" + (powerOn ? 1 : 0);
            }
            return command;
        }
        // An image upload names the file to capture the screen into.
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Screencapture");
        Panel.capture(powerOn, new File(dir, body.trim()));
        return "OK";
    }

    private static void reply(String payload) throws IOException, InterruptedException {
        byte[] packet = new byte[0x31 + payload.length()];
        int length = payload.length() + 2;
        packet[0x0C] = (byte) length;
        packet[0x0D] = (byte) (length >> 8);
        packet[0x2C] = 0x02;
        System.arraycopy(payload.getBytes(StandardCharsets.US_ASCII), 0, packet, 0x2D, payload.length());
        packet[0x2D + payload.length()] = 0x03;
        for (int attempt = 0; ; attempt++) {
            try (LocalSocket socket = new LocalSocket()) {
                socket.connect(new LocalSocketAddress(REPLY));
                // The header and the payload go out in two writes, as a socket may deliver them.
                socket.getOutputStream().write(packet, 0, 0x2C);
                Thread.sleep(20);
                socket.getOutputStream().write(packet, 0x2C, packet.length - 0x2C);
                return;
            } catch (IOException e) {
                if (attempt >= 100) {
                    throw e;
                }
                Thread.sleep(10);
            }
        }
    }
}
