/*
 * Drives a Panasonic display through DisplayController, a command channel whose replies arrive
 * asynchronously in the listener registered by init. StandbyScreen does not switch power itself.
 * It stores the requested state in newStateToSet and queries the power status. The listener then
 * compares the "ON"/"OFF" reply with that request, sends powerOff or powerOn only when the two
 * differ, and clears the request. setDisplayState adds brightness, media-stop and wake-lock
 * handling around this. takeScreenshot has the controller write a capture, waits, then posts the
 * file to a server.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import display.control.ReceiveListener;
import display.control.DisplayController;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PanasonicPlayer extends BasePlayer {
	

	/**
	 * Created in init, and by StandbyScreen if it is still null at that point.
	 */
	private DisplayController displayControl = null;

	@Override
	public void StandbyScreen(Boolean newStateToSet) {

		try {

			log.info("StandbyScreen PanasonicPlayer" +newStateToSet);
			
			// Stored in the shared field so the listener, which runs when the status reply
			// arrives, knows which state was requested.
			this.newStateToSet = newStateToSet;
			
			if (displayControl == null) { 
				  
				displayControl = new DisplayController();
		
				log.info("Display control initialized for panasonic");
				
			}	
			
			log.info("Display control get power status called");
			
			// The power state is applied in the listener once the status reply arrives
			displayControl.queryPowerStatus(0);

			  
		} 

		catch (Exception e) {

			log.error("Failed to set display state with error: " + e);

			 
		}
		 
	} 
	
	
	@Override
	public void init(Activity activity, Context context, Class<?> helperServiceClass) {

		super.init(activity, context, helperServiceClass);

		displayControl = new DisplayController();

		displayControl.setListener(new ReceiveListener() {

			@Override
			public void onCallbackReceive() {

				// callbackMsg is a shared field that holds the text of the latest reply.
				callbackMsg = displayControl.getResult();

				log.info("callbackMsg " + callbackMsg + "and display mode is " + newStateToSet);

				// Nothing pending: no state change was requested
				if (newStateToSet == null) {

				}

				else if (!newStateToSet) {

					// For example, with a request of false and a reply of "ON", displayMode
					// becomes false, the request is cleared and powerOff(0) is sent. With a reply
					// of "OFF", displayMode still becomes false, but no command is sent and the
					// request stays pending.
					displayMode = newStateToSet;
					
					if (callbackMsg.equals("ON")) {
						
						// The request is cleared before the command is sent, so any later reply
						// for this same request falls into the empty branch above.
						newStateToSet = null;

						log.info("The current displayMode is " + displayMode);

						displayControl.powerOff(0);

					}

				}

				else {

					displayMode = newStateToSet;
					
					if (callbackMsg.equals("OFF")) {
						
						newStateToSet = null;

						log.info("The current displayMode is " + displayMode);

						displayControl.powerOn(0);

					}

				}

			}

		});

	}

	@Override
	public void restartApp()  {

		try {
			
			log.info("Restarting Renmetor PanasonicPlayer...");

			// The display control has no restart command, so the app restarts itself.
			super.restartApp();
			
		} catch (Exception e) {
			
			log.error("Failed to restart app with exception", e);
			
		}

	}
	

	@Override
	public void setDisplayState(Boolean newStateToSet) {

		// Turning on starts a power query only when displayMode reads off. displayMode is set in
		// the listener, so a second on request made before the reply arrives queries again.
		if (useWakeLock) {

			if (newStateToSet)

			{
				handler.post(new Runnable() {
					public void run() {
						try {
							Window window = activity.getWindow();
							WindowManager.LayoutParams layoutParams = window.getAttributes();
							
							layoutParams.screenBrightness = 1F;
							
							window.setAttributes(layoutParams);

						} catch (Exception e) {

							log.error("Failed to set brightness of screen with error: " + e);

						}
					}
					
				});

				if (!displayMode) {
					
					StandbyScreen(newStateToSet);
					
				}

				if (!mWakeLock.isHeld()) {
					
					log.info("setDisplayState: Aquiring wake lock");

					mWakeLock.acquire();
					
				}

				log.info("The current DisplayState is "+newStateToSet);

			}

			else {

				log.info("The DisplayState is "+newStateToSet);

				// StandbyScreen returns after sending the query. The actual power-off happens
				// later in the listener, after media has been stopped and the lock released here.
				StandbyScreen(newStateToSet);

				stopVideo();

				stopAudio();

				if (mWakeLock.isHeld()) {
					
					mWakeLock.release();
					
				}

			}

		}
		
	}
	

	@Override
	public boolean takeScreenshot(String serverUrl) {

		log.info("Screenshot PanasonicPlayer... ");

		// The temp copy and the last capture are cleared; the file posted below is read from
		// external storage under Pictures/Screencapture.
		File tempFile = new File(DirectorySettings.getTemp(), "screenshot.png");

		if (tempFile.exists()) {

			tempFile.delete();
			
		}

		File fileName = new File((Environment.getExternalStorageDirectory() + "/Pictures/Screencapture/"),"screenshot.png");
		fileName.delete();

		// The controller is asked to write screenshot.png. The ten-second sleep is the only wait
		// before the file is opened. If the file is still missing, FileInputStream throws and the
		// error is logged.
		displayControl.uploadFile("screenshot.png");

		try {

			Thread.sleep(10000);
				
		} catch (Exception e) {
			
			log.warn("Failed to sleep with error", e);
			
		}

		try {

			// The PNG bytes are streamed as the raw POST body with Content-Type image/png. The
			// response code is read only so it can be logged.
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "image/png");
			connection.setRequestMethod("POST");
			FileInputStream screenShotStream = new FileInputStream(fileName);

			OutputStream oStream = connection.getOutputStream();

			copy(screenShotStream, connection.getOutputStream());
			screenShotStream.close();

			oStream.flush();
			oStream.close();
			int responseCode = connection.getResponseCode();

			log.debug("Got response: " + responseCode);

		} catch (Exception e) {

			log.error("Got error: " + e);

		}

		return false;
		
 	}

}
