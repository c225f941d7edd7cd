/*
 * Singleton SQLite helper over a single files table, with one row per media file holding its type,
 * set number, size, user text, GPS sequences, upload code and insert time. getInstance builds one
 * instance, and the constructor opens the writable database, so every later call shares that
 * connection. The listing, deleting and neighbour queries share buildFilterClause, which turns a
 * view mode string into a WHERE fragment that callers wrap in parentheses next to a path or time
 * condition. Methods that return a Cursor leave closing it to the caller; the counting and size
 * helpers close their own.
 */
package com.renlano.timelapse.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crash.report.CrashReporter;

import java.io.File;

public class FileDatabase extends SQLiteOpenHelper {

	/**
	 * Created on first use by getInstance and shared by all callers afterwards.
	 */
	private static FileDatabase instance = null;
	private SQLiteDatabase database = null;

	private FileDatabase(Context context) {
		// The database file is named voyager, at schema version 2. onCreate runs only when no
		// database exists yet, and a stored version below 2 leads to onUpgrade.
		super(context, "voyager", null, 2);
		// Opening here means that creating or upgrading the database happens during construction
		// rather than on the first query.
		database = getWritableDatabase();

		CrashReporter.register(context, "");
	}

	public static FileDatabase getInstance(Context context) {

		// Building on the application context ties the instance to the process rather than to the
		// calling component's context.
		Context appContext = context.getApplicationContext();
		if (instance==null) {
			instance = new FileDatabase(appContext);
		}

		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// timestamp holds milliseconds from System.currentTimeMillis at insert, and length is in
		// seconds, since buildFilterClause multiplies it by 1000 to find the start time.
		db.execSQL("create table files ("
						+ "fileId integer primary key autoincrement, "
						+ "fileType integer not null, "
						+ "setNr integer not null, "
						+ "size integer not null, "
						+ "res text not null, "
						+ "length integer not null, "
						+ "uploadCode integer not null, "
						+ "gps integer not null, "
						+ "bookmark integer not null, "
						+ "filePath text not null, "
						+ "fileName text not null, "
						+ "location text not null, "
						+ "title text not null, "
						+ "descr text not null, "
						+ "endLat real not null, "
						+ "endLon real not null, "
						+ "latSeq text not null, "
						+ "lonSeq text not null, "
						+ "speedSeq text not null, "
						+ "elevSeq text not null, "
						+ "thumbId integer not null, "
						+ "timestamp integer not null "
						+ ");"
		);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AppUtils.writeLog("Upgrading DB...", null);
	}

	/**
	 * Unknown modes, such as files_all, yield "1", which matches every row.
	 */
	private String buildFilterClause(String viewMode, long timestamp) {

		String filter;

		// time filter
		if (viewMode.equals("files_nearby")) {
			// files starting within 10 minutes of the given timestamp
			int window = 1000 * 60 * 10;
			// start time of the recording in milliseconds
			String start = "timestamp - 1000*length";

			// The start time is timestamp minus length seconds, and a row matches when that start
			// lies strictly within 600000 ms of the given time. Example: timestamp 1000000 and
			// length 60 give start 940000, which matches given times from 340001 to 1539999,
			// except 940000 itself.
			filter = "((" + start + " < " + timestamp + " AND " + start + " + " + window + " > " + timestamp + ") OR (" + start + " > " + timestamp + " AND " + start + " - " + window + " < " + timestamp + "))";
		}
		// type filters
		else if (viewMode.equals("files_video")) {
			filter = "(fileType=2 OR fileType=3)";
		} else if (viewMode.equals("files_video_rescue")) {
			filter = "fileType=2";
		} else if (viewMode.equals("files_photo")) {
			filter = "fileType=1";
		}
		// bookmark filters
		else if (viewMode.equals("files_bm_video")) {
			filter = "bookmark=1 AND " +
					 "(fileType=2 OR fileType=3)";
		} else if (viewMode.equals("files_bm_photo")) {
			filter = "bookmark=1 AND "
					+ "fileType=1";
		} else if (viewMode.equals("files_bm_all")) {
			filter = "bookmark=1";
		} else if (viewMode.equals("files_nobm")) {
			filter = "bookmark=0";
		}
		// gps and location filters
		else if (viewMode.equals("files_gps_all")) {
			filter = "gps=1";
		} else if (viewMode.equals("files_lookup_loc")) {
			filter = "gps=1 AND location=\"\"";
		}
		// text filters
		else if (viewMode.equals("files_title")) {
			filter = "title!=\"\"";
		} else if (viewMode.equals("files_descr")) {
			filter = "descr!=\"\"";
		}
		// upload filters
		else if (viewMode.equals("files_upload")) {
			filter = "uploadCode=0";
		} else if (viewMode.equals("files_upload_err")) {
			// Any upload code other than 0, 1 or 2 counts as an error.
			filter = "uploadCode!=2 AND "
					+ "uploadCode!=0 AND "
					+ "uploadCode!=1";
		} else {
			filter = "1";
		}

		return filter;
	}

