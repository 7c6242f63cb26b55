/*
 * Controls a display over LAN using NecSerialControl commands sent through LANControlClient, and
 * uses SdkManager/SdkSystemHelper for reboot and screenshots. init starts an asynchronous SDK
 * connection, and sdkSystemHelper exists only after that callback fires. The first StandbyScreen
 * call sends a power-save command before the power command. Firmware, model and serial values are
 * queried once and cached in fields.
 */
package com.renmetor.android.player.players;

import android.app.Activity;
import android.content.Context;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.LANControlClient;
import com.renmetor.android.player.NecSerialControl;
import com.renmetor.android.player.configuration.DirectorySettings;

import sdk.SdkManager;

import java.io.File;
import java.io.IOException;

import sdksystem.SdkSystemHelper;

public class SharpPlayer extends BasePlayer {

	/**
	 * Set once setPowerSaveMode has sent its command and never cleared, so the power-save command
	 * goes out at most once per instance.
	 */
	private boolean powerSaveModeSet = false;
	/**
	 * Stays null until onSdkConnected runs; restartApp and takeScreenshot called before then fail
	 * inside their catch blocks and only log.
	 */
	private SdkSystemHelper sdkSystemHelper = null;

	private String serialNumber = null;
	private String firmwareVersion = null;
	private String modelName = null;

	private void setPowerSaveMode() {
		log.info("SetPowerSaveMode");
		String cmd = NecSerialControl.buildCommand(NecSerialControl.Commands.SET_POWER_SAVE_MODE_NORMAL);
		LANControlClient.sendCommandSync(cmd);
		powerSaveModeSet = true;
	}

	@Override
	public void StandbyScreen(Boolean displayMode) {
		try{
			log.info("StandbyScreen SharpPlayer" + displayMode);

			// On the first call the power-save command is sent, followed by a 100 ms pause before
			// the power on/off command.
			if(!powerSaveModeSet) {
				setPowerSaveMode();
				Thread.sleep(100);
			}

			String cmd;
			if(!displayMode) {
				log.info("SharpPlayer go to sleep");
				cmd = NecSerialControl.buildCommand(NecSerialControl.Commands.SET_POWER_OFF);
			} else {
				log.info("SharpPlayer wake up from sleep");
				cmd = NecSerialControl.buildCommand(NecSerialControl.Commands.SET_POWER_ON);
			}
			LANControlClient.sendCommandSync(cmd);

			// Unlike the other players, displayMode is updated only after the command is sent
			// without an exception.
			this.displayMode = displayMode;
		}catch(Exception e){
			log.error("Failed to set display state for with error: " + e);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// The SDK is disconnected after the base class has finished its own teardown.
		SdkManager.getInstance().disconnect();
	}

	@Override
	public String getBuildVersion() {
		// The value is queried lazily and cached; if extractData returns null, the query runs
		// again on the next call.
		if(firmwareVersion == null) {
			firmwareVersion = NecSerialControl
					.extractData(LANControlClient
							.sendCommandSync(NecSerialControl
									.buildCommand(NecSerialControl.Commands.GET_FW_REVISION)));
		}
		return firmwareVersion;
	}

	@Override
	public String getModelName() {
		if(modelName == null) {
			modelName = NecSerialControl
					.extractData(LANControlClient
							.sendCommandSync(NecSerialControl
									.buildCommand(NecSerialControl.Commands.GET_MODEL_NAME)));
		}
		return modelName;
	}

	@Override
	public String getSerialNumber() {
		if(serialNumber == null) {
			serialNumber = NecSerialControl
					.extractData(LANControlClient
							.sendCommandSync(NecSerialControl
									.buildCommand(NecSerialControl.Commands.GET_SERIAL_NUMBER)));
		}
		return serialNumber;
	}

	@Override
	public void init(Activity activity, Context context, Class<?> helperServiceClass) {
		super.init(activity, context, helperServiceClass);
		log.info("Init Renmetor SharpPlayer...");
		// connect returns before the connection is made; the helper is created only in the
		// callback.
		SdkManager.getInstance().connect(this.context, new SdkManager.SdkConnectionListener() {
			@Override
			public void onSdkConnected() {
				sdkSystemHelper = new SdkSystemHelper();
			}
		});
	}

	@Override
	public void restartApp() {
		try{
			log.info("Restarting Renmetor SharpPlayer...");
			sdkSystemHelper.reboot();
		}catch(Exception e){
			log.error("Failed to restart app with exception", e);
		}
	}

	/*
	 * Takes a screenshot of the current contents of the screen.
	 */
	@Override
	public boolean takeScreenshot(final String url)
	{
		log.info("Screenshot SharpPlayer... ");

		File base_path = DirectorySettings.getTemp();
		final File screenshot = new File(base_path, "screenshot.png");
		if (screenshot.exists())
		{
			screenshot.delete();
		}

		try {
			// Resizing and upload happen inside the save callback; if resizing fails, the original
			// unresized file is sent.
			sdkSystemHelper.saveScreenshot(screenshot.toString(), path -> {
				File imgToSend = screenshot;
				try {
					imgToSend = resizeImageToFit(imgToSend);
				} catch (IOException e) {
					log.error("[SharpPlayer] Failed to resize screenshot: " + e.getMessage());
				}
				sendScreenshotToServer(url, imgToSend.getName());
			});
		} catch (Exception e) {
			log.warn("[SharpPlayer] Failed to take screenshot with error: " + e.getMessage());
			// If the save request throws, any partial file is deleted and nothing is uploaded.
			screenshot.delete();
		}
		return false;
	}
}
