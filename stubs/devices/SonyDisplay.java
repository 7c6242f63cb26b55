/*
 * Stand-in for a Sony display's JSON-RPC service at http://localhost/sony/system (a device, not
 * rebuilt here): the methods SonyPlayer calls, checked against the display's pre-shared key and
 * answered from its own state.
 */
package devices;

import android.os.Build;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SonyDisplay {

    public String preSharedKey;
    public volatile String powerSavingMode = "off";
    public volatile int reboots = 0;
    public String serial = Build.SERIAL;
    public String model = Build.MODEL;

    private final HttpServer server;

    public SonyDisplay(String preSharedKey) throws IOException {
        this.preSharedKey = preSharedKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/sony/system", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        int status = 200;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply.put("id", request.getInt("id"));
            if (!preSharedKey.equals(exchange.getRequestHeaders().getFirst("X-Auth-PSK"))) {
                status = 403;
                reply.put("error", new JSONArray().put(403).put("Forbidden"));
            } else {
                switch (request.getString("method")) {
                    case "getSystemInformation":
                        // A real display's getSystemInformation result also carries fields such as
                        // product, name and macAddr, while this stub returns only serial and
                        // model.
                        reply.put("result", new JSONArray().put(new JSONObject().put("serial", serial).put("model", model)));
                        break;
                    case "setPowerSavingMode":
                        powerSavingMode = request.getJSONArray("params").getJSONObject(0).getString("mode");
                        reply.put("result", new JSONArray());
                        break;
                    case "requestReboot":
                        // A real display restarts on requestReboot, while this stub only counts
                        // the call and keeps answering.
                        reboots++;
                        reply.put("result", new JSONArray());
                        break;
                    default:
                        reply.put("error", new JSONArray().put(12).put("No Such Method"));
                }
            }
        } catch (Exception e) {
            status = 400;
            reply = new JSONObject();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        QbicDevice.reply(exchange, status, reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
