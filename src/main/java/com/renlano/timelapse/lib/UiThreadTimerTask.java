/*
 * Timer task that hands its work to the Voyager activity's UI thread by posting a UiTimerRunnable
 * there.
 */
package com.renlano.timelapse.lib;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {
	final Voyager voyager;

	UiThreadTimerTask(Voyager voyager) {
		this.voyager = voyager;
	}

	@Override
	public void run() {
		voyager.runOnUiThread(new UiTimerRunnable(this));
	}
}
