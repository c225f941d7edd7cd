/*
 * Holds an in-memory copy of one files-table row for the list. The constructor fills every field
 * from the cursor's current row by column name, so the cursor must sit on a row and include every
 * column read, as a SELECT * query does. Columns res, descr and elevSeq map to resolution,
 * description and elevationSeq. filePath, setNr, endLat, endLon and the lat, lon and speed
 * sequences are not copied.
 */
package com.renlano.timelapse.lib;

import android.database.Cursor;

	class FileEntry {
		public FileEntry(FilesList f, Cursor c) {
			owner = f;
			fillFromCursor(c);
		}

		long    fileId;
		String  fileName;
		String  resolution;
		String  location;
		String  title;
		String  description;
		String  elevationSeq;
		int     fileType;
		long    size;
		int     gps;
		int     uploadCode;
		int     bookmark;
		int     length;
		long    timestamp;
		int     thumbId;

		final FilesList owner;

		public void fillFromCursor(Cursor c) {
			fileId       = c.getLong(c.getColumnIndex("fileId"));
			fileName     = c.getString(c.getColumnIndex("fileName"));
			resolution   = c.getString(c.getColumnIndex("res"));
			location     = c.getString(c.getColumnIndex("location"));
			title        = c.getString(c.getColumnIndex("title"));
			description  = c.getString(c.getColumnIndex("descr"));
			elevationSeq = c.getString(c.getColumnIndex("elevSeq"));
			fileType     = c.getInt(c.getColumnIndex("fileType"));
			size         = c.getLong(c.getColumnIndex("size"));
			gps          = c.getInt(c.getColumnIndex("gps"));
			uploadCode   = c.getInt(c.getColumnIndex("uploadCode"));
			bookmark     = c.getInt(c.getColumnIndex("bookmark"));
			length       = c.getInt(c.getColumnIndex("length"));
			timestamp    = c.getLong(c.getColumnIndex("timestamp"));
			thumbId      = c.getInt(c.getColumnIndex("thumbId"));
		}
	}
