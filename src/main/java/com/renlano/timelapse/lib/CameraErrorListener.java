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
		// 1 and 100 are Camera.CAMERA_ERROR_UNKNOWN and CAMERA_ERROR_SERVER_DIED. Only these
		// rebuild the camera; other codes are just logged. A duration of 1 is Toast.LENGTH_LONG.
		if (error == 1 || error == 100) {
			Toast.makeText(session.context, StringResourceIds.camera_err, 1).show();
			session.initializeCamera(true);
			session.reportEvent("cameraOnError");
		}
	}
}
