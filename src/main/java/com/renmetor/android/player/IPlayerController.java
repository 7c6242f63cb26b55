/*
 * Declares the operations a player controller offers its callers: audio and video playback from
 * ViewerPlaylist objects, web view reloading, navigation and cache clearing, and device facts such
 * as network type, addresses, model, serial number and build version. It also covers player
 * package checks and upgrades, inactivity triggers, screenshots and backgrounds, and plain text
 * file reading and writing. It holds no state or logic; each implementing class decides how these
 * calls behave and in what order they may be made.
 */
package com.renmetor.android.player;

import com.renmetor.android.player.managers.DownloadManager;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import java.io.File;

public interface IPlayerController {

    void deleteCache(boolean downloadCacheOnly);

    void playAudio(ViewerPlaylist playlist);

    void playVideo(ViewerPlaylist playlist);

    void stopAudio();

    void stopVideo(int displayOrder);

    void setDisplayState(Boolean checkHeartBeat);

    void sendHeartBeat();

    void sendHeartBeatIntent();

    void restartApp();

    void restartWebView();

    void reloadUrl();

    void navigateToUrl(String url);

    void clearWebCache();

    boolean takeScreenshot(String fileUri);

    boolean setScreenBackground(String fileUri);

    String getWebViewVersion();

    boolean updatePlayerPackage();

    void setAmbilight(String action);

    void openNewWebView(ViewerPlaylist viewerPlaylist);

    void closeNewWebView(int index);

    boolean playerRunning();

    void startPlayer(String packagePath);

    void subscribeTriggerInactivity(String type, int timeInSeconds);

    void resetInactivity();

    DownloadManager getDownloadManager();

    boolean shouldRunTask(int i);

    String getNetworkType();

    String getIPAddress(boolean useIPv4);

    String getMacAddress();

    String getModelName();

    String getSerialNumber();

    String getBuildVersion();

    void runJavascript(String value);
    String calculateMd5OfFile(String filepath);
    boolean getPlayerPackageInfo();

    String getLocalPlayerPackage();

    String getServerPlayerPackage();
    void upgrade(File updateFile);

    void writeTextToFile(String targetPath, String toJSONString);

    String  readTextFromFile(String targetPath);
}
