/*
 * Stand-in for an NEC-protocol display's LAN control port on 127.0.0.1:7142 (a device, not rebuilt
 * here), as SharpPlayer reaches it through LANControlClient and NecSerialControl: each connection
 * carries one message, answered from this display's own state.
 */
package devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class NecDisplay {

    public volatile boolean powerOn = true;
    public volatile String powerSaveMode = "0000";
    public String serialNumber = "";
    public String modelName = "";
    public String firmwareRevision = "";

    private final ServerSocket server;

    public NecDisplay() throws IOException {
        server = new ServerSocket(7142, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "NEC-LAN");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(2000);
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                int c;
                while ((c = in.read()) != -1 && c != '\r') {
                    message.write(c);
                }
                OutputStream out = socket.getOutputStream();
                out.write(answer(message.toString(StandardCharsets.US_ASCII.name())).getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    /** The message is SOH '0' destination source type length(2) STX payload ETX checksum. */
    private String answer(String message) {
        int stx = message.indexOf('\u0002');
        int etx = message.indexOf('\u0003');
        if (message.length() < 8 || message.charAt(0) != '\u0001' || stx != 7 || etx < stx) {
            return frame('B', "01");
        }
        char type = message.charAt(4);
        String payload = message.substring(stx + 1, etx);
        if (type == 'E' && payload.startsWith("11EE")) {
            powerSaveMode = payload.substring(4);
            return frame('F', "00" + payload);
        }
        switch (payload) {
            case "C203D60001":
                powerOn = true;
                return frame('B', "00" + payload);
            case "C203D60004":
                powerOn = false;
                return frame('B', "00" + payload);
            case "01D6":
                return frame('B', "0200D6000004000" + (powerOn ? "1" : "4"));
            case "C216":
                return frame('B', "C316" + hex(serialNumber));
            case "C217":
                return frame('B', "C317" + hex(modelName));
            case "C03F":
                return frame('B', "C13F" + hex(firmwareRevision));
            default:
                return frame('B', "01" + payload);
        }
    }

    private static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static String frame(char type, String payload) {
        StringBuilder sb = new StringBuilder();
        sb.append("0").append('0').append('A').append(type).append(String.format("%02X", payload.length() + 2));
        sb.append('\u0002').append(payload).append('\u0003');
        int cs = 0;
        for (char c : sb.toString().toCharArray()) {
            cs ^= c;
        }
        return "\u0001" + sb + (char) cs + "\r";
    }
}
