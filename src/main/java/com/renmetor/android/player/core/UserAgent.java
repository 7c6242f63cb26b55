package com.renmetor.android.player.core;

import android.os.Build;

/**
 * The user agent the player sends to the server, and adds to the WebView's own.
 */
public class UserAgent {

	public static final String VERSION = "11.26.5.1";

	public static String Current() {
		return "RenmetorAndroidPlayer/" + VERSION + " (Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " "
				+ Build.MODEL + ")";
	}
}
