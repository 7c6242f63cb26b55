/*
 * Static helpers that change and read device-wide state on an Android TV: Settings values, system
 * properties, files on fixed partitions, installed packages, key input and the clock. The class
 * keeps no state of its own, so every setting lives in Settings, system properties or files, and
 * each call reads or writes them directly. The boot animation, boot logo and OTA paths all copy
 * through copyFile, and the first two then call chmodFile. A silent install runs createSession,
 * then copyInstallFile, then execInstallCommand against one session id. The version string is
 * assembled by getSoftwareVersion from the build time, a base version property and getDateStr
 * codes.
 */
package com.zalmevik.hotel.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.zalmevik.hotel.data.HotelConfiguration;
import com.jamdeo.tv.SystemManager;
import com.jamdeo.tv.common.ConfigOptionManager;
import com.jamdeo.tv.common.ConfigValue;
import com.jamdeo.tv.common.SystemPropertiesProxy;
import com.jamdeo.tv.service.handlers.TvNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import libcore.io.IoUtils;

/**
 * Holds only static methods and constants; callers need a Context only where Settings, system
 * services or the package manager are reached.
 */
public class SystemUtils {

    /**
     * Log tag prefixed so every log line from this helper can be filtered together.
     */
    private static final String TAG = "hotelsdk_" + SystemUtils.class.getSimpleName();
    private static boolean DEBUG = true;
    private static final int MAC_LENGTH = 17;
    private static final String MUTIL_SCREEN_STATUS_TAG = "MultiScreen_Switch";
    private static final String BACKPANEL_STATUS = "com.jamdeo.setting.TV_BACKPANEL_STATUS";
    private static final String OTA_UPGRADE_ENABLE = "ota_upgrade_enable";

    private static final String HOTEL_START_LOGO_MODE = "hotel_startup_logo_mode";
    private static final String RO_PROPERTY_BUILD_DATE = "ro.build.date.utc";
    private static final String PROPERTY_NAME_MULTI_BOARD = "ro.his.launcher_on_main_board";

    /**
     * Returns the raw Settings.System value, so any stored integer is passed through, not just 0
     * or 1.
     */
    public static int isMultiScreenEnabled(Context context) {
        try {
            // A null context skips the lookup and falls through to 0, the same result as a missing
            // setting.
            if (context != null) {
                // check if MultiScreen_Switch is enabled in
                // Settings.System
                return Settings.System.getInt(context.getContentResolver(),
                        MUTIL_SCREEN_STATUS_TAG);
            }
        } catch (Settings.SettingNotFoundException e) {
            Log.i(TAG, "Could not find setting:", e);
        }

        // Reached both when the setting was never written and when no context was given.
        return 0; // MultiSreen closed
    }

    /**
     * Returns true on every path, whether or not the write took effect.
     */
    public static boolean enableMultiScreen(int status, Context context) {
        Settings.System.putInt(context.getContentResolver(),
                MUTIL_SCREEN_STATUS_TAG, status);

        return true;
    }

    /**
     * Maps true to 1 and false to 0 under the back-panel key in Settings.System.
     */
    public static void setHotelKeyboardLock(boolean value, Context context) {
        int status = value ? 1 : 0;
        Settings.System.putInt(context.getContentResolver(),
                BACKPANEL_STATUS, status);
        Log.i(TAG,"setHotelKeyboardLock "+value);
    }

    /**
     * The result is the one Settings.Global.putInt reports.
     */
    public static boolean setOTAUpgradeEnable(boolean value, Context context) {
        Log.d(TAG, "setOTAUpgradeEnable flag : " + (value?1:0));
        return Settings.Global.putInt(context.getContentResolver(), OTA_UPGRADE_ENABLE, value?1:0);
    }

    /**
     * Only a stored value of exactly 1 counts as enabled; a missing setting or any exception
     * yields false.
     */
    public static boolean getOTAUpgradeEnable(Context context) {
        int flag = 0;
        try {
            flag = Settings.Global.getInt(context.getContentResolver(), OTA_UPGRADE_ENABLE);
            Log.d(TAG, "getOTAUpgradeEnable flag : " + flag);
        }catch (Exception e){
            Log.d(TAG, "getOTAUpgradeEnable flag fail !");
            return false;
        }
         return flag==1?true:false;
    }

    /**
     * Writes "30" when true and "15" when false; nothing here reads the value back.
     */
    public static void setLongerAnimation(boolean value) {
        SystemProperties.set("persist.animation.sleeptime", value?"30":"15");
    }

    /**
     * A null url leaves the stored server untouched instead of clearing it.
     */
    public static void setNTPServer(String url) {
        if(url != null) {
            SystemProperties.set("persist.sys.3rd.ntpserver", url);
        }
    }

    /**
     * Yields an empty string when the property was never set.
     */
    public static String getNTPServer() {
        return SystemProperties.get("persist.sys.3rd.ntpserver", "");
    }

