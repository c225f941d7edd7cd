/*
 * Camera error callback that logs every error code. For the unknown and server-died codes it also
 * shows a long toast, reinitializes the session's camera with true, and reports a cameraOnError
 * event.
 */
package com.renlano.timelapse.lib;

import android.hardware.Camera;
import android.widget.Toast;

class CameraErrorListener implements Camera.ErrorCallback {
	final CameraController session;

	CameraErrorListener(CameraController session) {
		this.session = session;
	}

	@Override
	public void onError(int error, Camera camera) {
		AppUtils.writeLog("camera onError: " + error, session.app);
		// Only these rebuild the camera; other codes are just logged.
		if (error == Camera.CAMERA_ERROR_UNKNOWN || error == Camera.CAMERA_ERROR_SERVER_DIED) {
			Toast.makeText(session.context, StringResourceIds.camera_err, Toast.LENGTH_LONG).show();
			session.initializeCamera(true);
			session.reportEvent("cameraOnError");
		}
	}
}
