/*
 * Bridges page script in an Android WebView to the native player. Each @JavascriptInterface method
 * can be called from JavaScript, and nearly all of them forward to the IPlayerController given at
 * construction or to the DownloadManager it returns. playVideo, openNewWebView and playAudio turn
 * a zone's JSON "playlist" array into PlaylistEntry objects inside a ViewerPlaylist. The settings
 * methods read and write the PlayerSettings singleton. A malformed request is logged and dropped
 * instead of being reported back to script.
 */
package com.renmetor.android.player;

import android.os.Build;
import android.webkit.JavascriptInterface;

import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.managers.DownloadManager;
import com.renmetor.android.player.playlist.PlaylistEntry;
import com.renmetor.android.player.playlist.ViewerPlaylist;
import com.renmetor.android.playerlib.BuildConfig;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterface {
	/**
	 * Target of every delegated call, assigned by the package-private constructor, so instances
	 * can only be created from inside this package.
	 */
	IPlayerController playerController;

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	JavaScriptInterface(IPlayerController playerController){
			this.playerController = playerController;
	}

	@JavascriptInterface
	public void startPlayer(String zonesJson) {
		playerController.startPlayer(zonesJson);
	}

	/**
	 * Expects integer width, height, x and y, an optional layerId and a "playlist" array of
	 * entries that each have a url and a duration.
	 */
	@JavascriptInterface
	public void playVideo(String videoParams) {
		log.debug("Javascript called playVideo()");

		try {
			JSONObject jsonParams = new JSONObject(videoParams);
			int width = jsonParams.getInt("width");
			int height = jsonParams.getInt("height");
			int x = jsonParams.getInt("x");
			int y = jsonParams.getInt("y");

			// A missing layerId means layer 0, the same layer the no-argument stopVideo stops.
			int layerIdx = 0;
			if (jsonParams.has("layerId")) {
				layerIdx = jsonParams.getInt("layerId");
			}
			String fileUrl = "";
			JSONArray jsonArray = jsonParams.getJSONArray("playlist");
		    // Fetching the first entry up front means an empty playlist throws JSONException and
		    // is logged before any entry is built.
		    String temp = jsonArray.getJSONObject(0).getString("url");
			List<PlaylistEntry> playlistEntryList = new ArrayList<PlaylistEntry>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jobj = jsonArray.getJSONObject(i);
				fileUrl = jobj.getString("url");
				boolean muted = false;
				boolean repeat = false;
				boolean fullScreen = false;
				// muted, repeat and fullScreen are optional. A missing key or a non-boolean value
				// throws inside its own try and leaves the default false, so one bad flag never
				// rejects the entry.
				try {
				    muted = jobj.getBoolean("muted");
				} catch (Exception e) {
				}
				try {
				    repeat = jobj.getBoolean("repeat");
				} catch (Exception e) {
				}
				try {
				    fullScreen = jobj.getBoolean("fullScreen");
				} catch (Exception e) {
				}
				// A url containing "://" or starting with "[" is kept as given. Anything else is
				// treated as a name relative to the media directory, so "clip.mp4" becomes the
				// absolute path of clip.mp4 inside DirectorySettings.getMedia().
				if(!(fileUrl.indexOf("://")>=0||fileUrl.indexOf("[")==0))
					fileUrl = new File(DirectorySettings.getMedia().getAbsolutePath(), fileUrl).getAbsolutePath();
				
				// duration is required and read as text before parsing, so 5000 and "5000" both
				// give 5000. A value like "5.5", or a missing key, throws and drops the whole
				// request at the catch below, not just this entry. Cookies and headers are always
				// empty for video.
				playlistEntryList.add(new PlaylistEntry(fileUrl, Long.parseLong(jobj.getString("duration")), muted, repeat, fullScreen, "", ""));
			}
			ViewerPlaylist playlist = new ViewerPlaylist(width, height, x, y, layerIdx, playlistEntryList);

			// Reached only after every entry parsed, so the controller never receives a partial
			// playlist.
			playerController.playVideo(playlist);
		} catch (JSONException | NumberFormatException e) {
			log.error("Failed to parse json for playVideo with error: " + e);
		}
	}

	/**
	 * The keys mirror the names updateSettings reads, with two exceptions. serverUrl is returned
	 * as a full registration address, and Identifier and Name are output only, since
	 * updateSettings does not read them.
	 */
	@JavascriptInterface
	public String getDefaultSettings() {
		JSONObject settingsJson = new JSONObject();
		try {
			settingsJson.put("videoInFront", PlayerSettings.Instance().VideoInFront);
			settingsJson.put("useExoPlayer", PlayerSettings.Instance().UseExoPlayer);
			settingsJson.put("enablePowerSave", PlayerSettings.Instance().EnablePowerSave);
			settingsJson.put("restartDays", PlayerSettings.Instance().ScheduledRebootDays);
			settingsJson.put("restartTime", PlayerSettings.Instance().ScheduledRebootTime);
			settingsJson.put("zoomControl", PlayerSettings.Instance().ZoomControl);
			settingsJson.put("clearCacheAtStartup", PlayerSettings.Instance().ClearCacheAtStartup);
			settingsJson.put("useExternalWebView", PlayerSettings.Instance().UseExternalWebView);
			settingsJson.put("disableContextMenu", PlayerSettings.Instance().DisableContextMenu);
			settingsJson.put("preSharedKey", PlayerSettings.Instance().PreSharedKey);
			String baseUrl = PlayerSettings.Instance().UseHttps ? "https://" : "http://";
			baseUrl += PlayerSettings.Instance().ServerUrl;
			settingsJson.put("serverUrl", baseUrl + "/android/register");
			settingsJson.put("Identifier", PlayerSettings.Instance().Identifier);
			settingsJson.put("Name", PlayerSettings.Instance().Name);
		} catch (JSONException e) {
			// The keys put before the failure stay in place, so script may receive a partial
			// object rather than an error.
			log.error("Failed to create json object with error: " + e);
		}

		return settingsJson.toString();
	}

	/**
	 * All eleven keys are read before any setter runs. A missing or mistyped key therefore throws
	 * JSONException and leaves every setting unchanged. The server address is handled last and
	 * separately.
	 */
	@JavascriptInterface
	public void updateSettings(String settings) {
		try {
			JSONObject settingsJson = new JSONObject(settings);
			boolean videoInFront = settingsJson.getBoolean("videoInFront");
			boolean useExoPlayer = settingsJson.getBoolean("useExoPlayer");
			boolean enablePowerSave = settingsJson.getBoolean("enablePowerSave");
			String restartDays = settingsJson.getString("restartDays");
			String restartTime = settingsJson.getString("restartTime");
			String serverUrl = settingsJson.getString("serverUrl");
			int zoomControl = settingsJson.getInt("zoomControl");
			boolean clearCacheAtStartup = settingsJson.getBoolean("clearCacheAtStartup");
			boolean useExternalWebView = settingsJson.getBoolean("useExternalWebView");
			boolean disableContextMenu = settingsJson.getBoolean("disableContextMenu");
			String preSharedKey = settingsJson.getString("preSharedKey");
			PlayerSettings.Instance().SetVideoInFront(videoInFront);
			PlayerSettings.Instance().SetUseExoPlayer(useExoPlayer);
			PlayerSettings.Instance().SetEnablePowerSave(enablePowerSave);
			PlayerSettings.Instance().SetSheduleRebootDays(restartDays);
			PlayerSettings.Instance().SetSheduleRebootTime(restartTime);
			PlayerSettings.Instance().SetZoomControl(zoomControl);
			PlayerSettings.Instance().setClearCacheAtStartup(clearCacheAtStartup);
			PlayerSettings.Instance().setUseExternalWebView(useExternalWebView);
			PlayerSettings.Instance().setDisableContextMenu(disableContextMenu);
			PlayerSettings.Instance().setPreSharedKey(preSharedKey);

			// An empty serverUrl keeps the current server address and scheme.
			if(serverUrl != null && serverUrl.length() > 0){
				try {
					// A malformed URL is logged and the server settings stay as they were. The
					// other settings above have already been saved by then.
					URL url = new URL(serverUrl); 
					PlayerSettings.Instance().SetServerUrl(PlayerSettings.serverAddress(url));
					// The scheme alone sets the flag: "https" turns it on, while "http" or any
					// other valid scheme turns it off.
					boolean useHttps = url.getProtocol().equals("https");
					PlayerSettings.Instance().SetHttps(useHttps);
				} catch (MalformedURLException e) {
					log.error("illegal url: " + e);
				}
			}

        } catch (JSONException e) {
            log.error("Faild to create json object with error: " + e);
        }
	}

	/**
	 * Collects storage figures from the DownloadManager and device details from the controller and
	 * android.os.Build. They are returned as one JSON object, which is also written to the log at
	 * info level.
	 */
	@JavascriptInterface
	public String getSystemReport() {
		long freeStorage = playerController.getDownloadManager().getFreeStorage();
		long storageCapacity = playerController.getDownloadManager().getStorageCapacity();
		String sn = playerController.getSerialNumber();
		String networkType = playerController.getNetworkType();
		String webViewVersion = playerController.getWebViewVersion();
		String localIp = playerController.getIPAddress(true);
		String macAddress = playerController.getMacAddress();
		String buildVersion = playerController.getBuildVersion();
		String modelName = playerController.getModelName();

		JSONObject systemReportJson = new JSONObject();
		try {
			systemReportJson.put("TotalCapacity", storageCapacity);
			systemReportJson.put("TotalFreeSpace", freeStorage);
			systemReportJson.put("AndroidProductCode", android.os.Build.PRODUCT);
			systemReportJson.put("AndroidBrand", android.os.Build.BRAND);
			systemReportJson.put("ModelName", modelName);
			systemReportJson.put("SerialNumber", sn);
			systemReportJson.put("AndroidVersion", android.os.Build.VERSION.RELEASE);
			systemReportJson.put("NetworkType", networkType);
			systemReportJson.put("WebViewVersion", webViewVersion);
			systemReportJson.put("LocalIpAddress", localIp);
			systemReportJson.put("MACAddress", macAddress);
			systemReportJson.put("BuildVersion", buildVersion);
		} catch (JSONException e) {
			log.error("Failed to create json object with error: " + e);
		}

		String systemReport = systemReportJson.toString();
		log.info("Player system report: " + systemReport);

		return systemReport;
	}

	/**
	 * restartApp, takeScreenshot and sendHeartBeat return true as soon as the controller call
	 * returns. The value does not report whether the action succeeded.
	 */
	@JavascriptInterface
	public boolean restartApp() {
		playerController.restartApp();
		return true;
	}

	@JavascriptInterface
	public boolean takeScreenshot(String path) {
		playerController.takeScreenshot(path);
		return true;
	}

	@JavascriptInterface
	public boolean setScreenBackground(String color) {
		return playerController.setScreenBackground(color);
	}

	@JavascriptInterface
	public String getLocalPlayerPackage() {
		return playerController.getLocalPlayerPackage();
	}

	/**
	 * Only the text "true", in any letter case, counts as on. Null, "false", "1" or anything else
	 * passes false.
	 */
	@JavascriptInterface
	public void setDisplayState(String state) {
		log.debug("Javascript called setDisplayState(" + state +")");
		playerController.setDisplayState(state != null && state.equalsIgnoreCase("true"));
	}

	@JavascriptInterface
	public boolean sendHeartBeat() {
		playerController.sendHeartBeat();
		return true;
	}

	@JavascriptInterface
	public void writeTextToFile(String fileName, String text) {
		playerController.writeTextToFile(fileName, text);
	}

	@JavascriptInterface
	public String readTextFromFile(String fileName) {
		return playerController.readTextFromFile(fileName);
	}

	@JavascriptInterface
	public String getVersion() {
		return BuildConfig.VERSION_NAME;
	}

	@JavascriptInterface
	public String calculateMd5OfFile(String url) {
		return playerController.calculateMd5OfFile(url);
	}

	@JavascriptInterface
	public void deleteCache(boolean memoryOnly) {
		playerController.deleteCache(memoryOnly);
	}

	@JavascriptInterface
	public void clearWebCache() {
		playerController.clearWebCache();
	}

	@JavascriptInterface
	public String getMediaUrl() {
		 return playerController.getDownloadManager().getFilesPath();
	}

	@JavascriptInterface
	public boolean mediaFileExists(String fileName) {
		playerController.getDownloadManager();
		return DownloadManager.mediaFileExists(fileName);
	}

	@JavascriptInterface
	public String mediaFileStatus(String fileName) {
		return playerController.getDownloadManager().mediaFileStatus(fileName);
	}

	@JavascriptInterface
	public long getMediaFileSize(String fileName) {
		return playerController.getDownloadManager().getMediaFileSize(fileName);
	}

	/**
	 * Serializes each MediaFile as an object with name, size and isDir, in the order getMediaFiles
	 * returns them. An empty list gives "[]".
	 */
	@JavascriptInterface
	public String getMediaFiles() {
		List<MediaFile> mediaFiles = playerController.getDownloadManager().getMediaFiles();
		JSONArray jsonFiles = new JSONArray();

		for (MediaFile mediaFile: mediaFiles) {
			JSONObject fileJson = new JSONObject();
			try {
				fileJson.put("name", mediaFile.name);
				fileJson.put("size", mediaFile.size);
				fileJson.put("isDir", mediaFile.isDir);
			} catch (JSONException e) {
				log.error("Faild to create json object with error: " + e);
			}

			// The object is added even when a put failed, so an element may lack some keys.
			jsonFiles.put(fileJson);
		}

		return jsonFiles.toString();
	}

	/**
	 * Uses the same zone shape as playVideo with three differences. layerId is required here, urls
	 * are passed on without media-directory resolution, and each entry may carry cookies and
	 * headers strings. muted is always false.
	 */
	@JavascriptInterface
	public void openNewWebView(String zoneDef) {
		log.debug("Javascript called openNewWebView()");

		try {
			JSONObject jsonZone = new JSONObject(zoneDef);

			int width = jsonZone.getInt("width");
			int height = jsonZone.getInt("height");
			int x = jsonZone.getInt("x");
			int y = jsonZone.getInt("y");
			int layerId = jsonZone.getInt("layerId");
			String fileUrl = jsonZone.getJSONArray("playlist").getJSONObject(0).getString("url");

			List<PlaylistEntry> playlistEntryList = new ArrayList<PlaylistEntry>();
			JSONArray jsonArray = jsonZone.getJSONArray("playlist");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jobj = jsonArray.getJSONObject(i);

				String url = jobj.getString("url");
				String cookies = "";
				// Optional fields fall back to "" or false. Unlike in playVideo, each missing one
				// is logged at error level, so an entry with only url and duration writes four
				// error lines.
				try {
					cookies = jobj.getString("cookies");
				} catch (Exception e) {
					log.error("Failed to parse json for cookies with error: " + e);
				}
				String headers = "";
				try {
					headers = jobj.getString("headers");
				} catch (Exception e) {
					log.error("Failed to parse json for headers with error: " + e);
				}
				boolean repeat = false;
				try {
					repeat = jobj.getBoolean("repeat");
				} catch (Exception e) {
					log.error("Failed to parse json for repeat with error: " + e);
				}
				boolean fullScreen = false;
				try {
					fullScreen = jobj.getBoolean("fullScreen");
				} catch (Exception e) {
					log.error("Failed to parse json for fullScreen with error: " + e);
				}

				// duration follows the same rule as in playVideo: a non-integer value drops the
				// whole request.
				playlistEntryList.add(new PlaylistEntry(url, Long.parseLong(jobj.getString("duration")), false, repeat, fullScreen, cookies, headers));
			}

			ViewerPlaylist playlist = new ViewerPlaylist(width, height, x, y, layerId, playlistEntryList);

			playerController.openNewWebView(playlist);
		} catch (JSONException | NumberFormatException e) {
			log.error("Failed to parse json for openNewWebView with error: " + e);
		}
	}

	@JavascriptInterface
	public void closeNewWebView(int layerId) {
		playerController.closeNewWebView(layerId);
	}

	@JavascriptInterface
	public boolean moveMediaFile(String sourceFile, String targetFile) {
		return playerController.getDownloadManager().moveMediaFile(sourceFile, targetFile);
	}

	@JavascriptInterface
	public boolean deleteMediaDirectory(String directoryName) {
		return playerController.getDownloadManager().deleteMediaDirectory(directoryName);
	}

	@JavascriptInterface
	public boolean deleteMediaFile(String fileName) {
		return playerController.getDownloadManager().deleteMediaFile(fileName);
	}

	/**
	 * Script passes the directory first, but DownloadManager.startDownloadMediaFile receives the
	 * url first. Keep this mapping when changing either side. jobId is passed through unchanged.
	 */
	@JavascriptInterface
	public boolean startDownloadMediaFile(String targetDirectory, String url, long jobId) {
		return playerController.getDownloadManager().startDownloadMediaFile(url, targetDirectory, jobId);
	}

	@JavascriptInterface
	public void setAmbilight(String data) {
		playerController.setAmbilight(data);
	}

	@JavascriptInterface
	public boolean getPlayerPackageInfo() {
		return playerController.getPlayerPackageInfo();
	}

	@JavascriptInterface
	public boolean updatePlayerPackage() {
		return playerController.updatePlayerPackage();
	}

	@JavascriptInterface
	public String getServerPlayerPackage() {
		return playerController.getServerPlayerPackage();
	}

	@JavascriptInterface
	public String unpackWidgets(String widgetPackage) {
		return playerController.getDownloadManager().unpackWidgets(widgetPackage);
	}

	/**
	 * Only the "playlist" array is read. Geometry and layer are all zero, and muted and fullScreen
	 * are always false.
	 */
	@JavascriptInterface
	public void playAudio(String zoneDef) {
		log.debug("Javascript called playAudio()");

		try {
			JSONObject jsonZone = new JSONObject(zoneDef);

			String filePath = jsonZone.getJSONArray("playlist").getJSONObject(0).getString("url");

			List<PlaylistEntry> playlistEntryList = new ArrayList<PlaylistEntry>();
			JSONArray jsonArray = jsonZone.getJSONArray("playlist");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jobj = jsonArray.getJSONObject(i);

				String filePathInner = jobj.getString("url");
				boolean repeat = false;
				try {
				    repeat = jobj.getBoolean("repeat");
				} catch (Exception e) {
				}

				// Only "://" marks a non-local url here. Unlike in playVideo, a value starting
				// with "[" is also resolved against the media directory.
				if(filePathInner.indexOf("://") < 0) {
					filePathInner = new File(DirectorySettings.getMedia().getAbsolutePath(), filePathInner).getAbsolutePath();
				}
				playlistEntryList.add(new PlaylistEntry(filePathInner, Long.parseLong(jobj.getString("duration")), false, repeat,false, "", ""));
			}

			ViewerPlaylist playlist = new ViewerPlaylist(0, 0, 0, 0, 0, playlistEntryList);

			playerController.playAudio(playlist);
		} catch (JSONException | NumberFormatException e) {
			log.error("Failed to parse json for playAudio with error: " + e);
		}
	}

	@JavascriptInterface
	public void stopAudio() {
		log.debug("Javascript called stopAudio()");
		playerController.stopAudio();
	}

	/**
	 * The no-argument form stops layer 0, the layer playVideo uses when layerId is absent.
	 */
	@JavascriptInterface
	public void stopVideo() {
		log.debug("Javascript called stopVideo()");
		playerController.stopVideo(0);
	}

	@JavascriptInterface
	public void stopVideo(int layerIdx) {
		log.debug("Javascript called stopVideo()");
		playerController.stopVideo(layerIdx);
	}

	@JavascriptInterface
	public void subscribeTriggerInactivity(String triggerName, int interval) {
		playerController.subscribeTriggerInactivity(triggerName, interval);
	}

	@JavascriptInterface
	public void resetInactivity() {
		playerController.resetInactivity();
	}

}
