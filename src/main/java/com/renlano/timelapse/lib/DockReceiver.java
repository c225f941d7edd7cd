/*
 * Reacts to dock-state broadcasts, but only while the auto_dock preference is on. Entering a car
 * dock sets the static docked flag and launches the app through DRApp. Leaving the dock sends the
 * STOP_APP broadcast only if docked was set first, so an undock without an earlier car dock is
 * ignored.
 */
package com.renlano.timelapse.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class DockReceiver extends BroadcastReceiver {

	public static boolean docked = false;

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle extras = intent.getExtras();
		if (extras != null) {
			// A missing dock-state extra reads as 0, which is the same value as
			// EXTRA_DOCK_STATE_UNDOCKED.
			int dockState = extras.getInt(Intent.EXTRA_DOCK_STATE);
			AppUtils.writeLog("mDockReceiver: " + dockState, null);

			boolean autostartEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_dock", Voyager.autoDockDefault);

			// dock car inserted and auto startup enabled
			if (dockState == Intent.EXTRA_DOCK_STATE_CAR && autostartEnabled) {
				AppUtils.writeLog("inserted into car dock", null);
				docked = true;
				DRApp.launchVoyager(context, Intent.ACTION_MAIN);
			}

			// removed from car dock after having been inserted
			if (dockState == Intent.EXTRA_DOCK_STATE_UNDOCKED && docked && autostartEnabled) {
				docked = false;
				AppUtils.writeLog("removed from car dock", null);
				context.sendBroadcast(new Intent("com.dailyroads.intent.action.STOP_APP"));
			}
		}
	}

}
