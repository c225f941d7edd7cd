/*
 * Confirms deleting a set of files in the selected folder. A FileDeleteThread with the given mode
 * runs on folderPath, and the group totals drop by the precomputed itemCount and itemSize. A group
 * with files left is collapsed and emptied, with loaded set to false; otherwise the group is
 * removed. The folder fields are then cleared, so a repeated click returns early.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.widget.Toast;

	/**
	 * Delete files button listener
	 *
	 */
	class DeleteFilesListener implements DialogInterface.OnClickListener {
		final FilesList list;
		private final int mode;

		DeleteFilesListener(FilesList fl, int m) {
			list    = fl;
			mode    = m;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (list.folderPath == null) {
				return;
			}

			Toast.makeText(list, StringResourceIds.ff_folder_msg_delfiles, Toast.LENGTH_SHORT).show();
			new FileDeleteThread(list.baseContext, list.folderPath, mode);

			FolderGroup group = (FolderGroup) list.groups.get(list.groupPos);

			// subtract the deleted files from the folder totals
			group.fileCount -= list.itemCount;
			group.totalSize -= list.itemSize;

			if (group.fileCount > 0) {

				list.getExpandableListView().collapseGroup(list.groupPos);
				group.loaded = false;
				group.files.clear();
				list.adapter.notifyDataSetChanged();
			} else {
				list.removeSelectedGroup();
			}

			// zero out folder data
			list.folderPath	= null;
			list.folderRawName = null;
			list.folderTypeLabel = null;
			list.itemSize = 0;
			list.itemCount = 0;
		}
	}
