/*
 * Applies the chosen entry of the view mode dialog. which indexes the files_viewmode_vals array,
 * and that value becomes the viewMode extra on the current intent. The activity then starts itself
 * again with that intent and finishes.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

	/**
	 * List of possible view modes latched onto view mode dialog
	 *
	 */
	class ViewModeListener implements DialogInterface.OnClickListener {
		final FilesList list;

		ViewModeListener(FilesList fl) {
			list = fl;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Toast.makeText(list, StringResourceIds.viewmode_change, Toast.LENGTH_LONG).show();

			String[] modes = list.getResources().getStringArray(PreferenceIds.files_viewmode_vals);
			Bundle   data  = new Bundle();
			data.putString("viewMode", modes[which]);
			Intent   intent = list.getIntent();
			intent.putExtras(data);
			list.startActivity(intent);
			list.finish();
		}
	}
