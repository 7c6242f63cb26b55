/*
 * Holds public static final strings, one per named command, for other classes to reference by
 * name.
 */
package com.renmetor.android.player;

public class NECCommands { 
	/**
	 * These are compile-time constants, so callers inline their values and must be recompiled if
	 * one changes.
	 */
	public static final String SET_POWER_ON = "";
	public static final String SET_POWER_OFF = "";
	public static final String SET_AUDIO_MUTE = "";
	public static final String SET_AUDIO_UNMUTE = "";
	public static final String SET_POWER_SAVE_MODE_NORMAL = "";
	public static final String SET_OSD_ROTATION_PORTRAIT = "";
	public static final String SET_OSD_ROTATION_LANDSCAPE = "";
	public static final String GET_POWER_STATUS = "";
}
