package com.renmetor.android.player.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.renmetor.android.player.RenmetorAndroidPlayerActivity;

public class ServiceCoordinator implements Runnable {

	private static final String TAG = "ServiceCoordinator";

	private Thread thread = null;
	volatile boolean running = true;
	private SharedPreferences settings = null;
	private Context context;
	boolean test = false;
	private volatile long lastHeartBeat = System.currentTimeMillis();
	private volatile boolean paused = false;
	private volatile boolean stopped = false;


	public ServiceCoordinator(Context context) {
		this.context = context;

	}

	public void Start() {
		settings = PreferenceManager.getDefaultSharedPreferences(context);
		running = true;
		// The stopped state is persisted, so a stop survives the process being restarted.
		stopped = settings.getBoolean("stopped", false);
		thread = new Thread(this);
		thread.setName("Service-Coordinator-Thread");
		thread.start();

	}

	public void Stop() {

		// Update the run flag
		running = false;
	}

	@Override
	public void run() {

		Log.v(TAG, "Starting guardian service thread (stopped=" + stopped + ")");
		// Run making sure that we always catch any uncaught errors
		while (running)
			try {

				// Check whether the player wants us to launch the activity
				Log.v(TAG, "the current status is " +paused);
				if (!paused && !stopped) {
					// Check whether it is time to launch the activity
					if (System.currentTimeMillis() - lastHeartBeat > 5000) {

						Log.v(TAG, "PlayerActivity started ");
						// Launch the player activity
						Intent intent = new Intent(this.context,
								RenmetorAndroidPlayerActivity.class);
						// Starting an activity from a non-activity context requires a new task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						// Gives the launched activity another 5 seconds before any further launch.
						lastHeartBeat = System.currentTimeMillis();
					}
				}
				// Don't run around the while loop too quickly - that would drain
				// the CPU.
				Thread.sleep(100);
			} catch (Exception e) {
				// Any error backs off for a second and the loop continues.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
				}
			}
	}

	public void heartBeat() {
		// A heartbeat also ends a pause.
		paused = false;

		lastHeartBeat = System.currentTimeMillis();

	}

	public void pause() {

		paused = true;

	}

	public void stop() {
		stopped = true;
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("stopped", stopped);
		editor.commit();
	}

	public void start() {
		stopped = false;
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("stopped", stopped);
		editor.commit();


	}

}
