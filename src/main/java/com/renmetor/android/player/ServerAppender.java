/*
 * Forwards logback events into the player's page as JavaScript debug() calls, each prefixed with
 * the device product name. While the player is not running, events are queued in logs. The next
 * event that arrives once it is running first flushes that queue in order.
 */
package com.renmetor.android.player;

import android.os.Build;

import ch.qos.logback.core.AppenderBase;

import java.util.ArrayList;

public class ServerAppender extends AppenderBase {

	IPlayerController playerController;
	ArrayList<String> logs = new ArrayList<String>();

	public ServerAppender() {
		super();
	}

	public ServerAppender(IPlayerController playerController) {
		this.playerController = playerController;
	}

	/* Escapes text for use inside a single-quoted JavaScript string literal */
	private static String escapeJs(String msg) {
		return String.valueOf(msg).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	private void DebugLog(String msg) {
		playerController.runJavascript("debug('" + escapeJs(msg) + "');");
	}

	private void ErrorLog(String msg) {
		playerController.runJavascript("error('" + escapeJs(msg) + "');");
	}

	@Override
	protected void append(Object event) {
		if (playerController.playerRunning()) {
			synchronized (logs) {
				// A heartbeat event is dropped here and leaves any queued logs for the next event
				// to flush.
				if (event.toString().equals("[INFO] Heartbeat send"))
					return;

				for (String log : logs) {
					DebugLog(Build.PRODUCT + "_" + log);
				}
				logs.clear();
				DebugLog(Build.PRODUCT + "_" + event);
			}
		} else {
			synchronized (logs) {
				logs.add(event.toString());
			}
		}
	}
}