	/**
	 * size is read from disk at insert time, so the file should already exist at
	 * portableTimelapseDir/fileName; File.length gives 0 otherwise. The method returns the new row
	 * id, or -1 if the insert fails.
	 */
	public long insertFile(int setNr, String res, int length, int fileType, String portableTimelapseDir, String fileName, String title, int gps, int uploadCode, String latSeq, String lonSeq, String speedSeq, String elevSeq, int thumbId) {
		ContentValues values = new ContentValues();
		values.put("fileType", fileType);
		values.put("setNr", setNr);
		values.put("size", new File(portableTimelapseDir + "/" + fileName).length());
		values.put("res", res);
		values.put("length", length);
		values.put("uploadCode", uploadCode);
		values.put("gps", gps);
		// New rows start unbookmarked, with empty location and description.
		values.put("bookmark", 0);
		values.put("filePath", portableTimelapseDir);
		values.put("fileName", fileName);
		values.put("location", "");
		values.put("title", title);
		values.put("descr", "");
		values.put("endLat", "");
		values.put("endLon", "");
		values.put("latSeq", latSeq);
		values.put("lonSeq", lonSeq);
		values.put("speedSeq", speedSeq);
		values.put("elevSeq", elevSeq);
		values.put("thumbId", thumbId);
		values.put("timestamp", System.currentTimeMillis());

		return database.insert("files", null, values);
	}

	/**
	 * Get the oldest photo entries from the database
	 * @param limit How many rows to get at once
	 * @return Results set
	 */
	public Cursor queryPhotoBatch(int limit) {
		String query = "SELECT fileId, filePath, fileName FROM files WHERE fileType=1" + " ORDER BY timestamp " + "LIMIT " + limit;

		return database.rawQuery(query, null);
	}

