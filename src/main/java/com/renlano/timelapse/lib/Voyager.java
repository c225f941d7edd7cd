/*
 * Runs a landscape camera screen for timed photo capture. onCreate reads and seeds preferences,
 * builds the camera controller, registers the broadcast receivers, attaches the preview surface
 * callback and prepares a partial wake lock. onResume applies orientation, capture sound,
 * brightness and GPS settings. The surface callbacks size the preview and start an overlay service
 * when the surface goes away while the activity is not finishing. The shared reinitialize step
 * runs only after both onResume and surface creation have happened, in either order, and the
 * stored intent action decides whether it starts, stops or finishes.
 */
package com.renlano.timelapse.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.SQLException;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

/**
 * 24/7 Timelapse Voyager main class
 */
public class Voyager extends Activity implements SurfaceHolder.Callback {
	/** Display elements */
	public static ImageButton photoButton;
	public static ImageView speedImage; // speed/ background image
	public static TextView speedValue, speedUnit, elevationText, resolutionText, timerText, photosCountText;
	/**
	 * Set in onCreate to the base context and used for preferences, toasts and broadcasts.
	 */
	public static Context appContext;
	/**
	 * Holds the thread that ran onCreate, which is the UI thread.
	 */
	public static Thread uiThread;
	/**
	 * Horizontal offset computed once in surfaceCreated from the measured preview width and the
	 * density scale.
	 */
	public static int previewOffsetX;
	/** Summary of which logging functionality is enabled: both or none */
	public static String loggingMode = "no";
	/**
	 * Cleared on every resume; surfaceDestroyed reads it to decide whether to also send the task
	 * to the back, and onStop reports it.
	 */
	public static boolean screenOff = false;
	/**
	 * Set in onCreate from the sticky battery intent: true only for AC or USB power.
	 */
	public static boolean onCharger = false;
	static boolean keepScreenOn = false;
	public static boolean gpsEnabled = false; 
	/**
	 * Written to capture_sound when that key is absent; onResume treats 0 as a request to mute the
	 * system stream.
	 */
	public static int captureSoundDefault = 0;
	/** Brightness setting 1-100, with -1 meaning system decides. */ 
	public static int brightnessDefault = -1;
	public static boolean loggingDefault = false;
	public static boolean debugEnabled = false;
	public static String photoResDefault = "";
	public static String photoResValue = "";
	public static String photoIntervalText = "";
	public static String videoFolderText = "";
	public static String cardPathText = "";
	public static String videoQualityMedium = "medium";
	public static String videoQualityLow = "low";
	public static String frameRateText = "120";
	public static String overlayMode = "no";
	/**
	 * Written to video_accel in onCreate when that key is absent.
	 */
	public static int videoAccelDefault = 3;	
	public static String lastFilePref = "last_file_2";
	public static String previousAction = "nothing";
	/** default photo interval setting */
	public static String intervalDefault = "10";
	public static boolean trialExpired = false;
	public static boolean firstRun = true;
	public static boolean overlayRunning = false;
	public static String photoResPrefDefault = "";
	public static int photoIntervalDefault = 60;
	public static String lastPhotoPath = "";
	public static String lastVideoPath = "";
	public static String appTitle = "24/7 TimeLapse";
	public static boolean photoBatteryDefault = true;
	public static boolean photoDateDefault = true;
	public static boolean useFrontCamera = true;
	public static boolean flashEnabled = false;
	public static String startupAction = "nothing";
	public static boolean wakeLockHeld = false;
	public static boolean autoFocusEnabled = true;
	public static boolean recordingAudio = false;
	public static boolean showBatteryInfo = true;
	public static boolean timelapseActive = false;
	public static boolean photoPaused = false;
	public static boolean backgroundPhotoDefault = true;
	public static boolean backgroundExitDefault = false;
	public static String backgroundGroupDefault = "horiz";	
	public static String sizeMode = "small";
	public static boolean autoDockDefault = true;
	public static boolean dimScreen = false;
	public static boolean sdCardMounted = false;	
	public static boolean lowSpaceWarned = false;
	public static String autoStopDefault = "no";
	public static String intervalSecondsDefault = "30";
	public static String maxIntervalDefault = "60";
	public static boolean autoStartChargerDefault = false;
	public static boolean autoPauseBatteryDefault = false;
	public static boolean ledEnabled = true;
	public static String gpsStamp = "no";	
	public static String dateFormat = "MMM dd, yyyy";
	public static boolean batteryStamp = true;
	public static String unitsFeet = "ft";
	public static String elevationStamp = "no";
	public static String speedStamp = "no";
	public static String bearingStamp = "no";
	public static String whiteBalance = "wb";
	public static String smallBorder = "small_b";
	public static String sceneMode = "no";
	public static String focusMode = "no";
	public static String photoTimeDefault = "no";
	public static String photoElevDefault = "no";
	public static String photoGpsDefault = "no";
	public static String stopAfterMinutes = "10";
	public static boolean uploadEnabled = false;
	public static String cardPathDefault = "";
	public static boolean autoStartEnabled = true;
	public static String cardSpaceDefault = "4000";
	public static boolean spaceRecyclingDefault = true;
	public static String memoryUnit = "m";
	public static String tempFolder = "temp";
	/** Set when the low space cleanup dialog is shown. */
	public static boolean cleanupRunning = false;
	
