/*
 * Service connection that stores the bound overlay service on the app, taken from the binder cast
 * to OverlayServiceBinder, and clears it on disconnect. VoyagerActionReceiver and VoyagerHandler
 * check it for null before each use.
 */
package com.renlano.timelapse.lib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class VoyagerServiceConnection implements ServiceConnection {
	final Voyager voyager;
	
	VoyagerServiceConnection(Voyager voyager) {
		this.voyager = voyager;
	}
	
	public void onServiceConnected(ComponentName className, IBinder service) {
		AppUtils.writeLog("onServiceConnected", voyager.app);
		voyager.app.overlayService = ((OverlayServiceBinder) service).getService();
	}

	public void onServiceDisconnected(ComponentName className) {
		AppUtils.writeLog("onServiceDisconnected", voyager.app);
		voyager.app.overlayService = null;
	}
}
