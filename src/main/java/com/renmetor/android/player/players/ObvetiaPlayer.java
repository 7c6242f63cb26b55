/*
 * Drives a display through the Obvetia Device, Power, Schedule and ScreenCapture APIs, on top of
 * the shared player state in BasePlayer. init checks once which sleep/wake commands the device
 * supports. StandbyScreen then schedules those commands and records displayMode. setDisplayState
 * is the outer entry point: it sets brightness, wakes or sleeps the screen through StandbyScreen,
 * and takes or releases the wake lock. The getters fall back to android.os.Build values or a fixed
 * string when the Device API throws.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.obvetia.display.manager.Device;
import com.obvetia.display.manager.Power;
import com.obvetia.display.manager.Schedule;
import com.obvetia.display.manager.ScreenCapture;
import com.obvetia.display.system.ScheduleType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ObvetiaPlayer extends BasePlayer {

	/**
	 * While false, takeScreenshot hands off to the BasePlayer implementation and skips the
	 * ScreenCapture path entirely.
	 */
	private boolean needsCaptureApi = false;
	/**
	 * These defaults hold only while the device supports GOTO_SLEEP; init may replace both with
	 * the all-displays pair, so StandbyScreen sees the final pair only after init.
	 */
	private ScheduleType sleepCommand = ScheduleType.GOTO_SLEEP;
	private ScheduleType wakeCommand = ScheduleType.WAKEUP;

	@Override
	public void StandbyScreen(Boolean displayMode) {
		try{
			log.info("StandbyScreen ObvetiaPlayer" + displayMode);
			// false means sleep and true means wake; displayMode is recorded before Schedule.add
			// runs, so it reflects the request even if scheduling then throws.
			if(!displayMode) {
				log.info("ObvetiaPlayer go to sleep");
				this.displayMode = displayMode;
				Schedule.add(context, sleepCommand, "", 0, TimeUnit.SECONDS);
			} else {
				log.info("ObvetiaPlayer wake up from sleep");
				this.displayMode = displayMode;
				Schedule.add(context, wakeCommand, "", 0, TimeUnit.SECONDS);
			}
		} catch(Exception e){
			// Any failure, including one from Schedule.add, is logged and swallowed, so callers
			// such as setDisplayState keep going.
			log.error("Failed to set display state for with error: " + e);
		}
	}

	@Override
	public String getBuildVersion() {
		// Falls back to the platform build ID whenever the Device API throws.
		try {
			return Device.getVersion(context);
		} catch(Exception e) {
			return Build.ID;
		}
	}

	@Override
	public String getModelName() {
		try {
			return Device.getModelName(context);
		} catch(Exception e) {
			return Build.MODEL;
		}
	}

	@Override
	public String getSerialNumber() {
		// Unlike the other getters there is no platform fallback, so callers get the literal
		// "N/A".
		try {
			return Device.getSerialNumber(context);
		} catch(Exception e) {
			return "N/A";
		}
	}

	@Override
	public void init(Activity activity, Context context, Class<?> helperServiceClass) {
		super.init(activity, context, helperServiceClass);
		// Runs after super.init so that context is available; both commands are swapped together,
		// so sleep and wake always come from the same pair.
		if(!Schedule.isSupported(context, ScheduleType.GOTO_SLEEP)) {
			sleepCommand = ScheduleType.ALL_DISPLAYS_OFF;
			wakeCommand = ScheduleType.ALL_DISPLAYS_ON;
		}
	}

	@Override
	public void restartApp() {
		// Reboots through Power.reboot; a failure is only logged.
		try{
			log.info("Restarting Renmetor ObvetiaPlayer...");
			Power.reboot(context);
		}catch(Exception e){
			log.error("Failed to restart app with exception", e);
		}
	}

	/*
 * Toggles the display of the device.
 */
	@Override
	public void setDisplayState(final Boolean display) {
		log.info("setDisplayState in ObvetiaPlayer...");
		// The whole method does nothing unless useWakeLock is set.
		if (useWakeLock) {
			if (display) {
				// The brightness change is posted to handler, so it runs asynchronously to the
				// standby and wake-lock steps below; its failures are only logged.
				handler.post(new Runnable() {
					public void run() {
						try {
							Window window = activity.getWindow();
							WindowManager.LayoutParams lp = window.getAttributes();
							lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
							window.setAttributes(lp);
						} catch (Exception e) {
							log.error("Failed to set brightness of screen with error: " + e);
						}
					}
				});
				// A wake command is sent only if the last recorded state was off, whereas the off
				// branch always sends sleep.
				if (!displayMode)
				{
					StandbyScreen(display);
				}

				// The isHeld checks keep acquire and release paired: repeated on calls acquire at
				// most once, and off calls release only a held lock.
				if (!mWakeLock.isHeld()) {
					log.info("setDisplayState: Aquiring wake lock");
					mWakeLock.acquire();
				}
				log.info("The current DisplayState is " + display);
			} else {
				log.info("The DisplayState is " + display);
				// Order when turning off: put the screen in standby first, then stop media, then
				// drop the wake lock.
				StandbyScreen(display);
				stopVideo();
				stopAudio();
				if (mWakeLock.isHeld()) {
					mWakeLock.release();
				}
			}
		}
	}

	/*
	 * Takes a screenshot of the current contents of the screen.
	 */
	@Override
	public boolean takeScreenshot(final String url) {
		if(!needsCaptureApi) {
			return super.takeScreenshot(url);
		}

		Bitmap bitmap;

		try {
			// A capture failure is rethrown as a RuntimeException, unlike the display methods,
			// which log and continue.
			bitmap = ScreenCapture.requestScreenCapture(context, Display.DEFAULT_DISPLAY);
		} catch (Exception e) {
			log.warn("Obvetia screen capture failed with error: " + e);
			throw new RuntimeException(e);
		}

		File baseDir = DirectorySettings.getTemp();
		File screenshot = new File(baseDir, "screenshot.jpg");
		// Deleting the old file first keeps an earlier capture from being resent if this write
		// fails.
		if (screenshot.exists()) {
			screenshot.delete();
		}

		try (
				FileOutputStream fos = context.openFileOutput(screenshot.getName(), Context.MODE_PRIVATE);
		) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			// The finally block recycles the bitmap whether or not compression succeeds, freeing
			// its pixel memory.
			bitmap.recycle();
		}

		// Upload is attempted only when the file exists; if resizing or sending fails, the file is
		// deleted.
		if (screenshot.exists()) {
			try {
				screenshot = resizeImageToFit(screenshot);
				sendScreenshotToServer(url, screenshot.getName());
			} catch (Exception e) {
				log.error("Got error: " + e);
				screenshot.delete();
			}
		}

		return false;
	}
}