	private SurfaceView previewSurface;
	/** Preview dimensions */
	private int previewWidth;
	private int previewHeight;
	/**
	 * Partial wake lock created in onCreate, acquired in surfaceCreated and released in
	 * surfaceDestroyed.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Created only for a start at boot, and runs a UiThreadTimerTask once after 10 seconds.
	 */
	Timer autoStartTimer;
	ImageButton filesButton;
	ImageButton orientationButton;
	TextView batteryLevelText;
	/**
	 * Read once in onCreate; onPause, onResume, onStop and onDestroy do their work only when it is
	 * landscape.
	 */
	int orientation;
	DRApp app;
	SharedPreferences prefs;
	/**
	 * Shared editor for the default values in onCreate, all written by a single commit at the end
	 * of that block.
	 */
	SharedPreferences.Editor prefsEditor;
	AudioManager audioManager;
	Random random;
	ActivityManager.MemoryInfo memoryInfo;
	ActivityManager activityManager;
	/** Capture sound volume found at startup, restored on exit. */
	private int savedVolume = 2;
	/** Whether onResume has muted the system stream; mute requests add up, so it mutes once. */
	private boolean streamMuted = false;
	/**
	 * Chooses the branch of reinitialize. Set from the launching intent in onCreate and from
	 * onNewIntent, and reset to MAIN in surfaceDestroyed so a later reinitialize treats the screen
	 * as a normal launch.
	 */
	private String origAction = "android.intent.action.MAIN";
	/** Set in onResume, the reinitialization then runs once the surface is created. */
	private boolean resumeOnSurface = false;
	/** Started with the phone */
	private boolean startedAtBoot = false;
	private final boolean legacyCamera = false;
	/** Surface ready means preview can be recreated. */
	private boolean surfaceReady = false;
	/** Scaling the background and speed wheel. */
	double dpiScale = 0.0;
	/* Handle initial event where surface is created. */
	private boolean surfaceInitialized = false;
	private final int retryCount = 0;
	private final int skippedFrames = 0;
	private final boolean cameraAvailable = true;
	private final long lastPhotoTime = -1L;
	private final long lastVideoTime = -1L;
	private final long lastCheckTime = -1L;
	private final int speedUp = 0;
	private final boolean checkSpeed = false;	
	private final boolean rehashed = false;
	private final boolean checked = false;
	private final boolean trialChecked = false;
	private final boolean stopRecording = false;
	/**
	 * Read and then cleared by the MAIN, not-recording branch of reinitialize; when true,
	 * app.setRunning(true) is called before capture restarts.
	 */
	private boolean overlayStartedFlag = false;
	/**
	 * When true, reinitialize restarts photo capture instead of only initializing the camera; it
	 * is cleared after use.
	 */
	private boolean resumePhotosFlag = false;
	/**
	 * Reset in onCreate and reported as ok_pressed in the onStop summary.
	 */
	int okPressedCount = 0;
	long chargerConnectedTime = 0L;
	long chargerTimeTotal = 0L;
	/**
	 * Passed to the camera controller. onResume posts message 7, surfaceDestroyed drops pending
	 * message 1, and onStop drops 8, 9 and 10 when finishing.
	 */
	final Handler activityHandler = new VoyagerHandler(this);
	/**
	 * Registered in onCreate for power, battery, screen-off, media and STOP_APP actions, and
	 * unregistered in onStop when finishing or otherwise in onDestroy.
	 */
	private final BroadcastReceiver screenReceiver = new VoyagerActionReceiver(this);
	private final ServiceConnection overlayConnection = new VoyagerServiceConnection(this);
	private final BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);
	
	static {
		/*
		 * Reflection setup for methods that are not available on all API levels.
		 */
		try {
			// The lookup runs once, when the class loads; if the method is missing, the field
			// keeps whatever it held before, which is null for an unset reference field.
			DRApp.setParametersMethod = 
					MediaRecorder.class.getMethod("setParameters", new Class[] {String.class});
		} catch (NoSuchMethodException e) {
			if (null == DRApp.setParametersMethod) {
				AppUtils.writeLog("setParameters not available", null);
			}
		}
		
		/*** API 8 support check */
		try {
			// The four lookups share one try block and run in order, so the first missing method
			// ends the block and the fields after it are not assigned.
			DRApp.setDisplayOrientationMethod = Camera.class.getMethod("setDisplayOrientation", 
					new Class[] { Integer.TYPE });
			DRApp.setVideoEncodingBitRateMethod = MediaRecorder.class.getMethod("setVideoEncodingBitRate", 
					new Class[] { Integer.TYPE });
			DRApp.setAudioEncodingBitRateMethod = MediaRecorder.class.getMethod("setAudioEncodingBitRate", 
					new Class[] { Integer.TYPE });
			DRApp.setAudioSamplingRateMethod = MediaRecorder.class.getMethod("setAudioSamplingRate", 
					new Class[] { Integer.TYPE });
		} catch (NoSuchMethodException nsme) {
			// Lower API: no support for these methods.
			AppUtils.writeLog("no API 8 support", null);
		}
		
		try {
			// A missing method is ignored here, leaving the field unassigned.
			DRApp.getExternalFilesDirsMethod = Context.class.getMethod("getExternalFilesDirs", 
					new Class[] { String.class });
		} catch (NoSuchMethodException e) {}
	}
	
	/** Restores the camera and photo capture state for the current intent action. */
	private void reinitialize() {
		// Reached from onResume when the surface is already ready, from surfaceCreated after
		// onResume, or from surfaceChanged when the first preview size arrives.
		AppUtils.writeLog("reinitialize: " + origAction + ", " + DockReceiver.docked, app);
		/* Stop the overlay service if it is still running. */
		if (app.isForeground) {
			try {
				// unbindService throws IllegalArgumentException when the connection was never
				// bound, so this failure is expected and ignored.
				unbindService(overlayConnection);
			} catch (IllegalArgumentException e) {
				// was not bound.
			}
	    	stopService(new Intent(this, OverlayService.class));
	    	// Clearing the flag lets safeFinish call finish directly again, and lets
	    	// surfaceChanged reinitialize.
	    	app.isForeground = false;
		}
		if (null != app.notificationManager) {
			// Notification id 1 is dismissed each time this screen takes back control from the
			// overlay service.
			app.notificationManager.cancel(1);		
		}
		// A null action, as well as MAIN, counts as a normal launch.
		if (null == origAction || origAction.equals("android.intent.action.MAIN")) {
			// onCreate sets isRecording to true, so after a fresh create a normal launch takes
			// this branch.
			if (app.isRecording) {
				AppUtils.writeLog("automatic start: " + startedAtBoot, app);
				// After a start at boot, capture begins at once, a toast is shown and a one-shot
				// task runs 10000 ms later, that is 10 seconds.
				if (startedAtBoot) {
					if (app.controller.startPhotoCapture()) {
						app.setRecordingIndicator(true);			
					} else {
						app.setRecordingIndicator(false);							
					}
					AppUtils.showToast(appContext, R.string.auto_start_boot_toast, 
							app.isForeground);
					UiThreadTimerTask timerTask = new UiThreadTimerTask(this);
					autoStartTimer = new Timer();
					autoStartTimer.schedule(timerTask, 10000L);	
				} else {
					// Without a boot start, the camera is only initialized, and capture does not
					// start.
					app.controller.initializeCamera(false);
					// Make sure a preview is not started.
					if (!app.controller.previewEnabled && app.controller.camera != null) {
						AppUtils.writeLog("stopping preview: " + app.controller.previewEnabled, 
								app);
						app.controller.camera.stopPreview();
					}
				}
			} else {
				if (resumePhotosFlag) {
					AppUtils.writeLog("resuming photos...", app);
					if (overlayStartedFlag) {
						app.setRunning(true);
					}
					if (app.controller.startPhotoCapture()) {
						app.setRecordingIndicator(true);			
					} else {
						app.setRecordingIndicator(false);							
					}
				} else {
					// Only the camera is initialized when neither a photo resume nor an overlay
					// start is pending.
					if (!resumePhotosFlag && !overlayStartedFlag) {
						app.controller.initializeCamera(false);
					}
				}
				// Both flags are cleared so the next reinitialize on a normal launch does not
				// repeat the resume.
				resumePhotosFlag = false;
				overlayStartedFlag = false;
			}
		} else {
			// Custom actions arrive through onCreate or onNewIntent and are applied once the
			// surface is ready.
			if (origAction.equals("com.dailyroads.intent.action.START_PHOTO")) {
				if (app.controller.startPhotoCapture()) {
					app.setRecordingIndicator(true);			
				} else {
					app.setRecordingIndicator(false);							
				}
			} else if (origAction.equals("com.dailyroads.intent.action.STOP_PHOTO")) {
				app.controller.stopPhotoCapture();		
				app.setRecordingIndicator(false);			
			} else if (origAction.equals("com.dailyroads.intent.action.STOP_APP")) {
				finish();
			}
		}
	}
	
	/**
	 * Hands the session to OverlayService: the service is started, so it keeps running, and then
	 * bound, so this activity gets its connection callbacks. Flags of 0 on the bind mean it does
	 * not create the service itself.
	 */
	private void startOverlayService(boolean moveToBackground) {
		AppUtils.writeLog("startOverlayService " + moveToBackground, app);
		if (moveToBackground) {
			// Used when the screen is off, so the task leaves the foreground before the service
			// takes over.
			moveTaskToBack(true);
		}
		Intent intent = new Intent(this, OverlayService.class);
        Bundle bundle = new Bundle();
        // graphic elements will be scaled properly based on the DPI
        bundle.putDouble("dpiScale", this.dpiScale);
        intent.putExtras(bundle);		
        startService(intent);
    	bindService(intent, overlayConnection, 0);
    	// While this flag is true, reinitialize stops the service, safeFinish broadcasts STOP_APP
    	// and the onStop summary reports the preview as off.
    	app.isForeground = true;
	}
	
	/** Finishes the activity, or asks the running overlay service to stop the app. */
	final void safeFinish() {
		AppUtils.writeLog("safeFinish", app);
		if (app != null && app.isForeground) {
			// With the overlay service running, finishing is requested by broadcasting STOP_APP
			// instead of calling finish here.
			DRApp.sendAction(appContext, "com.dailyroads.intent.action.STOP_APP");
		} else {
			finish();
		}
	}
	
	/** Moves the app to the background, falling back to the home screen. */
	final void continueInBackground() {
		// moveTaskToBack returns false when it could not move the task; in that case the home
		// screen is launched in a new task instead.
		if (!moveTaskToBack(true)) {
			try {
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.HOME");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (SecurityException e) {
				AppUtils.writeLog("continueInBckgr SecurityException: " + e.getMessage(), null);
			}
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
    }
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The start_boot extra, when present and true, marks a launch at boot and lets the window
		// show over the lock screen.
		if (getIntent().hasExtra("start_boot")) {
			startedAtBoot = getIntent().getBooleanExtra("start_boot", false);
			if (startedAtBoot) {
				// show the activity over the lock screen
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			}
		}
		setContentView(R.layout.main);
		// Landscape is requested before the orientation is read; a create that still reports
		// portrait does no setup.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		orientation = getResources().getConfiguration().orientation;
		// If the first create happens before the landscape request takes effect, none of the setup
		// runs, and onPause, onResume, onStop and onDestroy skip their work under the same check.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			appContext = getBaseContext();
			prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
			prefsEditor = prefs.edit();
			app = (DRApp) getApplication();
			// isRecording starts as true for every landscape create, which steers the first
			// reinitialize on a normal launch into its recording branch.
			app.isRecording = true;
			// Marked docked for the life of this screen and cleared again in onStop when
			// finishing.
			DockReceiver.docked = true;
			if (prefs.getBoolean("logging", loggingDefault)) {
				loggingMode = "both";
			} else {
				loggingMode = "no";
			}
			AppUtils.writeLog("===========================================================================", app);
			AppUtils.writeLog("onCreate", app);
			// Passing a null receiver only reads the sticky battery intent without registering. A
			// missing extra gives -1, and only AC and USB count as charging.
			int plugged = appContext.registerReceiver(null, 
					new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("plugged", -1);
			// Any value other than AC or USB, including -1 and wireless, counts as not on a
			// charger, and the connect time stays 0.
			if (plugged != BatteryManager.BATTERY_PLUGGED_AC && plugged != BatteryManager.BATTERY_PLUGGED_USB) {
				onCharger = false;
				chargerConnectedTime = 0L;
			} else {
				AppUtils.writeLog("charger connected", app);
				onCharger = true;
				chargerConnectedTime = System.currentTimeMillis();
			}
			okPressedCount = 0;
			// Start time and photo count feed the total_minutes_photos entry built in onStop.
			app.startTimeMillis = System.currentTimeMillis();
			app.photoCount = 0L;
			try {
				// When the database cannot be opened, error dialog 9 is shown and the rest of the
				// setup, including the controller, receivers and surface callback, is skipped.
				app.database = FileDatabase.getInstance(this);
			} catch (SQLException e) {
				showDialog(9);
				return;
			}
			// Ask about files left over from a previous install
			if (!prefs.contains("del_other")) {
				String cardPath = prefs.getString("card_path", cardPathDefault);
				File cardFolder = new File(cardPath);
				// Asks only once, until del_other is stored, and only when the card folder can be
				// listed and has entries.
				String[] entries = cardFolder.list();
				if (cardFolder.isDirectory() && entries != null && entries.length > 0) {
					showDialog(14);
				}
			}
			origAction = getIntent().getAction();
			// The partial wake lock keeps the CPU running while the screen may turn off. It is
			// acquired in surfaceCreated and released in surfaceDestroyed.
			wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Timelapse");
			uiThread = Thread.currentThread();
			speedImage = (ImageView) findViewById(R.id.speed_img);
			speedValue = (TextView) findViewById(R.id.speed_value);
			speedUnit = (TextView) findViewById(R.id.speed_unit);
			elevationText = (TextView) findViewById(R.id.elev_text);
			resolutionText = (TextView) findViewById(R.id.res_text);
			timerText = (TextView) findViewById(R.id.timer_text);
			photosCountText = (TextView) findViewById(R.id.photos_nr);
			batteryLevelText = (TextView) findViewById(R.id.battery_level);
			// Cleared at create; onPrepareDialog sets it when low space dialog 11 is shown.
			cleanupRunning = false;
			app.notificationManager = (NotificationManager) getSystemService("notification");
			// The controller reports back through activityHandler.
			app.controller = new CameraController(app, appContext, activityHandler);
			random = new Random();
			memoryInfo = new ActivityManager.MemoryInfo();
			activityManager = (ActivityManager) getSystemService("activity");
			audioManager = (AudioManager) getSystemService("audio");
			if (null != audioManager) {
				// The system stream volume is saved before onResume changes it, so onStop can
				// restore it.
				savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
				AppUtils.writeLog("capture sound initial volume: " + savedVolume, app);
			}
			previewSurface = (SurfaceView) findViewById(R.id.preview);
			app.surfaceHolder = previewSurface.getHolder();
			app.surfaceHolder.addCallback(this);
			// Push buffers are the surface type that camera previews need on older platform
			// versions; newer versions set this on their own.
			app.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.dailyroads.intent.action.STOP_APP");
			filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
			filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
			filter.addAction("android.intent.action.BATTERY_LOW");
			filter.addAction("android.intent.action.BATTERY_OKAY");
			filter.addAction("android.intent.action.SCREEN_OFF");
			filter.addAction("android.intent.action.MEDIA_MOUNTED");
			filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
			filter.addAction("android.intent.action.MEDIA_SCANNER_STARTED");
			filter.addAction("android.intent.action.MEDIA_SCANNER_FINISHED");
			registerReceiver(screenReceiver, filter);
			// Default preference values
			if (!prefs.contains("preview")) {
				prefsEditor.putBoolean("preview", true);
				app.controller.previewEnabled = true;
			} else {
				app.controller.previewEnabled = prefs.getBoolean("preview", true);
			}
			// -100 serves as the absent marker because -1 is a valid stored value for
			// capture_sound and brightness; for example, a brightness of -1 already stored is
			// kept.
			if (prefs.getInt("capture_sound", -100) == -100) {
				prefsEditor.putInt("capture_sound", captureSoundDefault);
			}
			if (prefs.getInt("brightness", -100) == -100) {
				prefsEditor.putInt("brightness", brightnessDefault);
			}
			if (prefs.getInt("video_accel", -100) == -100) {
				prefsEditor.putInt("video_accel", videoAccelDefault);
			}
			// An older string setting is moved into the integer key photo_interval; for example,
			// "60" is stored as 60 and photo_freq is removed.
			if (prefs.contains("photo_freq")) {
				AppUtils.writeLog("compatibility: photo_freq becomes photo_interval", app);
				String photoFreq = prefs.getString("photo_freq", "");
				prefsEditor.putInt("photo_interval", Integer.valueOf(photoFreq));
				prefsEditor.remove("photo_freq");
			}
			// A single commit writes every default and the migration that were queued above.
			prefsEditor.commit();
			photoButton = (ImageButton) findViewById(R.id.photo_button);
			// Each button gets a listener that holds this activity.
			photoButton.setOnClickListener(new RecordToggleListener(this));
			filesButton = (ImageButton) findViewById(R.id.files_button);
			filesButton.setOnClickListener(new FilesButtonListener(this));
			orientationButton = (ImageButton) findViewById(R.id.orientation_button);
			orientationButton.setOnClickListener(new OrientationToggleListener(this));
			findViewById(R.id.preview).setOnTouchListener(new PreviewTouchListener(this));
			// Registering with a real receiver, unlike the null query above, keeps battery level
			// updates coming.
			registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		}
	}
	
	/** Callback for creation of the options menu. */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem menuItem;
	    // Item ids 1, 2 and 3 are the ids that onOptionsItemSelected switches on.
	    menuItem = menu.add(0, 1, 0, R.string.Settings);
	    menuItem.setIcon(android.R.drawable.ic_menu_preferences); 
	    menuItem = menu.add(0, 2, 0, R.string.About);
	    menuItem.setIcon(android.R.drawable.ic_menu_info_details);
	    menuItem = menu.add(0, 3, 0, R.string.Exit);
	    menuItem.setIcon(android.R.drawable.ic_menu_close_clear_cancel);	    
	    return true;
	}	
	
	/**
	 * Creates the alert dialog for the given id; the message is set in onPrepareDialog.
	 */
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
	    AlertDialog.Builder builder;
	    builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		// A placeholder message is set at build time so the dialog has a message view that
		// onPrepareDialog can fill in on each show.
		builder.setMessage("");
	    switch (id) {
	    	// Error dialogs: 1 - 9
		    case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
		        builder.setTitle(R.string.Error);
		        builder.setPositiveButton(R.string.OK, null);
			    dialog = builder.create();
			    break;
			// Warning alert dialogs: 11 - 12
			case 11: case 12:
		        builder.setTitle(R.string.Warning);
		        builder.setPositiveButton(R.string.OK, null);
			    dialog = builder.create();
				break;
			// Id 13 cannot be dismissed by the back key; only its OK button, handled by
			// IntervalDialogListener, closes it.
			case 13:
				builder.setCancelable(false);
		        builder.setTitle(R.string.trial_limit);
		        builder.setPositiveButton(R.string.OK, new IntervalDialogListener(this));
			    dialog = builder.create();
				break;
			// Id 14 asks about leftover files and cannot be cancelled, so one of the two listeners
			// always runs.
			case 14: 
		        builder.setCancelable(false);
		        builder.setTitle(R.string.previous_install_title);
		        builder.setPositiveButton(R.string.Yes, new DeleteOtherYesListener(this));
		        builder.setNegativeButton(R.string.No, new DeleteOtherNoListener(this));
			    dialog = builder.create();
			    break;
		}
		// An id not listed here yields null.
		return dialog;
	}
	
	/**
	 * Called when the Activity is about to be destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		AppUtils.writeLog("onDestroy " + orientation, app);
		// Like the other lifecycle methods, this does nothing for a create that did no landscape
		// setup.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			try {
				AppUtils.writeLog("unbinding service...", app);
				// The service is unbound and then stopped, so it does not outlive the activity.
				unbindService(overlayConnection);
			} catch (IllegalArgumentException e) {
				// was not bound.				
			}
			stopService(new Intent(this, OverlayService.class));
			// Unregister the battery level update intent, and the action receiver when onStop did
			// not; neither is registered when setup stopped at the database.
			try {
				unregisterReceiver(batteryReceiver);
				unregisterReceiver(screenReceiver);
			} catch (IllegalArgumentException e) {
				// was not registered.
			}
		}
	}
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new action takes effect on the next reinitialize, which follows from onResume or
		// surfaceCreated, because the platform resumes the activity after onNewIntent.
		origAction = intent.getAction();
		AppUtils.writeLog("onNewIntent: " + origAction, app);
		/* This can be: stop app, start/ stop photo */
	}	
	
	/** Handles item selections of the options menu. */
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		boolean consumed = true;
	    switch (item.getItemId()) {	    	
		    case 1:
		    	Bundle b = new Bundle();
				// Preferences opens with accelAvailable set to true.
				b.putBoolean("accelAvailable", true);
				Intent i = new Intent(this, Preferences.class);
				i.putExtras(b);
				startActivity(i);
		        break;		        
		    case 2:
		    	// About dialog.
		    	b = new Bundle();
				b.putString("id", "about");
				i = new Intent(this, DisplayMsg.class);
				i.putExtras(b);
				startActivity(i);		
		    	break;
		    // Exit goes through safeFinish, so a running overlay service is stopped by the
		    // STOP_APP broadcast.
		    case 3:
				AppUtils.writeLog("exit button pressed", app);
				safeFinish();
				break;
		    default:
		        // Returning false leaves unknown items to other handlers.
		        consumed = false;
		    }
		    return consumed;
	}
	
	protected void onPause() {
		super.onPause();
		AppUtils.writeLog("onPause " + orientation, app);
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			// With surfaceReady cleared, the next onResume does not reinitialize on its own and
			// leaves that to the next surfaceCreated.
			surfaceReady = false;
			if (null != app.notificationManager) {	
				// Notification id 2 is dismissed whenever this screen pauses.
				app.notificationManager.cancel(2);			
			}
		}
	}
	
	/**
	 * Prepares the display of the alert dialog with configuration dependent text.
	 */
	public void onPrepareDialog(int id, Dialog dialog) {
		AlertDialog prepDialog = (AlertDialog) dialog;
	    switch (id) {
		    case 1: prepDialog.setMessage(getText(R.string.no_sdcard)); break;
		    case 2: prepDialog.setMessage(getText(R.string.folder_nocreate)); break;
		    case 3: prepDialog.setMessage(getText(R.string.folder_problems)); break;
		    case 4: prepDialog.setMessage(getText(R.string.video_err)); break;
			case 5: prepDialog.setMessage(getText(R.string.photo_err)); break;
			case 6: prepDialog.setMessage(getText(R.string.photo_res_err)); break;
			case 7: prepDialog.setMessage(getText(R.string.preview_err)); break;
			case 8: prepDialog.setMessage(getText(R.string.rescue_problems)); break;
			case 9: prepDialog.setMessage(getText(R.string.db_problems)); break;
		    case 11:
		    	prepDialog.setMessage(getText(R.string.low_space_cleanup));
		    	// Showing the low space cleanup message also records that the cleanup dialog is
		    	// active.
		    	cleanupRunning = true;
		    	break;
		    case 12:
		    	prepDialog.setMessage(getText(R.string.low_space_stop));
		    	// Showing the low space stop message also stops capture, clears the recording
		    	// indicator and, when the overlay service is connected, removes its highlight.
		    	app.controller.stopPhotoCapture();
		    	app.setRecordingIndicator(false);
		    	if (app.overlayService != null) {
		    		app.overlayService.setBackgroundHighlighted(false);		    		
		    	}
		    	break;
		    case 13:
		    	prepDialog.setMessage(getText(R.string.charger_connected_long));
		    	break;
		    case 14:
		    	prepDialog.setMessage(getText(R.string.previous_install_msg));		    	
		    	break;
		}
	}

	public void onResume() {
		super.onResume();
		AppUtils.writeLog("onResume " + orientation, this.app);
		
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			// The reverse_landscape preference picks which of the two landscape orientations is
			// requested.
			if (this.prefs.getBoolean("reverse_landscape", false)) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			
			// Coming back to the foreground means the screen is on.
			screenOff = false;				
			if (this.app.controller.previewEnabled) {
				elevationText.setText(R.string.preview_on);
			} else {
				elevationText.setText(R.string.preview_off);
			}
			resolutionText.setText(this.prefs.getString("photo_res", photoResPrefDefault));
			if (this.prefs.getBoolean("logging", loggingDefault)) {
				loggingMode = "both";
			} else {
				loggingMode = "no";
			}			
			if (null != audioManager) {
				int captureSound = this.prefs.getInt("capture_sound", captureSoundDefault);
				AppUtils.writeLog("capture sound volume: " + captureSound, this.app);
				// -1 leaves the system volume alone; 0 also mutes the stream, any other value unmutes
				// it. FLAG_REMOVE_SOUND_AND_VIBRATE keeps the change itself silent.
				if (captureSound != -1) {
					// the system stream controls the capture sound
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, captureSound, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				}
				// The mute call runs only when the wanted state differs from the last one set,
				// because mute requests add up. For example, capture_sound 0 mutes once; a later
				// value of 5 unmutes once; a second 0 in a row does nothing.
				if ((captureSound == 0) != streamMuted) {
					streamMuted = !streamMuted;
					audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, streamMuted);
				}
			}
			// If the folders cannot be made ready, error dialog 1 is shown and capture is stopped.
			if (!AppUtils.ensureFolders(this)) {
				showDialog(1);
				this.app.controller.stopVideoPhoto();
			}

			// Clear the GPS coordinates if GPS usage is turned off.
			if (!this.prefs.getBoolean("gps", gpsEnabled)) {
				// With GPS turned off, the stored coordinates are zeroed so they do not keep
				// showing old data.
				this.app.longitude = 0.0;
				this.app.latitude = 0.0;
			}
			// This flag lets surfaceCreated reinitialize when the surface is created after this
			// resume.
			resumeOnSurface = true;
			// Otherwise the reinitialization happens on surface creation.
			if (surfaceReady) {
				reinitialize();
			}
			// A stored 1 to 100 becomes a window brightness of 0.01 to 1.0; for example, 40 gives
			// 0.4f, and -1 leaves the window at the system setting.
			int userBrightness = this.prefs.getInt("brightness", brightnessDefault);
			if (userBrightness != -1) {
				Window window = getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				params.screenBrightness = userBrightness / 100f;
				window.setAttributes(params);
			}
			// Message 7 is posted on every landscape resume and is handled by the handler.
			activityHandler.sendMessage(activityHandler.obtainMessage(7));
		}
	}
	
	/** Called when the activity becomes visible to the user. */	
	public void onStart() {
		super.onStart();
		// app is set here as well because onCreate assigns it only for a landscape create, while
		// onPause and the other logging calls use it on every pass.
		app = (DRApp) getApplication();
		com.a.a.a.a(this, app.apiKey);
		com.a.a.a.a(true);
		com.a.a.a.b(true);
		com.a.a.a.a(2);
		com.crash.report.CrashReporter.register(this, "");
	}

	/** Called when the Activity is no longer visible to the user. */
	protected void onStop() {
		super.onStop();
		AppUtils.writeLog("onStop " + orientation, app);		
		// Cleanup runs only when the activity is really finishing, not when it is merely hidden,
		// for example by the overlay hand-off.
		if (Configuration.ORIENTATION_LANDSCAPE == orientation && isFinishing()) {
			AppUtils.writeLog("finishing...", app);
			// Pending handler messages 8, 9 and 10 are dropped so none of them runs after finish.
			activityHandler.removeMessages(8);
			activityHandler.removeMessages(9);			
			activityHandler.removeMessages(10);
			DockReceiver.docked = false;	
			app.controller.stopVideoPhoto();
			if (null != app.notificationManager) {
				AppUtils.writeLog("cancel notifications", app);
				app.notificationManager.cancelAll();
				app.notificationManager = null;
			}
			// Restore the capture sound volume found at startup.
			if ((audioManager != null) && 
					(this.prefs.getInt("capture_sound", captureSoundDefault) != -1)) {
				AppUtils.writeLog("reset capture sound to: " + savedVolume, app);
				// The stream is unmuted before the volume is set, which also undoes a mute made in
				// onResume.
				audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
				audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			}
			try {
				if (screenReceiver != null) {
					unregisterReceiver(screenReceiver);
				}
			} catch (IllegalArgumentException iae) {
				// was not registered.
			}
			
			// A summary of the session is added to the device info map under string keys.
			Map<String, String> deviceInfo = new HashMap<String, String>(AppUtils.collectDeviceInfo(
					appContext, prefs));
			deviceInfo.put("ok_pressed", okPressedCount + "");

			// Whole minutes since create, followed by the photo count; for example, 125000 ms and
			// 37 photos give "2 37".
			String s = "" + ((System.currentTimeMillis() - app.startTimeMillis) / 60000L);
			deviceInfo.put("total_minutes_photos", s + " " + app.photoCount);

			s = "";
			// Screen state, then charger state; for example, screen off while charging gives "off
			// on".
			if (screenOff) {
				s = "off ";
			} else {
				s = "on ";
			}
			if (onCharger) {
				s = s + "on";
			} else {
				s = s + "off";
			}
			deviceInfo.put("screen_charger", s);
			// The preview counts as on only when it is enabled, the overlay service is not in the
			// foreground and the screen is on.
			if (app.controller.previewEnabled && (!app.isForeground) && 
					(!screenOff)) {
				s = "on";
			} else {
				s = "off";
			}
			deviceInfo.put("preview", s);
			com.a.a.a.a("charger", deviceInfo);
	    	com.a.a.a.a(this);
		}
	}	
	
	/**
	 * The first call is skipped; a later one sets the initial preview size.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {	    		
		AppUtils.writeLog("surfaceChanged " + orientation 
				+ " (" + w + "x" + h + ")", app);
		// The first call only marks the surface as initialized; a later call records the size, but
		// only until the controller reports the preview size as determined.
		if (!surfaceInitialized) {
			surfaceInitialized = true;
		} else if (!app.controller.previewSizeDetermined) {
			AppUtils.writeLog("setting initial preview size ", app);
			app.controller.previewWidth = w;
			app.controller.previewHeight = h;	
			// Reinitialization here happens only when the overlay service is not running and the
			// controller is not active.
			if ((!app.isForeground) && (!app.controller.active)) {
				reinitialize();
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		AppUtils.writeLog("surfaceCreated " + orientation, app);
		// The holder passed in replaces the stored one, and the controller reads it from app.
		app.surfaceHolder = holder;
		surfaceReady = true;
		// Any camera still held is released before the preview is rebuilt by reinitialize.
		app.controller.releaseCamera();
	    AppUtils.writeLog("acquiring wakelock", app);
	    if (wakeLock != null) {
            wakeLock.acquire();
	    }	        
		
		/** Dynamically scale the preview window and buttons. */
		if (dpiScale == 0.0) {
			View widthView = findViewById(R.id.width_test);
			View heightView = findViewById(R.id.height_test);
			int dynPreviewWidth = widthView.getWidth();
			int dynPreviewHeight = heightView.getHeight();
			// The dpi_test view's pixel width divided by 100 gives the scale; for example, 150 px
			// gives 1.5.
			dpiScale = findViewById(R.id.dpi_test).getWidth() / 100.0;
			AppUtils.writeLog("dpiScale: " + dpiScale, app);

			View previewView = findViewById(R.id.preview);
			RelativeLayout.LayoutParams layoutParams = 
				(RelativeLayout.LayoutParams) previewView.getLayoutParams();
			// The preview leaves room for the side buttons and the bottom edge. For example, at
			// 800x480 with a scale of 1.5, width is 800-225=575 and height is 480-37=443, and the
			// offset is (575-300)/2=137.
			previewWidth = dynPreviewWidth - (int) (150.0 * dpiScale);
			previewHeight = dynPreviewHeight - (int) (25.0 * dpiScale);					
			layoutParams.width = previewWidth;
			layoutParams.height = previewHeight;	
			previewOffsetX = (previewWidth - (int) (200.0 * dpiScale)) / 2;

			RelativeLayout.LayoutParams photoParams = 
				(RelativeLayout.LayoutParams) photoButton.getLayoutParams();		
			// Each of the three buttons gets a third of the preview height, for example 443/3=147.
			photoParams.height = previewHeight / 3;
			RelativeLayout.LayoutParams filesParams = 
				(RelativeLayout.LayoutParams) filesButton.getLayoutParams();
			filesParams.height = previewHeight / 3;
			RelativeLayout.LayoutParams orientationParams = 
				(RelativeLayout.LayoutParams) orientationButton.getLayoutParams();
			orientationParams.height = previewHeight / 3;
			
			// Small screen adjustments
			if (dpiScale >= 1.0 && dynPreviewWidth <= 320) {
				previewWidth += 50;
				layoutParams.width = previewWidth;
				filesParams.width = 100;
				orientationParams.width = 100;
				photoParams.width = 100;
			}
			// Low density or a height of at most 240 sets isPreviewing on the app.
			if (dpiScale < 1.0 || dynPreviewHeight <= 240) {
				app.isPreviewing = true;
			}
			// Update these elements with the calculated size.	
			previewView.setLayoutParams(layoutParams);
			photoButton.setLayoutParams(photoParams);				
			filesButton.setLayoutParams(filesParams);
			orientationButton.setLayoutParams(orientationParams);

			// The preview layout gets the same size as the preview.
			View displayLayout = findViewById(R.id.preview_layout);
			RelativeLayout.LayoutParams layoutParams2 = 
				(RelativeLayout.LayoutParams) displayLayout.getLayoutParams();		
			// The overlay layout copies the final preview size, including the small screen width
			// change.
			layoutParams2.width = layoutParams.width;
			layoutParams2.height = layoutParams.height;
			displayLayout.setLayoutParams(layoutParams2);
		}

		// Reinitialization waits here when onResume ran before the surface existed.
		if (resumeOnSurface) {
			reinitialize();
		}
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {
		AppUtils.writeLog("surfaceDestroyed " + orientation, app);
		
	    AppUtils.writeLog("releasing wakelock", app);
		try {
			// The lock is released only if it is held, and a RuntimeException from a release that
			// does not match an acquire is ignored.
			if ((wakeLock != null) && (wakeLock.isHeld())) {
				wakeLock.release();
			}
		} catch (RuntimeException e) {
			// already released.
		}		

		// When the surface is lost without finishing, for example when the screen turns off, work
		// continues in the overlay service, and pending message 1 is dropped.
		if (!isFinishing()) {
			activityHandler.removeMessages(1);					
			
			// Continue in the overlay service if it is not bound yet.
			if ((app.overlayService == null) || (!app.overlayService.bound)) {
				// With the screen off the task is also moved to the back; otherwise the service
				// starts with the task left where it is.
				if (screenOff) {
					startOverlayService(true);
				} else {
					startOverlayService(false);
				}
			}
		}
		// Clearing the action and the resume flag means a later surfaceCreated alone does not
		// reinitialize; the next onResume arms it again.
		origAction = "android.intent.action.MAIN";
		resumeOnSurface = false;	
		surfaceReady = false;
	}
}
