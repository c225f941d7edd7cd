/*
 * Touch handler that toggles the camera preview on each touch event it receives. Turning it off
 * clears previewEnabled, stops the preview when a camera exists, and shows preview_off. Turning it
 * on sets the flag, then calls initializeCamera(false) and shows preview_on. Either way the new
 * state is saved to the preview preference.
 */
package com.renlano.timelapse.lib;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {
	final Voyager voyager;
	
	PreviewTouchListener(Voyager voyager) {
		this.voyager = voyager;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (voyager.app.controller.previewEnabled) {
			AppUtils.writeLog("stopping preview: true->false", voyager.app);
			voyager.app.controller.previewEnabled = false;
			if (voyager.app.controller.camera != null) {
				voyager.app.controller.camera.stopPreview();
			}
			Voyager.elevationText.setText(StringResourceIds.preview_off);
			voyager.prefsEditor.putBoolean("preview", false).commit();
		} else {
			voyager.app.controller.previewEnabled = true;
			voyager.app.controller.initializeCamera(false);
			Voyager.elevationText.setText(StringResourceIds.preview_on);
			voyager.prefsEditor.putBoolean("preview", true).commit();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
