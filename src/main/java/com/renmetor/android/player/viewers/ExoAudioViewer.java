/*
 * Plays one audio URL with ExoPlayer and tells a controller when playback ends. The constructor
 * takes the URL and repeat flag from the first playlist entry. Setting a URI rebuilds the player
 * each time: it releases the old one, builds a new one, sets the media source, prepares it and
 * attaches the listener, but does not start playback. start() turns playback on and stop()
 * discards the player. When playback ends, the listener asks the controller to replay the playlist
 * if repeat is set, and to stop audio otherwise.
 */
package com.renmetor.android.player.viewers;

import android.content.Context;
import android.net.Uri;

import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

public class ExoAudioViewer implements IViewer {

    //region Fields

    private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

    private ExoPlayer exoPlayer;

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

        // Only the first entry is used; any later entries are ignored by this viewer.
        if(playlist != null && playlist.PlaylistEntries != null && !playlist.PlaylistEntries.isEmpty()){
            String url = playlist.PlaylistEntries.get(0).Url;
            try{
                setAudioURI(Uri.parse(url));
                // Repeat is read after the player opens, which is fine because it is only checked
                // when playback ends. If parsing or opening throws, repeat stays false, so the end
                // of playback stops audio.
                repeat = playlist.PlaylistEntries.get(0).Repeat;
            }
            catch (Exception ex)
            {
                log.error("AudioViewer", "Failed to parse URI: " + url, ex);
            }
        }
    }

    /**
     * These static helpers pass the anonymous listener's callbacks on to the private handlers of
     * the viewer that registered it.
     */
    static void dispatchPlaybackState(ExoAudioViewer viewer, int state) {
        viewer.handlePlaybackState(state);
    }

    static void dispatchPlayerError(ExoAudioViewer viewer, PlaybackException error) {
        viewer.logPlayerError(error);
    }

    /**
     * Only STATE_ENDED is handled. Every other state is ignored, and a null controller makes this
     * a no-op.
     */
    private void handlePlaybackState(int state) {
        if (state == Player.STATE_ENDED) {
            if (repeat) {
                if(controller != null){
                    // Repeating goes back through the controller with the same playlist instead of
                    // seeking in this player.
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
        exoPlayer = new ExoPlayer.Builder(context).build();
    }

    private void logPlayerError(PlaybackException error) {
        log.error("AudioViewer", "Error: " + error.getMessage(), error);
    }

    private void openAudio() {

        if (uri == null) {
            log.warn("AudioViewer", "URI is null, cannot open audio.");
            return;
        }

        // The old player is released before the field is overwritten, so a new URI does not leave
        // an earlier instance holding decoder resources.
        releaseExoPlayer();
        initializeExoPlayer();
        prepareMediaItem();
        setPlaybackListener();
    }

    private void prepareMediaItem() {
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // The factory picks the kind of media source from the URI, so both local and network URIs
        // go through the same path.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(context);
        exoPlayer.setMediaSource(mediaSourceFactory.createMediaSource(mediaItem));
        exoPlayer.prepare();
    }

    private void releaseExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    private void setPlaybackListener() {
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ExoAudioViewer.dispatchPlaybackState(ExoAudioViewer.this, state);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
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
        if (exoPlayer != null) {
            // With play-when-ready set, a player that is still preparing starts as soon as it has
            // buffered enough.
            exoPlayer.setPlayWhenReady(true); // Start playback
        } else {
            log.warn("AudioViewer", "ExoPlayer is null, cannot start playback.");
        }
    }

    @Override
    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            // After this, start() only logs a warning until setAudioURI builds a new player.
            exoPlayer = null;
        } else {
            log.warn("AudioViewer", "ExoPlayer is null, cannot stop playback.");
        }

    }
}
