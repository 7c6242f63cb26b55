/*
 * Stand-in for a Qbic player's local REST API on 127.0.0.1:8080 (a device, not rebuilt here):
 * the requests QbicPlayer sends, answered from this device's own state.
 */
package devices;

import android.os.Build;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class QbicDevice {

    public volatile boolean displayOn = true;
    public volatile int reboots = 0;
    public volatile String sideLed = "#000000";
    public volatile String frontLed = "#000000";
    public String serialNumber = Build.SERIAL;
    public String firmwareVersion = Build.DISPLAY;

    private final HttpServer server;

    public QbicDevice() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/v1/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            switch (path) {
                case "/v1/public/info":
                    JSONObject results = new JSONObject().put("serial_number", serialNumber).put("fw_version", firmwareVersion);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    reply(exchange, 200, new JSONObject().put("results", results).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "/v1/task/reboot":
                    // A reboot is only counted; unlike a real Qbic player, the server keeps
                    // running and answers the next request at once.
                    reboots++;
                    break;
                case "/v1/settings/display_state":
                    displayOn = new JSONObject(body).getBoolean("value");
                    break;
                case "/v1/led/side_led":
                    sideLed = color(new JSONObject(body));
                    break;
                case "/v1/led/front_led":
                    frontLed = color(new JSONObject(body));
                    break;
                case "/v1/task/screenshot":
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    // A real player returns a capture of its screen; this one returns a plain JPEG
                    // chosen only by displayOn.
                    reply(exchange, 200, Panel.capture(displayOn, "jpg"));
                    return;
                default:
                    reply(exchange, 404, new byte[0]);
                    return;
            }
            reply(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String color(JSONObject rgb) throws Exception {
        return String.format("#%02X%02X%02X", rgb.getInt("red"), rgb.getInt("green"), rgb.getInt("blue"));
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
