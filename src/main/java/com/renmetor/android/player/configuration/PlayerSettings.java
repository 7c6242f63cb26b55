/*
 * Loads the player's configuration from the app's default SharedPreferences into public fields,
 * keeps a copy of those preferences as a serialized map in a file on external storage, and writes
 * single changes back through setters. Load must run first: it builds the instance that Instance()
 * returns, and every setter writes through that instance's settings. Load works in a fixed order:
 * it marks the first run, restores preferences from the file when no server URL is stored, ensures
 * an identifier, normalizes the server URL, saves the file, and then fills the fields and builds
 * PlaylistUrl. UpdateSettingsFromFile copies known XML properties into the preferences and saves
 * the file again.
 */
package com.renmetor.android.player.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

public class PlayerSettings {
    private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

    // keep settings as singleton so we can check Instance() in code where
    // we don't have access to the main context.
    // created in Load-static function
    private static PlayerSettings _playerSettings = null;
    /**
     * Default SharedPreferences of the context given to Load; Load reads every field from it, and
     * the setters write through the singleton's copy of it.
     */
    public SharedPreferences settings = null;

    /**
     * Set only by Load; width and height go into the size parameter of PlaylistUrl.
     */
    public int height;
    public int width;

    public String ScheduledRebootDays;
    public String ScheduledRebootTime;

    public String Identifier;
    public String Name;
    public boolean GuardianService;
    public boolean DeleteCache;
    public boolean UseHttps;
    /**
     * After Load this holds a host with an optional port and no scheme, such as
     * "server.example:8080".
     */
    public String ServerUrl;
    /**
     * Derived only by updatePlaylistUrl, so Load, SetServerUrl and SetHttps rebuild it.
     */
    public String PlaylistUrl;
    /**
     * Load defaults: ConnectionTimeout 15000, DownloadMediaTimeout 1000*60*60 = 3,600,000,
     * DownloadPlaylistTimeout 1000*60 = 60,000.
     */
    public int ConnectionTimeout;
    public int DownloadMediaTimeout;
    public int DownloadPlaylistTimeout;
    public String Version;
    public int ScreenOrientation;
    public boolean ShowLoadInfo;
    /**
     * Either the external storage root or the extsd mount point, chosen in Load.
     */
    public String SdCardDirectory;
    public boolean IgnoreSslErrors;
    public int ZoomControl;
    public boolean ClearCacheAtStartup;
    public boolean VideoInFront;
    public boolean UseExoPlayer;
    public boolean UseExternalWebView;
    public boolean DisableContextMenu;
    public boolean EnablePowerSave;
    /**
     * Lives only in the preferences, because saveSharedPreferencesToFile removes this key before
     * writing.
     */
    public String PreSharedKey;


    // stores settings on external storage
    public static boolean loadSharedPreferencesFromFile(Context context) {
        // Delegates with an editor on the default preferences, so loading replaces that whole
        // preference set.
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return loadSharedPreferencesFromFile(
            prefs.edit());
    }

