/*
 * Describes a zone's size, position and layer and the entries it plays. CameraViewer scales the
 * size and position by the zoom setting and uses LayerId as its view id.
 */
package com.renmetor.android.player.playlist;

import java.util.List;

/**
 * A zone on the player's screen (size, position and layer) with the entries it plays.
 */
public class ViewerPlaylist {

	public int Width;
	public int Height;
	public int X;
	public int Y;
	public int LayerId;
	public List<PlaylistEntry> PlaylistEntries;

	public ViewerPlaylist(int width, int height, int x, int y, int layerId, List<PlaylistEntry> playlistEntries) {
		this.Width = width;
		this.Height = height;
		this.X = x;
		this.Y = y;
		this.LayerId = layerId;
		this.PlaylistEntries = playlistEntries;
	}
}
