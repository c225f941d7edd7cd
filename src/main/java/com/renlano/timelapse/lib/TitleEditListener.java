/*
 * Saves the text typed into the title dialog. It finds the selected entry from groupPos and
 * childPos, stores the trimmed text in that row's title column through updateField, and refreshes
 * the child row. A bad group position or a missing entry leaves everything unchanged.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

	/**
	 * Editable listener for the title dialog
	 *
	 */
	class TitleEditListener implements DialogInterface.OnClickListener {
		final FilesList list;
		final private View view;

		TitleEditListener(FilesList fl, View v) {
			list    = fl;
			view    = v;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			FolderGroup group;
			try {
				group = (FolderGroup) list.groups.get(list.groupPos);
			} catch(IndexOutOfBoundsException ie) {
				return;
			}

			FileEntry mediaFile = group.getFile(list.childPos);
			if (mediaFile != null) {

				TextView titleText = (TextView) view.findViewById(ViewIds.editable_text);
				list.app.database.updateField(mediaFile.fileId, "title", titleText.getText().toString());
				list.refreshGroupChild(list.groupPos, list.childPos);
			}
		}
	}
