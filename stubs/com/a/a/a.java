// Stand-in for the analytics client the app calls (sessions, events, settings). The service can't be
// had here: each call only logs what it is given, and nothing is sent anywhere.
package com.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
	private static final String TAG = "Analytics";

	private a() {
	}

	/** Session start with the app's key. */
	public static void a(Context context, String key) {
		Log.d(TAG, "session start: " + context.getClass().getName() + ", key " + key);
	}

	/** Session end. */
	public static void a(Context context) {
		Log.d(TAG, "session end: " + context.getClass().getName());
	}

	/** Event with its parameters. */
	public static void a(String event, Map<String, String> params) {
		Log.d(TAG, "event: " + event + " " + params);
	}

	/** Setting: a switch. */
	public static void a(boolean on) {
		Log.d(TAG, "setting a: " + on);
	}

	/** Setting: a second switch. */
	public static void b(boolean on) {
		Log.d(TAG, "setting b: " + on);
	}

	/** Setting: a level. */
	public static void a(int level) {
		Log.d(TAG, "setting level: " + level);
	}
}
