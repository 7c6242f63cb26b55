/*
 * Stand-in for a Vestel display's local control service (a device, not rebuilt here): commands
 * arrive on localhost:1986, one per connection; after a capture the display reports to the
 * player's listener on localhost:1987.
 */
package devices;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class VestelDisplay {

    public volatile boolean activeStandby = false;
    public volatile int reboots = 0;

    private final ServerSocket server;

    public VestelDisplay() throws IOException {
        server = new ServerSocket(1986, 50, InetAddress.getByName("localhost"));
        Thread thread = new Thread(this::serve, "Vestel");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            String command;
            try (Socket socket = server.accept()) {
                command = new String(socket.getInputStream().readAllBytes(), StandardCharsets.US_ASCII).trim();
            } catch (IOException e) {
                continue;
            }
            if (server.isClosed()) {
                // came in while the display was switched off: a display that is off does nothing
                break;
            }
            try {
                if (command.equals("ENTERACTIVESTANDBY")) {
                    activeStandby = true;
                } else if (command.equals("EXITACTIVESTANDBY")) {
                    activeStandby = false;
                } else if (command.equals("reboot")) {
                    reboots++;
                } else if (command.startsWith("SCREENSHOT ")) {
                    Panel.capture(!activeStandby, new File(command.substring("SCREENSHOT ".length())));
                    try (Socket player = new Socket("localhost", 1987)) {
                        OutputStream out = player.getOutputStream();
                        out.write("Screen capture is success\n".getBytes(StandardCharsets.US_ASCII));
                    }
                }
            } catch (IOException e) {
                // the player is not listening
            }
        }
    }
}
