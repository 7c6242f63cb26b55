package com.renmetor.android.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start (not a test): Robolectric hosts the app and creates the launcher.
 * mvn -q test -Dtest=StartPlayer [-Dserver_url=localhost:8090] [-Dbrand=qbic] [-Dseconds=30]
 */
@RunWith(RobolectricTestRunner.class)
public class StartPlayer {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        String brand = System.getProperty("brand", "");
        if (!brand.isEmpty()) {
            Host.device(brand, System.getProperty("manufacturer", brand), System.getProperty("product", brand));
        }
        Host host = new Host();
        String serverUrl = System.getProperty("server_url", "");
        if (!serverUrl.isEmpty()) {
            host.serverUrl(serverUrl);
        }
        host.start();
        Thread page = host.webView() == null ? null : host.playInitPage();
        host.run(Long.parseLong(System.getProperty("seconds", "20")) * 1000);
        Intent next;
        while ((next = shadowOf(host.app).getNextStartedActivity()) != null) {
            System.out.println("Started activity: " + next);
        }
        if (page != null) {
            page.interrupt();
        }
        host.launcher.pause().stop().destroy();
    }
}