	public Cursor queryByFileName(String fileName) {

		// The cursor is moved to the first match. With no match it stays empty and moveToFirst has
		// returned false.
		Cursor cursor = database.rawQuery("SELECT * FROM files WHERE fileName=?", new String[]{fileName});
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor queryFolderSummaries(String cardPath, String viewMode, long fileTimestamp) {
		String pathFilter = "filePath LIKE ?";
		// Yields one row per distinct filePath that starts with cardPath: the path, its file count
		// and its byte total, all under the view filter.
		String query = "SELECT filePath, COUNT(*), SUM(size) FROM files WHERE " + pathFilter + " AND (" + buildFilterClause(viewMode, fileTimestamp) + ")" + " GROUP BY filePath";

		return database.rawQuery(query, new String[]{cardPath + "%"});
	}

	/**
	 * Finds the nearest file of the same kind that also passes the view filter. For left this is
	 * the latest one before fileTimestamp; for any other value it is the earliest one after it.
	 * Any elemType other than photo means video types 2 and 3.
	 */
	public Cursor queryNeighbourFile(String elemType, String orderType, String viewMode, long fileTimestamp) {
		String typeClause = "";
		if (elemType.equals("photo")) {
			typeClause += "fileType=1 AND ";
		} else {
			typeClause += "(fileType=2 OR fileType=3)" + " AND ";
		}
		String timeCmp, orderMode;
		if (orderType.equals("left")) {
			timeCmp = typeClause + "timestamp<" + fileTimestamp + " AND ";
			orderMode = "DESC";
		} else {
			timeCmp = typeClause + "timestamp>" + fileTimestamp + " AND ";
			orderMode = "ASC";
		}
		String query = "SELECT fileId, filePath, fileName, elevSeq, timestamp FROM files WHERE " + timeCmp + "(" + buildFilterClause(viewMode, fileTimestamp) + ")" + " ORDER BY timestamp " + orderMode + " LIMIT 1 ";
		Cursor cursor = database.rawQuery(query, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public boolean deleteFile(long id) {
		// True only if a row with that id existed and was removed.
		return database.delete("files", "fileId=" + id, null) > 0;
	}

	public boolean updateField(long id, String field, String value) {
		ContentValues updateVal = new ContentValues();
		// Trimming turns whitespace-only input into an empty string, which the files_title and
		// files_descr filters treat as unset.
		updateVal.put(field, value.trim());

		return database.update("files", updateVal, "fileId=" + id, null) > 0;
	}

	/**
	 * Returns one above the highest set number for photos (type 1) or for videos (any other type),
	 * with 1000000 as the lowest result. Example: a maximum of 1000004 gives 1000005.
	 */
	public int getNextSetNr(int fileType) {
		int setNr;
		String query;

		if (fileType == 1) {
			query = "SELECT MAX(setNr) FROM files WHERE fileType=1";
		} else {
			query = "SELECT MAX(setNr) FROM files WHERE fileType=2 OR fileType=3";
		}

		Cursor cursor = database.rawQuery(query, null);

		// MAX over no rows still returns one NULL row, which getInt reads as 0. An empty table
		// therefore gives 1 here, and then the 1000000 start.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			setNr = cursor.getInt(0) + 1;
		} else {
			setNr = 0;
		}

		cursor.close();

		// starting set number for all file types
		if (setNr <= 1) {
			setNr = 1000000;
		}

		return setNr;
	}

	public Cursor queryFileById(long fileId) {
		String query = "SELECT * FROM files WHERE fileId = " + fileId;
		Cursor cursor = database.rawQuery(query, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;
	}

	public Cursor queryByPathPrefix(String path) {
		String query = "SELECT fileId, filePath, fileName FROM files WHERE filePath LIKE ?";
		return database.rawQuery(query, new String[]{path + "%"});
	}

	public Cursor queryFilesInPath(String filePath, String viewMode, long fileTimestamp) {
		// Rows are ordered newest name first by string order. fileTimestamp matters only for
		// files_nearby.
		String query = "SELECT * FROM files WHERE filePath=? AND (" + buildFilterClause(viewMode, fileTimestamp) + ") ORDER BY fileName DESC";
		return database.rawQuery(query, new String[]{filePath});
	}

	public boolean resetFailedUploads() {
		ContentValues updateVal = new ContentValues();
		updateVal.put("uploadCode", 3);

		// Moves every row with upload code 2 to code 3, and returns true if at least one row
		// changed.
		return database.update("files", updateVal, "uploadCode=2", null) > 0;
	}

	// 4: video and rescue, 5: all files, otherwise the given file type
	public int countFiles(int fileType) {
		int count;
		String qryTypeClause = "WHERE fileType=" + fileType;
		if (fileType == 4) {
			qryTypeClause = "WHERE fileType=2 OR fileType=3";
		} else if (fileType == 5) {
			qryTypeClause = "";    // whole db
		}
		String query = "SELECT COUNT(*) FROM files " + qryTypeClause;
		Cursor cursor = database.rawQuery(query, null);
		// -1 means the count could not be read, which keeps it apart from an empty table's 0.
		if (cursor == null) {
			count = -1;
		} else {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				cursor.close();
			} else {
				count = -1;
				cursor.close();
			}
		}

		return count;
	}

	public int getTotalSize(String units) {
		int size = 0;
		Cursor cursor = database.rawQuery("SELECT SUM(size) FROM files", null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				long sumSize = cursor.getLong(0);
				cursor.close();
				long divisor = 1;
				if (units.equals("KB")) {
					divisor = 1024;
				} else if (units.equals("MB")) {
					divisor = 1024*1024;
				}
				// The sum is divided by 1, 1024 or 1048576 and rounded up. Example: 1500000 bytes
				// in MB is about 1.43, returned as 2. Units other than KB and MB return bytes, and
				// an empty table's NULL sum reads as 0.
				size = (int) Math.ceil((double) sumSize / divisor);
			}
		}

		return size;
	}

	/**
	 * Check whether fileName exists in database
	 */
	public boolean hasFileName(String fileName) {
		boolean exists = false;

		Cursor cursor = database.rawQuery("SELECT fileId FROM files WHERE fileName=?", new String[]{fileName});

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				exists = true;
			}
			cursor.close();
		}

		return exists;
	}

	/**
	 * Get size of latest photo in database
	 * @return Size in MB, rounded up, at least 1
	 */
	public int getLatestPhotoSizeMb() {
		int sizeMb = 1;
		Cursor cursor = database.rawQuery("SELECT size FROM files WHERE fileType=1 ORDER BY timestamp DESC LIMIT 1", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				long sizeBytes = cursor.getLong(0);
				// Example: 2500000 bytes is about 2.38 MB, which rounds up to 3.
				sizeMb = (int) Math.ceil((double) sizeBytes / (1024 * 1024));
				if (sizeMb == 0) {
					sizeMb = 1;
				}
			}
			cursor.close();
		}

		return sizeMb;
	}
}
