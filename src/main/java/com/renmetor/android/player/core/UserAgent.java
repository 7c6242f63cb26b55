/*
 * Builds the user agent from the library's version name, the Android release and the device brand
 * and model, reading them anew on every call.
 */
package com.renmetor.android.player.core;

import android.os.Build;

import com.renmetor.android.playerlib.BuildConfig;

/**
 * The user agent the player sends to the server, and adds to the WebView's own.
 */
public class UserAgent {

	public static String Current() {
		return "RenmetorAndroidPlayer/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; "
				+ Build.BRAND + " " + Build.MODEL + ")";
	}
}
