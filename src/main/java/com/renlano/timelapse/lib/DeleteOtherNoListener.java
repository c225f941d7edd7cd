/*
 * Dialog button handler that stores del_other as false and commits it, so CleanupThread keeps
 * files the database does not list.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class DeleteOtherNoListener implements DialogInterface.OnClickListener {
	final Voyager voyager;
	
	DeleteOtherNoListener(Voyager voyager) {
		this.voyager = voyager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.writeLog("don't want to delete previous install files", voyager.app);
		voyager.prefsEditor.putBoolean("del_other", false);
		voyager.prefsEditor.commit();
	}
}
