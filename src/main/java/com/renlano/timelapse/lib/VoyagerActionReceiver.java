/*
 * Broadcast receiver for the Voyager activity that acts on the intent action. A stop action
 * finishes the app. Charger connect and disconnect switch between the 20-minute charger countdown
 * run by message 8 and the idle countdown run by message 9. Battery low can pause capture and
 * builds a map of device and session details. Screen off stops the preview. The static flags
 * onCharger and screenOff set here are read by VoyagerHandler and CleanupThread.
 */
package com.renlano.timelapse.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

class VoyagerActionReceiver extends BroadcastReceiver {
	final Voyager voyager;
	
	VoyagerActionReceiver(Voyager voyager) {
		this.voyager = voyager;
	}
	
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		AppUtils.writeLog("mReceiver action: " + action, voyager.app);
		// Actions not matched below do nothing beyond this log line.
		if (action.equals("com.dailyroads.intent.action.STOP_APP")) {
			voyager.safeFinish();
		} else if (action.equals(Intent.ACTION_POWER_CONNECTED) && !voyager.isFinishing()) {
			AppUtils.writeLog("charger connected", voyager.app);
			Voyager.onCharger = true;
			// VoyagerHandler measures the 1200000 ms charger period from this timestamp.
			voyager.chargerConnectedTime = System.currentTimeMillis();
			if (voyager.app.notificationManager != null) {
				voyager.app.notificationManager.cancel(2);
			}
			
			// While paused, the countdown tick and the notification are not started, though the
			// timestamp above is still set.
			if (!voyager.app.isPaused) {
				voyager.activityHandler.sendMessage(voyager.activityHandler.obtainMessage(8));
				AppUtils.showToast(Voyager.appContext, StringResourceIds.charger_connected_short, voyager.app.isForeground);
				voyager.app.notifyUser(2, 1200L);
			}
			// Cancels any idle countdown left from an earlier disconnect.
			voyager.activityHandler.removeMessages(9);
			// Auto-starts only when not already capturing.
			if (voyager.prefs.getBoolean("auto_start_charger", Voyager.autoStartChargerDefault) && !voyager.app.controller.captureOn) {
				// The overlay highlight and notification 1 are updated only while the overlay
				// service is bound.
				if (!voyager.app.controller.startPhotoCapture()) {
					voyager.app.setRecordingIndicator(false);
					if (voyager.app.overlayService != null) {
						voyager.app.overlayService.setBackgroundHighlighted(false);
						voyager.app.notifyUser(1, 0L);
					}
				} else {
					voyager.app.setRecordingIndicator(true);
					if (voyager.app.overlayService != null) {
						voyager.app.overlayService.setBackgroundHighlighted(true);
						voyager.app.notifyUser(1, 0L);
					}
				}
			}
		} else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
			AppUtils.writeLog("charger disconnected", voyager.app);
			Voyager.onCharger = false;
			// Zeroing chargerConnectedTime stops message 8 from notifying, and chargerTimeTotal
			// marks the start of the idle period that message 9 counts.
			voyager.chargerConnectedTime = 0L;
			voyager.chargerTimeTotal = System.currentTimeMillis();
			voyager.activityHandler.sendMessage(voyager.activityHandler.obtainMessage(9));
			if (voyager.app.notificationManager != null) {
				voyager.app.notificationManager.cancel(2);
			}
			// Drops any queued charger countdown tick.
			voyager.activityHandler.removeMessages(8);
		} else if (action.equals(Intent.ACTION_BATTERY_LOW)) {
			AppUtils.writeLog("battery low", voyager.app);
			// Capture is paused only when the preference allows it and capture is running.
			if (voyager.prefs.getBoolean("auto_pause_battery", Voyager.autoPauseBatteryDefault) && voyager.app.controller.captureOn) {
				voyager.app.controller.stopPhotoCapture();
				voyager.app.setRecordingIndicator(false);
				if (voyager.app.overlayService != null) {
					voyager.app.overlayService.setBackgroundHighlighted(false);
				}
			}
			// A new HashMap is built from the collected info before the session fields are added.
			Map<String, String> map = new HashMap<String, String>(AppUtils.collectDeviceInfo(Voyager.appContext, voyager.prefs));
			// Initial and current levels are joined by a space, e.g. "85 40".
			map.put("init_current_battery", voyager.app.initialBattery + " " + voyager.app.batteryLevel);
			// Minutes since startTimeMillis: 180000 ms gives "3".
			String totalMinutesPhotos = "" + (System.currentTimeMillis() - voyager.app.startTimeMillis) / 60000L;
			map.put("total_minutes_photos", totalMinutesPhotos + " " + voyager.app.photoCount);
			// Screen state comes first, then charger state: screen off while charging gives "off
			// on".
			String screenCharger = Voyager.screenOff ? "off ": "on ";
			map.put("screen_charger", screenCharger + (Voyager.onCharger ? "on" : "off"));
			// Preview is reported on only when previewEnabled is set, the app is not in the
			// foreground, and the screen is on.
			map.put("preview", (voyager.app.controller.previewEnabled && !voyager.app.isForeground && !Voyager.screenOff) ? "on" : "off");
			com.a.a.a.a("batteryLow", map);
			if (!Voyager.onCharger) {
				com.a.a.a.a(voyager);
			}
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			AppUtils.writeLog("screen OFF", voyager.app);
			// CleanupThread reads screenOff to suppress its low-space dialog.
			Voyager.screenOff = true;
			AppUtils.writeLog("stopping preview: " + voyager.app.controller.previewEnabled, voyager.app);
			// Only the camera preview stops; previewEnabled keeps its value.
			if (voyager.app.controller.camera != null) {
				voyager.app.controller.camera.stopPreview();
			}
		}
	}
}
