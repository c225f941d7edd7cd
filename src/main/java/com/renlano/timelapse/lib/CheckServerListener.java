package com.renlano.timelapse.lib;

import android.content.DialogInterface;

import com.credits.server.CreditServer;

	/**
	 * Check server button of the credits dialog: asks the credits server and shows its answer
	 * (dialog 11).
	 */
	class CheckServerListener implements DialogInterface.OnClickListener {
		final FilesList list;

		CheckServerListener(FilesList fl) {
			list = fl;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			list.creditCheckResult = CreditServer.checkCredits(list.prefs.getString("dailyroads_username", ""));
			list.showDialog(11);
		}
	}
