/*
 * Runs the player against the test content server and checks its server-facing jobs through the
 * bridge: choosing the local package or the server playlist at start, installing and refusing
 * player packages, downloading, caching, moving, deleting and unpacking media files, handing an
 * APK to the package installer, and posting a screenshot. Results are read from the external
 * storage folders, the media folder, the WebView's last loaded URL and the server's screenshot
 * folder. Background work is awaited with host.until, which polls a condition up to a timeout in
 * milliseconds.
 */
package com.renmetor.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.renmetor.android.player.configuration.DirectorySettings;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The start, the player package, media files, the app upgrade and the screenshot, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends PlayerTest {

    /**
     * Script calls the player makes into its page show up as URLs loaded into the WebView, so this
     * returns the most recent one.
     */
    private String lastScript() {
        return shadowOf(host.webView()).getLastLoadedUrl();
    }

    @Test
    public void startPlayerLoadsLocalPackageWithProductTypeOrTheServerPlaylist() throws Exception {
        start(BasePlayer.class);
        // The start settings give a query string, and the Native start is expected to append it to
        // the locally installed index.html.
        Files.write(new File(Environment.getExternalStorageDirectory(), "renmetor/start-settings.json").toPath(),
                "{\"queryStringParameters\":{\"productType\":\"kiosk\"}}".getBytes(StandardCharsets.UTF_8));
        renmetor.startPlayer("Native");
        host.run(50);
        assertTrue(lastScript().endsWith("/renmetor/playerstorage/index.html?productType=kiosk"));

        // The Online start is expected to load the server's register page, addressed the way
        // start() configured it, with a size parameter.
        renmetor.startPlayer("Online");
        host.run(50);
        assertTrue(lastScript().startsWith(url("/android/register?size=").replace("127.0.0.1", "localhost")));
    }

    @Test
    public void playerPackageComesFromTheServer() throws Exception {
        // Nothing is installed before the first update, so there is no package info and no local
        // version, while the server already offers 1.0.0.
        start(BasePlayer.class);
        assertFalse(renmetor.getPlayerPackageInfo());
        assertNull(renmetor.getLocalPlayerPackage());
        assertEquals("1.0.0", host.page(() -> renmetor.getServerPlayerPackage()));
        assertTrue(host.page(() -> renmetor.updatePlayerPackage()));
        assertTrue(renmetor.getPlayerPackageInfo());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "renmetor/playerstorage/index.html").isFile());
        assertEquals("1.0.0", renmetor.getLocalPlayerPackage());
    }

    @Test
    public void corruptPackageOrUnreachableServerFailsTheUpdate() throws Exception {
        start(BasePlayer.class);
        assertTrue(host.page(() -> renmetor.updatePlayerPackage()));
        // The content copy's android/register folder holds the version file and Player.zip, so
        // raising the version to 2.0.0 with a body that is not a zip makes the next update fail.
        File register = new File(folder.getRoot(), "android/register");
        Files.write(new File(register, "Android_config.xml").toPath(),
                "<widget><ver>2.0.0</ver></widget>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(register, "Player.zip").toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(host.page(() -> renmetor.updatePlayerPackage()));
        // the installed package stays
        assertEquals("1.0.0", renmetor.getLocalPlayerPackage());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "renmetor/playerstorage/index.html").isFile());

        // With the server gone, the same update also fails rather than throwing.
        server.stop();
        assertFalse(host.page(() -> renmetor.updatePlayerPackage()));
    }

    @Test
    public void mediaFilesDownloadAndAreManaged() throws Exception {
        // Seed 1 makes the 20000 bytes the same on every run, so they can be compared byte for
        // byte after the download.
        byte[] clip = new byte[20000];
        new Random(1).nextBytes(clip);
        new File(folder.getRoot(), "media").mkdirs();
        Files.write(new File(folder.getRoot(), "media/clip.mp4").toPath(), clip);
        start(BasePlayer.class);

        // The download runs in the background and the call only reports that it started, so the
        // file is polled for.
        assertTrue(renmetor.startDownloadMediaFile("clip.mp4", url("/media/clip.mp4"), 1));
        assertTrue(host.until(() -> renmetor.mediaFileExists("clip.mp4"), 5000));
        // The 11 characters before the script call are skipped, leaving only the completion call
        // the page receives.
        assertTrue(host.until(() -> "Player.loadComplete([1000]);".equals(lastScript().substring(11)), 2000));
        assertArrayEquals(clip, Files.readAllBytes(new File(DirectorySettings.getMedia(), "clip.mp4").toPath()));
        assertEquals(20000, renmetor.getMediaFileSize("clip.mp4"));
        // The status is a date string in HTTP style, ending in the GMT zone.
        assertTrue(renmetor.mediaFileStatus("clip.mp4").endsWith("GMT"));
        StringBuilder md5 = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, for example 10 gives "0a", matching
        // the format the bridge is expected to return.
        for (byte b : MessageDigest.getInstance("MD5").digest(clip)) {
            md5.append(String.format("%02x", b));
        }
        assertEquals(md5.toString(), renmetor.calculateMd5OfFile("clip.mp4"));
        assertEquals(DirectorySettings.getMedia().getPath(), renmetor.getMediaUrl());

        // Unchanged on the server: answered from the cache, after a HEAD request
        long stamped = new File(DirectorySettings.getMedia(), "clip.mp4").lastModified();
        // Waiting over a second makes the file's new modification time larger than the stored one
        // even where file times have one-second resolution.
        host.run(1100);
        assertTrue(renmetor.startDownloadMediaFile("clip.mp4", url("/media/clip.mp4"), 2));
        // Even when the content is answered from the cache, the file's time is refreshed, which is
        // how the second request is seen.
        assertTrue(host.until(() -> new File(DirectorySettings.getMedia(), "clip.mp4").lastModified() > stamped, 5000));

        assertTrue(host.page(() -> renmetor.moveMediaFile("clip.mp4", "moved.mp4")));
        JSONArray files = new JSONArray(renmetor.getMediaFiles());
        assertEquals("moved.mp4", files.getJSONObject(0).getString("name"));
        assertEquals(20000, files.getJSONObject(0).getLong("size"));
        // A target that climbs out of the media folder with ".." is refused.
        assertFalse(renmetor.moveMediaFile("moved.mp4", "../outside.mp4"));
        assertTrue(renmetor.deleteMediaFile("moved.mp4"));
        assertFalse(renmetor.mediaFileExists("moved.mp4"));

        // A widget archive with a single index.html; before unpacking, mediaFileExists reports it
        // as absent, and after unpacking it is reported present, with its content in a folder
        // named after the archive without its extension.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(new File(DirectorySettings.getMedia(), "w.wgt").toPath()))) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html></html>".getBytes(StandardCharsets.UTF_8));
        }
        assertFalse(renmetor.mediaFileExists("w.wgt"));
        renmetor.unpackWidgets("w.wgt");
        assertTrue(renmetor.mediaFileExists("w.wgt"));
        assertTrue(new File(DirectorySettings.getMedia(), "w/index.html").isFile());
        assertTrue(renmetor.deleteMediaDirectory("w"));
        assertFalse(new File(DirectorySettings.getMedia(), "w").exists());
    }

    @Test
    public void mediaWithoutLastModifiedIsCheckedAndFetchedAgain() throws Exception {
        // A one-element array lets the handler's lambda see the body swapped later; the server
        // sends no Last-Modified header, and a HEAD reply gets length -1, meaning no body.
        byte[][] body = {{1, 2, 3}};
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, head ? -1 : body[0].length);
            if (!head) {
                exchange.getResponseBody().write(body[0]);
            }
            exchange.close();
        });
        plain.start();
        try {
            String media = "http://127.0.0.1:" + plain.getAddress().getPort() + "/a.bin";
            start(BasePlayer.class);
            assertTrue(renmetor.startDownloadMediaFile("a.bin", media, 1));
            assertTrue(host.until(() -> renmetor.getMediaFileSize("a.bin") == 3, 5000));
            // With no Last-Modified to compare, the second request has to fetch again, and the new
            // 2-byte body replaces the 3-byte file.
            body[0] = new byte[] {4, 5};
            assertTrue(renmetor.startDownloadMediaFile("a.bin", media, 2));
            assertTrue(host.until(() -> renmetor.getMediaFileSize("a.bin") == 2, 5000));
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void downloadOfAMissingFileFails() throws Exception {
        start(BasePlayer.class);
        // The server has no such file; after 1.5 s nothing is stored and the download manager
        // still counts the download as ongoing.
        assertTrue(renmetor.startDownloadMediaFile("none.mp4", url("/media/none.mp4"), 3));
        host.run(1500);
        assertFalse(renmetor.mediaFileExists("none.mp4"));
        assertTrue(host.player().getDownloadManager().hasOngoingDownloads());
    }

    @Test
    public void movedApkIsHandedToThePackageInstaller() throws Exception {
        start(BasePlayer.class);
        // Moving player.apk onto its own name is expected to place it in the root folder and open
        // one package installer session.
        Files.write(new File(DirectorySettings.getMedia(), "player.apk").toPath(), new byte[] {'P', 'K'});
        assertTrue(host.page(() -> renmetor.moveMediaFile("player.apk", "player.apk")));
        assertTrue(new File(DirectorySettings.getRoot(), "player.apk").isFile());
        assertEquals(1, host.app.getPackageManager().getPackageInstaller().getAllSessions().size());
    }

    @Test
    public void screenshotIsPostedToTheServer() throws Exception {
        start(BasePlayer.class);
        renmetor.takeScreenshot(url("/screenshot"));
        assertTrue(host.until(() -> screenshots() == 1, 5000));
        byte[] png = Files.readAllBytes(server.getScreenshots().listFiles()[0].toPath());
        // A PNG file carries the letters "PNG" at bytes 1 to 3 of its signature, so this checks
        // that the posted body is a PNG image.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
    }
}
