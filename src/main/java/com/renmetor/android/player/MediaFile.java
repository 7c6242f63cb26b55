/*
 * Holds a media folder entry's name, its size and whether it is a folder, in public fields set by
 * the constructor.
 */
package com.renmetor.android.player;

/**
 * A file or folder in the media folder, as reported to the page.
 */
public class MediaFile {

	public String name;
	public long size;
	public boolean isDir;

	public MediaFile(String name, long size, boolean isDir) {
		this.name = name;
		this.size = size;
		this.isDir = isDir;
	}
}
