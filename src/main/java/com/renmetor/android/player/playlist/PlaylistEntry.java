/*
 * Carries one playlist item's URL, duration, playback flags and optional cookie and header JSON,
 * set by the constructor and read through public fields.
 */
package com.renmetor.android.player.playlist;

/**
 * One item of a zone's playlist, as the page describes it.
 */
public class PlaylistEntry {

	public String Url;
	public long Duration;
	/**
	 * AudioViewer reads Repeat only on a playlist's first entry, to decide whether to loop.
	 */
	public boolean Muted;
	public boolean Repeat;
	public boolean FullScreen;
	/** JSON array of {name, value} cookies, or "". */
	public String cookies;
	/** JSON array of {key, value} request headers, or "". */
	public String headers;

	public PlaylistEntry(String url, long duration, boolean muted, boolean repeat, boolean fullScreen,
			String cookies, String headers) {
		this.Url = url;
		this.Duration = duration;
		this.Muted = muted;
		this.Repeat = repeat;
		this.FullScreen = fullScreen;
		this.cookies = cookies;
		this.headers = headers;
	}
}
