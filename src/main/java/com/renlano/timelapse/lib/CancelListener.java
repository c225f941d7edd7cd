package com.renlano.timelapse.lib;

import android.content.DialogInterface;

	/**
	 * Dialog button listener without any action
	 *
	 */
	class CancelListener implements DialogInterface.OnClickListener {
		final FilesList list;

		CancelListener(FilesList fl) {
			list = fl;
		}

		/**
		 * Only closes the dialog, which happens on any button click.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// no action
		}
	}
