/*
 * Confirms deleting the one selected file. It reads the folder group at groupPos and the entry at
 * childPos, removes the file through AppUtils.deleteFile, and updates the group's entry list,
 * count and byte total. A folder left with no files is handed to a mode-0 FileDeleteThread, and
 * its group is removed from the list.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.widget.Toast;

	/**
	 * Delete file button listener
	 *
	 */
	class DeleteFileListener implements DialogInterface.OnClickListener {
		final FilesList list;

		DeleteFileListener(FilesList fl) {
			list    = fl;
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

				String filePath = list.cardPath + "/" + group.name + "/" + mediaFile.fileName;
				AppUtils.deleteFile(mediaFile.fileId, filePath, list);
				Toast.makeText(list, StringResourceIds.ff_file_msg_deleted,     Toast.LENGTH_SHORT).show();

				group.removeFile(list.childPos);
				group.fileCount--;
				group.totalSize -= mediaFile.size;

				// Example: deleting child 3 of 5 leaves 4 files and selects child 2, while
				// deleting child 0 keeps the selection at 0.
				if (group.fileCount > 0) {
					list.refreshGroupChild(list.groupPos, -1);
					// move the selection to the previous item
					list.childPos =
					(list.childPos == 0)
					? 0
					: (list.childPos - 1);
				}
				// remove empty folder
				else {
					new FileDeleteThread(list.baseContext, list.cardPath + "/" + group.name, 0);
					list.removeSelectedGroup();
				}
			}
		}
	}
