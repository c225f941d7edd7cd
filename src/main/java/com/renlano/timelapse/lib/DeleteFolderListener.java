/*
 * Confirms deleting the whole selected folder. It starts a mode-0 FileDeleteThread for folderPath,
 * removes the group from the list and clears the folder fields. A null folderPath, which is also
 * the state after an earlier click, makes the click do nothing.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.widget.Toast;

	/**
	 * Delete folder button listener
	 *
	 */
	class DeleteFolderListener implements DialogInterface.OnClickListener {
		final FilesList list;

		DeleteFolderListener(FilesList fl) {
			list = fl;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (list.folderPath == null) {
				return;
			}

			Toast.makeText(list, StringResourceIds.ff_folder_msg_delfolder,     Toast.LENGTH_SHORT).show();
			new FileDeleteThread(list.baseContext, list.folderPath, 0);
			list.removeSelectedGroup();

			// zero out folder data
			list.folderPath      = null;
			list.folderRawName   = null;
			list.folderTypeLabel = null;
		}
	}
