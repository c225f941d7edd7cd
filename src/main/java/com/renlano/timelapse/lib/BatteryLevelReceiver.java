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
	 * batteryLevel takes the current "level" extra, or 0 if it is absent. initialBattery keeps the first
	 * non-zero level for the low-battery report.
	 */
	public void onReceive(Context context, Intent intent) {
		voyager.app.batteryLevel = intent.getIntExtra("level", 0);
		voyager.batteryLevelText.setText(voyager.getText(StringResourceIds.overlay_battery) + " " + voyager.app.batteryLevel + "%");
		if (voyager.app.initialBattery == 0) {
			voyager.app.initialBattery = voyager.app.batteryLevel;
		}
	}
};
