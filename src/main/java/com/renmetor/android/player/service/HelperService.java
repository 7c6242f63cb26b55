/*
 * Android service that, on its first start command, creates one coordinator and starts its
 * watchdog thread. It then passes the intent's "message" extra to that coordinator. The values
 * heartbeat, pause, start and stop are matched ignoring case, and any other value is ignored.
 * Destroying the service ends the coordinator's loop.
 */
package com.renmetor.android.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class HelperService extends Service{

	private static final String TAG = "Service";
	/**
	 * Created on the first onStartCommand and reused for later ones, so repeated start commands
	 * start no extra thread.
	 */
	private ServiceCoordinator coordinator = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (coordinator != null) {
			// Uppercase Stop only clears the run flag. Lowercase stop instead saves a stopped
			// preference that survives restarts.
			coordinator.Stop();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if(coordinator == null){
			coordinator = new ServiceCoordinator(getApplicationContext());
			coordinator.Start();
		}

		// The system may deliver a null intent when it restarts a sticky service. The coordinator
		// is still created above, but no message is sent.
		if (intent != null && intent.getStringExtra("message") != null) {
			if (intent.getStringExtra("message")
					.equalsIgnoreCase("heartbeat")) {
				Log.v(TAG, "Message heartbeat received");
				coordinator.heartBeat();
			} else if (intent.getStringExtra("message").equalsIgnoreCase(
					"pause")) {
				Log.v(TAG, "Message pause received");
				coordinator.pause();
			} else if (intent.getStringExtra("message").equalsIgnoreCase(
					"start")) {
				Log.v(TAG, "Message start received");
				coordinator.start();
			} else if (intent.getStringExtra("message").equalsIgnoreCase(
					"stop")) {
				Log.v(TAG, "Message stop received");
				coordinator.stop();
			}
		}

		// Asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
}
