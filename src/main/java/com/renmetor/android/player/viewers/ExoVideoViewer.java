/*
 * Shows playlist videos in a zoom-scaled, positioned box inside a given parent view and plays the
 * entries one after another. The constructor order matters: it builds the container and player,
 * adds the TextureView, sets repeat and the first media item, attaches the listener, and adds the
 * box to the parent last. The surface texture and the player's first READY state can arrive in
 * either order. Whichever comes second binds the surface, and pendingSurfaceTexture holds the
 * texture in between. When an entry ends, PlayNext advances currentIndex and wraps around if
 * repeat is set. Each newly loaded URI is passed to the page's JavaScript through the controller.
 */
package com.renmetor.android.player.viewers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExoVideoViewer implements IViewer {

    //region Fields

    private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

    private RelativeLayout container;

    private ExoPlayer exoPlayer;

    /**
     * Taken from the first entry only, and applied to the whole playlist.
     */
    private boolean repeat;

    private Surface surface;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set on the first STATE_READY and never reset, so later READY events do not rebind the
     * surface.
     */
    private boolean isPlayerReady = false;

    private SurfaceTexture pendingSurfaceTexture = null;

    private final IPlayerController controller;

    private final Context context;

    private final ViewGroup view;

    private final ViewerPlaylist playlist;

    private int currentIndex;

    //endregion

    public ExoVideoViewer(IPlayerController controller, Context context, ViewGroup view, ViewerPlaylist playlist) {

        // The playlist must be non-null, since its Width and Height are read here before any null
        // checks.
        log.info("Creating a new ExoVideoViewer with size " + playlist.Width + "x" + playlist.Height );
        this.controller = controller;
        this.context = context;
        this.view = view;
        this.playlist = playlist;

        currentIndex = 0;

        initializeContainer();
        initializeExoPlayer();
        initializePlayerTextureView();

        configureRepeatMode();
        newMediaItemFromUrl();
        configureVolume();

        addPlayerListener();

        adjustZoomAndPosition();
    }

    /**
     * Example: with 3 entries, ending index 2 gives 3, which is at least the size of 3. With
     * repeat set, it wraps to 0. Without repeat, it returns, leaves the index at 3 and loads
     * nothing more.
     */
    private void PlayNext() {
        currentIndex++;
        if (currentIndex >= playlist.PlaylistEntries.size()) {
            if (repeat) {
                currentIndex = 0;
            } else {
                return;
            }
        }

        newMediaItemFromUrl();
        configureVolume();

        // The item was just prepared, so play() starts the next entry without a separate start()
        // call.
        exoPlayer.play();

    }

    private void addPlayerListener() {
        Player.Listener playerListener = new Player.Listener() {
            @Override
            public void onEvents(Player player, Player.Events events) {
                if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                    int playbackState = player.getPlaybackState();
                    if (playbackState == Player.STATE_READY) {
                        // Only the first READY binds a texture that arrived early. After that,
                        // onSurfaceTextureAvailable binds new textures directly.
                        if (!isPlayerReady) {
                            isPlayerReady = true;
                            if (pendingSurfaceTexture != null) {
                                setSurface(pendingSurfaceTexture);
                                pendingSurfaceTexture = null;
                            }
                        }
                    } else if (playbackState == Player.STATE_ENDED) {
                        log.debug("Video on completion for url with current index " + currentIndex);
                        // With a single repeating entry, REPEAT_MODE_ALL loops the item, so this
                        // path is only reached for multi-entry playlists or non-repeating ones.
                        PlayNext();
                    }
                }
                if (events.contains(Player.EVENT_PLAYER_ERROR)) {
                    PlaybackException error = player.getPlayerError();
                    if (error != null) {
                        log.error("Playback error: ", error);
                    }
                }
            }
        };

        exoPlayer.addListener(playerListener);
    }

    private void adjustZoomAndPosition() {

        // ZoomControl is a percentage. Example: 150 gives 1.5, so a 1280x720 entry at X=100
        // becomes 1920x1080 at left margin 150. The int casts truncate fractions.
        double scaleFactor = (double) PlayerSettings.Instance().ZoomControl / 100;
        log.info("Changing TextureView scale according to zoom: " + PlayerSettings.Instance().ZoomControl + "% " + scaleFactor);

        int originalWidth = playlist.Width;
        int originalHeight = playlist.Height;

        int scaledWidth = (int) (originalWidth * scaleFactor);
        int scaledHeight = (int) (originalHeight * scaleFactor);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                scaledWidth,
                scaledHeight);

        int newX = (int) (playlist.X * scaleFactor);
        int newY = (int) (playlist.Y * scaleFactor);

        containerParams.leftMargin = newX;
        containerParams.topMargin = newY;

        log.info("Changing the Video Viewer with size " + scaledWidth + "x" + scaledHeight);
        // The box is added to the parent last, so it only appears once the player and texture view
        // are fully set up.
        view.addView(container, containerParams);
    }

    private void configureRepeatMode() {
        if (playlist != null && playlist.PlaylistEntries != null && !playlist.PlaylistEntries.isEmpty()) {
            repeat = playlist.PlaylistEntries.get(0).Repeat;
            log.debug("Repeat for video is " + repeat);

            // Set LOOP mode to the player to avoid the scenario where repeat is true and only one video is in the playlist.
            if(repeat && playlist.PlaylistEntries.size() == 1){
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                log.debug("Video is prepared, will set it to loop");
            }
        }
    }

    private void configureVolume() {

        // The current entry's Muted flag sets the volume.
        if (playlist == null || playlist.PlaylistEntries == null || currentIndex < 0 || currentIndex >= playlist.PlaylistEntries.size()) {
            return;
        }

        // A muted entry gets volume 0; any other entry plays at full volume 1.
        float volume = playlist.PlaylistEntries.get(currentIndex).Muted ? 0f : 1f;

        exoPlayer.setVolume(volume);
    }

    private void initializeContainer() {
        container = new RelativeLayout(context);
    }

    private void initializeExoPlayer() {
        exoPlayer = new ExoPlayer.Builder(context).build();
    }

    private void initializePlayerTextureView() {
        RelativeLayout videoContainer = new RelativeLayout(context);
        TextureView videoView = new TextureView(context);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        videoContainer.setLayoutParams(containerParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        videoView.setLayoutParams(params);
        videoView.setRotation(0);

        videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // If the player is not yet READY, the texture is kept and bound by the listener
                // later.
                if (isPlayerReady) {
                    setSurface(surface);
                } else {
                    pendingSurfaceTexture = surface;
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Necessario gestire i cambiamenti di dimensioni se serve
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The Surface wraps this texture, so it is released with it. Returning true lets
                // the TextureView release the texture itself.
                if (ExoVideoViewer.this.surface != null) {
                    ExoVideoViewer.this.surface.release();
                    ExoVideoViewer.this.surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // Non necessario
            }
        });

        // Aggiungere il videoView al videoContainer
        videoContainer.addView(videoView);

        // Aggiungere il videoContainer al container contenitore
        container.addView(videoContainer);
    }

    private void newMediaItemFromUrl() {

        if(playlist == null || playlist.PlaylistEntries == null || currentIndex < 0 || currentIndex >= playlist.PlaylistEntries.size()){
            return;
        }

        String urlString = playlist.PlaylistEntries.get(currentIndex).Url;

        Uri uri;
        if (urlString.startsWith("/")) {
            File file = new File(urlString);
            uri = Uri.fromFile(file);
        } else {
            uri = Uri.parse(urlString);
        }

        log.info("Playing video from url " + uri + " with index " + currentIndex);

        // Escape the URI so it stays inside the JavaScript string literal
        String escapedUri = uri.toString().replace("\\", "\\\\").replace("'", "\\'");
        // The typeof guard makes this a no-op on pages that do not define the subscriber function.
        controller.runJavascript("if(typeof(Player.videoSubscribeEvent) === 'function'){ Player.videoSubscribeEvent('" + escapedUri + "');}");

        MediaItem mediaItem = MediaItem.fromUri(uri);

        // The player holds one item at a time; moving through the playlist is done by index and
        // reloading, not by a player queue.
        exoPlayer.setMediaItem(mediaItem);

        exoPlayer.prepare();
    }

    private void setSurface(SurfaceTexture surfaceTexture) {

        // Any previous Surface is released before it is replaced, so rebinding does not leak the
        // old one.
        if (this.surface != null) {
            this.surface.release();
        }

        this.surface = new Surface(surfaceTexture);
        exoPlayer.setVideoSurface(this.surface);
    }

    private void stopRestartTask() {
        // Clears every callback and message still queued on the main-thread handler before the
        // player is torn down.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        // This must not be called after stop(), because stop() sets the player to null.
        exoPlayer.play();
    }

    @Override
    public void stop() {

        stopRestartTask();

        if (exoPlayer != null) {
            log.info("Calling player stop");
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }

        // The inner views are removed first, and then the box itself is detached from whichever
        // parent holds it.
        this.container.removeAllViews();

        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
