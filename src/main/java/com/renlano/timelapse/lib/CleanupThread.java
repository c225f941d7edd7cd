/*
 * Background pass that compares used and free storage with a quota. When space is low it either
 * deletes a batch of photos listed by the database or posts a warning message, depending on the
 * space_recycling preference. It then sweeps the folders under the card path, removing empty
 * folders and, if allowed, files the database does not list. Finally it posts message 10 to the
 * given handler after one photo interval, and VoyagerHandler answers 10 by creating a new
 * CleanupThread, so the pass repeats. It also posts message 7 to refresh the photo count.
 */
package com.renlano.timelapse.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.File;

class CleanupThread extends Thread {
	Context context;
	Handler handler;
	DRApp app;
	FileDatabase database;

	/**
	 * The thread starts itself at the end of the constructor, so callers only construct it; the
	 * fields are set before start() so run() sees them.
	 */
	CleanupThread(Context context, Handler handler, DRApp app) {
		this.context = context;
		this.handler = handler;
		this.app = app;
		this.database = FileDatabase.getInstance(this.context);
		com.crash.report.CrashReporter.register(this.context, "");
		this.start();
	}

	@Override
	public void run() {
		int total = database.getTotalSize("MB");
		int photoSize = database.getLatestPhotoSizeMb();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String spaceQuota = prefs.getString("card_space", Voyager.cardSpaceDefault);
		String cardPath = prefs.getString("card_path", Voyager.cardPathDefault);
		int interval = prefs.getInt("photo_interval", Voyager.photoIntervalDefault);
		// pm is photos per minute. 60 / interval is integer division, so interval 20 gives 3 and
		// interval 25 gives 2; intervals of 60 or more keep 1.
		int pm = 1;
		if (interval < 60) {
			pm = (int) Math.ceil(60 / interval);
		}
		// One minute of photos in MB, e.g. pm 3 and photoSize 4 give 12.
		int needSpace = pm * photoSize;
		int freeDR = Integer.parseInt(spaceQuota) - total;
		int freeCard = AppUtils.freeSpaceMb(cardPath);
		// A card result of -1 is treated as unknown, so only the quota limit applies.
		int freeSpace = (freeCard == -1) ? freeDR : Math.min(freeDR, freeCard);
		AppUtils.writeLog("cleanupThread: total=" + total + ", freeDR=" + freeDR + ", freeCard=" + freeCard + ", pf=" + interval + ", ps=" + photoSize + ", pm=" + pm, null);
		// Low space means less than two minutes of photos is free: with needSpace 12, any
		// freeSpace below 24 triggers it.
		if ((needSpace * 2) > freeSpace) {
			if (prefs.getBoolean("space_recycling", Voyager.spaceRecyclingDefault)) {
				// The dialog is skipped while the screen is off or a cleanup is flagged as
				// running, but the deletion below still happens.
				if (!Voyager.screenOff && !Voyager.cleanupRunning) {
					AppUtils.sendMessage(context, handler, 107, app, null);
				}
				// Every row the batch query returns is deleted, with filePath and fileName joined
				// by "/"; a null cursor skips deletion.
				Cursor c = database.queryPhotoBatch(pm);
				if (c != null) {
					while (c.moveToNext()) {
						String fullPath = c.getString(c.getColumnIndex("filePath")) + "/" + c.getString(c.getColumnIndex("fileName"));
						AppUtils.deleteFile(c.getLong(c.getColumnIndex("fileId")), fullPath, context);
					}
					c.close();
				}
			} else {
				AppUtils.sendMessage(context, handler, 108, app, null);
			}
		}
		// The folder sweep runs on every pass, not only when space is low.
		File dir = new File(cardPath);
		try {
			String[] children = dir.list();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					String childName = cardPath + "/" + children[i];
					File child = new File(childName);
					if (child.isDirectory()) {
						String[] entries = child.list();
						// Empty folders are removed except "Photos" and the current folder,
						// whose files are left alone too. Unlisted files are deleted only when
						// "del_other" is true.
						if (entries.length == 0) {
							if (children[i].equals("Photos") || children[i].equals(CameraController.currentFolder)) {
								AppUtils.writeLog("cleanupThread empty folder skipped: " + children[i], null);
							} else {
								if (!child.delete()) {
									AppUtils.writeLog("cleanupThread empty folder NOT deleted: " + childName, null);
								} else {
									AppUtils.writeLog("cleanupThread empty folder deleted: " + childName, null);
								}
							}
						} else {
							if (children[i].equals(CameraController.currentFolder)) {
								AppUtils.writeLog("cleanupThread files skipped: " + children[i], null);
							} else {
								for (int j = 0; j < entries.length; j++) {
									// A file counts as unlisted when its bare name, not its full
									// path, is missing from the database.
									if (!database.hasFileName(entries[j])) {
										String orphanPath = cardPath + "/" + children[i] + "/" + entries[j];
										// An unset del_other keeps unlisted files.
										if (prefs.contains("del_other") && prefs.getBoolean("del_other", false)) {
											File orphan = new File(orphanPath);
											if (!orphan.delete()) {
												AppUtils.writeLog("cleanupThread orphan file NOT deleted: " + orphanPath, null);
											} else {
												AppUtils.writeLog("cleanupThread orphan file deleted: " + orphanPath, null);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (SecurityException e) {
			AppUtils.writeLog("cleanupThread SecurityException: " + e.getMessage(), null);
		} catch (Exception e) {
			AppUtils.writeLog("cleanupThread Exception: " + e.getMessage(), null);
		}
		// This runs after the try, so a failed sweep still queues the next pass; the delay is in
		// ms, e.g. interval 30 gives 30000.
		handler.sendMessageDelayed(handler.obtainMessage(10), 1000 * interval);
		handler.sendMessage(handler.obtainMessage(7));
	}
}
