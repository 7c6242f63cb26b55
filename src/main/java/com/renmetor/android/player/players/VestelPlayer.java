/*
 * Controls a display device through a local socket service by writing plain-text commands to
 * localhost port 1986. A thread started in the constructor listens on localhost port 1987 for
 * status lines. takeScreenshot stores the destination, starts a five-second timer and sends a
 * SCREENSHOT command. The image is then uploaded once, either when the listener reads a success
 * line or when the timer finishes. screenshotDestinationPath and screenshotTimeout are shared by
 * the caller, the listener thread and the timer, and a non-null timer marks a pending capture.
 * displayMode decides whether a capture goes to the device or to the base player.
 */
package com.renmetor.android.player.players;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.configuration.DirectorySettings;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class VestelPlayer extends BasePlayer {
	
	/**
	 * Set by takeScreenshot and never cleared, so after the first request it keeps the last
	 * destination.
	 */
	private String screenshotDestinationPath;
	/**
	 * Non-null only while a capture is pending; sendScreenshotToServer or onFinish sets it back to
	 * null.
	 */
	private ScreenshotTimeout screenshotTimeout;

	public VestelPlayer() {
		// Listens for status messages from the device service
		new Thread(new Runnable() {
		    @Override
		    public void run() {
				log.info("[VestelPlayer] get socket message");
				ServerSocket serverSocket = null;
				BufferedReader br = null;
				try {
					// Uses a backlog of 50 and binds to the loopback address.
					serverSocket = new ServerSocket(1987, 50, InetAddress.getByName("localhost"));
					// Clients are served one at a time, and a thread blocked in accept does not
					// see an interrupt until the next connection arrives.
					while (!Thread.currentThread().isInterrupted()) {
						Socket client = serverSocket.accept();
						if(client != null){
							br = new BufferedReader(new InputStreamReader(client.getInputStream()));
							String msg;
							while((msg = br.readLine())!=null) {
								log.info("[VestelPlayer] Socket msg is " + msg);
								if (msg.contains("Screen capture is success")) {
									synchronized (VestelPlayer.this) {
										// A success line that arrives before any request blocks
										// the listener here until takeScreenshot sets a path and
										// calls notifyAll. An interrupt ends the thread, and the
										// finally block closes the sockets.
										while (screenshotDestinationPath == null) {
											try {
												VestelPlayer.this.wait();
											} catch (InterruptedException e) {
												Thread.currentThread().interrupt();
												return;
											}
										}
									}

									log.debug("Screenshot destination is " + screenshotDestinationPath);
									// Does nothing when no timer is pending, so a repeated or late
									// success line does not upload twice.
									sendScreenshotToServer();
								}
							}
							// br is replaced for each client, so the finally block closes only the
							// last reader.
							client.close();
						}
					}
				} catch(IOException e) {
					log.warn("[VestelPlayer] Server socket error: " + e.getMessage());
					e.printStackTrace();
				} finally {
					// Always close the resources
					try {
						if (br != null) {
							br.close();
						}
					} catch (IOException e) {
						log.warn("[VestelPlayer] Error closing BufferedReader: " + e.getMessage());
					}
					try {
						if (serverSocket != null) {
							serverSocket.close();
						}
					} catch (IOException e) {
						log.warn("[VestelPlayer] Error closing ServerSocket: " + e.getMessage());
					}
				}
		    }
		}).start();
	}

	private class ScreenshotTimeout extends CountDownTimer {
		private ScreenshotTimeout() {
			// With one 5000 ms interval, onFinish fires once, five seconds after start.
			super(5000, 5000);
		}

		@Override
		public void onTick(long ms) {
			// don't care
		}

		@Override
		public void onFinish() {
			log.warn("Screenshot socket message timeout, triggering check");
			// Because the path is kept from earlier requests, this branch uploads even when no
			// success line has arrived.
			if (screenshotDestinationPath != null) {
				sendScreenshotToServer();
			} else {
				// Reached only before any path has been set; clearing the timer lets new requests
				// through.
				screenshotTimeout = null;
			}
		}
	}

	private void sendScreenshotToServer() {
		// A non-null timer marks a capture in progress, and clearing it lets takeScreenshot accept
		// new requests. A capture already sent has no timer, so it is not sent twice.
		synchronized (this) {
			if (screenshotTimeout == null) {
				return;
			}
			screenshotTimeout.cancel();
			screenshotTimeout = null;
		}

		// Passes the stored path and the file name that the SCREENSHOT command writes into the
		// temp directory.
		this.sendScreenshotToServer(screenshotDestinationPath, "screenshot.jpg");
	}

	@Override
	public void StandbyScreen(final Boolean state) {
		log.info("[VestelPlayer] StandbyScreen state: " + state);
		new Thread(new Runnable() {
		    @Override
		    public void run() {
				try{
					Socket soc = new Socket("localhost",1986);    
					DataOutputStream out=new DataOutputStream(soc.getOutputStream());
					String msg;
					if(state) {
						log.debug("[VestelPlayer] Send socket message to Wake up");
						msg = "EXITACTIVESTANDBY";
					} else {
						log.debug("[VestelPlayer] Send socket message to Standby");
						msg = "ENTERACTIVESTANDBY";
					}
					// Writes the command with no terminator and then closes the connection, so
					// each command uses its own connection.
					out.write(msg.getBytes());
					out.flush();
					out.close();
					soc.close();
					// Changes only after a successful send; on failure displayMode keeps its old
					// value, which takeScreenshot reads.
					displayMode = state;
				}catch(Exception s) {
					log.warn("[VestelPlayer] Standby exception "+s.getMessage());
					s.printStackTrace();
				}
		    }
		}).start();

	}
	
	@Override
	public void restartApp(){
		log.info("[VestelPlayer] Restarting VestelPlayer...");
		new Thread(new Runnable() {
		    @Override
		    public void run() {
				try{
					log.debug("[VestelPlayer] Send socket message to restart");
					Socket soc = new Socket("localhost",1986);    
					DataOutputStream out=new DataOutputStream(soc.getOutputStream());
					String msg = "reboot";
					out.write(msg.getBytes());
					out.flush();
					out.close();
					soc.close();
				}catch(Exception s) {
					log.warn("[VestelPlayer] Vestel reboot exception "+s.getMessage());
					s.printStackTrace();
				}
		    }
		}).start();
	}
 
	@Override
	public void setDisplayState(final Boolean state) {
		log.info("[VestelPlayer] setDisplayState state " + state);
	 	// When useWakeLock is false, the call does nothing beyond logging.
	 	if (useWakeLock) {
			 if (state) {
				 // force maximum brightness
				 handler.post(new Runnable() {
					 @Override
					 public void run() {
						 try {
							 Window w = activity.getWindow();
							 WindowManager.LayoutParams layout = w.getAttributes();
							 // 1 is the top of the 0 to 1 screenBrightness range.
							 layout.screenBrightness = 1;
							 w.setAttributes(layout);
						 } catch (Exception e) {
							 log.error("[VestelPlayer] Failed to set brightness of screen with error: " + e);
						 }
					 }
				 });
				 // displayMode is updated on another thread after the send, so calls made before
				 // that update can send the wake command again.
				 if (!displayMode) StandbyScreen(state);
				 // Use WakeLock to keep the screen on
				 if (!mWakeLock.isHeld()) {
					 log.info("[VestelPlayer] setDisplayState: Acquiring wake lock");
					 mWakeLock.acquire();
				 }
				 log.info("[VestelPlayer] The current DisplayState is " + state);
			 } else {
				 log.info("[VestelPlayer] The DisplayState is " + state);
				 StandbyScreen(state);
				 stopVideo();
				 stopAudio();
				 // Holding the CPU lock while releasing the screen lock lets the screen turn off
				 // while the CPU keeps running.
				 if (!cpuWakeLock.isHeld()) {
					 cpuWakeLock.acquire();
				 }
				 if (mWakeLock.isHeld()) {
					 mWakeLock.release();
				 }
			 }
	 	}
	}

	@Override
	public boolean takeScreenshot(String destinationPath) {
		log.info("[VestelPlayer] Screenshot Renmetor...");
		// While the device is in standby, the device capture is skipped.
		if (!displayMode) {
			log.info("[VestelPlayer] Screen in standby, passing screenshot to basePlayer");
			return super.takeScreenshot(destinationPath);
		}

		if (this.screenshotTimeout != null) {
			log.info("[VestelPlayer] Screenshot request rejected, already in progress");
			return false;
		}

		synchronized (this) {
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				log.info("[VestelPlayer] Screenshot setting portrait orientation...");
				// For example, a path "x" becomes "x&portrait=270".
				destinationPath += "&portrait=270";
			}

			log.debug("[VestelPlayer] Setting internal screenshotDestinationPath");
			screenshotDestinationPath = destinationPath;
			// Wakes the listener if it is waiting for a path.
			notifyAll();
		}

		final File screenshot = new File(DirectorySettings.getTemp(),
				"screenshot.jpg");
		// Removes the image left by the previous capture so that an upload on timeout does not
		// send it again.
		if (screenshot.exists()) {
			screenshot.delete();
		}

		this.screenshotTimeout = new ScreenshotTimeout();
		this.screenshotTimeout.start();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The command sent is "SCREENSHOT <temp>/screenshot.jpg".
					String path = DirectorySettings.getTemp() + "/screenshot.jpg";
					String cmd = "SCREENSHOT " + path;
					log.debug("[VestelPlayer] Send socket message to screenshot");
					Socket soc = new Socket("localhost", 1986);
					DataOutputStream out = new DataOutputStream(
							soc.getOutputStream());
					out.write(cmd.getBytes());
					out.flush();
					out.close();
					soc.close();
					log.info("[VestelPlayer] Screenshot requested");
				} catch (Exception s) {
					log.warn("[VestelPlayer] Screenshot exception " + s.getMessage());
					s.printStackTrace();
				}
			}
		}).start();

		// Always returns false here, even when the request is accepted, because the image is
		// delivered later through the upload.
		return false;
	}

	
}
