/*
 * Runs in the background and removes, through AppUtils.deleteFile, the database entries under
 * cardPath whose files no longer exist on disk. It then posts the constructor's action code to the
 * list's handler, which refreshes the view for 1 or reloads it for 2 on the handler's thread.
 */
package com.renlano.timelapse.lib;

import android.database.Cursor;

import java.io.File;

	class MissingFileChecker extends Thread {
		final FilesList list;

		// message sent to the handler when done:
		// 1: refresh view
		// 2: reload view

		private final int action;

		MissingFileChecker(FilesList fl, int a) {
			list = fl;
			action = a;
		}

		@Override
		public void run() {
			Cursor cursor = list.app.database.queryByPathPrefix(list.cardPath);

			while (cursor != null && cursor.moveToNext()) {
				long    fileId   = cursor.getLong(cursor.getColumnIndex("fileId"));
				String  filePath = cursor.getString(cursor.getColumnIndex("filePath")) + "/" + cursor.getString(cursor.getColumnIndex("fileName"));
				File    file     = new File(filePath);

				if (!file.exists()) {
					AppUtils.deleteFile(fileId, filePath, list);
				}
			}

			if (cursor != null) cursor.close();

			// The message is sent even when no cursor came back, so the handler still runs.
			list.handler.sendEmptyMessage(action);
		}
	}
