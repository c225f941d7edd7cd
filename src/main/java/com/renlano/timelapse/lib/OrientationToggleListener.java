/*
 * Click handler that flips the stored reverse_landscape flag and commits it. It requests reverse
 * landscape when the flag was false before the flip and plain landscape otherwise, then
 * reinitializes the camera with true.
 */
package com.renlano.timelapse.lib;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
	final Voyager voyager;

	OrientationToggleListener(Voyager voyager) {
		this.voyager = voyager;
	}

	@Override
	public void onClick(View v) {
		boolean current = voyager.prefs.getBoolean("reverse_landscape", false);
		voyager.prefsEditor.putBoolean("reverse_landscape", !current).commit();
		if (!current) {
			voyager.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		} else {
			voyager.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		voyager.app.controller.initializeCamera(true);
	}
}
