package com.renlano.timelapse.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryLevelReceiver extends BroadcastReceiver {
	final Voyager voyager;

	BatteryLevelReceiver(Voyager voyager) {
		this.voyager = voyager;
	}

	/**
	 * retryCount takes the current "level" extra, or 0 if it is absent. failCount keeps the first
	 * non-zero level for the low-battery report.
	 */
	public void onReceive(Context context, Intent intent) {
		voyager.app.retryCount = intent.getIntExtra("level", 0);
		voyager.batteryLevelText.setText(voyager.getText(StringResourceIds.overlay_battery) + " " + voyager.app.retryCount + "%");
		if (voyager.app.failCount == 0) {
			voyager.app.failCount = voyager.app.retryCount;
		}
	}
};
