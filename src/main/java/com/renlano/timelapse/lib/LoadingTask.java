package com.renlano.timelapse.lib;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

	/**
	 * Loads the files list away from the UI thread. Mode 1 (setup) builds the folder groups and
	 * asks the handler for 1; mode 2 (syncing) drops rows whose file is gone and asks for 2.
	 */
	class LoadingTask extends Thread {
		final FilesList list;
		private final int mode;

		LoadingTask(FilesList fl, int m) {
			list = fl;
			mode = m;
		}

		@Override
		public void run() {
			if (mode == 2) {
				new MissingFileChecker(list, 2).run();
				return;
			}

			List groups = new ArrayList();
			Cursor cursor = list.app.database.queryFolderSummaries(list.cardPath, list.viewMode, list.fileTimestamp);

			while (cursor != null && cursor.moveToNext()) {
				String filePath = cursor.getString(0);
				// only folders below cardPath make a group
				if (!filePath.startsWith(list.cardPath + "/")) continue;

				// the folder's type is that of its files
				int folderType = 1;
				Cursor files = list.app.database.queryFilesInPath(filePath, list.viewMode, list.fileTimestamp);
				if (files != null) {
					if (files.moveToFirst()) folderType = files.getInt(files.getColumnIndex("fileType"));
					files.close();
				}

				groups.add(new FolderGroup(list, filePath.substring(list.cardPath.length() + 1),
						new File(filePath).getName(), folderType, cursor.getInt(1), cursor.getLong(2)));
			}
			if (cursor != null) cursor.close();

			list.groups = groups;
			list.handler.sendEmptyMessage(1);
		}
	}