    /**
     * Sets both the persistent and the runtime USB config, then confirms success by reading back
     * only the persistent one.
     */
    public static boolean enableAdb(boolean enable) {
        if (enable) {
            SystemProperties.set("persist.sys.usb.config", "adb");
            SystemProperties.set("sys.usb.config", "adb");
            // A property write that did not stick shows up here as a mismatch and makes the method
            // return false.
            if ("adb".equals(SystemProperties.get("persist.sys.usb.config"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.usb.config is not adb ");
            }
        } else {
            SystemProperties.set("persist.sys.usb.config", "none");
            SystemProperties.set("sys.usb.config", "none");
            if ("none".equals(SystemProperties.get("persist.sys.usb.config"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.usb.config is not none ");
            }
        }
        return false;
    }

    /**
     * Returns true on every path; no read-back is done.
     */
    public static boolean enableApkKey(boolean enable) {
        SystemProperties.set("persist.sys.apk_sign", enable ? "1" : "0");
        return true;
    }


    /**
     * Compares the text after the last dot, ignoring case, with the wanted suffix;
     * "/mnt/usb/ad.MP4" yields "MP4" and matches "mp4".
     */
    private static boolean ScanSuffix(String fileName, String suffixName) {
        boolean bscan = false;
        File file = new File(fileName);
        // A path that does not exist never matches, whatever its name.
        if (!file.exists()) {
            return bscan;
        } else {
            if (suffixName.isEmpty()) {
                return bscan;
            }
            // With no dot, lastIndexOf gives -1 and the whole path becomes the compared text.
            String mime = fileName.substring((fileName.lastIndexOf(".") + 1), (fileName.length()));
            Log.d(TAG, "ScanSuffix ext:" + mime);
            if (mime.equalsIgnoreCase(suffixName))
            {
                bscan = true;
                Log.d(TAG, "ScanSuffix found fileName:" + fileName);
            }
        }
        return bscan;
    }

    /**
     * Installs a boot video or boot animation from path, or with a null or empty path returns to
     * the default; only one custom file is kept at a time.
     */
    public static boolean setBootAnimation(String path) {
        // Reset path: sets the mode property to "1" and removes both custom files, then reports
        // success even if neither existed.
        if (path == null || "".equals(path)) {
            SystemProperties.set("persist.vt.bootanim_default", "1");
            File installBootAnimationFile =
                    new File("/bootad/local/misc/third_party_bootanimation.zip");
            if (installBootAnimationFile.exists()) {
                installBootAnimationFile.delete();
                Log.i(TAG, "delete file:" + installBootAnimationFile);
            }
            File installVideoFile = new File("/bootad/local/misc/third_party_bootvideo.mp4");
            if (installVideoFile.exists()) {
                installVideoFile.delete();
                Log.i(TAG, "delete file:" + installVideoFile);
            }
            return true;
        }
        String dest_name;
        File source = new File(path);
        Log.e(TAG, "source_name:" + path);
        // A missing source fails before any property is touched.
        if (!source.exists()) {
            Log.e(TAG, path + " file is not exist");
            return false;
        }
        // The suffix picks the mode: mp4 selects the video destination and mode "3", zip selects
        // the animation destination and mode "1", anything else returns false with no change.
        if (ScanSuffix(path, "mp4") == true) {
            SystemProperties.set("persist.sys.ad.codec_detect", "0");
            // 15000 ms is the 15 seconds the inline note names.
            SystemProperties.set("persist.sys.video_advert_time", "15000"); //set 15s
            SystemProperties.set("persist.vt.bootanim_default", "3");
            dest_name = "/bootad/local/misc/third_party_bootvideo.mp4";
            // Removes the other kind of custom file so a stale animation cannot remain beside the
            // new video.
            File pFile = new File("/bootad/local/misc/third_party_bootanimation.zip");
            if (pFile.exists()) {
                pFile.delete();
                Log.i(TAG, "delete file:" + "/bootad/local/misc/third_party_bootanimation.zip");
            }
        } else if (ScanSuffix(path, "zip") == true) {
            SystemProperties.set("persist.vt.bootanim_default", "1");
            dest_name = "/bootad/local/misc/third_party_bootanimation.zip";
            // Same cleanup in reverse: an old video is removed when a zip animation is installed.
            File yFile = new File("/bootad/local/misc/third_party_bootvideo.mp4");
            if (yFile.exists()) {
                yFile.delete();
                Log.i(TAG, "delete file:" + "/bootad/local/misc/third_party_bootvideo.mp4");
            }
        } else {
            return false;
        }
        // The destination is created empty first so copyFile can open it for writing.
        File dest = new File(dest_name);
        try {
            if (!dest.exists()) {
                dest.createNewFile();
                Log.e(TAG, "createNewFile" + dest_name);
            }
            if (!copyFile(dest, source)) {
                Log.e(TAG, " copy file failed");
                return false;
            } else {
                Log.i(TAG, " copy file " + path + " to " + dest_name);
            }
        } catch (Exception e) { //Catch exception if any
            Log.e(TAG, "Exception when cp animation file", e);
            return false;
        }
        // Runs only after a successful copy; chmodFile's result is not checked.
        chmodFile(dest_name, "644");
        return true;
    }

    /**
     * Writes the given logo path as the whole content of /logofs/logo, creating the file and its
     * folder if needed, then runs sync.
     */
    private static void createCusLogo(Context context, String logoName) {
        String strPath = "/logofs";
        Log.i(TAG, "saveToLogoTxt logoName = " + logoName);
        FileOutputStream fosLog = null;
        try {
            // The marker file name is fixed; its parent is the /logofs folder.
            File filePath = new File(strPath, "logo");
            if (!filePath.exists()) {
                File vFileLog = new File(filePath.getParent());
                vFileLog.mkdir();
                filePath.createNewFile();
            }
            // FileOutputStream truncates, so any earlier content is replaced.
            fosLog = new FileOutputStream(filePath);
            fosLog.write(logoName.getBytes());
            Log.d(TAG, "saveToLogoTxt sucess ");
        } catch (Exception e) {
            Log.d(TAG, "saveToLogoTxt Exception : " + e.toString());
        } finally {
            if (fosLog != null) {
                try {
                    fosLog.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // sync runs even when the write failed, and its exit is not awaited.
        try {
            Runtime.getRuntime().exec("sync");
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Installs a custom boot logo as /logofs/cust_user.jpg and records it in /logofs/logo; a null
     * or empty path removes both files instead.
     */
    public static boolean setBootLogo(Context context, SystemManager mSystemMgr, final String path) {
        Log.i(TAG, "setBootLogo");
        final String dest_name = "/logofs/cust_user.jpg";
        final File dest = new File(dest_name);

        // Reset returns true whether or not the files existed.
        if (path == null || "".equals(path)) {
            Log.i(TAG,"setBootLogo to default.");

            if (dest.exists()) {
                dest.delete();
                Log.i(TAG, "delete file:" + dest);
            }
            File logofsLogoFile = new File("/logofs/logo");
            if (logofsLogoFile.exists()) {
                logofsLogoFile.delete();
                Log.i(TAG, "delete file:" + "/logofs/logo");
            }
            return true;
        }
        File source = new File(path);

        try {
            if (!source.exists()) {
                Log.i(TAG,"setBootLogo:" + path + " file is not exist");
                return false;
            }
            // The destination is created before copying so copyFile can open it for writing.
            if (!dest.exists()) {
                dest.createNewFile();
                Log.i(TAG,"setBootLogo createNewFile" + dest_name);
            }
            if (!copyFile(dest, source)) {
                Log.e(TAG, "setBootLogo copy file failed");
                return false;
            } else {
                Log.d(TAG, " copy file " + path + " to " + dest_name);
            }
        } catch (Exception e) { //Catch exception if any
            Log.e(TAG, "Exception when cp setBootLogo file", e);
            return false;
        }
        // Permissions and the marker file are set only after the copy succeeded.
        chmodFile(dest_name, "644");
        // Stores the destination path, not the caller's source path, in the marker.
        createCusLogo(context, dest_name);
        Log.i(TAG, "setBootLogo finished.");
        return true;
    }

    /**
     * Commits an already written session; the install result arrives later and is only logged by
     * InstallSessionCallback.
     */
    private static void execInstallCommand(Context context,
                                           PackageInstaller installer, int sessionId) {
        PackageInstaller.Session session = null;
        Log.i(TAG, "InstallResultReceiver");
        try {
            // Reopens the session by id, since copyInstallFile closed its own handle.
            session = installer.openSession(sessionId);

            // Create an install status receiver.
            Intent intent = new Intent();
            // An empty Intent wrapped as a broadcast PendingIntent supplies the IntentSender that
            // commit needs; request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent
            // across calls.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The commit that follows starts the install; failure after this point is not reported
            // to the caller.
            IntentSender statusReceiver = pendingIntent.getIntentSender();

            // Commit the session (this actually installs it.)
            session.commit(statusReceiver);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The session is closed whether or not commit succeeded.
            IoUtils.closeQuietly(session);
        }
    }

    /**
     * Returns -1 when createSession throws, the sentinel silenceInstall checks before going on.
     */
    private static int createSession(PackageInstaller installer,
                                     PackageInstaller.SessionParams params) {
        int sessionId = -1;

        try {
            sessionId = installer.createSession(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    /**
     * Streams the APK into the session under the name "base.apk" and reports whether every step
     * finished without an IOException.
     */
    private static boolean copyInstallFile(PackageInstaller installer,
                                           int sessionId, String filePath) {
        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;
        boolean success = false;

        try {
            File file = new File(filePath);
            session = installer.openSession(sessionId);

            // The declared length is the file size, matching the size given in the session params.
            out = session.openWrite("base.apk", 0, file.length());
            in = new FileInputStream(file);

            int total = 0, c;
            // Reads in 64 KB chunks; total counts bytes only for the log.
            byte[] buffer = new byte[1024 * 64];

            while ((c = in.read(buffer)) != -1) {

                total += c;
                out.write(buffer, 0, c);
            }
            // fsync flushes the written data before the stream is closed, so commit sees the
            // complete file.
            session.fsync(out);
            Log.i(TAG, "streamed " + total + " bytes");
            // Set only after fsync, so any earlier failure leaves the result false.
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each resource is closed on every path, even when opening it failed.
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(session);
        }

        return success;
    }

    /**
     * Session callback that only logs creation and completion; the other events are ignored.
     */
    private static class InstallSessionCallback extends PackageInstaller.SessionCallback {
        @Override
        public void onCreated(int sessionId) {
            Log.i(TAG, "onCreated: sessionId=" + sessionId);
        }

        @Override
        public void onBadgingChanged(int sessionId) {
        }

        @Override
        public void onActiveChanged(int sessionId, boolean active) {
        }

        @Override
        public void onProgressChanged(int sessionId, float progress) {
        }

        @Override
        public void onFinished(int sessionId, boolean success) {
            // This is where the final install outcome appears, long after silenceInstall has
            // returned.
            Log.i(TAG, "onFinished: sessionId=" + sessionId + " success:" + success);

        }


    }

    /**
     * Observer that ignores the delete result, so uninstallSilent cannot report success or
     * failure.
     */
    private static class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
        @Override
        public void packageDeleted(String packageName, int returnCode) throws RemoteException {

        }
    }

    /**
     * Requests removal of the package for all users and returns at once, without waiting for the
     * result.
     */
    public static void uninstallSilent(Context context, String packageName) {
        Log.d(TAG, "uninstallSilent start packageName is: " + packageName);
        PackageDeleteObserver observer = new PackageDeleteObserver();

        try {
            // Get the PackageManager Class
            PackageManager pm = context.getPackageManager();
            // Any exception, for example a missing permission, is caught and logged.
            pm.deletePackage(packageName, observer, PackageManager.DELETE_ALL_USERS);
            Log.d(TAG, "deletePackage invoke end");
        } catch (Exception e) {
            Log.e(TAG, "deletePackage fail : " + e);
        }
    }

    /**
     * Installs an APK with no user prompt and returns true once the commit has been issued, not
     * when the install has finished.
     */
    public static boolean silenceInstall(Context context, String apkPath) {

        File file = new File(apkPath);
        // A file that does not exist fails before the package installer is touched.
        if (apkPath == null || file.exists() == false) {
            Log.d(TAG, apkPath + " file is not exist");
            return false;
        }
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();

        InstallSessionCallback callback = new InstallSessionCallback();
        int sessionId = -1;
        try {
            // The callback runs on the main looper, so its logs appear only if that thread is free
            // to run them.
            installer.registerSessionCallback(callback, new Handler(Looper.getMainLooper()));
            // MODE_FULL_INSTALL replaces the whole package with the given APK.
            PackageInstaller.SessionParams params =
                    new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // The declared size lets the installer check space before the copy.
            params.setSize(file.length());
            sessionId = createSession(installer, params);

            // Skips copy and commit if session creation returned the -1 sentinel.
            if (sessionId != -1) {
                boolean copySuccess = copyInstallFile(installer, sessionId, apkPath);
                if (copySuccess) {
                    execInstallCommand(context, installer, sessionId);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Keeps a bitmask of locked keys in persist.sys.key_locked, one bit per supported key code,
     * and sets or clears the bit for keyCode.
     */
    public static boolean setKeyLock(int keyCode, boolean islock) {
        // Starts from the stored mask, or 0 if unset, so other keys' bits are kept.
        int mKeyState = SystemProperties.getInt("persist.sys.key_locked", 0);
        int keyLock = 0;
        Log.d(TAG, "setKeyLock " + keyCode + " lock " + islock + " persist.sys.key_locked " + mKeyState);
        // Each supported key owns a fixed bit: POWER is bit 0, SETTINGS bit 1, and so on up to
        // TV_INPUT at bit 11.
        switch (keyCode) {
            case KeyEvent.KEYCODE_POWER:
                keyLock = 1 << 0;
                break;
            case KeyEvent.KEYCODE_SETTINGS:
                keyLock = 1 << 1;
                break;
            case KeyEvent.KEYCODE_F12:
                keyLock = 1 << 2;
                break;
            case KeyEvent.KEYCODE_TV:
                keyLock = 1 << 3;
                break;
            case KeyEvent.KEYCODE_F1:
                keyLock = 1 << 4;
                break;
            case KeyEvent.KEYCODE_MUSIC:
                keyLock = 1 << 5;
                break;
            case KeyEvent.KEYCODE_F2:
                keyLock = 1 << 6;
                break;
            case KeyEvent.KEYCODE_F10:
                keyLock = 1 << 7;
                break;
            // Raw key codes with no KeyEvent constant are mapped to bits 8 and 9 as they stand.
            case 4307:
                keyLock = 1 << 8;
                break;
            case 4308:
                keyLock = 1 << 9;
                break;
            case KeyEvent.KEYCODE_MENU:
                keyLock = 1 << 10;
                break;
            case KeyEvent.KEYCODE_TV_INPUT:
                keyLock = 1 << 11;
                break;

            default:
                Log.d(TAG, "setKeyLock unsupport key:" + keyCode);
                // An unlisted key leaves the property untouched.
                return false;
        }

        Log.d(TAG, "setKeyLock  keyLock " + keyLock);
        // Example: mask 0, locking POWER gives 1; then locking SETTINGS gives 3; then unlocking
        // POWER gives 2.
        if (islock) {
            mKeyState |= keyLock;
        } else {
            mKeyState &= (~keyLock);
        }

        Log.d(TAG, "setKeyLock  persist.sys.key_locked " + mKeyState);
        // The mask is stored as a decimal string.
        SystemProperties.set("persist.sys.key_locked", Integer.toString(mKeyState));
        return true;
    }

    /**
     * Simulates a press and release of one key on a background thread and returns true at once,
     * before the events are delivered.
     */
    public static boolean injectKey(final int keyCode, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The work is off the caller's thread because WAIT_FOR_RESULT blocks until each
                // event is handled.
                InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
                // Down and up share one timestamp, so the press has zero duration.
                long now = SystemClock.uptimeMillis();
                final KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN,
                        keyCode, 0);
                final KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP,
                        keyCode, 0);
                // The down event is injected before the up event, and each waits for its own
                // result.
                im.injectInputEvent(down, InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_RESULT);
                im.injectInputEvent(up, InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_RESULT);
            }
        }).start();

        return true;
    }

    /**
     * Sets the time of day while keeping today's date; AUTO_TIME is read only for the log.
     */
    public static boolean setSystemTime_Hour(int hour, int minute, int second, Context context) {
        int is_auto = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AUTO_TIME, 0);
        Log.d(TAG, "set hour time : " + hour + " + " + minute + " + " + second + " isAuto:" + is_auto);
        Calendar c = Calendar.getInstance();
        // Only the upper limits are checked here.
        if (hour > 23 || minute > 59 || second > 59) {
            return false;
        }
        // Calendar.getInstance starts from now, so the date and the current milliseconds stay as
        // they were.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        // The new wall-clock time is applied through SystemClock.setCurrentTimeMillis.
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
        Log.d(TAG, "get time: " + c.getTime());
        return true;
    }

    /**
     * Sets the date while keeping the current time of day; AUTO_TIME is read only for the log.
     */
    public static boolean setSystemTime_Year(int year, int month, int day, Context context) {
        int is_auto = Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AUTO_TIME, 0);
        Log.d(TAG, "set year time : " + year + " + " + month + " + " + day + " isAuto:" + is_auto);
        Calendar c = Calendar.getInstance();

        // Rejects years after 2037, months outside 1 to 12 and days over 31.
        if (year > 2037 || month < 1 || month > 12 || day > 31) {
            return false;
        }

        // April, June, September and November have at most 30 days.
        if ((month == 4 || month == 6 || month == 9 || month == 11) && day > 30) {
            return false;
        }

        // Leap years use the plain divisible-by-4 rule: 2024 allows February 29, 2023 allows only
        // 28.
        if (year % 4 == 0 && month == 2 && day > 29) {
            return false;
        }

        if (year % 4 != 0 && month == 2 && day > 28) {
            return false;
        }
        c.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 3 (March) is stored as 2.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);

        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
        Log.d(TAG, "get time: " + c.getTime());
        return true;
    }

    /**
     * Returns 1 when the standby flag reads "1", else 0; the configuration picks which property
     * counts.
     */
    public static int getStandbyModel() {
        String mode = SystemProperties.get("persist.sys.stb.mode");
        // With the configuration flag set, the hotel_fake_standby property decides; otherwise
        // persist.sys.stb.mode does.
        if ("1".equals(HotelConfiguration.getInstance().isPRD_4_12_Support() ?
                SystemProperties.get("persist.sys.hotel_fake_standby") : mode)) {
            return 1;
        }
        return 0;
    }

    /**
     * 1 selects standby mode 1 and any other value selects 0; both properties are written so
     * either reader sees the same setting.
     */
    public static boolean setStandbyModel(int model) {
        if (model == 1) {
            SystemProperties.set("persist.sys.stb.mode", "1");
            SystemProperties.set("persist.sys.hotel_fake_standby", "1");
            // Success is confirmed by reading back the property that getStandbyModel would
            // consult.
            if ("1".equals(HotelConfiguration.getInstance().isPRD_4_12_Support() ?
                    SystemProperties.get("persist.sys.hotel_fake_standby") : SystemProperties.get("persist.sys.stb.mode"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.stb.mode is not 1 ");
            }
        } else {
            SystemProperties.set("persist.sys.stb.mode", "0");
            SystemProperties.set("persist.sys.hotel_fake_standby", "0");
             if ("0".equals(HotelConfiguration.getInstance().isPRD_4_12_Support() ?
                    SystemProperties.get("persist.sys.hotel_fake_standby") : SystemProperties.get("persist.sys.stb.mode"))) {
                return true;
            } else {
                Log.d(TAG, "Get persist.sys.stb.mode is not 0 ");
            }
        }
        return false;
    }

    /**
     * Reads a native configuration option and returns its value on success or the native error
     * code otherwise.
     */
    public static int getHotelModeSwitchEnable() {
        // The holder starts at -1, which is what a success without a filled value would return.
        ConfigValue value = new ConfigValue(-1);
        int ret = TvNative.config_getOption_native(0, 16777310, value);
        Log.d(TAG, "getHotelModeSwitchEnable ret:" + ret + ", value:" + value.getIntValue());
        // A return code of 0 means success; any other code is passed straight back.
        if (ret == 0){
            return value.getIntValue();
        }
        return ret;
    }

    /**
     * Copies all of src into dst through file channels, then runs sync and waits for it; returns
     * false if opening, copying or closing fails.
     */
    public static boolean copyFile(File dst, File src) {
        FileChannel outChannel = null;
        FileChannel inChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            // FileOutputStream truncates dst, so a longer old file cannot leave trailing bytes.
            outChannel = new FileOutputStream(dst).getChannel();
            // Asks for the whole source size in one transferFrom call, writing from offset 0.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (Exception e) {
            Log.e(TAG, "Unable to copy to " + dst.getPath(), e);
            return false;
        } finally {
            // Both channels are closed on every path; a close error also turns the result into
            // false.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while closing file channels", e);
                return false;
            }
        }
        // A failing sync is only logged, and the method still returns true.
        try {
            Runtime.getRuntime().exec("sync").waitFor();
        } catch (IOException ex) {
            Log.d(TAG, "sync Fail:  IOException");
        } catch (InterruptedException ex) {
            Log.d(TAG, "sync Fail: InterruptedException");
        }

        return true;
    }

    /**
     * Runs the chmod command and waits for it; returns true whenever the command ran, whatever its
     * exit code, which only changes the log.
     */
    public static boolean chmodFile(String fileName, String mode) {
        try {
            // Passing an argument array avoids shell splitting of mode and file name.
            String[] cmd = {"chmod", mode, fileName};
            int ret = Runtime.getRuntime().exec(cmd).waitFor();

            if (0 == ret) {
                Log.d(TAG, "jpgPath change success");
            } else {
                Log.d(TAG, "jpgPath change failed");
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file not found", e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            return false;
        }
        return true;
    }

    /**
     * Writes a PNG screenshot to filePath using screencap -p and waits for it; failures are only
     * logged.
     */
    public static void shotAPKScreen(String filePath) {
        Log.d(TAG, "shotAPKScreen file : " + filePath);
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"screencap", "-p", filePath});
            Log.d(TAG, "run shell command");
            process.waitFor();
        } catch (IOException ex) {
            Log.d(TAG, "sync Fail:  IOException");
        } catch (InterruptedException ex) {
            Log.d(TAG, "sync Fail: InterruptedException");
        }
        Log.d(TAG, "shotAPKScreen exit");
    }

    /**
     * Accepts ports 0 through 65535 inclusive; anything else is logged and returns false with no
     * change.
     */
    public static boolean setAdbPort(int port) {
        boolean result = false;
        if (port < 0 || port > 65535) {
            Log.d(TAG, " In setAdbPort Illegal parameter: " + port);
        } else {
            String mPort = String.valueOf(port);
            Log.d(TAG, "In setAdbPort the mPort is : " + mPort);
            SystemProperties.set("persist.adb.tcp.port", mPort);
            result = true;
        }
        return result;
    }

    /**
     * Returns -1 when the property is unset; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getAdbPort() {
        String port = SystemProperties.get("persist.adb.tcp.port");
        if ("".equals(port)) {
            return -1;
        } else {
            return Integer.parseInt(port);
        }
    }

    /**
     * Turns a millisecond timestamp string into a letter for its local hour: hour 0 gives "A", 13
     * gives "N", 23 gives "X".
     */
    private static String getHourInfo(String t) {
        String hourTitle[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "e"};
        Date date = new Date(Long.parseLong(t));
        // The pattern has two spaces after the date, so the hour sits at characters 12 and 13:
        // "2024-01-05  13:20:00 " gives "13".
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss ");
        String dataTime = localSimpleDateFormat.format(date);
        Log.i(TAG, "getHourInfo data time is " + dataTime);
        String HourSringNumber = dataTime.substring(12, 14);
        Log.i(TAG, "HourSringNumber = " + HourSringNumber);
        int Hournumber = Integer.parseInt(HourSringNumber);
        // Hours from the formatter are 0 to 23, so indexing stays within the first 24 letters.
        if (Hournumber <= 24) {
            String HourStingTitle = hourTitle[Hournumber];
            Log.e(TAG, "HourStingTitle = " + HourStingTitle);
            return HourStingTitle;
        } else {
            return hourTitle[24];
        }
    }

    /**
     * Returns the later of Build.TIME in milliseconds and the ro.data.build.date.utc property,
     * which is in seconds and so multiplied by 1000.
     */
    public static long getBuildTimeValue(Context context) {
        long result = ((long) Build.TIME);
        // Example: Build.TIME 1,000,000,000,000 and property 1,100,000,000 give 1,100,000,000,000,
        // so the property wins.
        if (result < (((long) SystemPropertiesProxy.getLong(context, "ro.data.build.date.utc", 0)) * 1000)) {
            return ((long) SystemPropertiesProxy.getLong(context, "ro.data.build.date.utc", 0)) * 1000;
        }
        return ((long) Build.TIME);
    }

    /**
     * Replaces the last character of the base version property with the build-hour letter; with no
     * property the fixed fallback is returned unchanged.
     */
    public static String getBuildVersion(Context context) {
        String HourTitle = getHourInfo("" + getBuildTimeValue(context));
        String version = SystemProperties.get("ro.build.hisense.softversion");
        if (version != null && !version.isEmpty()) {
            // Example: "V0001.01.00A" built at hour 13 becomes "V0001.01.00N".
            version = version.substring(0, version.length() - 1) + HourTitle;
            Log.e(TAG, "getSoftwareVersion =" + version);
            return version;
        }
        return "V0000.00.01A";
    }

    /**
     * Formats the build time from getBuildTimeValue as "yyyy-MM-dd" in the local time zone.
     */
    private static String getBuildDate(Context context) {
        Date date = new Date(getBuildTimeValue(context));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
    
    /**
     * Uses ro.build.date.utc, in seconds, when set; otherwise falls back to getBuildDate.
     */
    private static String getBuildDate_A(Context context) {
        String buildDate = SystemProperties.get(RO_PROPERTY_BUILD_DATE);
        if (buildDate == null || buildDate.isEmpty()) {
            return getBuildDate(context);
        }
        
        {
          // Seconds are scaled to milliseconds for Date.
          Date date = new Date(Long.parseLong(buildDate) * 1000); //sec to MS
          DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
          Log.d(TAG, "build date A is :" + dateFormat.toString());
          return dateFormat.format(date);
        }
    }

    /**
     * Expects "yyyy-MM-dd" and returns a year letter followed by month and day: "2023-07-15" gives
     * "N0715".
     */
    public static String getDateStr(String buildDate) {
        // Takes the two-digit year, "23" for 2023.
        String year = buildDate.substring(2, 4);
        String s = "";
        int y = Integer.parseInt(year);
        if (year.equals("10")) {
            s = "A";
        } else {
            // The letter cycles every 26 years from 2010: (23 - 10) % 26 = 13 selects "N", and
            // 2036 gives 0 and wraps to "A".
            y = (y - 10) % 26;
            if (y == 0 ) {
                s = "A";
            } else if (year.equals("11") || y == 1) {
                s = "B";
            } else if (year.equals("12") || y == 2) {
                s = "C";
            } else if (year.equals("13") || y == 3) {
                s = "D";
            } else if (year.equals("14") || y == 4) {
                s = "E";
            } else if (year.equals("15") || y == 5) {
                s = "F";
            } else if (year.equals("16") || y == 6) {
                s = "G";
            } else if (year.equals("17") || y == 7) {
                s = "H";
            } else if (year.equals("18") || y == 8) {
                s = "I";
            } else if (year.equals("19") || y == 9) {
                s = "J";
            } else if (year.equals("20") || y == 10) {
                s = "K";
            } else if (year.equals("21") || y == 11) {
                s = "L";
            } else if (year.equals("22") || y == 12) {
                s = "M";
            } else if (year.equals("23") || y == 13) {
                s = "N";
            } else if (year.equals("24") || y == 14) {
                s = "O";
            } else if (year.equals("25") || y == 15) {
                s = "P";
            } else if (year.equals("26") || y == 16) {
                s = "Q";
            } else if (year.equals("27") || y == 17) {
                s = "R";
            } else if (year.equals("28") || y == 18) {
                s = "S";
            } else if (year.equals("29") || y == 19) {
                s = "T";
            } else if (year.equals("30") || y == 20) {
                s = "U";
            } else if (year.equals("31") || y == 21) {
                s = "V";
            } else if (year.equals("32") || y == 22) {
                s = "W";
            } else if (year.equals("33") || y == 23) {
                s = "X";
            } else if (year.equals("34") || y == 24) {
                s = "Y";
            } else if (year.equals("35") || y == 25) {
                s = "Z";
            } else {
                // Years below 10 give a negative remainder and land here as "A".
                s = "A";
            }
        }
        // Characters 5-6 are the month and 8-9 the day of "yyyy-MM-dd".
        String DateStr = s + buildDate.substring(5, 7) + buildDate.substring(8, 10);
        return DateStr;
    }

    /**
     * Combines the hour-tagged build version with date codes from getBuildDate and getBuildDate_A.
     */
    public static String getSoftwareVersion(Context context) {
        String version_nubmer = getBuildVersion(context);
        String buildDate = getBuildDate(context);
        String buildDate_A = getBuildDate_A(context);
        String localProductName = getHisenseVersion(version_nubmer, buildDate, buildDate_A);
        Log.d(TAG, "got product name:" + localProductName);
        return localProductName;
    }

    /**
     * Appends "." and the date code of Date; on a multi-board device also "_" and the date code of
     * DateA, for example "V1.N0715_N0716".
     */
    public static String getHisenseVersion(String version_number, String Date, String DateA) {
        String getDateStr = getDateStr(Date);
        StringBuilder localStringBuilder = new StringBuilder(version_number);
        // The second date is parsed only on multi-board devices, so DateA is not read otherwise.
        if (isMultiBoard()) {
            String getDateStrA = getDateStr(DateA);
            localStringBuilder.append(".").append(getDateStr).append("_").append(getDateStrA);
        } else {
            localStringBuilder.append(".").append(getDateStr);
        }
        return localStringBuilder.toString();
    }

    /**
     * Get deviceId from the product prefix and the last 8 hex digits of the
     * MAC address.
     *
     * @return device id, or 24 zeros when prefix or MAC address is missing
     */
    public static String getDeviceID() {

        StringBuilder deviceID = new StringBuilder();
        // The prefix comes from ro.product.hitdeviceprefix; an empty value forces the all-zero
        // fallback.
        String prefix = SystemProperties.get("ro.product.hitdeviceprefix");
        // getMACAddress returns null for a wrong-length value, which also leads to the fallback.
        String macAddress = getMACAddress();
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(macAddress)) {
            Log.d(TAG, "getDeviceID:device prefix:" + prefix + " MAC address:" + macAddress);
            return "000000000000000000000000";
        }
        macAddress = macAddress.replace(":", "");
        // Example: "00:11:22:AA:BB:CC" becomes "001122AABBCC", whose last 8 are "22AABBCC"; with
        // prefix "ab" the result is "ab22aabbcc".
        macAddress = macAddress.substring(macAddress.length() - 8);
        deviceID.append(prefix);
        deviceID.append(macAddress);
        Log.d(TAG, "getDeviceID:" + deviceID);
        // Lowercasing applies to the prefix as well as the MAC part.
        return deviceID.toString().toLowerCase();
    }

    /**
     * Get MAC Address
     *
     * @return the MAC address, or null if it has not the expected length
     */
    public static String getMACAddress() {
        // Reads the MAC from a configuration option identified by a fixed numeric id.
        String macAdd = ConfigOptionManager.
                getConfigurationStringValue(16777230);
        Log.d(TAG, "got MAC address: " + macAdd);
        // 17 characters is six two-digit groups plus five colons; a null value passes through
        // unchanged.
        if ((macAdd != null) && (macAdd.length() != MAC_LENGTH)) {
            Log.e(TAG, "getMACAddress: length error,MAC address = " + macAdd + " , len = " + macAdd.length());
            macAdd = null;
        }
        return macAdd;
    }

    /**
     * Any value other than "0" counts as multi-board; an unset property defaults to "0".
     */
    public static boolean isMultiBoard() {
        return !SystemProperties.get(PROPERTY_NAME_MULTI_BOARD, "0").equals("0");
    }
    
    /**
     * Only injects a POWER key press, so the result is the immediate true from injectKey, not a
     * completed shutdown.
     */
    public static boolean shutdownSystem(Context ctx) {
        Log.i(TAG, "sent power key");
        return injectKey(KeyEvent.KEYCODE_POWER, ctx);
    }

    /**
     * Opens the settings menu by injecting a SETTINGS key press.
     */
    public static void startSystemSettingMenu(Context ctx) {
        injectKey(KeyEvent.KEYCODE_SETTINGS, ctx);
    }

    /**
     * Copies an OTA package to a fixed path under /data and returns 0; it starts no further step
     * itself.
     */
    public static int installOTAPackage(String filePath, Context context){
        String dest_name = "/data/update-ota.zip";
        String source_name = filePath;
        File dest = new File(dest_name);
        File source = new File(source_name);

        try {
            if (!source.exists()) {
                Log.e(TAG, source_name + " file is not exist");
                // Result codes: 1 for a missing source, 2 for a failed copy, -1 for an exception
                // and 0 for success.
                return 1; //path is not exist
            }
            if (!dest.exists()) {
                dest.createNewFile();
                Log.e(TAG,"createNewFile" + dest_name);
            }
            if (!copyFile(dest, source)) {
                Log.e(TAG, " copy file failed");
                return 2; //copy file failed
            } else {
                Log.d(TAG," copy file "+ source_name +" to "+ dest_name);
            }
        } catch (Exception e) { //Catch exception if any
            Log.e(TAG, "Exception when cp ota package", e);
            return -1;
        }
        Log.d(TAG,"silent and auto upgrade,installPackageForBCB");
        Log.d(TAG,"finish auto upgrade, please resart");
        return 0;
    }

    /**
     * Returns the first mounted USB storage path with more than 50 MB free,
     * or null if there is none.
     */
    public static String getStoragePath(Context context) {
        // Returns the first mounted volume whose path starts with a configured USB prefix and has
        // over 50 MB free, with a trailing slash added.
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume[] volumesArray = sm.getVolumeList();
        if (volumesArray != null && volumesArray.length > 0) {
            // priorityPath use for storage list priority:USB
            String priorityPathConfig[] = HotelConfiguration.getInstance().getUsbPaths();
            for (StorageVolume sv : volumesArray) {
                String path = sv.getPath();
                String state = sv.getState();
                String userLabel = sv.getUserLabel();
                String uuid = sv.getUuid();
                boolean isEmulated = sv.isEmulated();
                Log.i(TAG, "path: " + path + ", state: " + state + ", label: " + userLabel + ", uuid: " + uuid + ",isEmulated: " + isEmulated);
                // Volumes without a path or uuid, or not in the configured mounted state, are
                // skipped.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(uuid) || !HotelConfiguration.getInstance().getUsbStatusMounted().equals(state)) {
                    continue;
                }
                for (String temp : priorityPathConfig) {
                    if (path.startsWith(temp)) {
                        StatFs fs = new StatFs(path);
                        long blockSize = fs.getBlockSizeLong();
                        long blocks = fs.getAvailableBlocksLong();
                        // The limit is 52,428,800 bytes: 12,800 free blocks of 4096 bytes is
                        // exactly that and is not enough.
                        if (blockSize * blocks > 50 * 1024 * 1024) {
                            Log.i(TAG, "The usb path is " + path);
                            // Example: "/mnt/usb/sda1" is returned as "/mnt/usb/sda1/".
                            return path + "/";
                        } else {
            /* no space left */
                            Log.d(TAG, path + " no space left");
                        }
                    }
                }

            }
        }
        // Returned when no volume qualifies or the volume list is empty or null.
        return null;
    }

    /**
     * With the configuration flag set, sys.usb.state is checked instead of persist.sys.debuggable;
     * "1" or "adb" counts as enabled.
     */
    public  static boolean isAdbEnabled(){
        String value = SystemProperties.get("persist.sys.debuggable");
        if(HotelConfiguration.getInstance().isPRD_4_12_Support()){
            value = SystemProperties.get("sys.usb.state");
        }
        return "1".equals(value) || "adb".equals(value);
    }

    /**
     * Only a stored value of 1 counts as enabled; unset reads as 0.
     */
    public static boolean isApkKeyEnabled(){
        return SystemProperties.getInt("persist.sys.apk_sign",0)==1;
    }

    /**
     * Reboots from a new thread, so the call returns before the reboot starts.
     */
    public static void rebootDevice(final Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // A null reason asks for a plain reboot.
                pm.reboot(null);
            }
        }).start();
    }

}
