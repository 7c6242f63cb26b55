/*
 * Stand-in for the content server that commands the players (a server of its own, not rebuilt
 * here). It does its part on real files: it serves a folder (the register page, the player package
 * config and Player.zip under /android/register, media files) with Content-Length and
 * Last-Modified, answers HEAD, and stores each posted screenshot as a file.
 * Run: java contentserver.ContentServer FOLDER PORT (port 0 picks a free one)
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    private final File root;
    private final HttpServer server;
    private int screenshots = 0;

    public ContentServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The folder where posted screenshots are stored. */
    public File getScreenshots() {
        return new File(root, "screenshots");
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(method)) {
                storeScreenshot(exchange);
                return;
            }
            File file = new File(root, path).getCanonicalFile();
            if (!file.getPath().startsWith(root.getCanonicalPath())) {
                send(exchange, 403, null);
                return;
            }
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            // A .zip that is not stored as a file is zipped from the folder of the same name.
            File folder = new File(file.getParentFile(), file.getName().replaceFirst("\\.zip$", ""));
            File source = file.isFile() || !file.getName().endsWith(".zip") ? file : folder;
            byte[] body = null;
            if (source.isFile()) {
                body = Files.readAllBytes(source.toPath());
            } else if (source == folder && folder.isDirectory()) {
                body = zip(folder);
            }
            if (body == null) {
                send(exchange, 404, null);
                return;
            }
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(source.lastModified())));
            exchange.getResponseHeaders().set("Content-Type", type(file.getName()));
            if ("HEAD".equals(method)) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            } else {
                send(exchange, 200, body);
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes());
        }
    }

    private synchronized void storeScreenshot(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        File dir = getScreenshots();
        dir.mkdirs();
        String name = "screenshot-" + (++screenshots) + (type.endsWith("png") ? ".png" : ".jpg");
        Files.write(new File(dir, name).toPath(), body);
        send(exchange, 200, name.getBytes());
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : dir.listFiles()) {
                if (f.isFile()) {
                    zip.putNextEntry(new ZipEntry(f.getName()));
                    zip.write(Files.readAllBytes(f.toPath()));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    private static String type(String name) {
        if (name.endsWith(".html")) return "text/html";
        if (name.endsWith(".xml")) return "application/xml";
        if (name.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server on port " + server.getPort() + " serving " + args[0]);
    }
}
