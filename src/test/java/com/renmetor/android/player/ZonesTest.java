/*
 * Drives video, audio and web zones through the bridge and checks the views, shadows and page
 * scripts that result. A playlist is a relaxed JSON string with the zone's size, position and
 * layer id, which later finds the zone's view and names it to stop calls. Local names resolve into
 * the media folder, so test resources are copied there first, and playback that Robolectric does
 * not run is moved on by firing the shadows' listeners by hand or by the durations registered for
 * media. One test turns on the ExoPlayer setting before start, since the player chooses its
 * viewers from it.
 */
package com.renmetor.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.exoplayer2.ExoPlayer;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.viewers.AudioViewer;
import com.renmetor.android.player.viewers.ExoAudioViewer;
import com.renmetor.android.player.viewers.IViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Video, audio and web zones through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class ZonesTest extends PlayerTest {

    /**
     * Every zone here is 320 by 180 at x 40, y 30 with layer id 5, and the playlist entries are
     * inserted at %s.
     */
    private static final String ZONE = "{width:320,height:180,x:40,y:30,layerId:5,playlist:[%s]}";

    /**
     * Copies a test resource from /media on the classpath into the player's media folder,
     * replacing an earlier copy.
     */
    private void media(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/media/" + name)) {
            Files.copy(in, new File(DirectorySettings.getMedia(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private RelativeLayout.LayoutParams zoneOf(View view) {
        // The video view sits in a wrapper whose RelativeLayout parameters carry the zone's size
        // and margins.
        return (RelativeLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
    }

    private String lastScript() {
        return shadowOf(host.webView()).getLastLoadedUrl();
    }

    @Test
    public void videoZonePlaysItsPlaylistInOrderAndStops() throws Exception {
        start(BasePlayer.class);
        media("clip.mp4");
        renmetor.playVideo(String.format(ZONE, "{url:'clip.mp4',duration:'1'},{url:'http://127.0.0.1/b.mp4',duration:'1'}"));
        host.run(50);

        VideoView video = (VideoView) host.launcher.get().findViewById(5);
        RelativeLayout.LayoutParams zone = zoneOf(video);
        assertEquals(320, zone.width);
        assertEquals(180, zone.height);
        assertEquals(40, zone.leftMargin);
        assertEquals(30, zone.topMargin);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file://" + new File(DirectorySettings.getMedia(), "clip.mp4"), shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertTrue(lastScript().contains("Player.videoSubscribeEvent('file:"));

        // Firing prepared and then completion by hand ends the first entry, so the zone moves on
        // to the second and tells the page through videoSubscribeEvent.
        MediaPlayer mediaPlayer = new MediaPlayer();
        shadow.getOnPreparedListener().onPrepared(mediaPlayer);
        shadow.getOnCompletionListener().onCompletion(mediaPlayer);
        host.run(50);
        assertEquals("http://127.0.0.1/b.mp4", shadow.getVideoURIString());
        assertTrue(lastScript().contains("Player.videoSubscribeEvent('http://127.0.0.1/b.mp4')"));

        // Stopping by layer id removes the zone's view from the launcher.
        renmetor.stopVideo(5);
        host.run(50);
        assertNull(host.launcher.get().findViewById(5));
    }

    @Test
    public void inputSourceGoesToTheVendorPlayer() throws Exception {
        start(BasePlayer.class);
        // An entry in the [PIP:...] form creates no view; the source after the colon is handed to
        // the player and flagged as changed.
        renmetor.playVideo(String.format(ZONE, "{url:'[PIP:HDMI]',duration:'0'}"));
        host.run(50);
        assertNull(host.launcher.get().findViewById(5));
        assertEquals("HDMI", host.player().inputSource);
        assertTrue(host.player().inputSourceChanged);
    }

    @Test
    public void audioZonePlaysItsPlaylistAndEnds() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected so the test can find the one the audio viewer
        // uses; tone.wav is given a 250 ms duration so the shadow can finish it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(DirectorySettings.getMedia(), "tone.wav").getPath()),
                new ShadowMediaPlayer.MediaInfo(250, 0));
        start(BasePlayer.class);
        media("tone.wav");

        renmetor.playAudio("{playlist:[{url:'tone.wav',duration:'0'}]}");
        host.run(50);
        assertTrue(ReflectionHelpers.getField(host.player(), "audioViewer") instanceof AudioViewer);
        MediaPlayer audio = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(audio).getState());

        // 400 ms is past the 250 ms duration, so playback has completed, the viewer is cleared and
        // its MediaPlayer has reached END.
        host.run(400);
        assertNull(ReflectionHelpers.getField(host.player(), "audioViewer"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState());
    }

    @Test
    public void exoPlayerViewersWhenTheSettingIsOn() throws Exception {
        // The preference is committed before start so the player builds ExoPlayer viewers.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("UseExoPlayer", true).commit();
        start(BasePlayer.class);
        media("clip.mp4");
        media("tone.wav");

        renmetor.playVideo(String.format(ZONE, "{url:'clip.mp4',duration:'0',muted:true},{url:'clip.mp4',duration:'0'}"));
        host.run(50);
        // Viewers are keyed by the layer id as a string.
        Map<String, IViewer> viewers = ReflectionHelpers.getField(host.player(), "viewers");
        ExoPlayer exo = ReflectionHelpers.getField(viewers.get("5"), "exoPlayer");
        // The first entry is muted, so the volume starts at 0, and it rises to 1 once the unmuted
        // second entry plays.
        assertEquals(0f, exo.getVolume(), 0f);
        // the second entry, not muted, is heard
        assertTrue(host.until(() -> exo.getVolume() == 1f, 5000));
        // With ExoPlayer the video draws in a TextureView nested two levels inside the zone's
        // RelativeLayout.
        RelativeLayout zone = (RelativeLayout) host.player().findTextureView(host.player().container).getParent().getParent();
        assertEquals(40, ((RelativeLayout.LayoutParams) zone.getLayoutParams()).leftMargin);
        assertTrue(lastScript().contains("clip.mp4"));

        renmetor.playAudio("{playlist:[{url:'tone.wav',duration:'0'}]}");
        host.run(50);
        assertTrue(ReflectionHelpers.getField(host.player(), "audioViewer") instanceof ExoAudioViewer);

        renmetor.stopAudio();
        renmetor.stopVideo(5);
        host.run(50);
        assertNull(host.player().findTextureView(host.player().container));
        assertNull(ReflectionHelpers.getField(host.player(), "audioViewer"));
    }

    @Test
    public void webZoneCarriesItsCookiesAndHeaders() throws Exception {
        start(BasePlayer.class);
        // Cookies and headers travel as JSON strings inside the entry: the cookie is expected in
        // CookieManager for the zone's URL, and the header with the URL load.
        renmetor.openNewWebView(String.format(ZONE, "{url:'http://127.0.0.1/zone.html',duration:'0',"
                + "cookies:'[{\"name\":\"session\",\"value\":\"42\"}]',headers:'[{\"key\":\"X-Zone\",\"value\":\"5\"}]'}"));
        host.run(50);

        WebView web = (WebView) host.launcher.get().findViewById(5);
        assertEquals(40, ((RelativeLayout.LayoutParams) web.getLayoutParams()).leftMargin);
        assertEquals(180, web.getLayoutParams().height);
        assertEquals("http://127.0.0.1/zone.html", shadowOf(web).getLastLoadedUrl());
        // The zone's WebView is expected to refuse universal access from file URLs.
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals("5", shadowOf(web).getLastAdditionalHttpHeaders().get("X-Zone"));
        assertEquals("session=42", CookieManager.getInstance().getCookie("http://127.0.0.1/zone.html"));

        renmetor.closeNewWebView(5);
        host.run(50);
        assertNull(host.launcher.get().findViewById(5));
    }

    @Test
    public void malformedPlaylistsAddNoZone() throws Exception {
        start(BasePlayer.class);
        // Covers truncated JSON, an audio entry without a duration, a web zone with an empty
        // playlist, and fractional durations for all three kinds; the test expects none of these
        // calls to add a view or an audio viewer.
        int children = host.player().container.getChildCount();
        renmetor.playVideo("{width:320,playlist:[");
        renmetor.playAudio("{playlist:[{url:'tone.wav'}]}");
        renmetor.openNewWebView("{width:320,height:180,x:0,y:0,playlist:[]}");
        renmetor.playVideo(String.format(ZONE, "{url:'clip.mp4',duration:'1.5'}"));
        renmetor.playAudio("{playlist:[{url:'tone.wav',duration:'0.5'}]}");
        renmetor.openNewWebView(String.format(ZONE, "{url:'http://127.0.0.1/zone.html',duration:'2.5'}"));
        host.run(50);
        assertEquals(children, host.player().container.getChildCount());
        assertNull(ReflectionHelpers.getField(host.player(), "audioViewer"));
    }
}
