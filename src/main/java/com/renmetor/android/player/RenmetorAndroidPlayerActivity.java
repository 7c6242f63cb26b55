/*
 * Starts a player whose code is loaded at run time from an apk bundled as a raw resource. On
 * create, the activity makes a renmetor folder on external storage and copies init.html there if
 * it is missing. It copies the apk to private storage whenever the stored version under "version"
 * in "MYPREF" is absent or differs from the installed versionName. It then loads
 * com.renmetor.android.player.Player with a DexClassLoader and calls init, starts HelperService
 * and calls setupGuardian. Later lifecycle, key and menu events are forwarded to that player
 * object through reflection.
 */
package com.renmetor.android.player;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import com.renmetor.android.player.service.HelperService;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class RenmetorAndroidPlayerActivity extends Activity {
	/**
	 * Set only on the first-run path; the version-change path writes through a local editor of the
	 * same name.
	 */
	public SharedPreferences.Editor editor;
	ActionBar actionBar;
	SharedPreferences sp;
	/**
	 * Holds the installed versionName once a version check has read it; it stays empty when
	 * nothing was stored and no extraction path read it.
	 */
	public String verNo = "";
	public String path;
	public String temppath;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler();

	/**
	 * Both stay null if onCreate fails before loading the class, and the forwarding methods below
	 * test playerClass for that case.
	 */
	Class<?> playerClass = null;
	Object player = null;
	private static final String TAG = "MyActivity";

	/**
	 * Called when the activity is first created.
	 */
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			// Must run before any content is added to the window, so it comes first in the try.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			 // The request does not block: on a first run the steps below go on before the user
			 // answers, so writes to external storage may fail until onRequestPermissionsResult
			 // recreates the activity.
			 verifyStoragePermissions(this); 

			File file = new File(
					Environment.getExternalStorageDirectory() + "/renmetor");
			if (!file.exists()) {
				file.mkdir();
			}
			// The player apk lives in private app storage, while init.html goes to the renmetor
			// folder on external storage.
			path = new File(getFilesDir(), "upgrade.apk").getAbsolutePath();
			temppath = file.getAbsolutePath() + "/init.html";
			File apkfile = new File(path);

			File htmlfile = new File(temppath);
			if (!htmlfile.exists()) {
				// An init.html that already exists is left alone, so it is copied only once.
				unpackFile();
			}

			// Re-extract the player apk whenever the installed version changes
			sp = getSharedPreferences("MYPREF", MODE_PRIVATE);
			// An empty result means no version has been stored yet, as on a first run or after app
			// data was cleared.
			String ver = sp.getString("version", "");
			if (!ver.equals("")) {
				verNo = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				// Same version: the apk is copied only if the file has gone missing.
				if (ver.equals(verNo)) {
					if (!apkfile.exists()) {
						unpack();
					}
				} else {
					// Version changed, e.g. stored "1.2" and installed "1.3": the old apk is
					// dropped, the new one is copied, and "1.3" is stored.
					apkfile.delete();
					unpack();
					sp = getSharedPreferences("MYPREF", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("version", verNo);
					editor.apply();

				}
			} else {
				// With no stored version, both branches copy the apk and store the version; this
				// one first deletes any apk already present, since its version is unknown.
				if (!apkfile.exists()) {
					unpack();
					PackageInfo pckInfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					verNo = pckInfo.versionName;
					editor = getSharedPreferences("MYPREF", MODE_PRIVATE)
							.edit();
					editor.putString("version", pckInfo.versionName);
					editor.commit();
				} else {
					apkfile.delete();
					unpack();
					PackageInfo pckInfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					verNo = pckInfo.versionName;
					editor = getSharedPreferences("MYPREF", MODE_PRIVATE)
							.edit();
					editor.putString("version", pckInfo.versionName);
					editor.commit();
				}
			}

			// Arguments: the apk to load, the files dir for optimized output, no native library
			// path, and the app's own class loader as parent, so Player can resolve app classes
			// such as HelperService.
			DexClassLoader classloader = new DexClassLoader(path,
					getFilesDir().getAbsolutePath(), null,
					RenmetorAndroidPlayerActivity.class.getClassLoader());

			playerClass = classloader.loadClass("com.renmetor.android.player.Player");

			// Needs a public no-argument constructor on Player.
			player = playerClass.newInstance();
			Method myMainMethod = null;

			// public void init(Activity mp, Context context, Class<?>
			// helperClass )
			myMainMethod = playerClass.getMethod("init", Activity.class,
					Context.class, Class.class);
			// Receives the activity, the application context and the HelperService class; the
			// exact parameter types are required or getMethod fails.
			myMainMethod.invoke(player, this, getApplicationContext(),
					HelperService.class);

			Intent helperService = new Intent(getApplicationContext(),
					HelperService.class);
			getApplicationContext().startService(helperService);

			Thread.sleep(500);

			myMainMethod = playerClass.getMethod("setupGuardian");
			myMainMethod.invoke(player);

		} catch (Exception e) {
			// Any failure in the chain lands here, including a missing class or method and
			// exceptions thrown inside the player, which arrive wrapped in
			// InvocationTargetException.
			e.printStackTrace();
			// Without its player the activity has nothing to show.
			finish();
		}
	}

	// Copies the raw init resource to renmetor/init.html in 1 KB chunks. Errors are only printed,
	// and a partly written file may remain.
	public void unpackFile() {
		InputStream in = getResources().openRawResource(R.raw.init);
		String SDpath = Environment.getExternalStorageDirectory()
				+ "/renmetor/init.html";
		FileOutputStream out = null;

		try {
			// Throws if the renmetor folder does not exist or storage is not yet writable; the
			// exception is caught below.
			out = new FileOutputStream(SDpath);
			byte[] buff = new byte[1024];
			int read = 0;

			try {

				// Stops at end of stream, when read returns -1.
				while ((read = in.read(buff)) > 0) {
					out.write(buff, 0, read);
				}

			} finally {

				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same chunked copy as unpackFile, but writes raw upgrade to upgrade.apk in the private files
	 * dir, the same path onCreate loads from. Errors are only printed, so a bad copy shows up
	 * later when the class fails to load.
	 */
	public void unpack() {
		InputStream in = getResources().openRawResource(R.raw.upgrade);
		String apkPath = new File(getFilesDir(), "upgrade.apk")
				.getAbsolutePath();
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(apkPath);
			byte[] buff = new byte[1024];
			int read = 0;

			try {

				while ((read = in.read(buff)) > 0) {
					out.write(buff, 0, read);
				}

			} finally {

				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Permissions are needed to copy the files
	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	/**
	 * The result check in onRequestPermissionsResult reads only grantResults[0], which matches
	 * READ_EXTERNAL_STORAGE, the first entry here.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			android.Manifest.permission.READ_EXTERNAL_STORAGE,
			android.Manifest.permission.WRITE_EXTERNAL_STORAGE };

	// Request permissions with this function
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int permission1 = ActivityCompat.checkSelfPermission(activity,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int permission2 = ActivityCompat.checkSelfPermission(activity,
				android.Manifest.permission.READ_EXTERNAL_STORAGE);
		// If either one is missing, both are requested together.
		if (permission1 != PackageManager.PERMISSION_GRANTED
				|| permission2 != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The folder and init.html could not be written before the grant: start again with it.
		if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Runs onCreate again, which can now create the folder and init.html.
			recreate();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key releases that map to a printable character reach the player, so keys like
		// arrows or back are not forwarded. The event still goes to super afterwards either way.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getUnicodeChar() > 0 && playerClass != null) {
			try {
				// getDeclaredMethod finds only methods declared on Player itself, unlike getMethod
				// in the other forwarders, which also finds inherited public methods.
				Method myMainMethod = playerClass.getDeclaredMethod(
						"onKeyPressed", KeyEvent.class);
				myMainMethod.invoke(player, event);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onPause() {
		super.onPause();

		Log.v(TAG, "OnPause called");
		if (playerClass == null) {
			return;
		}

		Method myMainMethod = null;

		try {
			myMainMethod = playerClass.getMethod("pause");
			myMainMethod.invoke(player);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		Log.v(TAG, "OnDestroy called");
		// The activity's own teardown runs before the player's destroy is called.
		super.onDestroy();
		if (playerClass == null) {
			return;
		}

		Method myMainMethod = null;

		try {
			myMainMethod = playerClass.getMethod("destroy");
			myMainMethod.invoke(player);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.v(TAG, "OnResume called");
		if (playerClass == null) {
			return;
		}

		Method myMainMethod = null;

		try {
			myMainMethod = playerClass.getMethod("resume");
			myMainMethod.invoke(player);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// There is no null check here: with no loaded player, the resulting NullPointerException
		// is caught and printed.
		try {
			// Lets the player restart its inactivity timer.
			playerClass.getMethod("onUserInteraction").invoke(player);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLowMemory() {

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Returns true for every item, so no selection reaches the default handling.
		if (item.getItemId() == R.id.menu_settings) {
			Intent intent = new Intent(this, RenmetorAndroidSettings.class);
			startActivity(intent);
			return true;
		}

		return true;
	}

	// Create our options menu:
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		// The menu's settings item is the one onMenuItemSelected handles.
		inflater.inflate(R.menu.activity_smart_player, menu);

		return true;
	}

}
