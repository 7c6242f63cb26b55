/*
 * Shows camera output in a zone. The constructor adds a scaled container holding a TextureView to
 * the given layout, and start opens the first camera id asynchronously. Once both the camera and
 * the texture are ready, startPreview creates a capture session with a repeating preview request.
 * The stopped flag ties these callbacks to stop, which closes the session and camera and removes
 * the views, so a camera that opens after stop is closed at once.
 */
package com.renmetor.android.player.viewers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.playlist.ViewerPlaylist;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the picture of the device's first camera (an input source such as HDMI-in on signage
 * displays) in a zone of the player, with the camera2 API.
 */
public class CameraViewer implements IViewer {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	private final Activity activity;
	private final ViewGroup layout;
	private final RelativeLayout container;
	private final TextureView textureView;
	/**
	 * Set by the open callback and cleared by stop. The preview listener reads it to tell whether
	 * the camera has opened yet.
	 */
	private CameraDevice cameraDevice;
	private CameraCaptureSession session;
	private boolean stopped = false;

	public CameraViewer(Context context, ViewGroup layout, ViewerPlaylist playlist, Activity activity) {
		log.info("Creating a new Camera Viewer with size " + playlist.Width + "x" + playlist.Height);
		this.activity = activity;
		this.layout = layout;

		container = new RelativeLayout(context);
		textureView = new TextureView(context);
		textureView.setId(playlist.LayerId);
		container.addView(textureView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		// ZoomControl is a percentage: at 150, a 640x360 zone at (100, 50) becomes 960x540 at
		// (150, 75), with fractions cut off by the int casts.
		double zoom = PlayerSettings.Instance().ZoomControl / 100.0;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (playlist.Width * zoom),
				(int) (playlist.Height * zoom));
		params.leftMargin = (int) (playlist.X * zoom);
		params.topMargin = (int) (playlist.Y * zoom);
		layout.addView(container, params);
	}

	@SuppressLint("MissingPermission")
	@Override
	public void start() {
		try {
			CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
			// Only the first id is used. With no cameras nothing is opened and the zone stays
			// empty.
			String[] ids = manager.getCameraIdList();
			if (ids.length == 0) {
				log.error("No camera found for the input source");
				return;
			}
			log.info("Opening camera " + ids[0]);
			// A null handler delivers the callbacks on the calling thread's looper, so start must
			// run on a thread that has one, such as the main thread.
			manager.openCamera(ids[0], new CameraDevice.StateCallback() {
				@Override
				public void onOpened(CameraDevice camera) {
					cameraDevice = camera;
					if (stopped) {
						camera.close();
					} else if (textureView.isAvailable()) {
						// The texture already exists, so the preview starts now. Otherwise
						// PreviewListener starts it when the surface appears.
						startPreview(textureView.getSurfaceTexture());
					} else {
						textureView.setSurfaceTextureListener(new PreviewListener());
					}
				}

				@Override
				public void onDisconnected(CameraDevice camera) {
					log.warn("Camera disconnected");
					camera.close();
				}

				@Override
				public void onError(CameraDevice camera, int error) {
					log.error("Camera failed with error " + error);
					camera.close();
				}
			}, null);
		} catch (CameraAccessException e) {
			CameraErrorPrinter.printAccessError(e);
		} catch (Exception e) {
			log.error("Failed to open the camera with error: " + e);
		}
	}

	private void startPreview(SurfaceTexture texture) {
		try {
			final Surface surface = new Surface(texture);
			// The request targets the only surface given to the session, since a target outside
			// the session's outputs would be rejected.
			final CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
			request.addTarget(surface);
			cameraDevice.createCaptureSession(Collections.singletonList(surface),
					new CameraCaptureSession.StateCallback() {
						@Override
						public void onConfigured(CameraCaptureSession captureSession) {
							// Kept so that stop can close the session.
							session = captureSession;
							try {
								captureSession.setRepeatingRequest(request.build(), null, null);
								log.info("Camera preview started");
							} catch (CameraAccessException e) {
								CameraErrorPrinter.printAccessError(e);
							}
						}

						@Override
						public void onConfigureFailed(CameraCaptureSession captureSession) {
							log.error("Camera preview could not be configured");
						}
					}, null);
		} catch (CameraAccessException e) {
			CameraErrorPrinter.printAccessError(e);
		}
	}

	private class PreviewListener implements TextureView.SurfaceTextureListener {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
			// Both checks are needed, because the surface can appear before the camera opens, or
			// after stop.
			if (cameraDevice != null && !stopped) {
				startPreview(surface);
			}
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			// Returning true lets the TextureView release the SurfaceTexture itself.
			return true;
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}
	}

	@Override
	public void stop() {
		// Set first, so a camera that finishes opening after this call is closed in onOpened
		// instead of starting a preview.
		stopped = true;
		if (session != null) {
			session.close();
			session = null;
		}
		if (cameraDevice != null) {
			cameraDevice.close();
			cameraDevice = null;
		}
		container.removeAllViews();
		layout.removeView(container);
	}
}
