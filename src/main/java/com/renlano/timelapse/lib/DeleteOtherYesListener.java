/*
 * Dialog button handler that stores del_other as true and commits it, which lets CleanupThread
 * delete files in card folders that the database does not list.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class DeleteOtherYesListener implements DialogInterface.OnClickListener {
	final Voyager voyager;

	DeleteOtherYesListener(Voyager voyager) {
		this.voyager = voyager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.writeLog("want to delete previous install files", voyager.app);
		voyager.prefsEditor.putBoolean("del_other", true);
		voyager.prefsEditor.commit();
	}
}
