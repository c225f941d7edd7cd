package com.renlano.timelapse.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the camera and the capture state of a time-lapse session. VoyagerHandler drives the loop:
 * code 0 every photo_interval seconds, code 1 when a focus does not answer, code 10 the cleanup.
 */
public class CameraController {
	/** Folder name of the running session under card_path; CleanupThread leaves its files alone. */
	public static String currentFolder = "";
	/** The same folder for FilesList, which gives it no menu while photos go into it. */
	public static String photoFolderName = "";

	DRApp app;
	Context context;
	Handler handler;
	SharedPreferences preferences;
	Camera camera;
	boolean previewEnabled = true;
	boolean previewSizeDetermined = false;
	int previewWidth = 0;
	int previewHeight = 0;
	/** Set through DRApp.setRunning; while set, code 0 only marks capturing. */
	boolean active = false;
	/** Capture is on; DRApp.setRecordingIndicator sets it. */
	boolean captureOn = false;
	boolean focusing = false;
	boolean capturing = false;
	boolean pictureInProgress = false;
	boolean snapRetryPending = false;
	int sessionNumber = 0;
	String photoPath = "";
	String photoResolution = "";
	int pictureWidth = 0;
	int pictureHeight = 0;
	int captureState = 0;

	CameraController(DRApp app, Context context, Handler handler) {
		this.app = app;
		this.context = context;
		this.handler = handler;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Makes the session folder, opens the camera and starts the photo loop and the cleanup. On
	 * failure the handler gets 106 (folders), 102 (camera), 103 (photo_res) or 104 (preview).
	 */
	boolean startPhotoCapture() {
		AppUtils.writeLog("startPhotoCapture", app);
		String folder = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
		File dir = new File(preferences.getString("card_path", Voyager.cardPathDefault), folder);
		if (!AppUtils.ensureFolders(context) || (!dir.isDirectory() && !dir.mkdirs())) {
			handler.sendMessage(handler.obtainMessage(106));
			return false;
		}
		photoPath = dir.getPath();
		sessionNumber = app.database.getNextSetNr(1);
		releaseCamera();
		if (!openCamera()) {
			handler.sendMessage(handler.obtainMessage(102));
			return false;
		}
		if (!photoResolution.equals(preferences.getString("photo_res", photoResolution))) {
			handler.sendMessage(handler.obtainMessage(103));
			return false;
		}
		if (!startPreview(false)) {
			handler.sendMessage(handler.obtainMessage(104));
			return false;
		}
		currentFolder = folder;
		photoFolderName = folder;
		handler.removeMessages(0);
		handler.removeMessages(10);
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(10));
		return true;
	}

	/** Ends the photo loop and its cleanup; the camera stays as it is. */
	void stopPhotoCapture() {
		AppUtils.writeLog("stopPhotoCapture", app);
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(10);
		focusing = false;
		currentFolder = "";
		photoFolderName = "";
	}

	/** Ends the capture and releases the camera. */
	void stopVideoPhoto() {
		stopPhotoCapture();
		releaseCamera();
	}

	/**
	 * Opens the camera if needed and starts the preview. reopen releases the camera first, as does
	 * a preview size measured since it was opened.
	 */
	void initializeCamera(boolean reopen) {
		AppUtils.writeLog("initializeCamera " + reopen, app);
		if (reopen || (!previewSizeDetermined && previewWidth > 0)) {
			releaseCamera();
		}
		if (openCamera()) {
			startPreview(false);
		}
	}

