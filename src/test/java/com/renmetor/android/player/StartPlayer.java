/*
 * Starts the whole program under Robolectric for manual runs, not as a check: it builds a Host,
 * optionally sets the device identity from system properties, starts a test content server when no
 * server URL is given, and lets the app run for the requested seconds. Afterwards it prints every
 * activity the app started, then stops the page thread, the launcher, the server it started and
 * the host, in that order.
 */
package com.renmetor.android.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (not a test): Robolectric hosts the app and creates the launcher.
 * mvn -q test -Dtest=StartPlayer [-Dserver_url=localhost:8090] [-Dbrand=qbic] [-Dseconds=30]
 * Without server_url it starts the content server stand-in and points the player at it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPlayer {

    @Test
    public void start() throws Exception {
        // Sends the app's log output to the console so the run can be followed.
        ShadowLog.stream = System.out;
        String brand = System.getProperty("brand", "");
        Host host = new Host();
        if (!brand.isEmpty()) {
            host.device(brand);
        }
        // Either property alone is enough; the one not given keeps the current build value, and
        // the brand is always kept.
        if (System.getProperty("manufacturer") != null || System.getProperty("product") != null) {
            Host.device(android.os.Build.BRAND, System.getProperty("manufacturer", android.os.Build.MANUFACTURER),
                    System.getProperty("product", android.os.Build.PRODUCT));
        }
        ContentServer server = null;
        String serverUrl = System.getProperty("server_url");
        if (serverUrl == null) {
            // The content server stand-in, on a copy of its folder
            File www = Host.contentFolder(Files.createTempDirectory("content").toFile());
            server = new ContentServer(www, 0);
            serverUrl = "localhost:" + server.getPort();
            System.out.println("Content server stand-in at " + serverUrl + " serving " + www);
        }
        // An empty server_url leaves the host's own server setting untouched.
        if (!serverUrl.isEmpty()) {
            host.serverUrl(serverUrl);
        }
        host.start();
        // The page thread exists only when there is a WebView and is interrupted at the end.
        Thread page = host.webView() == null ? null : host.playInitPage();
        host.run(Long.parseLong(System.getProperty("seconds", "20")) * 1000);
        Intent next;
        // Drains the queue of activities the app asked to start while running.
        while ((next = shadowOf(host.app).getNextStartedActivity()) != null) {
            System.out.println("Started activity: " + next);
        }
        if (page != null) {
            page.interrupt();
        }
        host.launcher.pause().stop().destroy();
        if (server != null) {
            server.stop();
        }
        host.stop();
    }
}
