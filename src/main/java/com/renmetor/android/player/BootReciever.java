/*
 * When the boot broadcast arrives, starts the player activity, but only if the boolean preference
 * "startatboot" in the default shared preferences is true (it defaults to false).
 */
package com.renmetor.android.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BootReciever extends BroadcastReceiver {
	public BootReciever() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Launch the player after boot when the user enabled it
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		if (prefs.getBoolean("startatboot", false)) {
			Intent playerIntent = new Intent(context, RenmetorAndroidPlayerActivity.class);
			// A receiver's context is not an activity, so the activity has to be started in a new
			// task.
			playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(playerIntent);
		}
	}
}