	/**
	 * Opens the camera at the photo_res size and photo_flash mode, turned for reverse landscape.
	 * Returns false when no camera can be had.
	 */
	boolean openCamera() {
		if (camera != null) {
			return true;
		}
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			AppUtils.writeLog("camera open failed: " + e.getMessage(), app);
		}
		if (camera == null) {
			return false;
		}
		camera.setErrorCallback(new CameraErrorListener(this));
		if (DRApp.setDisplayOrientationMethod != null) {
			try {
				DRApp.setDisplayOrientationMethod.invoke(camera,
						preferences.getBoolean("reverse_landscape", false) ? 180 : 0);
			} catch (Exception e) {
				AppUtils.writeLog("setDisplayOrientation failed: " + e.getMessage(), app);
			}
		}
		Camera.Parameters params = camera.getParameters();
		String res = preferences.getString("photo_res", "");
		for (Camera.Size size : params.getSupportedPictureSizes()) {
			if (res.equals(size.width + "x" + size.height)) {
				params.setPictureSize(size.width, size.height);
			}
		}
		String flash = preferences.getString("photo_flash", Camera.Parameters.FLASH_MODE_OFF);
		if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(flash)) {
			params.setFlashMode(flash);
		}
		// The preview takes the largest supported size that fits the surface Voyager measured.
		if (previewWidth > 0 && previewHeight > 0) {
			Camera.Size best = null;
			for (Camera.Size size : params.getSupportedPreviewSizes()) {
				if (size.width <= previewWidth && size.height <= previewHeight
						&& (best == null || size.width * size.height > best.width * best.height)) {
					best = size;
				}
			}
			if (best != null) {
				params.setPreviewSize(best.width, best.height);
			}
			previewSizeDetermined = true;
		}
		try {
			camera.setParameters(params);
		} catch (RuntimeException e) {
			AppUtils.writeLog("setParameters failed: " + e.getMessage(), app);
		}
		Camera.Size picture = camera.getParameters().getPictureSize();
		pictureWidth = picture.width;
		pictureHeight = picture.height;
		photoResolution = pictureWidth + "x" + pictureHeight;
		return true;
	}

	/**
	 * Starts the preview on app.surfaceHolder while previewEnabled, or always when a picture needs
	 * it. Returns false when the preview cannot start.
	 */
	boolean startPreview(boolean forPicture) {
		if (camera == null) {
			return false;
		}
		if (!previewEnabled && !forPicture) {
			return true;
		}
		try {
			camera.setPreviewDisplay(app.surfaceHolder);
			camera.startPreview();
		} catch (Exception e) {
			AppUtils.writeLog("startPreview failed: " + e.getMessage(), app);
			return false;
		}
		return true;
	}

	void releaseCamera() {
		if (camera != null) {
			AppUtils.writeLog("releasing camera", app);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// A picture or focus under way never answers once the camera is gone.
		pictureInProgress = false;
		focusing = false;
	}

	/**
	 * Focuses first where the camera can; AutoFocusListener then takes the picture, and code 1
	 * takes it anyway when the focus does not answer within 3 s.
	 */
	void snapFocusedPicture() {
		if (pictureInProgress || focusing || !openCamera() || !startPreview(true)) {
			return;
		}
		String mode = camera.getParameters().getFocusMode();
		if (Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode)) {
			focusing = true;
			handler.sendMessageDelayed(handler.obtainMessage(1), 3000L);
			try {
				camera.autoFocus(new AutoFocusListener(this));
			} catch (RuntimeException e) {
				AppUtils.writeLog("autoFocus failed: " + e.getMessage(), app);
				snapPicture();
			}
		} else {
			snapPicture();
		}
	}

	/** Takes the picture into PhotoSaver, unless one is in progress. */
	void snapPicture() {
		focusing = false;
		handler.removeMessages(1);
		if (pictureInProgress || !openCamera() || !startPreview(true)) {
			return;
		}
		pictureInProgress = true;
		try {
			camera.takePicture(null, null, new PhotoSaver(this));
		} catch (RuntimeException e) {
			AppUtils.writeLog("takePicture failed: " + e.getMessage(), app);
			pictureInProgress = false;
		}
	}

	/** Draws the photo_title, battery level and date stamp along the bottom of the picture. */
	void drawText(Canvas canvas) {
		String text = preferences.getString("photo_title", Voyager.appTitle).trim();
		if (preferences.getBoolean("photo_battery", Voyager.photoBatteryDefault)) {
			text += "  " + context.getText(StringResourceIds.overlay_battery) + " " + app.batteryLevel + "%";
		}
		if (preferences.getBoolean("photo_date", Voyager.photoDateDefault)) {
			text += "  " + new SimpleDateFormat(Voyager.dateFormat + " HH:mm:ss", Locale.getDefault()).format(new Date());
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(pictureHeight / 20f);
		paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
		canvas.drawText(text.trim(), pictureHeight / 40f, pictureHeight * 39 / 40f, paint);
	}

	void reportEvent(String event) {
		com.a.a.a.a(event, new HashMap<String, String>());
	}
}
