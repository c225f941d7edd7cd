package com.renlano.timelapse.lib;

import android.content.DialogInterface;

import com.credits.server.CreditServer;

	/**
	 * Buy credits button of the credits dialog: asks the credits server to sell credits to the
	 * user; only a paid purchase changes the stored check result.
	 */
	class BuyCreditsListener implements DialogInterface.OnClickListener {
		final FilesList list;

		BuyCreditsListener(FilesList fl) {
			list = fl;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String user = list.prefs.getString("dailyroads_username", "");
			if (CreditServer.buyCredits(user)) {
				list.creditCheckResult = CreditServer.checkCredits(user);
			}
		}
	}
