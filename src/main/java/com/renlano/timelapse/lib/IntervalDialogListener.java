/*
 * Dialog click handler that restarts the photo loop by queuing message 0 after one photo interval.
 * It restarts the charger timer from now, counts the press, and posts message 8 to resume the
 * countdown. The notification gets 1200, the full countdown in seconds that message 8 derives from
 * 1200000 ms.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class IntervalDialogListener implements android.content.DialogInterface.OnClickListener {
	final Voyager voyager;

	IntervalDialogListener(Voyager voyager) {
		this.voyager = voyager;
	}

	public void onClick(DialogInterface dialog, int which) {
		int interval = voyager.prefs.getInt("photo_interval", Voyager.photoIntervalDefault);
		voyager.activityHandler.sendMessageDelayed(voyager.activityHandler.obtainMessage(0), interval * 1000);
		voyager.chargerConnectedTime = System.currentTimeMillis();
		voyager.okPressedCount++;
		voyager.activityHandler.sendMessage(voyager.activityHandler.obtainMessage(8));
		voyager.app.notifyUser(2, 1200L);
	}
}
