/*
 * Plays the entries of a ViewerPlaylist one after another in a VideoView, inside a RelativeLayout
 * container sized and placed from the playlist geometry scaled by the zoom setting. The
 * constructor loads the first entry through setUrl. Once the media is prepared, the entry's mute
 * flag is applied and a watchdog timer is started. On completion the watchdog is cancelled and
 * PlayNext calls setUrl for the next entry. If a watchdog outlives its video by five seconds it
 * asks the controller to restart the app, and stop tears down the replay task, playback, timer and
 * views.
 */
package com.renmetor.android.player.viewers;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Viewer that plays the videos of a playlist.
 */
public class VideoViewer implements IViewer {

    private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

    private IPlayerController controller;

    private RelativeLayout container;
    private VideoView videoView;
    private ViewerPlaylist playlist;
    /**
     * Taken from the first playlist entry alone and applied to the whole list: when true, PlayNext
     * wraps back to index 0 after the last entry.
     */
    private boolean Repeat = false;
    /**
     * Created anew on every prepare; completion and stop cancel it, otherwise its expiry restarts
     * the app.
     */
    private VideoWatchdogTimer watchdogTimer;
    private int mDuration;
    /**
     * Index into PlaylistEntries of the entry being played, read by onPrepared for the mute flag
     * and by setUrl for the URL.
     */
    private int currentIndex = 0;
    /**
     * Set only on the single-entry repeat path; stop cancels it when present.
     */
    private AsyncTask<Void, Void, Void> restartTask = null;

