/*
 * Shows the preferences from R.xml.settings in a fragment that fills the whole screen. While the
 * fragment is resumed, it listens for preference changes and keeps the guardian checkbox summary
 * in step with the stored value. When the settings activity is destroyed, it starts the player
 * activity again.
 */
package com.renmetor.android.player;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.util.Log;

public class RenmetorAndroidSettings extends PreferenceActivity {
    private static final String TAG = "Settings";
	SharedPreferences sharedPreferences;
     
	
	
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         
    	FragmentManager fragmentManager = getFragmentManager();
    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    	// Placing the fragment in android.R.id.content makes it the whole content view, so no
    	// layout file is needed.
    	fragmentTransaction.replace(android.R.id.content, new PrefsFragment());
    	fragmentTransaction.commit();
    }
    
    
    @SuppressWarnings("deprecation")
	public static class PrefsFragment extends PreferenceFragment implements OnSharedPreferenceChangeListener {
        /**
         * Must equal the key of the checkbox in R.xml.settings, or findPreference returns null and
         * the summary updates fail.
         */
        public static final String GUARDIAN_KEY = "guardian"; 
        private CheckBoxPreference guardianCheck;
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           addPreferencesFromResource(R.xml.settings);
           guardianCheck = (CheckBoxPreference) findPreference(GUARDIAN_KEY);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
           Log.d("onSharedPrefChanged",key);
           // Changes to other keys are only logged.
           if( GUARDIAN_KEY.equals(key)) {
              boolean checked = sp.getBoolean(key, false);
              guardianCheck.setSummary(checked?"Enabled":"Disabled");
              guardianCheck.setDefaultValue(checked);
              Log.d("onSharedPrefChanged to",String.valueOf(checked));
              SharedPreferences.Editor editor=sp.edit();
              // Writes back the value just read, so the stored value stays the same.
              editor.putBoolean(GUARDIAN_KEY, checked);
              editor.commit();
           }
        }

        @Override
        public void onResume() {
           super.onResume();
           SharedPreferences sp = getPreferenceManager().getSharedPreferences();
           // Called by hand so the summary matches the stored value before any change happens,
           // then the listener is registered.
           onSharedPreferenceChanged(sp, GUARDIAN_KEY);
           sp.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
           super.onPause();
           // Paired with the registration in onResume, so changes are only handled while the
           // fragment is on screen.
           getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }
     }

    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG,"OnDestroyed executed");
		// Return to the player when the settings screen closes
		Intent i = new Intent(this, RenmetorAndroidPlayerActivity.class);
		// With CLEAR_TOP, if the player is already in the task, the activities above it are
		// cleared rather than another player being stacked on top.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(i);
		
	}
	
}
