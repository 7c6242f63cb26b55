/*
 * Adapts the base player to Iiyama displays through the XbhApi SDK, which handles standby, build
 * version, serial number, device reboot and screenshots. setDisplayState turns the screen on or
 * off. When the wake lock is enabled, turning on raises window brightness, calls StandbyScreen
 * only if displayMode shows the panel asleep, and keeps the wake lock held. Turning off puts the
 * panel in standby, stops media and releases the lock. displayMode is shared state: StandbyScreen
 * writes it and setDisplayState reads it.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.xbh.sdk4.XbhApi;

import java.io.File;

public class IiyamaPlayerV2 extends BasePlayer {
	
	

	@Override
	public void StandbyScreen(Boolean newStateToSet) {
		
		try {
			
				log.info("StandbyScreen IiyamaPlayerV2" +newStateToSet);
				
				// A false value means sleep. displayMode is recorded before the SDK call, so it
				// keeps the requested state even if the call throws and the error is only logged.
				if(!newStateToSet) {
					
						log.info("IiyamaPlayerV2 go to sleep");
						displayMode=newStateToSet;
						XbhApi.getInstance().getSystemHelper().setScreenOff(false, false, true);
					
				}
				else { 
					
						log.info("IiyamaPlayerV2 wake up from sleep");
						displayMode=newStateToSet;
						XbhApi.getInstance().getSystemHelper().setScreenOff(true, false, false);
					
				}
			
		}
		catch(Exception e) {
			
			log.error("Failed to set display state for with error: " +e);
			
		}
		
	}
	
	@Override
	public String getBuildVersion() {
		
		return XbhApi.getInstance().getSystemHelper().getCurrentBuildVersion();
		
	}



	@Override
	public String getSerialNumber() {
		
		return XbhApi.getInstance().getBurningHelper().getSN();
		
	}

	
	
	public boolean iiyamaApiScreenshot (String serverUrl) {
		
		log.info("Screenshot IiyamaPlayerV2... ");
		
		
		XbhApi.getInstance().getSystemHelper().screenShotWithDirectory(DirectorySettings.getTemp().toString());
		
		
		// The helper's return value is taken as the path of the captured image, and the one-second
		// pause below comes before that path is checked for existence.
		File mFileName =  new File(XbhApi.getInstance().getSystemHelper().screenShotWithDirectory(DirectorySettings.getTemp().toString()));
	
		try {
			
			Thread.sleep(1000);
		
		}
		catch(Exception e){
		
			log.warn("Failed to sleep with error", e);
			
		}
		
		// If no file exists, nothing is sent. If resizing or uploading throws, the capture is
		// deleted from the temp directory.
		if (mFileName.exists()) {
				
			try {
				
				mFileName = resizeImageToFit(mFileName);
		
				sendScreenshotToServer(serverUrl,mFileName.getName());
			
			}
			catch(Exception e) {
			
				log.error("Got error: "+ e);
				
				mFileName.delete();
				
			}

		}	
		
	return false;

	}   
	
	
	@Override
	public void init(Activity activity, Context context, Class<?> helperServiceClass) {
		
		super.init(activity, context, helperServiceClass);
		
		// Obtains the XbhApi singleton once at start-up, after the base initialisation.
		XbhApi.getInstance();
		
	}
	

	@Override
	public void restartApp() {
		
		try
		{
		
			log.info("Restarting Renmetor IiyamaPlayerV2...");
			
			// This reboots the whole device through the system helper rather than relaunching only
			// the app.
			XbhApi.getInstance().getSystemHelper().reboot();
		
		}
		catch(Exception e) {
			
			log.error("Failed to restart app with exception", e);
			
		}	
		
	}
	
	
	
	
	@Override
	public void setDisplayState(Boolean newStateToSet) {
		
		log.info("setDisplayState in IiyamaPlayerV2...");
		
		// With the wake-lock flag off, this method only logs and changes nothing.
		if (useWakeLock) {
			
			if (newStateToSet)

			{
				// The window attributes are changed through the handler rather than on the calling
				// thread. A screenBrightness of 1F is full brightness.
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
				 
				// For example, after an earlier sleep displayMode is false, so a wake request
				// calls StandbyScreen(true), which sets displayMode to true. A second wake request
				// then skips the SDK call.
				if(!displayMode) {			
			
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
				
				// The panel goes to standby before playback stops and the wake lock is released.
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

		// The 54UHS model uses the generic screenshot path instead of the vendor API
		if (Build.MODEL.contains("54UHS") ) 
		{

			return super.takeScreenshot(serverUrl); 

		}
		else {
		
			return iiyamaApiScreenshot(serverUrl);
			
		}
		
	}  
	
}
