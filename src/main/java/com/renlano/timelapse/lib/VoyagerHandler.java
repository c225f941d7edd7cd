/*
 * Handler on the Voyager activity that drives the time-lapse loop and its timers. Message 0 takes
 * or defers a photo and re-posts itself every photo interval. Messages 8 and 9 tick once a second
 * to count down the charger and idle periods. Messages 10 and 7 run storage cleanup and refresh
 * the photo count. The 10x codes open dialogs. State is shared with VoyagerActionReceiver and
 * IntervalDialogListener through chargerConnectedTime, chargerTimeTotal and the static onCharger
 * flag.
 */
package com.renlano.timelapse.lib;

import android.os.Handler;
import android.os.Message;

class VoyagerHandler extends Handler {
	final Voyager voyager;

	VoyagerHandler(Voyager voyager) {
		this.voyager = voyager;
	}

	@Override
	public void handleMessage(Message msg) {
		long secs;
		
		switch (msg.what) {
		case 0: //take photo
			int interval;
			
			// After 1200000 ms on the charger while not paused, the handler posts 109 and breaks
			// without re-posting 0, so photos stop until IntervalDialogListener queues 0 again.
			if (!voyager.app.isPaused && Voyager.onCharger && System.currentTimeMillis() - voyager.chargerConnectedTime > 1200000L) {
				AppUtils.sendMessage(Voyager.appContext, voyager.activityHandler, 109, voyager.app, null);
				break;
			}
			
			// The countdown tick is started only if none is queued, so ticks are not doubled.
			if (!voyager.app.isPaused && !voyager.activityHandler.hasMessages(8)) {
				voyager.activityHandler.sendMessage(voyager.activityHandler.obtainMessage(8));
			}

			// While the controller is active, no picture is snapped now; capturing is set instead.
			if (!voyager.app.controller.active) {
				voyager.app.controller.snapFocusedPicture();
			} else {
				voyager.app.controller.capturing = true;
			}
			// The interval is read on every tick, so a changed preference applies to the next
			// photo; 30 schedules it at 30000 ms.
			interval = voyager.prefs.getInt("photo_interval", Voyager.photoIntervalDefault);
			voyager.activityHandler.sendMessageDelayed(voyager.activityHandler.obtainMessage(0), interval * 1000);
			break;
			
		case 1:
			// Acts only while focusing is still set, the same flag AutoFocusListener checks before
			// snapping.
			if (voyager.app.controller.focusing) {
				AppUtils.writeLog("delayed photo", voyager.app);
				voyager.app.controller.initializeCamera(true);
				voyager.app.controller.snapPicture();
			}
			break;
			
		case 10: //start cleanup thread
			// The thread starts itself, and its run posts 10 again, so cleanup repeats every
			// interval.
			new CleanupThread(Voyager.appContext, voyager.activityHandler, voyager.app);
			break;

		case 7: //update total photos
			int total = voyager.app.database.countFiles(1);
			String totalText = "" + total;
			
			// A count of -1 is shown as "?".
			if (total == -1) {
				totalText = "?";
			}
			AppUtils.writeLog("handler total photos: " + totalText, voyager.app);
			if (!voyager.app.isForeground) {
				Voyager.photosCountText.setText(voyager.getText(StringResourceIds.overlay_photos) + " " + totalText);
			}
			break;

		case 8: //update background time
			// Seconds left of the 20-minute charger period: 300000 ms elapsed gives (1200000 -
			// 300000) / 1000 = 900.
			secs = (1200000L - (System.currentTimeMillis() - voyager.chargerConnectedTime)) / 1000L;
			
			if (secs < 0L) {
				secs = 0L;
			}
			// Notifies only while a charger timestamp is set, and only on multiples of 20 seconds.
			if (voyager.chargerConnectedTime > 0L && secs % 20L == 0L) {
				voyager.app.notifyUser(2, secs);
			}
			// Re-posts itself every second until it reaches zero, then stops and clears
			// notification 2.
			if (secs > 0L) {
				voyager.activityHandler.sendMessageDelayed(voyager.activityHandler.obtainMessage(8), 1000L);
			} else {
				voyager.activityHandler.removeMessages(8);
				if (voyager.app.notificationManager != null) {
					voyager.app.notificationManager.cancel(2);
				}
			}
			
			break;
			
		case 9: //update idle time
			String maxIdleTimeStr = voyager.prefs.getString("auto_stop", Voyager.autoStopDefault);
			
			// "no" turns auto-stop off; "0" leaves a zero limit, so the first tick stops capture.
			if (!maxIdleTimeStr.equals("no")) {
				int maxIdleTime = 0;
				
				if (!maxIdleTimeStr.equals("0")) {
					// Minutes are converted to ms: "15" gives 900000.
					maxIdleTime = 1000 * 60 * Integer.valueOf(maxIdleTimeStr);
				}
				// With a 900000 ms limit and 60000 ms since disconnect, this gives 840.
				secs = (maxIdleTime - (System.currentTimeMillis() - voyager.chargerTimeTotal)) / 1000L;
				if (secs < 0L) {
					secs = 0L;
				}
				if (voyager.chargerTimeTotal > 0L && secs % 20L == 0L) {
					voyager.app.notifyUser(3, secs);
				}
				if (secs > 0L) {
					voyager.activityHandler.sendMessageDelayed(voyager.activityHandler.obtainMessage(9), 1000L);
				} else {
					// At zero, capture stops and the idle tick is removed.
					voyager.app.controller.stopPhotoCapture();
					voyager.app.setRecordingIndicator(false);
					if (voyager.app.overlayService != null) {
						voyager.app.overlayService.setBackgroundHighlighted(false);
						voyager.app.notifyUser(1, 0L);
					}
					if (voyager.app.notificationManager != null) {
						voyager.app.notificationManager.cancel(2);
					}
					voyager.activityHandler.removeMessages(9);
				}
			}
			break;
			
		// Dialog codes open their fixed dialog id only while the activity is not finishing.
		case 102:
			if (!voyager.isFinishing()) {
				voyager.showDialog(5);
			}
			break;
			
		case 103:
			if (!voyager.isFinishing()) {
				voyager.showDialog(6);
			}
			break;
			
		case 104:
			if (!voyager.isFinishing()) {
				voyager.showDialog(7);
			}
			break;
			
		case 106:
			if (!voyager.isFinishing()) {
				voyager.showDialog(3);
			}
			break;
			
		case 107: //low space, space recycling on
			if (!voyager.isFinishing()) {
				voyager.showDialog(11);
			}
			break;

		case 108: //low space, space recycling off
			if (!voyager.isFinishing()) {
				voyager.showDialog(12);
			}
			break;

		case 109: //on charger, 20 minutes passed
			if (!voyager.isFinishing()) {
				voyager.showDialog(13);
			}
			break;

		case 11:
			AppUtils.writeLog("app terminated", voyager.app);
			break;
			
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
