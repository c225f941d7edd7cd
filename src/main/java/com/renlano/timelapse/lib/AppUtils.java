package com.renlano.timelapse.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens, services and threads.
 *
 * A photo's file name is "yyyyMMdd-HHmmss_set_lat_lon", for example
 * "20240315-142501_3_45.50000_-73.56667": the time it was taken, its set number and its position,
 * "0" for a coordinate without a fix.
 */
public final class AppUtils {
	private static final String TAG = "TimeLapse";
	private static final String NAME_TIME = "yyyyMMdd-HHmmss";

	private AppUtils() {
	}

	/** Logs the message, and appends it to log.txt in the app's files folder while logging is on. */
	public static synchronized void writeLog(String msg, Context context) {
		Log.d(TAG, msg);
		if (!"both".equals(Voyager.loggingMode)) {
			return;
		}
		Context c = (context != null) ? context : DRApp.getAppContext();
		File dir = (c != null) ? c.getExternalFilesDir(null) : null;
		if (dir == null) {
			return;
		}
		try {
			FileWriter writer = new FileWriter(new File(dir, "log.txt"), true);
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			Log.d(TAG, "log file: " + e.getMessage());
		}
	}

	/** A long toast while the app runs in the background, a short one otherwise. */
	public static void showToast(Context context, int resId, boolean inBackground) {
		Toast.makeText(context, resId, inBackground ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Makes the card_path folder where it is missing; false where it can't be had. */
	public static boolean ensureFolders(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		File folder = new File(prefs.getString("card_path", Voyager.cardPathDefault));
		return folder.isDirectory() || folder.mkdirs();
	}

	/** The device and the main capture settings, for the analytics events. */
	public static Map<String, String> collectDeviceInfo(Context context, SharedPreferences prefs) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("device", Build.MANUFACTURER + " " + Build.MODEL);
		info.put("android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
		info.put("photo_interval", "" + prefs.getInt("photo_interval", Voyager.photoIntervalDefault));
		info.put("photo_res", prefs.getString("photo_res", Voyager.photoResPrefDefault));
		return info;
	}

	/** Posts one of VoyagerHandler's codes (102-109) to the handler. */
	public static void sendMessage(Context context, Handler handler, int code, DRApp app, Object obj) {
		writeLog("message " + code, app);
		handler.sendMessage(handler.obtainMessage(code, obj));
	}

	/** Deletes the file and its row in the "files" table. */
	public static void deleteFile(long fileId, String filePath, Context context) {
		boolean deleted = new File(filePath).delete();
		FileDatabase.getInstance(context).deleteFile(fileId);
		writeLog("deleted " + filePath + ": " + deleted, null);
	}

	/** Free MB on the folder's storage, -1 when the folder is not there. */
	public static int freeSpaceMb(String path) {
		File folder = new File(path);
		if (!folder.exists()) {
			return -1;
		}
		return (int) (folder.getUsableSpace() / (1024 * 1024));
	}

	/** The photo's file name, without extension, for the current time. */
	public static String geoTimestampName(int setNr, double latitude, double longitude) {
		String time = new SimpleDateFormat(NAME_TIME, Locale.US).format(new Date());
		return time + "_" + setNr + "_" + coordinate(latitude) + "_" + coordinate(longitude);
	}

	private static String coordinate(double value) {
		return (value == 0.0) ? "0" : String.format(Locale.US, "%.5f", value);
	}

	/** Latitude and longitude as written in the name; "0" where the name holds none. */
	public static String[] splitNameParts(String name) {
		String[] parts = fileBase(name).split("_");
		if (parts.length < 4) {
			return new String[] {"0", "0"};
		}
		return new String[] {parts[2], parts[3]};
	}

	private static String fileBase(String name) {
		return name.replaceFirst("\\.[A-Za-z][A-Za-z0-9]*$", "");
	}

	/** The time held in a file name ("file" mode) as date and time; the name itself if it holds none. */
	public static String formatDate(String value, String mode, SharedPreferences prefs) {
		if (!"file".equals(mode) || value.length() < NAME_TIME.length()) {
			return value;
		}
		try {
			Date date = new SimpleDateFormat(NAME_TIME, Locale.US).parse(value.substring(0, NAME_TIME.length()));
			return new SimpleDateFormat(Voyager.dateFormat + " HH:mm:ss", Locale.getDefault()).format(date);
		} catch (ParseException e) {
			return value;
		}
	}

	/** Bytes as B, KB, MB or GB, one decimal above bytes: 1536 gives "1.5 KB". */
	public static String formatSize(long bytes) {
		if (bytes < 1024) {
			return bytes + " B";
		}
		String[] units = {"KB", "MB", "GB"};
		double value = bytes / 1024.0;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.1f %s", value, units[unit]);
	}

	/** What follows the name's last dot, in capitals ("JPG"); "" without one. */
	public static String fileExtension(String name) {
		int dot = name.lastIndexOf('.');
		return (dot < 0) ? "" : name.substring(dot + 1).toUpperCase(Locale.US);
	}

	/** Seconds as m:ss, or h:mm:ss from an hour: 90 gives "1:30", 3725 gives "1:02:05". */
	public static String formatDuration(int seconds) {
		int h = seconds / 3600;
		int m = (seconds % 3600) / 60;
		int s = seconds % 60;
		if (h > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.US, "%d:%02d", m, s);
	}

	/**
	 * Applies a photo_time, photo_elev or photo_gps format to a text on the photo's corner ("tl",
	 * "tr", "bl", "br"): "no" hides it, "large" ones are bigger, those ending in "b" get the
	 * background colour.
	 */
	public static void styleText(TextView view, String format, String corner, int background) {
		if (format.equals("no")) {
			view.setVisibility(View.GONE);
			return;
		}
		view.setVisibility(View.VISIBLE);
		view.setGravity((corner.charAt(0) == 't' ? Gravity.TOP : Gravity.BOTTOM)
				| (corner.charAt(1) == 'l' ? Gravity.LEFT : Gravity.RIGHT));
		view.setTextSize(format.startsWith("large") ? 22 : 16);
		view.setBackgroundColor(format.endsWith("b") ? background : Color.TRANSPARENT);
	}

	/** The device's Android id. */
	public static String deviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
