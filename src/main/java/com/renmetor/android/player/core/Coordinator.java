/*
 * start creates and starts a DownloadManager, navigates to the local init page and then launches a
 * named thread running run. stop clears the running flag, so the loop ends after at most one more
 * sleep, and stops the manager. The page's heartbeat arrives through the public
 * javascriptHeartBeat field, which the loop reads each second.
 */
package com.renmetor.android.player.core;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.managers.DownloadManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets the player going once it is initialised: starts the download manager, loads the local
 * init page and, while the page's heartbeat is fresh, keeps the guardian service fed.
 */
public class Coordinator implements Runnable {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	/** How often the guardian is fed; its own limit is 5 s. */
	static final long HEARTBEAT_INTERVAL = 1000;
	/** A page heartbeat older than this counts as a hung page. */
	static final long HEARTBEAT_TIMEOUT = 10000;

	public DownloadManager downloadManager;

	/** Time of the page's last heartbeat; 0 while no page has sent one. */
	public volatile long javascriptHeartBeat = 0L;

	private final BasePlayer player;
	private Thread thread = null;
	private volatile boolean running = false;

	public Coordinator(BasePlayer player) {
		this.player = player;
	}

	public void start() {
		log.info("Starting coordinator...");
		downloadManager = new DownloadManager(player);
		downloadManager.start();

		player.navigateToUrl("init.html");

		// running is set before the thread starts, so run never sees false on its first check.
		running = true;
		thread = new Thread(this);
		thread.setName("Coordinator-Thread");
		thread.start();
	}

	public void stop() {
		log.info("Stopping coordinator...");
		running = false;
		if (downloadManager != null) {
			downloadManager.stop();
		}
	}

	@Override
	public void run() {
		while (running) {
			try {
				long heartBeat = javascriptHeartBeat;
				// With a heartbeat at 100000 ms, a check at 108000 sends, because 8000 < 10000. A
				// check at 111000 does not, so a hung page stops the forwarded heartbeats.
				if (heartBeat > 0 && System.currentTimeMillis() - heartBeat < HEARTBEAT_TIMEOUT) {
					player.sendHeartBeatIntent();
				}
				Thread.sleep(HEARTBEAT_INTERVAL);
			} catch (Exception e) {
				// This catch also handles an interrupted sleep, so an interrupt does not end the
				// loop; only running = false does.
				log.warn("Coordinator failed to send heartbeat with error: " + e);
			}
		}
	}
}
