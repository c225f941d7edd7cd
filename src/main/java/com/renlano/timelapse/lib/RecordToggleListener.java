/*
 * Click handler that starts capture when captureOn is false and stops it otherwise. After a start,
 * the recording indicator follows startPhotoCapture's boolean result; after a stop it is always
 * cleared.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class RecordToggleListener implements View.OnClickListener {
	final Voyager voyager;

	RecordToggleListener(Voyager voyager) {
		this.voyager = voyager;
	}

	@Override
	public void onClick(View v) {
		if (!voyager.app.controller.captureOn) {
			if (!voyager.app.controller.startPhotoCapture()) {
				voyager.app.setRecordingIndicator(false);
			} else {
				voyager.app.setRecordingIndicator(true);
			}
		} else {
			voyager.app.controller.stopPhotoCapture();
			voyager.app.setRecordingIndicator(false);
		}
	}
}
