/*
 * Deletes, in the background, every database-listed file stored directly in one folder path. The
 * constructor starts the thread itself, so creating the object is enough. run walks
 * queryFilesInPath and passes each row's id and full path to AppUtils.deleteFile.
 */
package com.renlano.timelapse.lib;

import android.content.Context;
import android.database.Cursor;

import com.crash.report.CrashReporter;

	class FileDeleteThread extends Thread {
		Context context;
		String folderPath;
		int action;
		FileDatabase database;

		FileDeleteThread(Context c, String p, int act) {
			context     = c;
			folderPath  = p;
			action      = act;
			database = FileDatabase.getInstance(context);

			CrashReporter.register(context, "");
			this.start();
		}

		@Override
		public void run() {
			String viewMode;

			// 9 limits deletion to unbookmarked files and 10 limits it to upload code 0. Any other
			// action falls to files_all, which matches every row.
			switch(action) {
			case 9:  viewMode = "files_nobm";   break;
			case 10: viewMode = "files_upload"; break;
			default: viewMode = "files_all";
			}

			Cursor cursor = database.queryFilesInPath(folderPath, viewMode, 0);

			while (cursor != null && cursor.moveToNext()) {
				AppUtils.deleteFile(cursor.getLong(cursor.getColumnIndex("fileId")), cursor.getString(cursor.getColumnIndex("filePath")) + "/" + cursor.getString(cursor.getColumnIndex("fileName")), context);
			}
			if (cursor != null) cursor.close();
		}
	}
