package com.renmetor.android.player.viewers;

import android.content.Context;
import android.net.Uri;

import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import g.c1_2;
import g.f1_2;
import g.i0_2;

/**
 * Plays only the first playlist entry as audio. When playback ends, it asks the controller to play
 * the playlist again if that entry repeats, and otherwise to stop audio.
 */
public class ExoAudioViewer implements IViewer {

    //region Fields

    private static l1.b_2 log = (l1.b_2) m4.c_2.f("RenmetorLogging");

    private n.u_2 exoPlayer;

    private Uri uri;

    private Context context;

    private IPlayerController controller;

    private ViewerPlaylist playlist;

    private boolean repeat;

    //endregion

    public ExoAudioViewer(IPlayerController controller, Context context, ViewerPlaylist playlist) {

        this.context = context;
        this.controller = controller;
        this.playlist = playlist;

        // A null or empty playlist leaves uri null, so no player is built and start() only logs.
        if(playlist != null && playlist.PlaylistEntries != null && !playlist.PlaylistEntries.isEmpty()){
            String url = playlist.PlaylistEntries.get(0).Url;
            try{
                setAudioURI(Uri.parse(url));
                // Read only after setAudioURI returns, so a failed parse or open leaves repeat
                // false.
                repeat = playlist.PlaylistEntries.get(0).Repeat;
            }
            catch (Exception ex)
            {
                log.m("AudioViewer", "Failed to parse URI: " + url, ex);
            }
        }
    }

    static void dispatchPlaybackState(ExoAudioViewer viewer, int state) {
        viewer.handlePlaybackState(state);
    }

    static void dispatchPlayerError(ExoAudioViewer viewer, c1_2 error) {
        viewer.logPlayerError(error);
    }

    /**
     * Only state 4 is handled. Every other state is ignored, and a null controller makes this a
     * no-op.
     */
    private void handlePlaybackState(int state) {
        // 4: playback has ended
        if (state == 4) {
            if (repeat) {
                if(controller != null){
                    controller.playAudio(playlist);
                }
            } else {
                if(controller != null){
                    controller.stopAudio();
                }
            }
        }
    }

    private void initializeExoPlayer() {
        exoPlayer = new n.u_2.b_2(context).e();
    }

    private void logPlayerError(c1_2 error) {
        log.m("AudioViewer", "Error: " + error.getMessage(), error);
    }

    private void openAudio() {

        // Returning here keeps any player that already exists untouched.
        if (uri == null) {
            log.l("AudioViewer", "URI is null, cannot open audio.");
            return;
        }

        // The old player is released before a new one is built, so each viewer holds one player.
        // The listener is attached only after the media is prepared.
        releaseExoPlayer();
        initializeExoPlayer();
        prepareMediaItem();
        setPlaybackListener();
    }

    private void prepareMediaItem() {
        i0_2 mediaItem = i0_2.e(uri);
        w.q_2 mediaSourceFactory = new w.q_2(context);
        exoPlayer.c(mediaSourceFactory.c(mediaItem));
        exoPlayer.b();
    }

    private void releaseExoPlayer() {
        if (!(exoPlayer == null)) {
            exoPlayer.a();
        }
    }

    private void setPlaybackListener() {
        exoPlayer.s(new f1_2.d_2() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ExoAudioViewer.dispatchPlaybackState(ExoAudioViewer.this, state);
            }

            @Override
            public void onPlayerError(c1_2 error) {
                ExoAudioViewer.dispatchPlayerError(ExoAudioViewer.this, error);
            }
        });
    }

    public void setAudioURI(Uri uri) {
        this.uri = uri;
        openAudio();
    }

    @Override
    public void start() {
        if (!(exoPlayer == null)) {
            exoPlayer.h(true); // Start playback
        } else {
            log.l("AudioViewer", "ExoPlayer is null, cannot start playback.");
        }
    }

    @Override
    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.a();
            exoPlayer = null;
        } else {
            log.l("AudioViewer", "ExoPlayer is null, cannot stop playback.");
        }

    }
}
