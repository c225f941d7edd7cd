package com.renlano.timelapse.lib;

/**
 * Runs on the UI thread: calls continueInBackground, then cancels autoStartTimer, which discards
 * any tasks still scheduled on that timer.
 */
class UiTimerRunnable implements Runnable {
	final UiThreadTimerTask task;

	UiTimerRunnable(UiThreadTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.voyager.continueInBackground();
		task.voyager.autoStartTimer.cancel();
	}
}
