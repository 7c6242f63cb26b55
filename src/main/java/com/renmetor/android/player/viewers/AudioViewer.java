/*
 * Plays a zone's audio entries one after another on a single MediaPlayer. start plays the current
 * index, and prepareAsync leads to onPrepared, which starts playback. Each completion calls
 * playNext, which advances the index and then wraps, stops through the controller or plays the
 * next URL. stop releases the player and sets it to null.
 */
package com.renmetor.android.player.viewers;

import android.content.Context;
import android.media.MediaPlayer;

import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays a playlist's entries as audio, in order, with the platform's media player. After the
 * last entry it starts again from the first if the first entry repeats, else it stops.
 */
public class AudioViewer implements IViewer {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	private final IPlayerController controller;
	private final ViewerPlaylist playlist;
	private MediaPlayer mediaPlayer;
	private int currentIndex = 0;

	public AudioViewer(IPlayerController controller, Context context, ViewerPlaylist playlist) {
		this.controller = controller;
		this.playlist = playlist;

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playNext();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				log.error("Error when playing audio: " + what + "/" + extra);
				// Returning true marks the error as handled, so the completion listener is not
				// called and the playlist stays on this entry.
				return true;
			}
		});
	}

	private void playNext() {
		++currentIndex;
		// Only the first entry's Repeat flag decides the wrap: with three entries, finishing index
		// 2 goes back to 0 if entry 0 repeats, else the controller stops audio.
		if (currentIndex >= playlist.PlaylistEntries.size()) {
			if (playlist.PlaylistEntries.get(0).Repeat) {
				currentIndex = 0;
			} else {
				log.info("Audio playlist ended");
				controller.stopAudio();
				return;
			}
		}
		play();
	}

	private void play() {
		// Needs at least one entry, since start plays index 0.
		String url = playlist.PlaylistEntries.get(currentIndex).Url;
		log.info("Playing audio from url " + url + " with index " + currentIndex);
		try {
			// reset returns the player to its idle state, so a new data source can be set after a
			// previous one.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// A failed entry is only logged. No completion follows, so the playlist does not move
			// on.
			log.error("Failed to play audio from " + url + " with error: " + e);
		}
	}

	@Override
	public void start() {
		play();
	}

	@Override
	public void stop() {
		if (mediaPlayer != null) {
			log.info("Stopping audio playback");
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
