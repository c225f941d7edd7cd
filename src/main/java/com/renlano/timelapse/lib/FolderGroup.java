package com.renlano.timelapse.lib;

import android.database.Cursor;

import java.util.ArrayList;

	/**
	 * One folder under cardPath in the files list, with its totals and, once opened, its files.
	 */
	class FolderGroup {
		final FilesList list;

		// path under cardPath, and the folder's own name as shown
		String  name;
		String  displayName;
		int     folderType;
		int     fileCount;
		long    totalSize;

		// true once files holds the folder's rows
		boolean loaded = false;
		final ArrayList<FileEntry> files = new ArrayList<FileEntry>();

		FolderGroup(FilesList fl, String n, String dn, int type, int count, long size) {
			list        = fl;
			name        = n;
			displayName = dn;
			folderType  = type;
			fileCount   = count;
			totalSize   = size;
		}

		/**
		 * Null when the position is outside the loaded files.
		 */
		public FileEntry getFile(int pos) {
			if (pos < 0 || pos >= files.size()) {
				return null;
			}
			return files.get(pos);
		}

		/**
		 * Reads the file's row again from the database. Null when there is no such file or row.
		 */
		public FileEntry loadFileDetails(int pos) {
			FileEntry entry = getFile(pos);
			if (entry == null) {
				return null;
			}
			Cursor c = list.app.database.queryFileById(entry.fileId);
			if (c == null) {
				return null;
			}
			try {
				if (c.getCount() == 0) {
					return null;
				}
				entry.fillFromCursor(c);
			} finally {
				c.close();
			}
			return entry;
		}

		public void removeFile(int pos) {
			files.remove(pos);
		}
	}
