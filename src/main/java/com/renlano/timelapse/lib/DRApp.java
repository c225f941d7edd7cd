/*
 * An application object that holds state shared by the app's screens and services: preferences and
 * their editor, the camera controller, overlay service, file database, location and battery
 * figures, and recording flags. onCreate sets the static context and the preference objects, logs
 * device information and sets Voyager's default storage path. controller is not set here and must
 * be non-null before setRunning or setRecordingIndicator is called, or before notifyUser is called
 * for ids 1 or 4. notifyUser turns an event id into an ongoing notification, and onTerminate
 * resets failed uploads and closes the database if one was opened.
 */
package com.renlano.timelapse.lib;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;
import java.text.MessageFormat;

public class DRApp extends Application {
	/**
	 * Set in onCreate; getAppContext returns null before then.
	 */
	private static Context appContext;
	public static Method setParametersMethod, setDisplayOrientationMethod, setVideoEncodingBitRateMethod, setAudioEncodingBitRateMethod, setAudioSamplingRateMethod, getExternalFilesDirsMethod;
	public NotificationManager notificationManager;
	public Build buildInfo;
	public Notification notification;
	public String releaseVersion;
	public int sdkVersion;
	public CameraController controller;
	public SharedPreferences mPrefs;
	public SharedPreferences.Editor mPrefsEditor;
	public OverlayService overlayService;
	public FileDatabase database;
	public ContentResolver mContentResolver;
	public static boolean isRunning = false;
	public boolean isForeground=false;
	public SurfaceHolder surfaceHolder=null;
	public String latitudeText="-",longitudeText="-",apiKey;
	// The elevation text recorded with each photo: "-" while none is known.
	public String elevSeq="-";
	public boolean isPreviewing=false, isRecording, isPaused, isEnabled=true, isActivityVisible=false;
	public int batteryLevel=0,initialBattery=0;
	public long photoCount=0l,startTimeMillis=0l;
	public double latitude=0d,longitude=0d;

	public static Context getAppContext() {
		return DRApp.appContext;
	}

	public static void launchVoyager(Context c, String action) {
		Intent i = new Intent(c, Voyager.class);
		// NEW_TASK lets callers that are not activities start Voyager; CLEAR_TOP closes any
		// activities above an existing Voyager instead of stacking a new one.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
		| Intent.FLAG_ACTIVITY_CLEAR_TOP
		| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
		);
		i.setAction(action);
		c.startActivity(i);
	}

	public static void sendAction(Context c, String action) {
		c.sendBroadcast(new Intent(action));
	}

	public void notifyUser(int id, long minsLeft) {
		//0: ignore, 1: photo on/off, 2: AC plugged, 3: AC unplugged, 4: Low memory
		AppUtils.writeLog("notifyUser: "+id+", remaining: "+minsLeft, this);
		// Splits minsLeft into a whole count and a two-digit remainder: 125 gives "2:05".
		long secondsLeft=minsLeft/60;
		long remainder=minsLeft%60;
		String minutesLeft=secondsLeft+":";
		if(remainder<10){
			minutesLeft+="0"+remainder;
		}else{
			minutesLeft+=remainder;
		}
		CharSequence contentText = "";
		int icon;
		// msg_id picks the notification slot: 1 for photo status and low memory, 2 for both
		// charger events, so a new charger notice replaces the previous one.
		int msg_id=0;
		switch(id) {
			case 1:
				contentText = getText(R.string.Photo)+" ";
				if(controller.captureOn) {
					icon = R.drawable.ic_stat_notify_ph;
					contentText=contentText+""+getText(R.string.ON);
				} else {
					icon = R.drawable.ic_stat_notify_no;
					contentText=contentText+""+getText(R.string.OFF);
				}
				msg_id = 1;
				break;

			case 2:
				contentText = MessageFormat.format(getString(R.string.charger_connected_notif), minutesLeft);
				msg_id = 2;
				break;

			case 3:
				contentText = MessageFormat.format(getString(R.string.charger_disconnected_notif), minutesLeft);
				msg_id = 2;
				break;

			case 4:
				contentText = ""+getText(R.string.notif_lowmem_err);
				if(controller.captureOn) {
					icon = R.drawable.ic_stat_notify_ph;
				} else {
					icon = R.drawable.ic_stat_notify_no;
				}
				msg_id = 1;

				break;
		}


		// Slot-1 notices are posted only while isForeground is true; charger notices are posted
		// regardless.
		if(isForeground || msg_id!=1) {
			notification = new Notification(R.drawable.icon_notif,
			contentText, System.currentTimeMillis());

			final CharSequence contentTitle = getText(R.string.app_name);
			final Intent notificationIntent = new Intent(this, Voyager.class);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			final PendingIntent contentIntent = PendingIntent.getActivity(this,
			0, notificationIntent, 0);
			notification.setLatestEventInfo(this, contentTitle, contentText, contentIntent);

			// Ongoing and no-clear together keep the user from dismissing the notification.
			notification.flags |= Notification.FLAG_ONGOING_EVENT|Notification.FLAG_NO_CLEAR;
			
			if (notificationManager != null) {
				try {
					// Any failure to post is swallowed, so notifyUser never throws from here.
					notificationManager.notify(msg_id, notification);
				} catch(Exception x) {}
			}
		}
	}

	public void setRunning(boolean run) {
		controller.active=run;
	}

	public void setRecordingIndicator(boolean isRecording) {
		controller.captureOn=isRecording;

		if(isRecording) {
			// Voyager.photoButton is static and must already exist when this runs.
			Voyager.photoButton.setBackgroundResource(R.drawable.btn_red);
		} else {
			Voyager.photoButton.setBackgroundResource(R.drawable.btn_black);
		}

		// normal_exit is stored as false while recording, so it reads true only after recording
		// was turned off; commit writes it synchronously.
		mPrefsEditor.putBoolean("normal_exit", !isRecording).commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DRApp.appContext = getApplicationContext();

		mPrefs = PreferenceManager.getDefaultSharedPreferences(DRApp.getAppContext());
		mPrefsEditor = mPrefs.edit();

		buildInfo=new Build();
		releaseVersion=Build.VERSION.RELEASE;
		sdkVersion=Build.VERSION.SDK_INT;

		AppUtils.writeLog("===========================================================================", this);
		AppUtils.writeLog("247TimeLapse: " + buildInfo.MODEL + ", " + releaseVersion + ", API " + sdkVersion, this);
		Voyager.cardPathDefault = Environment.getExternalStorageDirectory().toString() + "/247timelapse";
		mContentResolver = getContentResolver();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		AppUtils.writeLog("App onTerminate", this);
		
		// Failed uploads are reset before the database is closed; the main screen opens it, so
		// there is none when the app ends before reaching it.
		if (database != null) {
			database.resetFailedUploads();
			database.close();
		}
	}
}