    public static boolean saveSharedPreferencesToFile(Context context) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return saveSharedPreferencesToFile(prefs);
    }

    /**
     * Shared by load and save: "player.config" inside a "renmetor" folder at the external storage
     * root; nothing here creates that folder, so if it is missing, opening the output stream fails
     * and save returns false.
     */
    private static File playerConfig = new File(
            new File(
                Environment.getExternalStorageDirectory(),
                "renmetor"),
            "player.config");

    // classes that make up the map written by saveSharedPreferencesToFile
    private static final List<String> PREFERENCE_FILE_CLASSES = Arrays.asList(
            "java.util.HashMap",
            "java.util.HashSet",
            "java.lang.Number",
            "java.lang.Boolean",
            "java.lang.Float",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.String");

    /**
     * Returns false without touching the editor when the file is absent, and returns true only
     * after the read map has been committed.
     */
    public static boolean loadSharedPreferencesFromFile(SharedPreferences.Editor e) {
        boolean res = false;
        log.info("Loading shared preferences from file");
        ObjectInputStream input = null;
        if (!playerConfig.exists()) {
            log.info("No config file found ("+playerConfig.getAbsolutePath()+"), will not load settings from file.");
            return res;
        }
        try {
            // Overrides resolveClass so that each class named in the stream is checked against
            // PREFERENCE_FILE_CLASSES before it is loaded.
            input = new ObjectInputStream(new FileInputStream(playerConfig)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    // A class outside the list raises InvalidClassException, an IOException, so
                    // the catch below runs and the method returns false.
                    if (!PREFERENCE_FILE_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(),
                                "unexpected class in settings file");
                    }
                    return super.resolveClass(desc);
                }
            };
            // clear is only staged here; if readObject throws, commit is never reached and the
            // existing preferences stay untouched; after commit, keys missing from the file are
            // gone.
            e.clear();
            Map<String,?> entries = (Map<String, ?>) input.readObject();
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                Object v = entry.getValue();
                String key = entry.getKey();

                // Only these five value types are copied; any other value, such as a HashSet, is
                // skipped without error.
                if (v instanceof Boolean)
                    e.putBoolean(key, ((Boolean) v).booleanValue());
                else if (v instanceof Float)
                    e.putFloat(key, ((Float) v).floatValue());
                else if (v instanceof Integer)
                    e.putInt(key, ((Integer) v).intValue());
                else if (v instanceof Long)
                    e.putLong(key, ((Long) v).longValue());
                else if (v instanceof String)
                    e.putString(key, ((String) v));
            }

            // commit writes synchronously, so Load can read the restored values on the very next
            // line.
            e.commit();
            res = true;
        } catch (FileNotFoundException ex) {
            // Errors are only printed, and res stays false.
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }


    /**
     * Returns true once writeObject has finished; any file or stream error leaves it false.
     */
    public static boolean saveSharedPreferencesToFile(SharedPreferences prefs) {
        boolean res = false;
        log.info("Saving shared preferences to file");

        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(
                    new FileOutputStream(playerConfig));
            // the pre-shared key stays in the private preferences, out of shared storage
            Map<String, Object> prefsMap = new HashMap<String, Object>(prefs.getAll());
            prefsMap.remove("PreSharedKey");
            output.writeObject(prefsMap);
            res = true; // no exceptions, saving is fine
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Returns null until Load has completed at least once.
     */
    public static PlayerSettings Instance() {
        return _playerSettings;
    }

    /**
     * Each call builds a fresh object and replaces the singleton; an older instance held elsewhere
     * keeps its old field values.
     */
    public static void Load(Activity context, int width, int height) {
        boolean needs_init = false;
        PlayerSettings playerSettings = new PlayerSettings();

        playerSettings.settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // "firstRun" defaults to true when absent, so needs_init is set only when the preferences
        // hold no such key; the false flag is committed at once.
        if (playerSettings.settings.getBoolean("firstRun", true)) {
            log.info("No existing configuration, this is the first run.");
            log.info("PlayerLib BuildFlavor: playerOnprem");
            final Editor editor = playerSettings.settings.edit();
            editor.putBoolean("firstRun", false);
            editor.commit();
            needs_init = true;
        }

        String server_url = playerSettings.settings.getString("server_url", "");
        log.info("Server url onLoad : "+server_url);

        File externalStorageDirectory = Environment
                .getExternalStorageDirectory();
        // prefer the external SD card directory if present and writable
        if (new File("/mnt/extsd").exists()
                && new File("/mnt/extsd").canWrite()) {
            externalStorageDirectory = new File("/mnt/extsd");
        }
        playerSettings.SdCardDirectory = externalStorageDirectory.getAbsolutePath();

        // An empty server URL triggers a restore from the config file, after which the URL is read
        // again.
        if (server_url.equals("")) {
            log.info("try to load settings from file");
            boolean loaded = loadSharedPreferencesFromFile(playerSettings.settings.edit());
            log.info("settings loaded from file: " + loaded);
            server_url = playerSettings.settings.getString("server_url", "");
        }

        // set identifier if not set
        String identifier = playerSettings.settings.getString("identifier", "");
        if (identifier == null || identifier.length() == 0) {
            identifier = UUID.randomUUID().toString();
            final Editor editor = playerSettings.settings.edit();
            editor.putString("identifier", identifier);
            editor.commit();
        }

        if (server_url.indexOf("http://") == 0 || server_url.indexOf("https://") == 0) {
            try {
                final URL url = new URL(server_url);
                log.info("Server url: " + server_url);
                log.info("Server host: " + url.getHost());
                final Editor editor = playerSettings.settings.edit();
                editor.putString("server_url", serverAddress(url));
                editor.putBoolean("UseHttps", url.getProtocol().equals("https"));
                editor.commit();
            } catch (MalformedURLException ex) {
                log.error("server url: " + ex);
            }
        } else {
            // Example: "server.example/tv/" splits into ["server.example","tv"] and is stored as
            // "server.example"; a value without a slash, including "", gives length 1 and is left
            // unchanged.
            String url_parts[] = server_url.split("/"); // keep only server name before first slash (may be : server.example/tv/)
            if(url_parts.length > 1) {
                final Editor editor = playerSettings.settings.edit();
                editor.putString("server_url", url_parts[0]);
                editor.commit();
            }
        }

        // Saving after normalization means the file holds the cleaned URL, the identifier and
        // firstRun=false, so a later restore skips both first-run handling and identifier
        // creation.
        saveSharedPreferencesToFile(playerSettings.settings);

        if (identifier == null || identifier.length() == 0) {
            playerSettings.Identifier = playerSettings.settings.getString("identifier", "");
        } else {
            playerSettings.Identifier = identifier;
        }
        playerSettings.Name = playerSettings.settings.getString("playername", "Renmetor Android Player");
        playerSettings.ConnectionTimeout = playerSettings.settings.getInt("ConnectionTimeout", 15000);
        playerSettings.DownloadMediaTimeout = playerSettings.settings.getInt("DownloadMediaTimeout",
                1000 * 60 * 60);
        playerSettings.DownloadPlaylistTimeout = playerSettings.settings.getInt(
                "DownloadPlaylistTimeout", 1000 * 60);
        playerSettings.ShowLoadInfo = playerSettings.settings.getBoolean("ShowLoadInfo", true);
        // On a first run this commits UseHttps=false, replacing any value that came from the file
        // or from the URL scheme above.
        if ( !needs_init ) {
            playerSettings.UseHttps = playerSettings.settings.getBoolean("UseHttps", false);
        } else {
            final Editor editor = playerSettings.settings.edit();
            editor.putBoolean("UseHttps", false);
            editor.commit();
            playerSettings.UseHttps = false;
        }
        playerSettings.VideoInFront = playerSettings.settings.getBoolean("VideoInFront", true);
        playerSettings.UseExoPlayer = playerSettings.settings.getBoolean("UseExoPlayer", false);
        playerSettings.EnablePowerSave = playerSettings.settings.getBoolean("EnablePowerSave", true);
        playerSettings.IgnoreSslErrors = playerSettings.settings.getBoolean("IgnoreSslErrors",
                false);
        // Read after normalization, so it holds the rewritten host form rather than the raw input.
        playerSettings.ServerUrl = playerSettings.settings.getString("server_url", "");
        log.info("Server url final: "+playerSettings.ServerUrl);
        playerSettings.ScheduledRebootDays = playerSettings.settings.getString("ScheduledRebootDays", "");
        playerSettings.ScheduledRebootTime = playerSettings.settings.getString("ScheduledRebootTime", "");
        playerSettings.GuardianService = playerSettings.settings.getBoolean("guardian", true);
        playerSettings.DeleteCache = playerSettings.settings.getBoolean("deleteCache", false);
        playerSettings.ZoomControl = playerSettings.settings.getInt("ZoomControl", 100);
        playerSettings.ClearCacheAtStartup = playerSettings.settings.getBoolean("ClearCacheAtStartup", false);

        playerSettings.UseExternalWebView = playerSettings.settings.getBoolean("UseExternalWebView", false);
        playerSettings.DisableContextMenu = playerSettings.settings.getBoolean("DisableContextMenu", true);
        playerSettings.PreSharedKey = playerSettings.settings.getString("PreSharedKey", "");
        playerSettings.width = width;
        playerSettings.height = height;
        // Must follow the assignments of ServerUrl, UseHttps, width and height, which it reads.
        playerSettings.updatePlaylistUrl();

        // The singleton is published last, so Instance() never returns a half-filled object from
        // this call.
        _playerSettings = playerSettings;
    }

    // the stored form of a server address: its host, and its port if it names one
    public static String serverAddress(URL url) {
        return url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
    }

    // the register page of the server, for this screen size
    private void updatePlaylistUrl() {
        String dimension = "size=" + width + "x" + height;
        PlaylistUrl = (UseHttps ? "https" : "http") + "://"
            + ServerUrl + "/android/register?" + dimension;
    }

    /**
     * Setters update the field and commit one key, but none of them rewrites the config file; that
     * happens only in Load and in UpdateSettingsFromFile.
     */
    public void SetZoomControl(int u) {
        ZoomControl = u;
        final Editor editor = _playerSettings.settings.edit();
        editor.putInt("ZoomControl", u);
        editor.commit();
    }

    public void SetVideoInFront(boolean u) {
        VideoInFront = u;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("VideoInFront", u);
        editor.commit();
    }

    public void SetUseExoPlayer(boolean u) {
        UseExoPlayer = u;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("UseExoPlayer", u);
        editor.commit();
    }

    public void SetEnablePowerSave(boolean u) {
        EnablePowerSave = u;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("EnablePowerSave", u);
        editor.commit();
    }

    public void SetSheduleRebootTime(String u) {
        ScheduledRebootTime = u;
        final Editor editor = _playerSettings.settings.edit();
        editor.putString("ScheduledRebootTime", u);
        editor.commit();
    }

    public void SetSheduleRebootDays(String u) {
        ScheduledRebootDays = u;
        final Editor editor = _playerSettings.settings.edit();
        editor.putString("ScheduledRebootDays", u);
        editor.commit();
    }

    /**
     * u is stored as given; the scheme stripping and the UseHttps derivation happen only in Load.
     */
    public void SetServerUrl(String u) {
        ServerUrl = u;
        updatePlaylistUrl();
        final Editor editor = _playerSettings.settings.edit();
        editor.putString("server_url", u);
        editor.commit();
    }

    /**
     * Rebuilds PlaylistUrl because the scheme prefix depends on UseHttps.
     */
    public void SetHttps(boolean u) {
        UseHttps = u;
        updatePlaylistUrl();
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("UseHttps", u);
        editor.commit();
    }

    public void setUseExternalWebView(boolean b) {
        UseExternalWebView = b;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("UseExternalWebView", b);
        editor.commit();
    }

    public void setClearCacheAtStartup(boolean b) {
        ClearCacheAtStartup = b;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("ClearCacheAtStartup", b);
        editor.commit();
    }

    public void setDeleteCache(boolean b) {
        DeleteCache = b;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("deleteCache", b);
        editor.commit();
    }

    public void setDisableContextMenu(boolean b) {
        DisableContextMenu = b;
        final Editor editor = _playerSettings.settings.edit();
        editor.putBoolean("DisableContextMenu", b);
        editor.commit();
    }

    /**
     * Committed to the preferences only; the config file never receives this key.
     */
    public void setPreSharedKey(String v) {
        PreSharedKey = v;
        final Editor editor = _playerSettings.settings.edit();
        editor.putString("PreSharedKey", v);
        editor.commit();
    }

    // reads the <prop name="..." value="..."> tags of the given xml file
    // into the shared preferences and saves them to the config file
    public boolean UpdateSettingsFromFile(File xmlFile) {
        Document file;
        boolean didUpdateSettings = false;
        try {
            // Jsoup parses the file with its HTML parser, which still exposes the prop tags
            // through getElementsByTag.
            file = Jsoup.parse(xmlFile, "UTF-8");
        } catch (IOException ex) {
            log.error("Failed to parse " + xmlFile.getName() + " as xml with exception:" + ex);
            return false;
        }
        Elements elems_prop_name = file.getElementsByTag("prop"); // array of <prop> tags
        SharedPreferences.Editor editor = settings.edit();

        for (Element el_prop : elems_prop_name) { // for each <prop> tag

            log.info("updating settings " + el_prop.attr("name"));

            if (el_prop.attr("name").equalsIgnoreCase("info.playerName")) {
                editor.putString("playername", el_prop.attr("value"));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("content.serverUrl")) {
                // Stored raw; Load later strips the scheme and any path.
                editor.putString("server_url", el_prop.attr("value"));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("net.connectionTimeout")) {
                editor.putInt("ConnectionTimeout", Integer.parseInt(el_prop.attr("value")));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("info.showLoadInfo")) {
                // Only "true", in any letter case, gives true; a missing or other value stores
                // false.
                editor.putBoolean("ShowLoadInfo", el_prop.attr("value").equalsIgnoreCase("true"));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("info.guardian")) {
                editor.putBoolean("guardian", el_prop.attr("value").equalsIgnoreCase("true"));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("info.UseHttps")) {
                editor.putBoolean("UseHttps", el_prop.attr("value").equalsIgnoreCase("true"));
                didUpdateSettings = true;

            } else if (el_prop.attr("name").equalsIgnoreCase("task.scheduledReboot.days")) {
                editor.putString("ScheduledRebootDays", el_prop.attr("value"));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("task.scheduledReboot.time")) {
                editor.putString("ScheduledRebootTime", el_prop.attr("value"));
                didUpdateSettings = true;
            } else if (el_prop.attr("name").equalsIgnoreCase("player.screenOrientation")) {
                // Stored under the property name itself rather than a field-style key.
                editor.putInt("player.screenOrientation", Integer.parseInt(el_prop.attr("value")));
                didUpdateSettings = true;
            }
        }

        // Commits before saving so the file copy includes the new values; when no known prop is
        // found, nothing is committed and false is returned.
        if ( didUpdateSettings ) {
            editor.commit();
            saveSharedPreferencesToFile(settings);
            return true;
        }
        return false;
    }
}
