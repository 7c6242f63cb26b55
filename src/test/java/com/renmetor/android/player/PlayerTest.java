/*
 * Each test gets a content server on a free port, serving a copy of the content folder inside a
 * per-test temporary folder, and a fresh Host. Subclasses call start() with the player class they
 * expect, which leaves the JavaScript bridge in renmetor; report(), url() and screenshots() then
 * read results back. Teardown stops the server and the host, and only if a launcher was created
 * does it take that launcher through pause, stop and destroy.
 */
package com.renmetor.android.player;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import contentserver.ContentServer;

/**
 * Base of the tests that run the player from its launcher against the content server stand-in,
 * which serves a copy of stubs/contentserver/www.
 */
public abstract class PlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected ContentServer server;
    protected Host host;
    protected JavaScriptInterface renmetor;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort() then reports to start() and
        // url().
        server = new ContentServer(Host.contentFolder(folder.getRoot()), 0);
        host = new Host();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        host.stop();
        if (host.launcher != null) {
            host.launcher.pause().stop().destroy();
        }
    }

    /** Starts the program and checks that Player.getPlayer() chose the expected player. */
    protected void start(Class<?> expected) throws Exception {
        host.serverUrl("localhost:" + server.getPort()).start();
        host.run(300);
        assertEquals(expected, host.player().getClass());
        renmetor = host.bridge();
    }

    protected JSONObject report() throws Exception {
        return new JSONObject(host.page(() -> renmetor.getSystemReport()));
    }

    protected String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    protected int screenshots() {
        File[] files = server.getScreenshots().listFiles();
        // listFiles() returns null while the screenshot folder does not exist yet, which counts as
        // zero.
        return files == null ? 0 : files.length;
    }
}
