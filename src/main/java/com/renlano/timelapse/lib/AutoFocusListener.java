/*
 * Camera autofocus callback that takes the picture through the session only while its focusing
 * flag is still set, whatever the success result says.
 */
package com.renlano.timelapse.lib;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final CameraController session;
	
	AutoFocusListener(CameraController session) {
		this.session = session;
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		AppUtils.writeLog("onAutoFocus", session.app);
		if (session.focusing) {
			AppUtils.writeLog("focused photo", session.app);
			session.snapPicture();
		}
	}
}
