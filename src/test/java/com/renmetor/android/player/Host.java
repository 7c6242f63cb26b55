package com.renmetor.android.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvetia.display.system.IPlatformService;
import com.renmetor.android.player.service.HelperService;

import devices.HisenseDisplay;
import devices.IadeaDevice;
import devices.NecDisplay;
import devices.ObvetiaPlatform;
import devices.PanasonicDisplay;
import devices.PhilipsDisplay;
import devices.QbicDevice;
import devices.SonyDisplay;
import devices.VestelDisplay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Plays Android's part around the program under Robolectric: sets the device's Build fields,
 * creates the launcher activity, runs the main looper on the wall clock and hands each started
 * service its intent, as the system would.
 */
public class Host {

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); null before it, so webView(), player() and bridge() need start() first.
     */
    public ActivityController<RenmetorAndroidPlayerActivity> launcher;
    /**
     * Created on the first intent for HelperService and reused for all later ones, so every start
     * reaches the same service instance.
     */
    public ServiceController<HelperService> guardian;
    /** Every intent handed to the guardian service. */
    public final List<Intent> guardianIntents = new ArrayList<>();
    /**
     * Start ids given to startCommand; they increase with each delivered intent and begin at 1.
     */
    private int startId = 0;
    private final List<AutoCloseable> stops = new ArrayList<>();

    public Host() {
        // A test is a new process: the program's static caches start empty.
        for (String field : new String[] {"root", "media", "temp", "convCache", "confCache", "logs"}) {
            ReflectionHelpers.setStaticField(com.renmetor.android.player.configuration.DirectorySettings.class, field, null);
        }
        ReflectionHelpers.setStaticField(com.renmetor.android.player.configuration.PlayerSettings.class, "_playerSettings", null);
        ReflectionHelpers.setStaticField(com.renmetor.vendor.hisense.mtk9666.HisenseManager.class, "INSTANCE", null);
        try {
            // ServiceImpl is loaded by name and its binder and service fields are cleared; if the
            // class is missing the constructor throws IllegalStateException, so the test fails at
            // once.
            Class<?> serviceImpl = Class.forName("com.obvetia.display.manager.ServiceImpl");
            ReflectionHelpers.setStaticField(serviceImpl, "binder", null);
            ReflectionHelpers.setStaticField(serviceImpl, "service", null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the device fields that Player.getPlayer() reads. */
    public static void device(String brand, String manufacturer, String product) {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setProduct(product);
    }

    /**
     * Makes this a device of the given vendor: sets its Build fields and registers or starts its
     * stand-in, where the player's code looks for it.
     *
     * @return the stand-in, or null for a device without one
     */
    public Object device(String vendor) throws Exception {
        // The platform vendor reports newton for all three fields, rockchip gets product rk3188,
        // and every other vendor uses its own name for brand, manufacturer and product.
        if (vendor.equals("obvetia")) {
            device("newton", "newton", "newton");
        } else {
            device(vendor, vendor, vendor.equals("rockchip") ? "rk3188" : vendor);
        }
        switch (vendor) {
            case "obvetia":
                ObvetiaPlatform platform = new ObvetiaPlatform();
                ShadowServiceManager.addBinderService(IPlatformService.SERVICE, IPlatformService.class,
                        (IPlatformService) ReflectionHelpers.createDelegatingProxy(IPlatformService.class, platform));
                ShadowServiceManager.setServiceAvailability(IPlatformService.SERVICE, true);
                return platform;
            case "iadea":
                IadeaDevice iadea = new IadeaDevice();
                stops.add(iadea::stop);
                return iadea;
            case "hisense":
                HisenseDisplay display = new HisenseDisplay();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        new Intent(HisenseDisplay.ACTION).setPackage(HisenseDisplay.PACKAGE),
                        new ComponentName(HisenseDisplay.PACKAGE, "HisenseService"), display);
                return display;
            case "qbic":
                QbicDevice qbic = new QbicDevice();
                stops.add(qbic::stop);
                return qbic;
            case "sony":
                SonyDisplay sony = new SonyDisplay("1234");
                PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PreSharedKey", "1234").commit();
                stops.add(sony::stop);
                return sony;
            case "philips":
                PhilipsDisplay philips = new PhilipsDisplay();
                // The firmware receiver is registered on the application, so broadcasts matching
                // its filter reach it.
                app.registerReceiver(philips.firmware, PhilipsDisplay.firmwareFilter());
                stops.add(philips::stop);
                return philips;
            case "sharp":
                NecDisplay nec = new NecDisplay();
                stops.add(nec::stop);
                return nec;
            case "vestel":
                VestelDisplay vestel = new VestelDisplay();
                stops.add(vestel::stop);
                return vestel;
            case "panasonic":
                PanasonicDisplay panasonic = new PanasonicDisplay();
                stops.add(panasonic::stop);
                return panasonic;
            default:
                // Rockchip has no stand-in.
                return null;
        }
    }

    /** Stops the device stand-ins this host started. */
    public void stop() throws Exception {
        for (AutoCloseable stop : stops) {
            stop.close();
        }
        stops.clear();
    }

    public Host serverUrl(String serverUrl) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", serverUrl).commit();
        return this;
    }

    public Host start() {
        // setup() takes the activity through create, start and resume; services started on the way
        // are handed out right after.
        launcher = Robolectric.buildActivity(RenmetorAndroidPlayerActivity.class).setup();
        deliverServices();
        return this;
    }

    /** Runs the main looper and the started services for the given wall-clock time. */
    public void run(long millis) throws InterruptedException {
        // Each pass idles the looper for 20 ms of its clock, hands out queued service intents and
        // sleeps 20 ms of real time so threads off the looper can progress; the loop runs at least
        // once, even for 0.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            deliverServices();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The player's full-screen WebView, found in the launcher's window. */
    public WebView webView() {
        return find(launcher.get().getWindow().getDecorView());
    }

    private static WebView find(View view) {
        // Only a WebView carrying the renmetor interface counts; the search goes depth first and
        // returns null when no view matches.
        if (view instanceof WebView && shadowOf((WebView) view).getJavascriptInterface("renmetor") != null) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Copies the content server stand-in's folder into target, and returns target. */
    public static File contentFolder(File target) throws IOException {
        // A relative path, so it is resolved against the test's working directory.
        Path source = Paths.get("stubs/contentserver/www");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so folders exist before files
            // are copied into them; existing files are overwritten.
            for (Path path : (Iterable<Path>) files::iterator) {
                // The relative part is resolved as a string, which works even when the two paths
                // come from different providers.
                Path copy = target.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(path, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return target;
    }

    /**
     * Runs a call of the page's script on a thread of its own, as the WebView runs the page,
     * while the main looper goes on.
     */
    public <T> T page(Callable<T> call) throws Exception {
        // The call runs on its own thread while this one keeps driving the looper, so a call that
        // waits on main-thread work can finish; task.get rethrows the call's failure wrapped in
        // ExecutionException.
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "page").start();
        while (!task.isDone()) {
            run(20);
        }
        return task.get();
    }

    /**
     * Runs the looper until the condition holds, for at most the given time on the wall clock (in
     * the sandbox System.currentTimeMillis is the looper's clock, which the framework may move on);
     * returns the condition.
     */
    public boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // The limit uses Instant.now as the real clock; the condition is checked once more on
        // return, so one met on the last pass still gives true.
        long end = Instant.now().toEpochMilli() + millis;
        while (!condition.getAsBoolean() && Instant.now().toEpochMilli() < end) {
            run(20);
        }
        return condition.getAsBoolean();
    }

    /** The vendor player that Player.getPlayer() chose. */
    public BasePlayer player() {
        // Reads the launcher's private player field and returns the BasePlayer it holds.
        return ((Player) ReflectionHelpers.getField(launcher.get(), "player")).player;
    }

    /** The renmetor bridge that BasePlayer registered on its WebView. */
    public JavaScriptInterface bridge() {
        return (JavaScriptInterface) shadowOf(webView()).getJavascriptInterface("renmetor");
    }

    /**
     * Plays init.html's script, which Robolectric's WebView does not run: on its own thread, as a
     * page's script runs, it sends a heartbeat every second, brings the player package up to date
     * and starts the player.
     */
    public Thread playInitPage() {
        final JavaScriptInterface renmetor = bridge();
        Thread page = new Thread(() -> {
            renmetor.sendHeartBeat();
            String local = renmetor.getLocalPlayerPackage();
            String server = renmetor.getServerPlayerPackage();
            // The package update is requested only when the server names a package that differs
            // from the local one; a null answer from the server skips it.
            if (server != null && !server.equals(local)) {
                renmetor.updatePlayerPackage();
            }
            // Starts in Native mode when package info is present, and in Online mode otherwise.
            renmetor.startPlayer(renmetor.getPlayerPackageInfo() ? "Native" : "Online");
            // After the start it sends a heartbeat every second until interrupted; an interrupt
            // during sleep ends the thread, and as a daemon it does not keep the JVM alive.
            while (!Thread.currentThread().isInterrupted()) {
                renmetor.sendHeartBeat();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "init.html");
        page.setDaemon(true);
        page.start();
        return page;
    }

    private void deliverServices() {
        Intent intent;
        // Drains every queued service start; intents without a component or for other services are
        // dropped, and the rest are recorded and delivered in order.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null
                    || !HelperService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (guardian == null) {
                guardian = Robolectric.buildService(HelperService.class).create();
            }
            guardianIntents.add(intent);
            guardian.withIntent(intent).startCommand(0, ++startId);
        }
    }
}
