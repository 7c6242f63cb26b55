/*
 * Hosts a full-screen WebView inside a black RelativeLayout and lets the page drive native
 * features: per-layer video, audio, extra web layers, display power and brightness, screenshots,
 * file access under external storage, package updates and messages to a helper service. init must
 * run first. It sets up logging, screen metrics, settings, wake locks, the container and the
 * WebView, then starts the Coordinator. If no server url is configured it opens a settings
 * activity and returns early, leaving most fields null. Calls that touch views are moved onto the
 * main thread through handler, and several methods repost themselves when called from another
 * thread. Shared state includes the viewers map keyed by layer id as text, the single audio
 * viewer, the inactivity timer and the coordinator's javascriptHeartBeat, which onLoaded clears
 * and sendHeartBeat sets.
 */
package com.renmetor.android.player;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.core.Coordinator;
import com.renmetor.android.player.core.NetworkMonitor;
import com.renmetor.android.player.core.UserAgent;
import com.renmetor.android.player.error.DefaultExceptionHandler;
import com.renmetor.android.player.managers.DownloadManager;
import com.renmetor.android.player.playlist.ViewerPlaylist;
import com.renmetor.android.player.upgrade.UpgradeService;
import com.renmetor.android.player.viewers.AudioViewer;
import com.renmetor.android.player.viewers.CameraViewer;
import com.renmetor.android.player.viewers.ExoAudioViewer;
import com.renmetor.android.player.viewers.ExoVideoViewer;
import com.renmetor.android.player.viewers.IViewer;
import com.renmetor.android.player.viewers.VideoViewer;
import com.renmetor.android.player.viewers.WebViewer;
import com.renmetor.android.playerlib.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;
import net.lingala.zip4j.ZipFile;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Base class that can be inherited by Player specific subclasses.
 */
public class BasePlayer implements WebClientHandler, IPlayerController {

    /**
     * Logger for RenmeTor.
     */
    protected static Logger log = (Logger) LoggerFactory.getLogger("RenmetorLogging");

    // The maximum dimension (width or height) for screenshots sent to the server.
    // Screenshots larger than this will be scaled down.
    private static final int SCREENSHOT_MAX_DIMENSION = 1440;

    /**
     * Native Display Width Screen.
     */
    public static int ScreenWidth;
    /**
     * Native Display Height Screen.
     */
    public static int ScreenHeight;
    /**
     * Unique ID number of the main android layout.
     */
    private static final int LAYOUT_ID = 10;

    /**
     * Version of the WebView (Chrome) used by the player.
     */
    public String  webViewVersion = "";
    /**
     * Root view of the activity; the main WebView, extra web layers and video viewers are all
     * added to it, and it is searched by id and by view type for layers and screenshots.
     */
    protected RelativeLayout  container;

    /**
     * Current playlist url.
     */
    public String playlistUrl = null;
    /**
     * When false, turning the display on in setDisplayState also calls StandbyScreen(true);
     * turning the display off calls StandbyScreen whatever this holds.
     */
    public Boolean displayMode = true;
    /**
     * Fires after inactivityTimeout milliseconds without user activity and sets the page trigger
     * to true; created in init and rescheduled by delayedIdle, resetInactivity and
     * subscribeTriggerInactivity.
     */
    protected Runnable idleRunnable;

    /**
     * Callback message.
     */
    public String callbackMsg = null;

    /**
     * Container webView.
     */
    WebView mWeb;

    /**
     * Handler of the application's main thread.
     */
    protected Handler handler;

    /**
     * Application's context.
     */
    protected Context context;
    /**
     * The activity which hosts the WebView object.
     */
    protected Activity activity;

    protected VideoViewer videoViewer = null;
    protected CameraViewer cameraViewer = null;
    protected Object cameraViewerLock = new Object();
    protected Object viewerLock = new Object();
    /**
     * Partial lock that keeps the CPU running; acquired in onLoaded and released in destroy.
     */
    protected PowerManager.WakeLock cpuWakeLock;
    /**
     * Screen-bright lock that also wakes the screen when acquired; acquired by
     * setDisplayState(true) and onLoaded, released when the display is turned off and in destroy.
     */
    protected PowerManager.WakeLock mWakeLock;
    /**
     * Read from the wakelock preference in init; when false, setDisplayState does nothing at all
     * and onLoaded takes no locks.
     */
    protected boolean useWakeLock = true;

    /**
     * Set by changeInputSource for the two recognised PIP urls and cleared by resetInputSource;
     * playVideo reads it to choose between a video viewer and playInputSource.
     */
    protected boolean inputSourceChanged = false;
    protected byte[] changeInputSourceMessage = null;
    protected String inputSource = null;

    /**
     * Active video viewers keyed by layer id as text, e.g. "3"; playVideo writes it and stopVideo
     * empties it, both on the main thread.
     */
    protected Map<String, IViewer> viewers = new HashMap<>();
    protected Boolean newStateToSet = null;
    protected DeviceClient client = null;
    protected Object deviceClientLock = new Object();

    // Request code for the restart PendingIntent
    int INTENT_ID = 1;

    private Object videoViewerLock = new Object();
    /**
     * At most one audio viewer exists at a time; playAudio replaces it and stopAudio stops it and
     * sets it to null, both while holding audioViewerLock.
     */
    private IViewer audioViewer = null;
    private Object audioViewerLock = new Object();
    /**
     * Created and started at the end of init; destroy, getDownloadManager and onLoaded dereference
     * it without a null check, so they need init to have reached that point.
     */
    private Coordinator coordinator = null;
    private String packageVersion = null;
    /**
     * Read from the guardian preference in init.
     */
    private boolean guardianService = false;
    private String serialNumber = null;
    /**
     * Counts download attempts in getServerPlayerPackage, starting at 1; it is never reset, so
     * once it reaches 3 each later call makes a single attempt.
     */
    private int playerPackageRetryCount = 1;
    private String ServerPlayerPackage = null;
    /**
     * Earliest time the next heartbeat log line may be written; starting at the epoch makes the
     * first heartbeat log at once.
     */
    private Date nextHeartBeatSend = new Date(0);
    /**
     * Idle delay in milliseconds, set by subscribeTriggerInactivity; zero until then.
     */
    private int inactivityTimeout;

    private boolean isCameraStopped = true;

    /**
     * Name of the page trigger toggled by the idle logic; while it is null, onUserInteraction and
     * resetInactivity do nothing.
     */
    private String inactivityTriggerName = null;

    /**
     * Default shared preferences, first assigned in initLogger and assigned again in init;
     * shouldRunTask and destroy read it.
     */
    private SharedPreferences settings = null;

    private Boolean playlistStatus = null;

    /**
     * Extra web layers created by openNewWebView, kept so destroy can remove and destroy each one.
     */
    private ArrayList<WebView> arrayWebView = new ArrayList<WebView>();

    /**
     * The WebView's own user agent, captured on the first navigateToUrl so later calls append to
     * the unmodified string instead of stacking suffixes.
     */
    private String orgUserAgent = null;

    private boolean useFullscreen;

    /**
     * Service class that receives the start, stop, pause and heartbeat intents; passed in to init.
     */
    private Class<?> helperServiceClass;

    private NetworkMonitor network = null;

    /**
     * Set in init when the installed app version is at or above the threshold checked there; on
     * Android O and newer, helper service intents are then sent with startForegroundService.
     */
    protected Boolean useForeground = false;

    /**
     * versionName of this app's package, filled by getInstalledAppVersion; stays null if the
     * package lookup fails.
     */
    protected String installedAppVersion = null;

    /**
     * Honours the DeleteCache setting; the overload with true deletes regardless of it.
     */
    public void deleteCache() {
        deleteCache(false);
    }

    // Helper function to scale screenshot dimensions so they fit within
    // SCREENSHOT_MAX_DIMENSION. Returns the new width/height via a Point.
    protected Point getScaledScreenshotSize(int width, int height) {
        // For example 3840x2160 becomes 1440x810, while 1280x720 is returned unchanged.
        return getScaledScreenshotSize(width, height, SCREENSHOT_MAX_DIMENSION);
    }

    // Resize a screenshot image file so it fits within SCREENSHOT_MAX_DIMENSION.
    // Returns the resized file in the temp directory.
    public File resizeImageToFit(File imageFile) throws IOException {
        // The result always lies in the temp directory under the source file's name, so a later
        // call for another file with the same name overwrites it.
        return resizeImageToFit(imageFile, SCREENSHOT_MAX_DIMENSION);
    }

    /**
     * Stop all videos.
     */
    public void stopVideo() {
        // -1 is the key that stopVideo(int) treats as stop everything.
        stopVideo(-1);
    }

    @Override
    public void deleteCache(boolean DeleteCacheForce) {
        // Removes the three storage trees under external storage when forced or when the
        // DeleteCache setting is on, then turns that setting off so one request causes one wipe.
        log.info("Called deleteCache");

        if (DeleteCacheForce || PlayerSettings.Instance().DeleteCache) {
            File dir = new File(Environment.getExternalStorageDirectory() + "/renmetor/filestorage");
            File cachedir = new File(Environment.getExternalStorageDirectory() + "/renmetor/cachestorage");
            File playerdir = new File(Environment.getExternalStorageDirectory() + "/renmetor/playerstorage");
            if (dir.exists())
                deleteRecursive(dir);
            if (cachedir.exists())
                deleteRecursive(cachedir);
            if (playerdir.exists())
                deleteRecursive(playerdir);
            // The flag is cleared once the deletes have been attempted, whatever their outcome.
            PlayerSettings.Instance().setDeleteCache(false);
            log.info("Setting DeleteCache config to FALSE since the folders were deleted");
        }
    }

