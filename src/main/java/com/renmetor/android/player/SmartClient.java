/*
 * Forwards WebView load events to a WebClientHandler. Every finished page calls onLoaded, and
 * every reported load error calls onLoadError with its code and description.
 */
package com.renmetor.android.player;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that reports the end of a page load, or its failure, to its handler.
 */
public class SmartClient extends WebViewClient {

	private final WebClientHandler handler;

	public SmartClient(WebClientHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		handler.onLoaded();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// No super call is made here, so only the handler reacts to the error.
		handler.onLoadError(errorCode, description);
	}
}
