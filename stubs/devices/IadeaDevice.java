/*
 * Stand-in for an IAdea player's local REST API on localhost:8080/v2 (a device, not rebuilt
 * here): the token request first, then the requests IadeaPlayer sends with that token, answered
 * from this device's own state.
 */
package devices;

import android.os.Build;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class IadeaDevice {

    /** The admin password; blank as the player sends it. */
    public String password = "";
    public volatile boolean displayOn = true;
    public volatile String frameColor = "#000000";
    public volatile String frameBrightness = "0";
    public volatile int reboots = 0;
    public String firmwareVersion = Build.DISPLAY;

    private volatile String token = null;
    private final HttpServer server;

    public IadeaDevice() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/v2/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.equals("/v2/oauth2/token")) {
                if (!body.contains("grant_type=password") || !body.contains("username=admin")
                        || !body.endsWith("password=" + password)) {
                    json(exchange, 401, new JSONObject().put("error", "invalid_grant"));
                    return;
                }
                token = UUID.randomUUID().toString();
                json(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "Bearer"));
                return;
            }
            if (token == null || !("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                json(exchange, 401, new JSONObject().put("error", "invalid_token"));
                return;
            }
            switch (path) {
                case "/v2/system/firmwareInfo":
                    json(exchange, 200, new JSONObject().put("firmwareVersion", firmwareVersion));
                    return;
                case "/v2/task/reboot":
                    // A reboot is only counted here; unlike a real IAdea player, the device keeps
                    // running and the token it issued stays valid.
                    reboots++;
                    break;
                case "/v2/hardware/display":
                    displayOn = "on".equals(new JSONObject(body).getString("power"));
                    break;
                case "/v2/hardware/light":
                    JSONObject light = new JSONObject(body);
                    frameColor = light.getString("color");
                    frameBrightness = light.getString("brightness");
                    break;
                default:
                    json(exchange, 404, new JSONObject().put("error", "not found"));
                    return;
            }
            json(exchange, 200, new JSONObject());
        } catch (Exception e) {
            QbicDevice.reply(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        QbicDevice.reply(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