    public VideoViewer(IPlayerController controller, Context context, ViewGroup layout, ViewerPlaylist playlist) {
        log.info("Creating a new Video Viewer with size " + playlist.Width + "x" + playlist.Height);

        this.controller = controller;
        this.playlist = playlist;

        container = new RelativeLayout(context);

        // Requires at least one playlist entry, since get(0) throws on an empty list.
        Repeat = playlist.PlaylistEntries.get(0).Repeat;
        log.debug("Repeat for video is " + Repeat);

        videoView = new VideoView(context);
        setUrl();
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Muted entries play at volume 0, others at full volume 1, on both channels.
                float volume = playlist.PlaylistEntries.get(currentIndex).Muted ? 0.0F : 1.0F;
                mediaPlayer.setVolume(volume, volume);

                if (Repeat && playlist.PlaylistEntries.size()==1)
                {
                    log.debug("Video is prepared, will set it too loop");
                    mediaPlayer.setLooping(false);

                    // Only on devices whose Build.PRODUCT begins with "iadea" does a single
                    // repeating entry get a background task that replays the playlist after the
                    // video's length.
                    if(Build.PRODUCT.startsWith("iadea"))
                        initRestartVideoTask();
                }

                // Deadline is the video length plus a five second margin, e.g. a 30000 ms video
                // gives 35000 ms; if completion has not cancelled it by then, onFinish restarts
                // the app.
                long totalDuration = videoView.getDuration() + 5*1000;
                log.debug("Starting video watchdog with duration " + totalDuration);
                watchdogTimer = new VideoWatchdogTimer(totalDuration);
                watchdogTimer.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                log.debug("Video on completion for url with currentindex " + currentIndex);
                // Cancelled before advancing so the finished video's deadline cannot fire while
                // the next one prepares; the next prepare creates a fresh timer.
                watchdogTimer.cancel();
                PlayNext();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // The what code and the extra code are logged separately, each switch choosing one
                // message for its code.
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        log.error("Error when playing video: Unknown media playback error");
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        log.error("Error when playing video: Server connection died");
                        // falls through to the generic message
                    default:
                        log.error("Error when playing video: Generic audio playback error");
                        break;
                }

                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        log.error("Error when playing video: Media timeout error");
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        log.error("Error when playing video: Unsupported media content");
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO:
                        log.error("Error when playing video: IO media error");
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        log.error("Error when playing video: Media error, malformed");
                        break;
                    default:
                        log.error("Error when playing video: Unknown playback error");
                        break;
                }

                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener and PlayNext is not reached; a watchdog already started
                // keeps running.
                return true;
            }
        });

        // The video fills its container and is centred in it; the container alone carries the size
        // and offset.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.leftMargin = 0;
        params.topMargin = 0;
        videoView.setId(playlist.LayerId);

        container.addView(videoView, params);

        // ZoomControl is a percentage: 50 with a 1920x1080 playlist at X 100, Y 40 gives a 960x540
        // container at margins 50 and 20, the int casts dropping any fraction.
        double zoom = ((double) PlayerSettings.Instance().ZoomControl)/100.0;
        log.info("Changing VideoView scale according to zoom: " + PlayerSettings.Instance().ZoomControl + "% "  + zoom);

        int width = (int)(playlist.Width * zoom);
        int height = (int)(playlist.Height * zoom);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);

        containerParams.leftMargin = (int)(playlist.X * zoom);
        containerParams.topMargin = (int) (playlist.Y * zoom);

        log.info("Changing the Video Viewer with size " + width + "x" + height);

        // This gives the container the parent that stop later removes it from.
        layout.addView(container, containerParams);
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * With three entries, finishing index 2 makes it 3, which becomes 0 under Repeat; without
     * Repeat it returns with the index left at the list size and nothing further started.
     */
    private void PlayNext() {
        ++currentIndex;
        if (currentIndex >= playlist.PlaylistEntries.size()) {
            if (Repeat) {
                currentIndex = 0;
            } else {
                return;
            }
        }

        setUrl();
        videoView.start();
    }

    /**
     * XORs every byte of data together: an empty array gives 0, and {0x01, 0x03} gives 0x02.
     */
    public static final byte checkSum(byte[] data)
    {
        byte bchkSum;
        int dwSize = data.length;

        // The loop header both zeroes bchkSum and folds each byte into it; the body is empty.
        for (int i = bchkSum = 0; i < dwSize; bchkSum ^= data[i++]);

        return (bchkSum);
    }

    /**
     * Sleeps for the video's duration plus 50 ms off the UI thread, then on the UI thread asks the
     * controller to play the same playlist again; an interruption or an exception from playVideo
     * is ignored.
     */
    private void initRestartVideoTask()
    {
        restartTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    Thread.sleep(videoView.getDuration()+50);
                } catch (InterruptedException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                try{
                    controller.playVideo(playlist);
                }
                catch( Exception e)
                {
                }
            }
        }.execute();
    }

    /**
     * Paths starting with "/" are wrapped as file URIs and anything else is parsed as a URI
     * string. The page is notified before setVideoURI, which starts preparation and so leads to
     * onPrepared.
     */
    private void setUrl()
    {
        String url = playlist.PlaylistEntries.get(currentIndex).Url;
        Uri uri = null;
        if (url.startsWith("/"))
            uri = Uri.fromFile(new File(url));
        else {
            uri = Uri.parse(url);
        }

        log.info("Playing video from url " + uri + " with index " + currentIndex);

        // The typeof guard lets pages without Player.videoSubscribeEvent ignore the call; the URI
        // is escaped because it is spliced into a single-quoted JavaScript literal.
        controller.runJavascript("if(typeof(Player.videoSubscribeEvent) === 'function'){" +
                "\tPlayer.videoSubscribeEvent('" + escapeJavascriptString(uri.toString()) + "');" +
                "}");
        videoView.setVideoURI(uri);
    }

    private static String escapeJavascriptString(String value)
    {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '/' || c == ':' || c == '.' || c == '-' || c == '_') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    private void stopRestartTask()
    {
        // Cancels with interruption; a failure is logged rather than thrown so stop can carry on.
        try{
            if(restartTask != null)
                restartTask.cancel(true);
        }
        catch(Exception e) {
            log.error("Failed to stop restart task with error: " + e);
        }
    }


    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void stop() {
        // Order matters: the replay task goes first so it cannot restart the playlist, then
        // playback, then the watchdog so it cannot restart the app, then the views.
        stopRestartTask();

        if(videoView != null)
        {
            log.info("Calling video stopPlayback");
            videoView.stopPlayback();
        }
        if(watchdogTimer != null)
            watchdogTimer.cancel();

        container.removeAllViews();
        ((ViewGroup)container.getParent()).removeView(container);
    }

    /**
     * A CountDownTimer whose tick interval equals its total length, so onTick does nothing and
     * only onFinish matters.
     */
    private class VideoWatchdogTimer extends CountDownTimer {

        private VideoWatchdogTimer(long duration) {
            super(duration, duration);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            log.warn("Video Watchdog timeout! Restarting player...");
            controller.restartApp();
        }
    }
}