    /**
     * Scale factor is the smaller of maxDim/width and maxDim/height, capped at 1 so images are
     * never enlarged; 1000x3000 with max 1440 gives min(1.44, 0.48) = 0.48 and so 480x1440. A
     * non-positive side returns 0x0.
     */
    protected Point getScaledScreenshotSize(int srcWidth, int srcHeight, int maxDim) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new Point(0, 0);
        }

        float scale = Math.min(1f, Math.min((float) maxDim / srcWidth, (float) maxDim / srcHeight));
        // Each side is kept at least 1 so a very thin image still gives a valid bitmap size:
        // 10000x1 scales by 0.144 to 1440x0, which becomes 1440x1.
        int newWidth = Math.max(1, Math.round(srcWidth * scale));
        int newHeight = Math.max(1, Math.round(srcHeight * scale));
        return new Point(newWidth, newHeight);
    }

    /**
     * Reads only the image bounds first to decide whether decoding is needed; when no scaling is
     * needed the bytes are copied unchanged, otherwise the image is decoded, scaled, redrawn onto
     * a fresh ARGB_8888 bitmap and compressed into the temp directory.
     */
    public File resizeImageToFit(File imageFile, int maxDim) throws IOException {
        File dstFile = new File(DirectorySettings.getTemp(), imageFile.getName());
        // True when the source already sits in the temp directory; copying would then open the
        // destination for writing and truncate the very file being read, so the decode and
        // re-encode path is taken even when no scaling is needed.
        boolean sameFile = imageFile.getAbsolutePath().equals(dstFile.getAbsolutePath());

        // Read only dimensions.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
        int width = opts.outWidth;
        int height = opts.outHeight;

        // Non-positive bounds mean the bounds decode could not read an image; failing here keeps
        // zero sizes out of the scaling math.
        if (width <= 0 || height <= 0) {
            throw new IOException("Invalid screenshot image dimensions for: "
                    + imageFile.getAbsolutePath());
        }

        Point newSize = getScaledScreenshotSize(width, height, maxDim);

        // If already small enough and not the same file, copy as-is (skip decode/re-encode).
        if (newSize.x == width && newSize.y == height && !sameFile) {
            // A byte-for-byte copy keeps the original encoding and quality; each stream is closed
            // in its own try so a failing close of one does not skip the other.
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(imageFile);
                out = new FileOutputStream(dstFile);
                copy(in, out);
                out.flush();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignore) {
                    }
                }
            }
            return dstFile;
        }

        // Decode full bitmap and scale.
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // A full decode can still fail after the bounds were read, for example on a truncated
        // file, so null is checked again.
        Bitmap srcBmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), opts);
        if (srcBmp == null) {
            throw new IOException("Invalid screenshot image (decode failed): " + imageFile.getAbsolutePath());
        }

        // The decoded bitmap is reused when the size is unchanged, which happens on the sameFile
        // path; the finally block relies on this identity so the same bitmap is not recycled
        // twice.
        Bitmap scaledBmp = (newSize.x == width && newSize.y == height)
                ? srcBmp
                : Bitmap.createScaledBitmap(srcBmp, newSize.x, newSize.y, true);

        // Re-encode based on filename extension.
        String nameLower = imageFile.getName().toLowerCase();
        // Any name not ending in .jpg or .jpeg, including .png or no extension at all, is written
        // as PNG.
        Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;
        if (nameLower.endsWith(".jpg") || nameLower.endsWith(".jpeg")) {
            fmt = Bitmap.CompressFormat.JPEG;
        }

        // Draw onto a new ARGB_8888 bitmap before compressing.
        Bitmap.Config cfg = Bitmap.Config.ARGB_8888;
        Bitmap softBitmap = Bitmap.createBitmap(scaledBmp.getWidth(), scaledBmp.getHeight(), cfg);
        Canvas canvas = new Canvas(softBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(0xFF);
        canvas.drawBitmap(scaledBmp, 0, 0, paint);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dstFile);
            // Quality 80 only affects JPEG; PNG output is lossless and ignores the quality value.
            softBitmap.compress(fmt, 80, fos);
            fos.flush();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
            // scaledBmp is recycled separately only when it is a distinct bitmap from srcBmp.
            if (scaledBmp != srcBmp) {
                scaledBmp.recycle();
            }
            srcBmp.recycle();
            softBitmap.recycle();
        }

        return dstFile;
    }

    /**
     * Stop played video or all videos.
     *
     * @param activityId layer id of the video to stop, -1 will stop all videos
     */
    @Override
    public void stopVideo(final int activityId) {
        // The viewer is looked up before the thread check only for the log line; the main-thread
        // branch does the real work, because the viewers map and the viewer views are handled
        // there.
        final IViewer viewer = viewers.get(String.valueOf(activityId));

        log.info("Stop called for video playback " + viewer);
        try {
            // Called off the main thread, the method reposts itself with the same layer id and
            // returns; the reposted call looks the viewer up again, so a viewer added in between
            // is also stopped.
            if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopVideo(activityId);
                        log.info("Stop called again for video in layerId " + activityId);
                    }
                });
            } else {
                // stop all
                if (activityId == -1) {
                    log.info("Stop all videos/cameras");

                    // Every viewer is stopped before the map is cleared; removing entries inside
                    // the loop would break the iteration over entrySet.
                    for (Map.Entry<String, IViewer> entry : viewers.entrySet()) {
                        entry.getValue().stop();
                    }
                    viewers.clear();
                } else {
                    // An unknown layer id is a no-op.
                    if (viewer != null) {
                        log.info("Stop video playback in layerId " + activityId);
                        viewer.stop();
                        viewers.remove(String.valueOf(activityId));
                    }
                }
            }
        } catch (Exception e) {
            log.error("Failed to stop video with error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Initialize the WebView used by BasePlayer.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void InitWebView() {

        // Builds the main WebView for unattended playback, attaches the JavaScript bridge and the
        // page client, records the Chrome version from the user agent and adds the view full size
        // to container. init calls it after container exists, and the bridge is added before any
        // page is loaded so the first page can already use it.
        log.info("Initializing WebView");


        mWeb = new WebView(context);
        WebSettings webSettings = mWeb.getSettings();

        // Enable JavaScript.
        webSettings.setJavaScriptEnabled(true);

        // permit Javascript to open new window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Ensure minimum font size of 1 for inputs
        webSettings.setMinimumFontSize(1);

        // Force normal text zoom regardless of Android's font scale setting.
        float fontScale = context.getResources().getConfiguration().fontScale;
        int currentTextZoom = webSettings.getTextZoom();
        log.info("Android fontScale={}, WebView textZoom={}", fontScale, currentTextZoom);
        log.info("Forcing textZoom to normal (100) for Player WebView");
        webSettings.setTextZoom(100);

        //Get API version of device.
        int apiVersion = Build.VERSION.SDK_INT;

        // The media player plays automatically
        mWeb.getSettings().setMediaPlaybackRequiresUserGesture(false);

        log.info("The current device API version is " + apiVersion);

        // Allow universal access from file URLs via reflection, if the method exists.
        Class myClass = webSettings.getClass();

        Method method = null;
        try {
            // The reflective call tolerates WebSettings implementations without this method; any
            // failure is ignored, and the direct call below sets the same flag.
            method = myClass.getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
            if (method != null) {
                method.invoke(webSettings, new Object[]{true});
            }
        } catch (Exception e) {
        }
        mWeb.getSettings().setAllowUniversalAccessFromFileURLs(true);

        // Remote debugging of page content follows the app's debuggable flag, so builds without
        // that flag have it off.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Use text autosizing layout.
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        // Add JavaScript connector between Renmetor and WebView (such as interaction).
        mWeb.addJavascriptInterface(new JavaScriptInterface(this), "renmetor");

        // With ClearCacheAtStartup the cache is wiped and bypassed for this WebView's whole
        // lifetime, not only for the first load.
        if (PlayerSettings.Instance().ClearCacheAtStartup) {
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWeb.clearCache(true);
            log.info("Delete web browser cache");
        } else {
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // Set render priority to high.
        mWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Enable Plugins
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Allow DOM storage
        mWeb.getSettings().setDomStorageEnabled(true);

        // Allow mixed content
        if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            mWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Density is read after init has clamped it to at most 1.0, so this initial scale is at
        // most 100 percent; a density of 0.75 gives 75.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = metrics.density;

        if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            mWeb.setInitialScale((int) (density * 100));
        }


        // Initialize the LayoutParams for the WebView with maximum size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        log.info("Default zoom from WebView - Zoom: " + mWeb.getSettings().getDefaultZoom());

        // Check settings for how much the browser should scale the site to fill the covered display area
        if (PlayerSettings.Instance().ZoomControl >= 50 && PlayerSettings.Instance().ZoomControl <= 150) {
            // A ZoomControl value from 50 to 150 overrides the density-based initial scale, so 120
            // renders the page at 120 percent; values outside that range leave the earlier scale
            // in place.
            log.info("WebView: Setting the zoom for " + PlayerSettings.Instance().ZoomControl);
            mWeb.getSettings().setBuiltInZoomControls(true);
            mWeb.getSettings().setDisplayZoomControls(false);
            mWeb.setInitialScale(PlayerSettings.Instance().ZoomControl);
        }

        // Initiate the WebView to use the SmartClient class.
        mWeb.setWebViewClient(new SmartClient(this));

        // Make the WebView clickable and focusable in touch mode.
        mWeb.setClickable(true);
        mWeb.setFocusableInTouchMode(true);

        // Disable contextmenu for WebView
        if (PlayerSettings.Instance().DisableContextMenu) {
            disableWebViewContextMenu(mWeb);
        }

        // Fetch WebView version
        String[] ua = mWeb.getSettings().getUserAgentString().split(" ");
        // For a user agent with a token like Chrome/N.M the version becomes the text after the
        // slash; the last matching token wins, and with none webViewVersion stays empty.
        for (int i = 0; i < ua.length; i++) {
            if (ua[i].startsWith("Chrome/")) {
                webViewVersion = ua[i].split("/")[1];
            }
        }

        // The WebView becomes the first child of container, so video viewers added later draw
        // above it until bringToFront is called.
        container.addView(mWeb, params);

        // Returning true marks each console message as handled, so page console output goes
        // nowhere.
        mWeb.setWebChromeClient(new WebChromeClient() {
            //Our own custom console handling that just drops the messages.
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return true;
            }
        });
    }

    /**
     * Calculate the checksum of the message.
     *
     * @param bytes the bytes to calculate checksum for
     * @return byte with is the checksum
     */
    public final static byte checkSum(byte[] bytes) {
        // XOR of all bytes: {0x01, 0x03} gives 0x02, an empty array gives 0, and XOR over a
        // message that already includes its checksum gives 0.
        byte chk = 0;
        for (int i = 0; i < bytes.length; i++) {
            chk ^= bytes[i];
        }

        return chk;
    }

    /**
     * Compare two version strings.
     * Returns 0 if equal, 1 if version1 > version2, -1 if version1 < version2.
     *
     * @param version1 First version string
     * @param version2 Second version string
     * @return comparison result
     */
    public static int compareVersions(String version1, String version2) {
        // Splits on dots and compares numerically segment by segment, padding the shorter version
        // with zeros: 1.2 against 1.10 compares 2 with 10 and returns -1, while 1.0 against 1
        // returns 0. Both arguments must be non-null and every segment an integer, otherwise split
        // or parseInt throws.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");

        int length = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < length; i++) {
            int a = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int b = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;

            // Integer.compareTo yields -1, 0 or 1, so callers get exactly those three values.
            int comparison = Integer.valueOf(a).compareTo(b);
            if (comparison != 0) {
                return comparison;
            }
        }

        return 0;
    }

    protected static long copy(InputStream from,
                               OutputStream to) throws IOException {
        // Copies until end of stream in 12288-byte chunks and returns the byte count; neither
        // stream is closed here, so the caller owns both.
        byte[] buf = new byte[0x3000];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    @SuppressLint("NewApi")
    private void delayedIdle(int milliseconds) {
        // Removing the pending runnable first keeps a single idle timer; each interaction pushes
        // the deadline back by the full timeout instead of queuing another trigger.
        handler.removeCallbacks(idleRunnable);
        handler.postDelayed(idleRunnable, milliseconds);

        // Tell the page that the user is active again.
        mWeb.evaluateJavascript("Player.setTrigger('" + inactivityTriggerName + "', false);", null);
    }

    private static boolean isInsideDirectory(File base, File file) throws IOException {
        // Compares canonical paths, so .. segments and symbolic links are resolved first; the
        // trailing separator makes a sibling such as cachestorage2 fail for the base cachestorage,
        // and the base directory itself also fails.
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    private void dirCheck(String dirPath) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/renmetor/playerstorage/" + dirPath);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * Get installed app version. Used to detect if the current installed app is using
     * foreground or background service for the guardian.
     *
     * @param context Context
     */
    private void getInstalledAppVersion(Context context) {
        // Reads versionName of this app's own package; on lookup failure installedAppVersion stays
        // null.
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            installedAppVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initLogger() {
        // Rebuilds logging from scratch: the logback context is reset, then a size-rolled file
        // appender, a console appender and a ServerAppender are attached to the shared log, with
        // the level taken from the log_level preference.
        settings = PreferenceManager.getDefaultSharedPreferences(activity);
        String logLevelString = settings.getString("log_level", "INFO").toUpperCase().trim();
        String logLevel = "INFO";
        // Only DEBUG, INFO, WARN and ERROR are accepted; anything else, such as TRACE or a typo,
        // falls back to INFO.
        if (logLevelString.equalsIgnoreCase("DEBUG") || logLevelString.equalsIgnoreCase("INFO")
                || logLevelString.equalsIgnoreCase("WARN") || logLevelString.equalsIgnoreCase("ERROR")) {
            logLevel = logLevelString;
        }

        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // reset removes every appender and level set earlier in this context, so running this
        // again does not duplicate appenders.
        loggerContext.reset();

        // Encoder for the log output
        PatternLayoutEncoder logAppenderEncoder = new PatternLayoutEncoder();
        logAppenderEncoder.setPattern("%d [%t] %-5p %c %m%n)");
        logAppenderEncoder.setContext(loggerContext);
        logAppenderEncoder.start();

        // Delete the service log if it has grown beyond 50 MB
        File logFile = new File(DirectorySettings.getLogs() + "/service.log");
        // The limit is 50 MB in binary units: a file of exactly 52428800 bytes gives 50.0 and is
        // kept, one byte more and it is deleted before the appender opens it.
        if (logFile.exists() || logFile.isFile()) {
            double logSizeMb = logFile.length() / 1048576d;
            if (logSizeMb > 50.0) {
                logFile.delete();
            }
        }

        // File appender writing service.log
        RollingFileAppender<ILoggingEvent> logAppenderFile = new RollingFileAppender<>();
        logAppenderFile.setAppend(true);
        logAppenderFile.setFile(DirectorySettings.getLogs() + "/service.log");
        logAppenderFile.setContext(loggerContext);
        logAppenderFile.setEncoder(logAppenderEncoder);

        // Rolling policy for service.%i.log
        FixedWindowRollingPolicy fileRollingpolicy = new FixedWindowRollingPolicy();
        fileRollingpolicy.setContext(loggerContext);
        fileRollingpolicy.setParent(logAppenderFile);
        // The window keeps service.1.log and service.2.log; when service.log rolls, the oldest
        // copy is dropped.
        fileRollingpolicy.setMinIndex(1);
        fileRollingpolicy.setMaxIndex(2);
        fileRollingpolicy.setFileNamePattern(DirectorySettings.getLogs() + "/service.%i.log");
        fileRollingpolicy.start();

        // Size based policy (50MB)
        SizeBasedTriggeringPolicy<ILoggingEvent> sizeBasedPolicy = new SizeBasedTriggeringPolicy<>();
        // Rolling is triggered once service.log exceeds 50MB while the appender is writing.
        sizeBasedPolicy.setMaxFileSize(FileSize.valueOf("50MB"));
        sizeBasedPolicy.setContext(loggerContext);
        sizeBasedPolicy.start();
        logAppenderFile.setTriggeringPolicy(sizeBasedPolicy);
        logAppenderFile.setRollingPolicy(fileRollingpolicy);

        PatternLayout patternLayout = new PatternLayout();
        patternLayout.setPattern("%d{dd/MM/yyyy HH:mm:ss.SSS} %logger{35} - %msg%n");
        patternLayout.setContext(loggerContext);
        patternLayout.start();

        // setLayout wraps the layout in its own encoder, replacing the encoder set above for this
        // appender, so file lines use this pattern: date to milliseconds, logger name up to 35
        // characters, then the message.
        logAppenderFile.setLayout(patternLayout);
        logAppenderFile.start();
        log.addAppender(logAppenderFile);

        //Console-Appender
        ConsoleAppender<ILoggingEvent> consoleAppender = new ConsoleAppender<>();
        consoleAppender.setContext(loggerContext);
        consoleAppender.setEncoder(logAppenderEncoder);
        consoleAppender.start();
        log.addAppender(consoleAppender);

        //remoteserver log target
        ServerAppender serverAppender = new ServerAppender(this);
        serverAppender.setContext(loggerContext);
        serverAppender.start();

        log.addAppender(serverAppender);

        // The level is set last, so the banner lines below are written at INFO or filtered out
        // when the level is WARN or ERROR.
        log.setLevel(Level.toLevel(logLevel));

        log.info("*****************************************");
        log.info("**      Renmetor Android Player       **");
        log.info("*****************************************");
        log.info("Logging initated and started with log level " + logLevel + "! ");
    }

    /**
     * Unzip a file object.
     *
     * @param source source of Zip file
     * @param target target of destination unzip
     * @return boolean
     */
    public static boolean unzip(File source, File target) {
        // Creates the target first, rejects archives that zip4j reports as invalid and extracts
        // everything; every failure is logged and returned as false rather than thrown.
        if (!target.exists()) {
            target.mkdirs();
        }
        log.info("Unzipping file " + source.getName() + " to \"" + target.getAbsolutePath() + "\"");
        try {
            ZipFile zipFile = new ZipFile(source);
            if (!zipFile.isValidZipFile()) {
                log.error("The ZIP file is invalid or corrupt: " + source.getName());
                return false;
            }
            zipFile.extractAll(target.getAbsolutePath());
            return true;
        } catch (Exception e) {
            log.error("Error unzipping the file: " + e.getMessage(), e);
            return false;
        }
    }

    // Read the package version from the given package config xml.
    public String GetPackageVersion(File xmlFile) {
        // Reads the text of /widget/ver from the file; a missing element yields an empty string,
        // while parse, IO or XPath failures yield null. The result is also kept in packageVersion.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // Refuse DOCTYPE declarations (blocks external entities) where the parser supports it.
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignore) {
        }
        DocumentBuilder builder;
        Document doc;
        try {
            builder = dbf.newDocumentBuilder();
            doc = builder.parse(xmlFile);
            XPath xpath = XPathFactory.newInstance().newXPath();
            String expression = "/widget/ver/text()";
            packageVersion = (String) xpath.compile(expression).evaluate(doc, XPathConstants.STRING);

            return packageVersion;

        } catch (ParserConfigurationException | SAXException | IOException | XPathExpressionException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Download the package config from the server and return its version.
    public String GetServerPlayerPackage(String serverUrl, boolean useHttps, String downloadFile, String update) {
        try {
            // Builds the config url from the server address, downloads it into downloadFile, reads
            // its version with GetPackageVersion and, unless update is non-null, deletes the file
            // again; any exception returns null.
            log.info("Getting serverPlayerPackage...from url " + serverUrl);
            // An address such as host:8080 with useHttps becomes the https scheme, the address, a
            // slash and android/register/Android_config.xml; an address that already ends in a
            // slash does not get a second one.
            serverUrl = (useHttps ? "https://" : "http://") + serverUrl;
            if (!serverUrl.toLowerCase().endsWith("/"))
                serverUrl += "/";
            serverUrl += "android/register/Android_config.xml";
            log.debug("Requesting new package config from server at url " + serverUrl);
            HttpURLConnection conn = (HttpURLConnection) (new URL(serverUrl)).openConnection();
            log.debug("Http connection established");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", UserAgent.Current());
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setUseCaches(false);
            // The body is written to disk before the status is read, so an error reply ends in the
            // catch when getInputStream throws.
            OutputStream output = new FileOutputStream(downloadFile);
            copy(conn.getInputStream(), output);
            output.flush();
            output.close();

            int status = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            log.debug("Got response status: " + status + " message: " + responseMessage);

            File initialFile = new File(downloadFile);
            String ServersPlayerPackage = GetPackageVersion(initialFile);
            Thread.sleep(3000);
            // updatePlayerPackage passes a non-null update so the downloaded file survives for it
            // to copy into filestorage; with null the file only serves to read the version and is
            // removed.
            if (initialFile.exists() && update == null) {
                initialFile.delete();
            }
            log.info("ServerPlayerPackageXml successfully downloaded with version number " + ServersPlayerPackage);
            return ServersPlayerPackage;
        } catch (Exception e) {
            log.error("Failed to get serverPlayerPackageXml with exception " + e);
            log.debug("Requesting package failed, return null");
            e.printStackTrace();
            return null;
        }
    }

    public void ScheduleDailyRestart(Context targetContext) {

        // Registers a daily RTC_WAKEUP broadcast to the ScheduledReboot receiver at
        // ScheduledRebootTime, defaulting to 04:00, after cancelling the alarm tied to request
        // code 0.
        log.info("Schedule Restart called");
        AlarmManager alarmManager = (AlarmManager) targetContext.getSystemService(Context.ALARM_SERVICE);

        try {
            Intent serviceIntent = new Intent(targetContext, Class.forName("com.renmetor.android.player.reboot.ScheduledReboot"));
            PendingIntent alarmIntent = PendingIntent.getBroadcast(targetContext, 0, serviceIntent, 0);
            alarmManager.cancel(alarmIntent);

            int hour = 4;
            int minute = 0;

            try {
                String reboottime = PlayerSettings.Instance().ScheduledRebootTime;
                // Expects H:MM or HH:MM. The hour is assigned before the minute is parsed, so a
                // value of 7 alone gives 07:00 after the index error, while a non-numeric hour
                // keeps the 04:00 default.
                String[] time = reboottime.split(":");
                hour = Integer.parseInt(time[0]);
                minute = Integer.parseInt(time[1]);

            } catch (Exception e) {
                log.error("Failed to parse ScheduledRebootTime with exception: " + e);
            }

            Calendar restartTime = Calendar.getInstance();
            restartTime.set(Calendar.HOUR_OF_DAY, hour);
            restartTime.set(Calendar.MINUTE, minute);
            restartTime.set(Calendar.SECOND, 0);
            restartTime.set(Calendar.MILLISECOND, 0);

            // A time already passed today moves to tomorrow: at 05:00 with 04:00 configured, the
            // first alarm is tomorrow at 04:00, since an alarm set in the past would fire at once.
            if (restartTime.before(Calendar.getInstance())) {
                restartTime.add(Calendar.DATE, 1);
            }

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, restartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);

            // FLAG_NO_CREATE returns null when no PendingIntent with request code INTENT_ID exists
            // yet, in which case one is created.
            PendingIntent sender = PendingIntent.getBroadcast(targetContext, INTENT_ID, serviceIntent, PendingIntent.FLAG_NO_CREATE);
            if (sender == null) {
                sender = PendingIntent.getBroadcast(targetContext, INTENT_ID, serviceIntent, 0);
            }
            // Setting it again replaces the alarm of the same intent, so it moves to the new time.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, restartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            log.error("Got error: " + e);
        }
    }

    /**
     * Not implemented by base player.
     */
    public void StandbyScreen(Boolean status) {
        // setDisplayState calls this with the new display state; here it only logs.
        log.info("Not implemented yet.");
    }

    /**
     * Calculate MD5 checksum for the selected filename.
     *
     * @param filename string of the filename
     */
    @Override
    public String calculateMd5OfFile(String filename) {
        log.info("Calculating MD5 of file " + filename);
        // Resolves filename inside the media folder, refuses anything whose canonical path leaves
        // it, then streams the file through MD5 and returns 32 lowercase hex digits; every failure
        // returns an empty string instead of throwing.
        String PATH = Environment.getExternalStorageDirectory() + "/renmetor/media/" + filename;
        try {
            File mediaDir = new File(Environment.getExternalStorageDirectory() + "/renmetor/media");
            if (!isInsideDirectory(mediaDir, new File(PATH))) {
                log.warn("Failed to calculate MD5 of the file " + filename + ": outside the media folder");
                return "";
            }
        } catch (IOException e) {
            log.warn("Failed to calculate MD5 of the file " + filename + " with exception " + e);
            return "";
        }
        try (InputStream fis = new FileInputStream(PATH)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                md.update(buffer, 0, length);
            }
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255, so a byte of -1 is formatted as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            log.warn("Failed to calculate MD5 of the file " + filename + " with exception " + e);
            e.printStackTrace();
            return "";

        }
    }

    public void changeInputSource(String url) {
        try {
            // Only urls starting with [ are considered, and only the exact values [PIP:HDMI] and
            // [PIP:CAMERA] set inputSourceChanged and inputSource; any other bracketed url leaves
            // both as they were, including a flag that is already true.
            if (url.indexOf("[") == 0) {
                switch (url) {
                    case "[PIP:HDMI]":
                        inputSourceChanged = true;
                        inputSource = "HDMI";
                        log.info("Playing video from inputSource HDMI " + url);
                        break;
                    case "[PIP:CAMERA]":
                        inputSourceChanged = true;
                        inputSource = "CAMERA";
                        log.info("Playing video from inputSource Camera " + url);
                        break;
                }
            }
        } catch (Exception e) {
            log.info("Playing video from inputSource " + url + "failed with error" + e);
        }
    }

    /**
     * Clear the WebView cache.
     */
    @Override
    public void clearWebCache() {
        // Run this on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing with true also removes disk files; the call is posted because WebView
                // methods must run on the thread that created the view.
                mWeb.clearCache(true);
                mWeb.freeMemory();
            }
        });
    }

    /**
     * Remove a PIP WebView.
     *
     * @param layerId layer id of the WebView to remove
     */
    @Override
    public void closeNewWebView(int layerId) {

        // The layer id is the view id given in openNewWebView, which is how findViewById locates
        // the layer; an id with no view ends in the catch and is only logged.
        final int layerIdFinal = layerId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    log.info("Removing webView from layerId " + layerIdFinal);
                    WebView wv = (WebView) container.findViewById(layerIdFinal);
                    container.removeView(wv);
                    // Removing the view from arrayWebView keeps destroy from touching an already
                    // destroyed view.
                    arrayWebView.remove(wv);
                    wv.destroy();
                } catch (Exception e) {
                    log.warn(e.toString());
                }
            }
        });
    }

    /**
     * Copy a file to the given destination.
     *
     * @param srFile  string containing the source file name
     * @param dtFile  destination file
     */
    public void copyFile(String srFile, File dtFile) {
        // Copies through the shared copy helper; a missing source or an IO error is printed and
        // swallowed, so callers get no signal of failure.
        File sourceFile = new File(srFile);
        try {
            FileInputStream instream = new FileInputStream(sourceFile);
            OutputStream output = new FileOutputStream(dtFile);
            copy(instream, output);
            output.flush();
            output.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a folder and all its content.
     *
     * @param deleteThisFile filepath to delete
     */
    void deleteRecursive(File deleteThisFile) {
        // Children are deleted first because File.delete fails on a non-empty directory; failures
        // are not reported.
        if (deleteThisFile.isDirectory())
            for (File child : deleteThisFile.listFiles())
                deleteRecursive(child);

        deleteThisFile.delete();
    }

    /**
     * Destroy existing WebView and remove reference from the context,
     * in order to cleanup the memory.
     */
    public void destroy() {
        // Tears down in order: display back on, all video stopped, wake locks released,
        // coordinator stopped, guardian paused, extra web layers and the main WebView removed and
        // destroyed, then system bar and orientation restored. It expects init to have completed,
        // since the wake locks, coordinator and settings are used without null checks.
        log.info("Renmetor Player on Destroy");

        // Turn display back on
        setDisplayState(true);

        // Stop video
        stopVideo();

        // isHeld is checked first because releasing a reference-counted wake lock that is not held
        // throws.
        if (mWakeLock.isHeld()) {
            log.info("onDestroy: Releasing display wake lock");
            mWakeLock.release();
        }
        if (cpuWakeLock.isHeld()) {
            log.info("onDestroy: Releasing cpu wake lock");
            cpuWakeLock.release();
        }
        coordinator.stop();
        sendPause();
        if (!arrayWebView.isEmpty()) {
            for (int i = 0; i < arrayWebView.size(); i++) {
                container.removeView(arrayWebView.get(i));
                arrayWebView.get(i).removeAllViews();
                arrayWebView.get(i).destroy();
            }
            arrayWebView.clear();
        }

        if (mWeb != null) {
            container.removeView(mWeb);
            mWeb.removeAllViews();
            mWeb.destroy();
            // Setting mWeb to null makes runJavascript drop scripts posted after destroy.
            mWeb = null;
        }

        hideSystemBar(false);

        // Set Screen Orientation back to landscape on Sony devices configured for portrait
        if (android.os.Build.BRAND.toLowerCase().equals("sony")
                && settings.getString("screen_orientation", "auto").contains("portrait"))
            setScreenOrientation("landscape");
    }

    public void disableWebViewContextMenu(WebView mWeb) {
        // Consuming the long click and turning off long-click and haptic feedback stops
        // press-and-hold on the page from starting selection or a context menu.
        log.info("WebView: Disabling Context Menu");
        mWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                log.info("WebView: Long Click Disabled");
                return true;
            }
        });
        mWeb.setLongClickable(false);
        mWeb.setHapticFeedbackEnabled(false);
    }

    /**
     * Recursively traverses the layout to find a TextureView.
     *
     * @param viewGroup viewGroup to traverse
     * @return the first TextureView found, or null if not found.
     */
    public TextureView findTextureView(ViewGroup viewGroup) {
        // Searches depth-first in child order, so the first TextureView in the tree is returned
        // even when a later one shows the playing video.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextureView) {
                return (TextureView) child;
            } else if (child instanceof ViewGroup) {
                TextureView result = findTextureView((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Recursively traverses the layout to find a VideoView.
     *
     * @param viewGroup viewGroup to traverse
     * @return the first VideoView found, or null if not found.
     */
    public VideoView findVideoView(ViewGroup viewGroup) {
        // Same search as findTextureView, for VideoView; takeScreenshot and
        // videoViewCompositeScreenshot use it to choose the capture path.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof VideoView) {
                return (VideoView) child;
            } else if (child instanceof ViewGroup) {
                VideoView result = findVideoView((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    @Override
    public String getBuildVersion() {
        return Build.ID;
    }

    @Override
    public DownloadManager getDownloadManager() {
        return coordinator.downloadManager;
    }

    @Override
    public String getIPAddress(boolean useIPv4) {
        return network.getIPAddress(useIPv4);
    }

    /**
     * @return Returns the current Package version
     */
    @Override
    public String getLocalPlayerPackage() {
        // Returns the ver text from filestorage/Android_config.xml, creating filestorage if
        // absent; it gives null when that file does not exist and an empty string when an
        // exception is thrown.
        try {
            log.info("Getting localPlayerPackage...");
            // Check if directory exists or not if not then create it
            File folder = new File(Environment.getExternalStorageDirectory() + "/renmetor/filestorage");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File fileWrite = new File(Environment.getExternalStorageDirectory() + "/renmetor/filestorage/", "Android_config.xml");
            if (fileWrite.exists()) {
                log.info("Successfully returned LocalPlayerPackage");
                return GetPackageVersion(fileWrite);
            }
            return null;

        } catch (Exception e) {
            log.error("Failed to get localPlayerPackage with exception " + e);
            return "";
        }
    }

    @Override
    public String getMacAddress() {
        return network.getMacAddress();
    }

    @Override
    public String getModelName() {
        return Build.MODEL;
    }

    @Override
    public String getNetworkType() {
        return network.getNetworkType();
    }

    /**
     * Return if the player package directory exists.
     *
     * @return return true if exists, otherwise false
     */
    @Override
    public boolean getPlayerPackageInfo() {
        // Only checks that playerstorage exists, not that it holds an unpacked package.
        File file = new File(Environment.getExternalStorageDirectory() + "/renmetor/playerstorage");
        log.debug("Requesting has package info ");
        if (file.exists()) {
            log.debug("Return true");
            return true;
        } else {
            log.debug("Return false");
            return false;
        }
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @return Returns the latest avaiable package version.
     */
    @Override
    public String getServerPlayerPackage() {
        // Downloads the server config to androidconfig.xml and returns its version, retrying after
        // 10 seconds; if every attempt fails on a fresh counter, attempts run with counter 1, 2
        // and 3, so three downloads and two waits, all blocking the calling thread.
        String ServerUrl = PlayerSettings.Instance().ServerUrl.trim();
        boolean UseHttps = PlayerSettings.Instance().UseHttps;
        String DownloadedFile = Environment.getExternalStorageDirectory() + "/renmetor/androidconfig.xml";
        this.ServerPlayerPackage = GetServerPlayerPackage(ServerUrl, UseHttps, DownloadedFile, null);
        if (playerPackageRetryCount < 3 && ServerPlayerPackage == null) {
            playerPackageRetryCount++;
            log.debug("Failed to download the PlayerPackage... " + playerPackageRetryCount + " retrying in 10 secs");
            try {
                Thread.sleep(10000);
                // The nested call stores its own result in ServerPlayerPackage and this frame
                // returns that field, so the caller sees the latest attempt's value.
                this.getServerPlayerPackage();
            } catch (Exception e) {
                log.warn("Failed to retry download the PlayerPackage with error: " + e);
                e.printStackTrace();
            }

        } else if (ServerPlayerPackage == null) {
            log.debug("ServerPlayerPackage was not downloaded");

        } else {
            log.debug("ServerPlayerPackage successfully downloaded ");
        }
        return ServerPlayerPackage;
    }

    @Override
    public String getWebViewVersion() {
        return webViewVersion;
    }

    /**
     * Hide systembar (navigationbar). Not implemented by base player.
     */
    public void hideSystemBar(boolean status) {
        log.info("Not implemented yet.");
    }

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void init(Activity act, Context ctx, Class<?> hsc) {
        // Must be the first call on this object: it captures the activity, context and helper
        // service class and sets up logging; handler binds to the calling thread's looper, so init
        // has to run on the main thread for later posts to reach the UI thread.
        context = ctx;
        activity = act;
        helperServiceClass = hsc;
        handler = new Handler();
        initLogger();
        getInstalledAppVersion(context);
        // Installed versions at or above this one are treated as foreground aware, which switches
        // guardian intents to startForegroundService on Android O and newer.
        if (compareVersions(installedAppVersion, "10.23.11.1") >= 0) {
            log.info("Installed APK is foreground aware");
            useForeground = true;
        }

        network = new NetworkMonitor(context);
        network.registerNetworkMonitor();

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        log.info("The DensityDpi of the screen is " + metrics.densityDpi);
        log.info("The Density of the screen is " + metrics.density);

        // Density above 1.0 is clamped to 1.0 and written back into the activity's display
        // metrics, so layout for this activity no longer scales up on dense panels.
        if (metrics.density > 1.0) {
            metrics.density = 1.0F;
            activity.getResources().getDisplayMetrics().setTo(metrics);
            log.info("Changing Density to " + metrics.density);
        }

        // 160 dpi is the baseline density at which one dp equals one pixel; both the configuration
        // and the metrics get it before updateConfiguration applies them.
        int newDensityDpi = 160;
        Configuration config = activity.getResources().getConfiguration();

        int apiVersion = Build.VERSION.SDK_INT;
        config.densityDpi = newDensityDpi;
        metrics.densityDpi = newDensityDpi;
        log.info("Changing configuration.densityDpi to " + config.densityDpi + " and metrics.densityDpi to " + metrics.densityDpi);
        activity.getResources().updateConfiguration(config, metrics);

        Point realSize = new Point();
        // getRealSize includes the system bar areas, so the size is the whole panel rather than
        // the app window.
        defaultDisplay.getRealSize(realSize);
        ScreenWidth = realSize.x;
        ScreenHeight = realSize.y;
        log.info("The ScreenWidth " + ScreenWidth);
        log.info("The ScreenHeight " + ScreenHeight);


        // Snap the height to the standard resolution for common screen widths
        if (ScreenWidth == 1280 && ScreenHeight != 720 && ScreenHeight > 600) {
            ScreenHeight = 720;
        }

        // For example 1920x1032 becomes 1920x1080, while 1920x800 stays because 800 is not above
        // 900; the two portrait rules do the same for widths 720 and 1080.
        if (ScreenWidth == 1920 && ScreenHeight != 1080 && ScreenHeight > 900) {
            ScreenHeight = 1080;
        }

        if (ScreenWidth == 720 && ScreenHeight != 1280 && ScreenHeight > 1100) {
            ScreenHeight = 1280;
        }

        if (ScreenWidth == 1080 && ScreenHeight != 1920 && ScreenHeight > 1700) {
            ScreenHeight = 1920;
        }

        // PlayerSettings receives the snapped size, not the raw realSize logged below.
        PlayerSettings.Load(activity, ScreenWidth, ScreenHeight);
        log.info("Loading the PlayerSettings... ");
        log.info("The DensityDpi of screen is " + metrics.densityDpi);
        log.info("The Density of screen is " + metrics.density);
        log.info("The new  screenWidth " + ScreenWidth + " and screenHeight" + ScreenHeight);


        // Display about before setting up the displays.
        log.info("Starting Renmetor Android Player with version " + BuildConfig.VERSION_NAME);
        log.info("This device has an api level of " + apiVersion);
        log.debug("This device has a display size of " + realSize.x + "x" + realSize.y);
        log.info("This device has a display size of " + realSize.x + "x" + realSize.y);

        // Check if renmetor server have been set up.
        // If not start the configuration screen.
        String serverUrl = PlayerSettings.Instance().ServerUrl.trim();
        // With no server url, the settings activity is opened and init returns early; container,
        // mWeb, the wake locks and the coordinator stay null, so later calls that use them need a
        // configured player.
        if (serverUrl.equals("")) {
            log.info("Player not configured yet, will abort Player start and open Configuration instead!");
            try {
                Class<?> c = Class.forName("com.renmetor.android.player.RenmetorAndroidSettings");
                activity.startActivity(new Intent(activity, c));
            } catch (ClassNotFoundException e) {
                log.info("Failed to open Configuration with error: " + e.toString());
                e.printStackTrace();
            }
            return;
        }

        //Check if the cache and storage directories should be deleted before player starts
        deleteCache();

        // Disable keepalive
        System.setProperty("http.keepAlive", "false");

        // Prevent display from entering stand-by.
        settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // Wake locks and fullscreen both default to on when the preferences are missing.
        useWakeLock = settings.getBoolean("wakelock", true);
        useFullscreen = settings.getBoolean("usefullscreen", true);

        log.info("The guardian settings before is " + PlayerSettings.Instance().GuardianService);
        // guardianService comes from the guardian preference, while setupGuardian decides from
        // PlayerSettings.GuardianService.
        guardianService = settings.getBoolean("guardian", true);
        log.info("The guardian settings is " + guardianService);

        // Set Screen Orientation.
        String orientation = settings.getString("screen_orientation", "auto");
        // store the fact that we have a configuration
        boolean configExists = settings.getString("server_url", "").equals("") == false;

        // only set non-auto screen orientation if we have a configuration
        if (orientation.equals("auto") == false && (configExists)) {
            // A non-auto orientation is applied only when the server_url preference is set; with
            // auto no orientation is requested.
            log.info("Applying configured orientation: " + orientation);
            setScreenOrientation(orientation);
        }

        // Set up DefaultExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(context));

        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // The locks are created here but acquired later by setDisplayState(true) and onLoaded;
        // destroy and setDisplayState assume they are non-null.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "renmetor:wakelock");
        cpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "renmetor:cpu_wakelock"); // Keep CPU from sleeping

        // Hide the action bar
        ActionBar actionbar = activity.getActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

        container = new RelativeLayout(activity);
        // LAYOUT_ID gives the container a fixed id.
        container.setId(LAYOUT_ID);
        container.setPadding(0, 0, 0, 0);
        container.setBackgroundColor(Color.BLACK);

        // Fill the whole screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        container.setGravity(Gravity.FILL);

        // Add to root now that its all ready for use.
        activity.setContentView(container, params);

        if (useFullscreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // Hide systembar (navigationbar).
            hideSystemBar(true);
        } else {
            // ensure we reset
            hideSystemBar(false);
        }

        // Scheduled on every start; the cancel at the top of ScheduleDailyRestart keeps a single
        // alarm for request code 0.
        ScheduleDailyRestart(context);

        // Initialize the display.
        setDisplayState(true);

        try {
            int lastBrightness = android.provider.Settings.System.getInt(activity.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            log.info("Screen brightness set to " + lastBrightness);
        } catch (Settings.SettingNotFoundException e) {
            log.error("Cannot access system brightness: " + e);
        }
        // Setup WebView
        InitWebView();

        // Created after InitWebView so mWeb exists when it fires; it uses whatever trigger name
        // and timeout are current at that moment.
        idleRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mWeb.evaluateJavascript("Player.setTrigger('" + inactivityTriggerName + "', true);", null);
                } catch (Exception e) {
                    log.error("Webview failed with exception " + e);
                }
                log.info("User is inactive for " + inactivityTimeout);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }

        String product = Build.PRODUCT;
        String brand = Build.BRAND;
        log.info("Product: " + product + ", brand: " + brand);

        // The coordinator receives this player and starts last, once the fields it can reach
        // through it are set.
        coordinator = new Coordinator(this);
        coordinator.start();
    }

    /**
     * Navigate the WebView to the local init page.
     */
    @Override
    public void navigateToUrl(String url) {
        // Posts to the main thread: stops audio, sets the user agent to the original string
        // followed by UserAgent.Current() in single quotes, and loads init.html from external
        // storage; the url argument appears only in the log line.
        log.info("Navigate to url: " + url);

        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopAudio();
                    WebSettings settings = mWeb.getSettings();
                    if (orgUserAgent == null) {
                        orgUserAgent = settings.getUserAgentString();
                    }
                    settings.setUserAgentString(orgUserAgent + "'" + UserAgent.Current() + "'");
                    Uri baseUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/renmetor/init.html"));
                    final Uri uri = Uri.parse(baseUri.toString());
                    log.info("Navigate to init url:" + uri);
                    mWeb.loadUrl(uri.toString());
                    log.info("Init url loaded");
                    // Transparent WebView background
                    mWeb.setBackgroundColor(Color.TRANSPARENT);
                }
            });
        } catch (Exception e) {
            log.warn("Failed to load the init file" + e);
        }
    }

    /**
     * Pass keypressed event to the javascript layer.
     */
    @SuppressLint("NewApi")
    public void onKeyPressed(KeyEvent keyEvent) {
        // Turns the key into a JSON object carrying the same code under key, which and keyCode
        // plus device details, forwards the native event to the WebView only when it lacks focus,
        // and then always calls Player.triggerGlobalKeyPressed with that object.
        int keyCode;
        JSONObject jsonKeyEvent = new JSONObject();

        // Enter arrives as a newline character and is mapped to 13, the usual key code for Enter
        // in pages; keys without a character, such as arrows, give 0.
        if (keyEvent.getUnicodeChar() == '\n') {
            keyCode = 13;
        } else {
            keyCode = keyEvent.getUnicodeChar();
        }
        try {
            jsonKeyEvent.put("key", keyCode);
            jsonKeyEvent.put("which", keyCode);
            jsonKeyEvent.put("keyCode", keyCode);
            jsonKeyEvent.put("deviceId", keyEvent.getDeviceId());
            jsonKeyEvent.put("deviceName", keyEvent.getDevice().getName());
            jsonKeyEvent.put("isVirtual", keyEvent.getDevice().isVirtual());

        } catch (JSONException e) {
            e.getStackTrace();
        }
        log.info("The jsonKeyEvent " + jsonKeyEvent.toString());
        log.info("The KeyPressed keyCode is " + keyCode + " and focus is " + mWeb.hasFocus());
        // A focused WebView already receives the key through normal dispatch, so forwarding it
        // again would deliver it twice.
        if (!mWeb.hasFocus()) {
            mWeb.dispatchKeyEvent(keyEvent);
        }
        // The JSON text is spliced directly into the script as an object literal argument.
        mWeb.evaluateJavascript("Player.triggerGlobalKeyPressed('keypress', " + jsonKeyEvent + ");", null);
    }

    /**
     * Show an error page that retries the playlist url if loading isn't successful.
     * Errors may be due to network problems or incorrect server address.
     *
     * @param error       integer containing errorcode
     * @param description error description
     */
    @Override
    public void onLoadError(int error, String description) {
        // Replaces the failed page with an inline page titled !200 that counts down and refreshes
        // to PlaylistUrl after 10 seconds; onLoaded recognises that title and skips its success
        // steps.
        log.error("Failed to load url " + mWeb.getUrl() + " with error " + description);

        mWeb.loadData("<html><head><title>!200</title><meta http-equiv=\"refresh\" content=\"10;URL=" + PlayerSettings.Instance().PlaylistUrl + "\"></head><body style=\"background:#000;color:#fff\"><h2>No connection to Renmetor server... retrying in <span id=\"time\">10</span>. Please verify Internet connection and server url.</h2><script>var t = 9; var countDown = setInterval(function() {document.getElementById('time').innerHTML=(t--)+''; if(t == 0){clearInterval(countDown)}},1000);</script></body></html>",
                "text/html", "UTF-8");
    }

    /**
     * Enable wake lock since page has been loaded correctly.
     */
    @Override
    public void onLoaded() {
        // Make sure that the wake lock is turned on again.
        if (useWakeLock) {
            // Both locks are acquired again on each load when wake locks are enabled, restoring
            // them after the display was turned off.
            if (!cpuWakeLock.isHeld()) {
                log.info("OnLoaded: Acquiring cpu wake lock");
                cpuWakeLock.acquire();
            }
            if (!mWakeLock.isHeld()) {
                log.info("OnLoaded: Acquiring display wake lock");
                mWakeLock.acquire();
            }
        }

        String title = mWeb.getTitle();
        // A title starting with !200 marks the error page from onLoadError; a null title counts as
        // a successful load.
        if (title == null || !title.startsWith("!200")) {
            mWeb.setKeepScreenOn(true);
            log.debug("Successfully loaded new page");

            // Focus goes to the page so key events reach it; the heartbeat reset below makes
            // playerRunning false until the new page sends a heartbeat.
            mWeb.requestFocus(View.FOCUS_DOWN);

            // Reset the heartbeat timer
            coordinator.javascriptHeartBeat = 0L;
        }
    }

    public void onUserInteraction() {
        // Each interaction restarts the idle countdown, but only after subscribeTriggerInactivity
        // has named a trigger.
        if (inactivityTriggerName != null) {
            delayedIdle(inactivityTimeout);
        }
    }

    /**
     * Show a new PIP WebView.
     */
    @Override
    public void openNewWebView(ViewerPlaylist playlist) {
        // On the main thread, creates a WebViewer sized and placed from the playlist, with the
        // view id set to the layer id so closeNewWebView can find it, then applies cookies and
        // headers from the first entry and loads its url; any exception, including malformed JSON,
        // is logged.
        final ViewerPlaylist playlistFinal = playlist;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final WebViewer webView = new WebViewer(context);
                    webView.setId(playlistFinal.LayerId);
                    int zoomControl = PlayerSettings.Instance().ZoomControl;
                    // Geometry is scaled by ZoomControl/100 even outside the 50 to 150 range used
                    // in InitWebView: with 150, a 640x360 layer at 100,50 becomes 960x540 at
                    // 150,75, with the int casts truncating fractions.
                    double zoom = zoomControl / 100.0;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (playlistFinal.Width * zoom), (int) (playlistFinal.Height * zoom));
                    params.leftMargin = (int) (playlistFinal.X * zoom);
                    params.topMargin = (int) (playlistFinal.Y * zoom);
                    container.addView(webView, params);

                    log.info("New WebView  with size " + playlistFinal.Width + "x" + playlistFinal.Height);
                    // Disable contextmenu for WebView
                    if (PlayerSettings.Instance().DisableContextMenu) {
                        disableWebViewContextMenu(webView);
                    }
                    // Only the first playlist entry is used; an empty entry list ends in the
                    // catch.
                    String url = playlistFinal.PlaylistEntries.get(0).Url;
                    Uri baseUri = Uri.parse(url);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                    } else {
                        CookieManager.getInstance().setAcceptCookie(true);
                    }
                    String cookies = playlistFinal.PlaylistEntries.get(0).cookies;
                    // cookies is a JSON array of objects with name and value; entries with an
                    // empty name are skipped, each cookie is set for the entry's url, and the
                    // store is flushed once afterwards.
                    if (!cookies.isEmpty()) {
                        JSONArray jsonArray = new JSONArray(cookies);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            if (!obj.getString("name").isEmpty()) {
                                String cookiestring = obj.getString("name") + "=" + obj.getString("value");
                                CookieManager.getInstance().setCookie(url, cookiestring);
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            CookieManager.getInstance().flush();
                        }
                    }

                    String headers = playlistFinal.PlaylistEntries.get(0).headers;
                    Map<String, String> map = new HashMap<String, String>();
                    // headers is a JSON array of objects with key and value; empty keys are
                    // skipped, and the map applies to this first request only.
                    if (!headers.isEmpty()) {
                        JSONArray jsonArray = new JSONArray(headers);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            if (!obj.getString("key").isEmpty()) {
                                map.put(obj.getString("key"), obj.getString("value"));
                            }
                        }
                        webView.loadUrl(baseUri.toString(), map);
                    } else {
                        webView.loadUrl(baseUri.toString());
                    }

                    log.info("Open new WebView from the url " + baseUri);
                    // Tracked only after the load call succeeds, so destroy can release the view
                    // later.
                    arrayWebView.add(webView);
                } catch (Exception e) {
                    log.warn(e.toString());
                }

            }
        });

    }

    /**
     * Called when the activity is paused.
     */
    public void pause() {
        // Only logs whether the activity is finishing; no playback or lock state changes on pause.
        log.info("Renmetor Player on Pause with activity is finishing : " + activity.isFinishing());
    }

    /**
     * Take a screenshot of the window with PixelCopy and upload it to the server.
     *
     * @param postUrl Post Url for the screenshot
     */
    public boolean pixelCopyScreenshot(final String postUrl) {
        // Copies the whole window asynchronously with PixelCopy on Android N and newer, falling
        // back to the view drawing cache, which lacks video surfaces, on failure, then scales,
        // writes screenshot.png and uploads it. The return value is false in every case, and below
        // N nothing is captured.
        log.info("Screenshot Renmetor Player... ");

        final File screenshotFile = new File(DirectorySettings.getTemp(), "screenshot.png");
        if (screenshotFile.exists())
            screenshotFile.delete();

        log.info("Creating pixelCopy screenshot");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Window window = activity.getWindow();
            final View rootView = window.getDecorView().getRootView();
            final Bitmap copyBitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            Handler handler = new Handler(Looper.getMainLooper());
            PixelCopy.request(window, copyBitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int result) {
                    Bitmap bitmap;
                    if (result == PixelCopy.SUCCESS) {
                        bitmap = copyBitmap;
                    } else {
                        log.info("Composite screenshot failed with result: " + result + ", will capture from drawing cache instead (no video)");

                        // Failed, so fall back to normal screenshot capture from the drawing cache
                        rootView.setDrawingCacheEnabled(true);
                        bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                        rootView.setDrawingCacheEnabled(false);
                    }

                    try {
                        FileOutputStream out = new FileOutputStream(screenshotFile);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Large windows are scaled to fit: a 1920x1080 capture is written as
                        // 1440x810, while 1280x720 is written unscaled.
                        Point scaledSize = getScaledScreenshotSize(width, height);
                        if (scaledSize.x == width && scaledSize.y == height) {
                            // No scaling needed.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else {
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledSize.x, scaledSize.y, true);
                            try {
                                scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                            } finally {
                                scaled.recycle();
                            }
                        }
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // copyBitmap is always recycled, and the fallback bitmap only when it is a
                    // separate object.
                    copyBitmap.recycle();
                    if (bitmap != copyBitmap)
                        bitmap.recycle();

                    // The upload starts only after the file is written, inside the callback on the
                    // main looper.
                    sendScreenshotToServer(postUrl, screenshotFile.getName());
                }
            }, handler);
        }

        return false;
    }

    /**
     * Play audio file.
     */
    @Override
    public void playAudio(final ViewerPlaylist playlistFinal) {
        // Replaces any current audio with a new viewer for the playlist on the main thread, using
        // ExoAudioViewer when UseExoPlayer is set; an empty playlist only stops the old audio.
        final BasePlayer controller = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    log.info("Stop playback and remove old AudioViewer first");
                    stopAudio();

                    if (playlistFinal.PlaylistEntries.size() > 0) {
                        log.info("Start audio playback");

                        // Creation and start happen under audioViewerLock, the same lock stopAudio
                        // holds while it reads and resets the viewer.
                        synchronized (audioViewerLock) {
                            if (PlayerSettings.Instance().UseExoPlayer) {
                                audioViewer = new ExoAudioViewer(controller, container.getContext(), playlistFinal);
                            } else {
                                audioViewer = new AudioViewer(controller, container.getContext(), playlistFinal);
                            }

                            audioViewer.start();
                        }
                    }

                } catch (Exception e) {
                    log.error("Failed to start audio with exception: " + e);
                }
            }
        });
    }

    /**
     * Play inputSource video.
     */
    public void playInputSource(IPlayerController controller, ViewerPlaylist playlistFinal) {
        // playVideo calls this for recognised input-source urls; here it only logs.
        log.info("Not implemented yet.");
    }

    /**
     * Play video file in a video viewer, or from an input source.
     */
    @Override
    public void playVideo(final ViewerPlaylist playlistFinal) {
        // On the main thread, the first entry's url sets the input-source state, any viewer on the
        // same layer is stopped, and then either a new video viewer is started and registered
        // under the layer id or playInputSource is called.
        log.info("Called playVideo...");
        final BasePlayer controller = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IViewer viewer = null;
                    String videoUrl = playlistFinal.PlaylistEntries.get(0).Url;

                    // A url starting with [ goes through changeInputSource; any other url clears a
                    // previous input source so a normal video can play.
                    if (videoUrl.indexOf("[") == 0) {
                        log.info("Url contains Input Source: " + videoUrl);
                        changeInputSource(videoUrl);
                    } else {
                        resetInputSource();
                    }

                    // Stop and remove a possible video view from previous page
                    if (viewers.get(String.valueOf(playlistFinal.LayerId)) != null) {
                        log.info("Stop playback and remove old VideoViewer first");
                        stopVideo(playlistFinal.LayerId);
                    }

                    // If inputSourceChanged was already true, it stays true after an unrecognised
                    // bracketed url, so that url also goes to playInputSource.
                    if (playlistFinal.PlaylistEntries.size() > 0 && inputSourceChanged == false) {
                        if (PlayerSettings.Instance().UseExoPlayer) {
                            log.info("Start video playback in layerId " + playlistFinal.LayerId + " using ExoPlayer");
                            viewer = new ExoVideoViewer(controller, container.getContext(), container, playlistFinal);
                        } else {
                            log.info("Start video playback in layerId " + playlistFinal.LayerId + " using VideoView");
                            viewer = new VideoViewer(controller, container.getContext(), container, playlistFinal);
                        }
                        viewer.start();
                        viewers.put(String.valueOf(playlistFinal.LayerId), viewer);
                        // Unless VideoInFront is set, a non-fullscreen video is put behind the
                        // page so web content stays visible on top; focus returns to the WebView
                        // either way so it keeps getting key events.
                        if (!PlayerSettings.Instance().VideoInFront) {
                            // Bring WebView in front of video view, allows for live stats and other web features while video is playing
                            if (!playlistFinal.PlaylistEntries.get(0).FullScreen) {
                                mWeb.bringToFront();
                            }
                        }
                        mWeb.requestFocus();


                    } else if (playlistFinal.PlaylistEntries.size() > 0 && inputSourceChanged == true) {
                        playInputSource(controller, playlistFinal);
                    }
                } catch (Exception e) {
                    log.error("Failed to start video with exception: " + e);
                }
            }
        });
    }

    /**
     * @return boolean return true if the javascript playlist is running, else falses.
     */
    @Override
    public boolean playerRunning() {
        // True once the page has sent a heartbeat since the last successful load; onLoaded resets
        // the value to 0.
        if (coordinator != null) {
            return coordinator.javascriptHeartBeat > 0;
        } else {
            return false;
        }
    }

    /**
     * Read from any file contents.
     *
     * @param fileName string contain filename of file to read from
     * @return String content of the file
     */
    @Override
    public String readTextFromFile(String fileName) {
        // Find the root of the external storage.
        try {
            // Reads a file from cachestorage, creating the folder first; a path that leaves the
            // folder, a missing file or any exception gives null.
            File root = new File(Environment.getExternalStorageDirectory() + "/renmetor/", "cachestorage");
            if (!root.exists()) {
                root.mkdir();
            }

            File textFile = new File(Environment.getExternalStorageDirectory() + "/renmetor/cachestorage/" + fileName);
            if (!isInsideDirectory(root, textFile)) {
                log.info("File is outside the cache storage folder: " + fileName);
                return null;
            }
            if (textFile.exists()) {
                FileInputStream is = new FileInputStream(textFile);
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuffer content = new StringBuffer();
                String line = null;
                // readLine drops line breaks, so a file with the lines a and b comes back as ab.
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                return content.toString();
            } else {
                log.info("File not found");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reload the current page.
     */
    @Override
    public void reloadUrl() {
        log.info("Reloading url..");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Audio is stopped first because the audio viewer is outside the page and a reload
                // does not stop it.
                stopAudio();
                mWeb.reload();
            }
        });
    }

    /**
     * Reset the inactivity timer.
     */
    @Override
    public void resetInactivity() {
        // Same rescheduling as delayedIdle but callable from any thread: the handler calls may be
        // made from any thread, and the script is posted through mWeb so it runs on the WebView's
        // thread.
        if (inactivityTriggerName != null) {
            handler.removeCallbacks(idleRunnable);
            handler.postDelayed(idleRunnable, inactivityTimeout);
            mWeb.post(new Runnable() {
                @Override
                public void run() {
                    mWeb.evaluateJavascript("Player.setTrigger('" + inactivityTriggerName + "', false);", null);
                }
            });
        }
    }

    /**
     * Restore the inputsource
     */
    public void resetInputSource() {
        // Clears the flag but keeps inputSource, which is only read for log lines here.
        try {
            if (inputSourceChanged == true) {
                log.info("Stopping video stream for inputSource: " + inputSource);
                inputSourceChanged = false;
            }
        } catch (Exception e) {
            log.info("Playing video from inputSource failed with error" + e);
        }
    }

    /**
     * Restart this application.
     */
    @Override
    public void restartApp() {
        // Schedules the activity to be launched again three seconds from now, then ends the
        // process at once with System.exit, so destroy and its cleanup do not run.
        try {
            log.info("Restarting Renmetor Player...");
            // Schedule a relaunch in 3 seconds, then exit
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()), 0));
            System.exit(0);
        } catch (Exception e) {
            log.error("Failed to restart app with exception " + e);
        }
    }

    /**
     * Not implemented by base player.
     */
    @Override
    public void restartWebView() {
    }

    /**
     * Called when the activity is resumed.
     */
    public void resume() {
        // Only logs; no state is restored on resume.
        log.info("Renmetor Player on Resume");
    }

    /**
     * Run javascript code in the player.
     *
     * @param scriptString String of the javascript to run
     */
    @Override
    public void runJavascript(final String scriptString) {
        // Run this on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs the script through a javascript: url on the main thread; once destroy has
                // set mWeb to null the call is dropped.
                if (mWeb != null) {
                    mWeb.loadUrl("javascript:" + scriptString);
                }
            }
        });
    }

    /**
     * Update the heartbeat timer to current time.
     * Called from javascript HeartBeat function.
     */
    @Override
    public void sendHeartBeat() {
        // Milliseconds since the epoch are always positive, so playerRunning reports true from the
        // first heartbeat on.
        if (coordinator != null) {
            coordinator.javascriptHeartBeat = System.currentTimeMillis();
        }
    }

    /**
     * Send heartbeat intent to the guardian service.
     * The heartbeat is logged at most once per hour.
     */
    @Override
    public void sendHeartBeatIntent() {
        // Sends the heartbeat intent on every call; only the log line is throttled, to once per
        // hour.
        Intent serviceIntent = new Intent(context, helperServiceClass);
        serviceIntent.putExtra("message", "heartbeat");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useForeground) {
            activity.startForegroundService(serviceIntent);
        } else {
            activity.startService(serviceIntent);
        }

        Date now = new Date(System.currentTimeMillis());
        // A call at time T logs and moves the next allowed log to T plus 3600 seconds; calls
        // before then send the intent silently.
        if (!nextHeartBeatSend.after(now)) {
            log.info("Heartbeat send");
            now = new Date(System.currentTimeMillis() + 3600 * 1000);
            nextHeartBeatSend = now;
        }
    }

    /**
     * Send pause intent to guardian service
     */
    public void sendPause() {
        // destroy sends this after stopping the coordinator.
        log.info("Pause Guardian");

        Intent serviceIntent = new Intent(context, helperServiceClass);
        serviceIntent.putExtra("message", "pause");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useForeground) {
            activity.startForegroundService(serviceIntent);
        } else {
            activity.startService(serviceIntent);
        }
    }

    /**
     * Send screenshot via HTTP POST to destinationUrl on server
     *
     * @param destinationUrl path to the file location on the server
     * @param filename       filename of file to upload
     */
    public void sendScreenshotToServer(final String destinationUrl, final String filename) {
        // Uploads the temp file as the raw POST body on a new background thread, with content type
        // image/jpg for names ending in .jpg and image/png otherwise; a missing file or an
        // exception is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Try to send the image to the server
                File imageFile = new File(DirectorySettings.getTemp(), filename);
                try {
                    if (imageFile.exists()) {
                        log.info("[BasePlayer] Sending screenshot to server destination path: " + destinationUrl);

                        HttpURLConnection conn = (HttpURLConnection) (new URL(destinationUrl)).openConnection();
                        conn.setDoOutput(true);
                        conn.setUseCaches(false);
                        conn.setRequestProperty("Content-Type", filename.endsWith(".jpg") ? "image/jpg" : "image/png");
                        conn.setRequestMethod("POST");

                        FileInputStream fileInputStream = new FileInputStream(imageFile);
                        OutputStream os = conn.getOutputStream();

                        copy(fileInputStream, conn.getOutputStream());

                        os.flush();
                        os.close();

                        // getResponseCode completes the request; the file is deleted whatever
                        // status comes back, 500 as well as 200.
                        int status = conn.getResponseCode();
                        log.info("[BasePlayer] Send screenshot got response: " + status);

                        imageFile.delete();
                    } else {
                        log.info("[BasePlayer] Send screenshot image not found");
                    }
                } catch (Exception e) {
                    log.warn("[BasePlayer] Failed to send screenshot to the server with error: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Not implemented by base player.
     *
     * @param hexColorString string of 6 chars that contains color
     */
    @Override
    public void setAmbilight(String hexColorString) {
        log.info("Not implemented yet.");
    }

    /**
     * Set the display state.
     *
     * @param onOff boolean that toggle the on/off state
     */
    @Override
    public void setDisplayState(final Boolean onOff) {
        // Does nothing when wake locks are disabled. Turning on sets full brightness on the main
        // thread, calls StandbyScreen only when displayMode is false, and acquires the screen lock
        // once; turning off calls StandbyScreen(false), stops all video and audio, and releases
        // the screen lock.
        if (useWakeLock) {
            if (onOff) {
                final float brightness = 1; //Brightness 1 = 100%

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Window window = activity.getWindow();
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.screenBrightness = brightness;
                            window.setAttributes(layoutParams);
                        } catch (Exception e) {
                            log.error("Failed to set brightness of screen with error: " + e);
                        }
                    }
                });

                if (!displayMode)
                    StandbyScreen(onOff);

                // The check keeps the reference-counted lock from being taken twice, so one
                // release frees it.
                if (mWakeLock.isHeld() == false) {
                    log.info("setDisplayState: Acquiring wake lock");
                    mWakeLock.acquire();
                }

                log.info("The current DisplayState is " + onOff);
            } else { //disable display
                log.info("The DisplayState is " + onOff);
                StandbyScreen(onOff);

                // Stop all audio and video
                stopVideo();
                stopAudio();

                // Releasing only when held avoids the exception a reference-counted lock throws on
                // an unbalanced release.
                if (mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }
        }
    }

    /**
     * Change the player background color.
     *
     * @param fColor hex color string
     */
    @Override
    public boolean setScreenBackground(final String fColor) {
        // Applies the colour on the main thread and returns true before it is applied.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Exactly six hex digits such as 1A2B3C become #1A2B3C; any other length,
                // including a leading # or eight digits with alpha, falls back to black.
                if (fColor.length() == 6) {
                    container.setBackgroundColor(Color.parseColor("#" + fColor));
                } else {
                    container.setBackgroundColor(Color.BLACK);
                }
            }
        });
        return true;
    }

    /**
     * Change the screen orientation to landscape or portrait.
     *
     * @param orientation string containing landscape or portrait
     */
    public void setScreenOrientation(String orientation) {
        // Only the exact text landscape selects landscape; every other value, such as auto or
        // portrait, requests portrait.
        if ("landscape".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setupGuardian() {
        // Starts the guardian only when a server url is configured and the GuardianService setting
        // is on; otherwise it sends the stop message.
        if (!PlayerSettings.Instance().ServerUrl.trim().equals("") && PlayerSettings.Instance().GuardianService == true) {
            startGuardian();
        } else {
            stopGuardian();
        }
    }

    /**
     * Check for validity of the taskId, to prevent Player from running the same taskId more than once.
     */
    @Override
    public boolean shouldRunTask(int taskId) {
        // Compares the id with the last accepted one stored in preferences: 7 then 7 gives true
        // then false, but 7, 8, 7 gives true each time because only the last id is kept.
        int lastTaskId = settings.getInt("LastTaskId", -1);
        // The default of -1 means no task yet; a task id of -1 is never rejected.
        if (lastTaskId > -1 && taskId == lastTaskId) {
            log.info("LastTaskId is same as the task we got(" + taskId + "), will not run this task.");
            return false;
        }

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("LastTaskId", taskId);
        // commit writes synchronously, so the id is saved before the task runs and survives a
        // restart during it.
        editor.commit();

        log.info("Updated LastTaskId to " + taskId);
        return true;
    }

    /**
     * Send startGuardian intent to guardian service
     */
    public void startGuardian() {
        // Uses the same foreground rule as the other guardian messages.
        log.info("Start Guardian");

        Intent serviceIntent = new Intent(context, helperServiceClass);
        serviceIntent.putExtra("message", "start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useForeground) {
            activity.startForegroundService(serviceIntent);
        } else {
            activity.startService(serviceIntent);
        }
    }

    /**
     * Start the Player in the specified mode.
     */
    @Override
    public void startPlayer(String mode) {
        // In Native mode loads playerstorage/index.html with an optional productType query; in any
        // other mode loads PlaylistUrl. Both loads are posted to the WebView's thread.
        String productType = "";
        if (mode.equals("Native")) {
            Uri mainUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/renmetor/playerstorage/", "index.html"));
            try {
                StringBuffer content = new StringBuffer();
                String filePath = Environment.getExternalStorageDirectory() + "/renmetor/start-settings.json";
                File file = new File(filePath);
                // Falls back to a fixed path outside external storage when the file is missing
                // there; if neither exists, the FileNotFoundException is logged and no query is
                // added.
                if (!file.exists()) {
                    filePath = "/flex/renmetor/start-settings.json";
                }
                FileInputStream is = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                log.info("Adding productType from start-settings.json to the url");
                JSONObject jsonData = new JSONObject(content.toString());
                // For a file whose queryStringParameters object holds productType X, the url gets
                // ?productType=X; a missing key throws JSONException and leaves the query empty.
                productType = jsonData.getJSONObject("queryStringParameters").getString("productType");
                productType = "?productType=" + productType;
            } catch (FileNotFoundException fe) {
                log.error("Cannot find start-settings.json file");
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
            final String uriPlayerStart = mainUri.toString() + productType;
            log.info("Running file in " + mode + " mode using url " + uriPlayerStart);
            mWeb.post(new Runnable() {
                @Override
                public void run() {
                    mWeb.loadUrl(uriPlayerStart);
                }
            });
        } else {
            // The runnable reads PlaylistUrl again when it runs; this local copy only feeds the
            // log line.
            final String playlistUrl = PlayerSettings.Instance().PlaylistUrl;
            log.info("Running file in " + mode + " mode using url " + playlistUrl);
            mWeb.post(new Runnable() {
                @Override
                public void run() {
                    mWeb.loadUrl(PlayerSettings.Instance().PlaylistUrl);
                }
            });
        }

    }

    /**
     * Stop and possible remove playing audio.
     */
    @Override
    public void stopAudio() {
        // Off the main thread the call reposts itself, so the stop happens later, not before this
        // method returns.
        if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopAudio();
                }
            });
        } else {
            synchronized (audioViewerLock) {

                if (audioViewer != null) {
                    log.info("Stop audio playback");
                    audioViewer.stop();
                    audioViewer = null;
                }
            }
        }
    }

    /**
     * Send stopGuardian intent to guardian service
     */
    public void stopGuardian() {
        log.info("Stop Guardian");

        Intent serviceIntent = new Intent(context, helperServiceClass);
        serviceIntent.putExtra("message", "stop");
        // exitIsIntentional is sent as the text true rather than a boolean extra, so it has to be
        // read back as a string.
        serviceIntent.putExtra("exitIsIntentional", "true");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useForeground) {
            activity.startForegroundService(serviceIntent);
        } else {
            activity.startService(serviceIntent);
        }
    }

    /**
     * Configure the trigger that is used with the inactive callback (inactivity boolean event).
     *
     * @param triggerName name of the trigger set in the page
     * @param timeout     inactivity timeout in milliseconds
     */
    @Override
    public void subscribeTriggerInactivity(String triggerName, int timeout) {
        // Replaces any previous trigger and timeout and starts the countdown at once; with timeout
        // 30000 and no interaction, the trigger is set to true after 30 seconds.
        log.info("subscribeTriggerInactivity was called with triggerName: " + triggerName + " and timeout: " + timeout);
        inactivityTriggerName = triggerName;
        inactivityTimeout = timeout;

        handler.removeCallbacks(idleRunnable);
        handler.postDelayed(idleRunnable, inactivityTimeout);
    }

    /**
     * Take a screenshot of the current content and upload it to the server.
     *
     * @param postUrl Post Url for the screenshot
     */
    @Override
    public boolean takeScreenshot(String postUrl) {
        // Chooses the capture path: a VideoView on Android N and newer uses
        // videoViewCompositeScreenshot, a TextureView uses whole-window PixelCopy on N and newer
        // or a manual composite below N, and otherwise the drawing cache is saved and uploaded.
        // The asynchronous paths return before the upload, and every path returns false.
        log.info("Screenshot Renmetor Player... ");

        // Remove previous screenshot if any
        final File screenshotFile = new File(DirectorySettings.getTemp(), "screenshot.png");
        if (screenshotFile.exists())
            screenshotFile.delete();

        // A VideoView below N skips this branch; without a TextureView it then gets a plain
        // capture from the drawing cache, which lacks the video.
        if (findVideoView(container) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return videoViewCompositeScreenshot(postUrl);
        } else if (findTextureView(container) != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return pixelCopyScreenshot(postUrl);
            } else {
                return textureViewCompositeScreenshot(postUrl);
            }
        } else {
            // No video is playing, so we can just do a normal capture
            log.info("No video playing or composite screenshot not supported, taking screenshot from drawing cache");

            // Same scaling and upload as the PixelCopy paths, but done synchronously before
            // returning.
            View rootView = activity.getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            try {
                FileOutputStream out = new FileOutputStream(screenshotFile);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Point scaledSize = getScaledScreenshotSize(width, height);
                if (scaledSize.x == width && scaledSize.y == height) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledSize.x, scaledSize.y, true);
                    try {
                        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        scaled.recycle();
                    }
                }
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            bitmap.recycle();

            sendScreenshotToServer(postUrl, screenshotFile.getName());
        }
        return false;
    }

    /**
     * Create a composite screenshot from WebView and Texture View
     */
    public boolean textureViewCompositeScreenshot(String postUrl) {
        // Builds a screenshot without PixelCopy by combining the window's drawing cache with
        // TextureView.getBitmap at the video's screen position, then scales, writes and uploads it
        // synchronously.
        log.info("Screenshot Renmetor Player... ");
        final File screenshotFile = new File(DirectorySettings.getTemp(), "screenshot.png");
        if (screenshotFile.exists())
            screenshotFile.delete();

        log.info("Creating composite screenshot");

        TextureView textureView = findTextureView(container);
        if (textureView != null) {
            int[] location = new int[2];
            textureView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int w = textureView.getWidth();
            int h = textureView.getHeight();

            boolean videoInFront = PlayerSettings.Instance().VideoInFront;

            View rootView = activity.getWindow().getDecorView().getRootView();
            int rootWidth = rootView.getWidth();
            int rootHeight = rootView.getHeight();

            Bitmap videoBitmap = textureView.getBitmap();

            Bitmap bitmap;
            // The video bitmap is saved alone only when the video is in front and exactly the size
            // of the root view; any other layout needs the composite.
            if (videoInFront && rootWidth == w && rootHeight == h) {
                // The video is in front and covers the whole screen, so use its bitmap directly.
                bitmap = videoBitmap;
            } else {
                rootView.setDrawingCacheEnabled(true);
                bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);

                Canvas canvas = new Canvas(bitmap);
                Paint paint = null;
                if (!videoInFront) {
                    // Put video in background
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // DST_ATOP keeps the existing page pixels where they are opaque and shows the
                    // video only through transparent page areas, which puts the video behind the
                    // content; with VideoInFront the null paint simply draws it on top.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                }

                // Draw the video into the web content
                canvas.drawBitmap(videoBitmap, x, y, paint);
            }


            try {
                FileOutputStream out = new FileOutputStream(screenshotFile);
                int scrnWidth = bitmap.getWidth();
                int scrnHeight = bitmap.getHeight();
                Point scaledSize = getScaledScreenshotSize(scrnWidth, scrnHeight);
                if (scaledSize.x == scrnWidth && scaledSize.y == scrnHeight) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledSize.x, scaledSize.y, true);
                    try {
                        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        scaled.recycle();
                    }
                }
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // videoBitmap is always recycled, and the composite only when it is a different
            // bitmap.
            videoBitmap.recycle();
            if (bitmap != videoBitmap)
                bitmap.recycle();

            sendScreenshotToServer(postUrl, screenshotFile.getName());
        } else {
            log.warn("Composite screenshot called without TextureView!?");
        }

        return false;
    }

    /**
     * Update the current Player Package.
     */
    @Override
    public boolean updatePlayerPackage() {
        // Downloads the server config and keeps it, downloads Player.zip under a random name,
        // checks it is a zip, deletes playerstorage, unzips into it, deletes the zip, then
        // replaces filestorage/Android_config.xml with the downloaded config. The config is
        // replaced only after a successful unzip, so getLocalPlayerPackage keeps reporting the old
        // version when unpacking fails.
        try {
            log.info("Updating PlayerPackage...");
            String DownloadFile = Environment.getExternalStorageDirectory() + "/renmetor/androidconfig.xml";

            String ServerUrl = PlayerSettings.Instance().ServerUrl.trim();
            boolean UseHttps = PlayerSettings.Instance().UseHttps;
            // The non-null update argument keeps androidconfig.xml on disk for the copy at the
            // end; the returned version is not used.
            GetServerPlayerPackage(ServerUrl, UseHttps, DownloadFile, "update");

            // Destination of the downloaded Android_config.xml
            File fileWriteServer = new File(Environment.getExternalStorageDirectory() + "/renmetor/filestorage/", "Android_config.xml");

            log.info("Updating package from server");

            // Each run uses a new UUID file name; the file is deleted after unzipping or when it
            // is invalid.
            File zipFile = new File(Environment.getExternalStorageDirectory() + "/renmetor/", UUID.randomUUID().toString() + ".zip");


            String packageUrl = PlayerSettings.Instance().ServerUrl.trim();
            packageUrl = (PlayerSettings.Instance().UseHttps ? "https://" : "http://") + packageUrl;
            if (packageUrl.toLowerCase().endsWith("/") == false)
                packageUrl += "/";
            packageUrl += "android/register/Player.zip";
            log.info("Updating package from server " + packageUrl);
            HttpURLConnection conn = (HttpURLConnection) (new URL(packageUrl)).openConnection();
            // The timeouts are 120 seconds each, against 10 seconds for the config download.
            conn.setConnectTimeout(120000);
            conn.setReadTimeout(120000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", UserAgent.Current());
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setUseCaches(false);

            OutputStream output = new FileOutputStream(zipFile);
            copy(conn.getInputStream(), output);
            output.flush();
            output.close();

            int status = conn.getResponseCode();
            conn.getResponseMessage();
            log.debug("Got response: " + status);
            File delDir = new File(Environment.getExternalStorageDirectory() + "/renmetor/playerstorage");
            // Validation happens before the old package is removed, so an invalid download leaves
            // the installed package in place.
            if (!new ZipFile(zipFile).isValidZipFile()) {
                zipFile.delete();
                log.error("Failed to update PlayerPackage: the package is not a valid zip file");
                return false;
            }
            // Old files are removed first so files missing from the new package do not linger.
            if (delDir.exists()) {
                deleteRecursive(delDir);
            }
            // If unzipping fails after the delete, playerstorage may be empty or partial, and
            // false is returned.
            boolean unzipped = unzip(zipFile, delDir);
            zipFile.delete();
            if (!unzipped) {
                log.error("Failed to update PlayerPackage: the package could not be unzipped");
                return false;
            }

            // Replace Android_config.xml
            if (fileWriteServer.exists()) {
                fileWriteServer.delete();
            }
            // Copy DownloadFile to serverPlayerpackage directory
            fileWriteServer.getParentFile().mkdirs();
            copyFile(DownloadFile, fileWriteServer);
            File fileDel = new File(DownloadFile);
            if (fileDel.exists()) {
                fileDel.delete();
            }
            log.info("ServerPlayerPackage successfully updated ...");
            return true;
        } catch (Exception e) {
            log.error("Failed to update PlayerPackage with exception " + e);
            return false;
        }
    }

    /**
     * Upgrade the app with the given apk file.
     */
    @Override
    public void upgrade(File apkFile) {
        UpgradeService.doUpgrade(apkFile, activity);
    }

    /**
     * Create a composite screenshot from WebView and video view
     */
    public boolean videoViewCompositeScreenshot(final String postUrl) {
        // Copies the VideoView's own surface with PixelCopy, then on the main looper combines it
        // with the window's drawing cache, placing the video in front or behind according to
        // VideoInFront, and scales, writes and uploads the result; a failed copy falls back to the
        // drawing cache alone.
        log.info("Screenshot Renmetor Player... ");

        // Remove previous screenshot if any
        final File screenshotFile = new File(DirectorySettings.getTemp(), "screenshot.png");
        if (screenshotFile.exists())
            screenshotFile.delete();

        log.info("Creating composite screenshot");

        final VideoView videoView = findVideoView(container);
        if (videoView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            videoView.getLocationOnScreen(location);
            final int x = location[0];
            final int y = location[1];
            final int w = videoView.getWidth();
            final int h = videoView.getHeight();

            boolean videoInFront = PlayerSettings.Instance().VideoInFront;
            final Bitmap videoBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Handler handler = new Handler(Looper.getMainLooper());
            // VideoView is a SurfaceView, so copying from it reads the video frames that the
            // drawing cache cannot contain.
            PixelCopy.request(videoView, videoBitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int result) {
                    View rootView = activity.getWindow().getDecorView().getRootView();
                    int rootWidth = rootView.getWidth();
                    int rootHeight = rootView.getHeight();

                    Bitmap bitmap;
                    if (result == PixelCopy.SUCCESS) {
                        if (videoInFront && rootWidth == w && rootHeight == h) {
                            // The video is in front and covers the whole screen, so use its bitmap directly.
                            bitmap = videoBitmap;
                        } else {
                            rootView.setDrawingCacheEnabled(true);
                            bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                            rootView.setDrawingCacheEnabled(false);

                            if (videoInFront) {
                                // Put video in front (just draw over drawing cache)
                                Canvas canvas = new Canvas(bitmap);
                                canvas.drawBitmap(videoBitmap, x, y, null);
                            } else {
                                // Put video in background
                                Canvas canvas = new Canvas(bitmap);
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                                // Draw the video behind the web content
                                canvas.drawBitmap(videoBitmap, x, y, paint);
                            }
                        }
                    } else {
                        log.info("Composite screenshot failed with result: " + result + ", will capture from drawing cache instead (no video)");

                        // Failed, so fall back to normal screenshot capture from the drawing cache
                        rootView.setDrawingCacheEnabled(true);
                        bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                        rootView.setDrawingCacheEnabled(false);
                    }

                    try {
                        FileOutputStream out = new FileOutputStream(screenshotFile);
                        int scrnWidth = bitmap.getWidth();
                        int scrnHeight = bitmap.getHeight();
                        Point scaledSize = getScaledScreenshotSize(scrnWidth, scrnHeight);
                        if (scaledSize.x == scrnWidth && scaledSize.y == scrnHeight) {
                            // No scaling needed.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else {
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledSize.x, scaledSize.y, true);
                            try {
                                scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                            } finally {
                                scaled.recycle();
                            }
                        }
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Bitmaps are recycled only after compressing, with the same identity check as
                    // the TextureView path so the same bitmap is never recycled twice.
                    videoBitmap.recycle();
                    if (bitmap != videoBitmap)
                        bitmap.recycle();

                    sendScreenshotToServer(postUrl, screenshotFile.getName());
                }
            }, handler);
        } else {
            log.warn("Composite screenshot called without VideoView!?");
        }

        return false;
    }

    /**
     * Write text string to any external file.
     *
     * @param fileName string of filename to save to
     * @param string   string of text to write
     */
    @Override
    public void writeTextToFile(String fileName, String string) {
        // Writes the string as UTF-8 into cachestorage, replacing any existing file, after the
        // same containment check as readTextFromFile; failures are printed and swallowed.
        File root = new File(Environment.getExternalStorageDirectory() + "/renmetor/", "cachestorage");

        // create directory if it doesn't exist
        if (!root.exists()) {
            root.mkdir();

        }

        File textFile;
        try {
            textFile = new File(Environment.getExternalStorageDirectory() + "/renmetor/cachestorage/" + fileName);
            if (!isInsideDirectory(root, textFile)) {
                log.info("File is outside the cache storage folder: " + fileName);
                return;
            }
            FileOutputStream f = new FileOutputStream(textFile);
            OutputStreamWriter writer = new OutputStreamWriter(f, "UTF-8");

            writer.write(string);
            writer.flush();
            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
