/*
 * Drives the main capture screen, Voyager, through whole scenarios under Robolectric in landscape.
 * A shadow camera hands its JPEG callback whatever bytes a test sets, a sticky battery broadcast
 * fixes level and charger state before the screen starts, and the main looper is advanced in
 * simulated seconds to run the interval loop, cleanup passes and system broadcasts. Results are
 * read back through the photo folder, the database row count, the photo button's drawable,
 * dialogs, notifications and preferences. Background mode is reached by creating the overlay
 * service by hand and binding it as Android would.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The land qualifier gives the landscape configuration that mainScreen checks; DeviceCamera
 * replaces Robolectric's camera shadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = CaptureTest.DeviceCamera.class, instrumentedPackages = "com.renlano.timelapse.lib")
public class CaptureTest {

	/** The camera device: hands its picture callback the bytes a test gives it. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * Static, so a test can set it before the camera exists; setUp resets it to an empty array
		 * for each test.
		 */
		static byte[] picture = new byte[0];

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// Only the JPEG callback is called, at once and with no Camera, so a capture completes
			// within the same looper step.
			jpeg.onPictureTaken(picture, null);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Built by start(); a test that never calls it, such as overlayWithoutMainScreenStops, leaves
	 * it null.
	 */
	private ActivityController<Voyager> screen;
	private Voyager voyager;
	private SurfaceHolder holder;

	@Before
	public void setUp() throws Exception {
		// The database helper is a singleton, kept between tests: each test gets its app's own.
		Field instance = FileDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clearing the static field makes the next getInstance open a helper for this test's
		// application.
		instance.set(null, null);
		DeviceCamera.picture = new byte[0];
		// A small resolution keeps photos small; the widths and heights of 320 and 240 asserted
		// below come from it.
		prefs.edit().putString("photo_res", "320x240").commit();
	}

	/**
	 * plugged goes into the battery extra: 0 is off the charger, and chargerLimit passes 1 to be
	 * on it.
	 */
	private void start(int plugged) {
		// Sticky, so the screen reads level 80 and the charger state as soon as it registers for
		// battery changes.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("plugged", plugged));
		screen = Robolectric.buildActivity(Voyager.class).setup();
		voyager = screen.get();
		holder = ((SurfaceView) voyager.findViewById(R.id.preview)).getHolder();
		// Robolectric creates no surface, so the callback is called by hand; the preview and the
		// camera setup tied to it follow from it.
		voyager.surfaceCreated(holder);
	}

	/** Runs the main loop second by second, waiting for each cleanup pass it starts. */
	private void idle(int seconds) throws InterruptedException {
		for (int i = 0; i < seconds; i++) {
			// Each step moves the fake clock one second, so captures and timers run at their due
			// times.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Cleanup runs on its own thread outside the looper; joining every live CleanupThread
			// makes its deletions finish before the next simulated second.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof CleanupThread) {
					t.join();
				}
			}
		}
		// Also runs work already due, so idle(0) only flushes pending main-thread work such as
		// broadcast delivery and dialog clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int photos() {
		return voyager.app.database.countFiles(1);
	}

	private int button() {
		// Gives the drawable resource the button's background was built from: btn_red while
		// capturing, btn_black when stopped, as the tests use them.
		return shadowOf(Voyager.photoButton.getBackground()).getCreatedFromResId();
	}

	/** The session's photo: names hold the time to the second and the set number. */
	private File lastPhoto() {
		// Underscores on both sides keep the number from matching inside a longer number or the
		// time digits.
		String set = "_" + voyager.app.controller.sessionNumber + "_";
		for (File f : new File(voyager.app.controller.photoPath).listFiles()) {
			if (f.getName().contains(set)) {
				return f;
			}
		}
		return null;
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Sends a system broadcast and lets the receivers run. */
	private void send(String action) throws InterruptedException {
		app.sendBroadcast(new Intent(action));
		// idle(0) advances no time; it only runs the looper so the receivers get the broadcast.
		idle(0);
	}

	private File card() {
		return new File(Environment.getExternalStorageDirectory(), "247timelapse");
	}

	@Test
	public void mainScreen() throws Exception {
		// A leftover folder on the card makes the first start ask about a previous install.
		new File(card(), "old").mkdirs();
		start(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, voyager.getRequestedOrientation());
		assertTrue(shadowOf(voyager.app.controller.camera).isPreviewing());
		assertTrue(((TextView) voyager.findViewById(R.id.battery_level)).getText().toString().endsWith(" 80%"));
		assertEquals(voyager.getText(R.string.preview_on), Voyager.elevationText.getText().toString());
		assertEquals("320x240", Voyager.resolutionText.getText().toString());
		assertTrue(Voyager.photosCountText.getText().toString().endsWith(" 0"));
		// The first start writes these preferences, so later code finds them set.
		assertTrue(prefs.getBoolean("preview", false) && prefs.contains("capture_sound") && prefs.contains("brightness"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.previous_install_msg), message(dialog));
		// Accepting that dialog turns on del_other, the cleanup of files the app does not list.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(prefs.getBoolean("del_other", false));
	}

	@Test
	public void photoButtonCapturesUntilPressedAgain() throws Exception {
		start(0);
		// The first click starts capturing and turns the button red.
		Voyager.photoButton.performClick();
		assertEquals(R.drawable.btn_red, button());
		idle(0);
		// The focus answers, as the device would.
		Camera camera = voyager.app.controller.camera;
		// Robolectric's camera never answers autofocus by itself, so the test reports success to
		// let the picture be taken.
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		idle(0);
		File[] saved = new File(voyager.app.controller.photoPath).listFiles();
		// Photos go into a session folder one level below the card folder.
		assertEquals(card(), saved[0].getParentFile().getParentFile());
		// The shadow camera gave zero bytes here, so the 320-wide JPEG on disk was made by the app
		// at the photo_res size.
		assertEquals(320, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		assertTrue(voyager.app.database.hasFileName(saved[0].getName()));
		assertTrue(Voyager.photosCountText.getText().toString().endsWith(" 1"));
		Voyager.photoButton.performClick();
		assertEquals(R.drawable.btn_black, button());
		// Five minutes after the second click the count is still one, so no capture was left
		// scheduled.
		idle(300);
		assertEquals(1, photos());
	}

	/** Every photo_interval seconds a picture, taken by the fallback when the focus never answers. */
	@Test
	public void intervalLoop() throws Exception {
		prefs.edit().putInt("photo_interval", 5).commit();
		start(0);
		Voyager.photoButton.performClick();
		// Three photos after 14 simulated seconds and a fourth five seconds later fit one photo
		// every 5 seconds.
		idle(14);
		assertEquals(3, photos());
		idle(5);
		assertEquals(4, photos());
	}

	/** Lite edition: on the charger the loop stops after 20 minutes with dialog 13; OK resumes it. */
	@Test
	public void chargerLimit() throws Exception {
		start(1);
		Voyager.photoButton.performClick();
		// Twenty minutes plus 61 seconds of margin, so the limit has passed whatever the delay
		// before the first photo.
		idle(20 * 60 + 61);
		int taken = photos();
		// Only a lower bound, so the test does not rely on the default photo_interval.
		assertTrue(taken >= 20);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.charger_connected_long), message(dialog));
		// Three minutes with the dialog open add no photo: the loop stops and does not only show
		// the dialog.
		idle(180);
		assertEquals(taken, photos());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After OK, 64 seconds bring exactly one more photo.
		idle(64);
		assertEquals(taken + 1, photos());
	}

	@Test
	public void previewToggle() {
		start(0);
		View preview = voyager.findViewById(R.id.preview);
		Camera camera = voyager.app.controller.camera;
		// Each touch on the preview switches it and stores the new value; the first turns it off.
		preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(shadowOf(camera).isPreviewing());
		assertFalse(prefs.getBoolean("preview", true));
		assertEquals(voyager.getText(R.string.preview_off), Voyager.elevationText.getText().toString());
		preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(shadowOf(voyager.app.controller.camera).isPreviewing());
		assertTrue(prefs.getBoolean("preview", false));
	}

	@Test
	public void orientationToggle() {
		start(0);
		Camera before = voyager.app.controller.camera;
		// Switching orientation releases the current camera and opens another, whose display is
		// turned 180 degrees in reverse landscape and back to 0 after the second click.
		voyager.findViewById(R.id.orientation_button).performClick();
		assertTrue(prefs.getBoolean("reverse_landscape", false));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, voyager.getRequestedOrientation());
		assertTrue(shadowOf(before).isReleased());
		assertEquals(180, shadowOf(voyager.app.controller.camera).getDisplayOrientation());
		voyager.findViewById(R.id.orientation_button).performClick();
		assertEquals(0, shadowOf(voyager.app.controller.camera).getDisplayOrientation());
	}

	/** Photos go through the camera unchanged with no stamp, re-encoded with one. */
	@Test
	public void stampSwitch() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A real 160x120 JPEG, so a byte copy can be told apart from a re-encoded photo.
		Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		DeviceCamera.picture = out.toByteArray();
		// A blank title and no battery or date leave nothing to stamp, so the file must hold the
		// camera's bytes.
		prefs.edit().putInt("photo_interval", 5).putString("photo_title", " ")
				.putBoolean("photo_battery", false).putBoolean("photo_date", false).commit();
		start(0);
		Voyager.photoButton.performClick();
		idle(4);
		assertArrayEquals(DeviceCamera.picture, Files.readAllBytes(lastPhoto().toPath()));
		prefs.edit().putBoolean("photo_date", true).commit();
		// Stopped and started again, so the next photos are taken with photo_date on.
		Voyager.photoButton.performClick();
		Voyager.photoButton.performClick();
		idle(4);
		// 240 high rather than the camera's 120: with a stamp the photo is re-encoded at the
		// photo_res size.
		assertEquals(240, BitmapFactory.decodeFile(lastPhoto().getPath()).getHeight());
	}

	@Test
	public void systemEvents() throws Exception {
		// Charger start, pause on low battery and auto_stop "1" are all on, so each broadcast
		// below has a visible effect.
		prefs.edit().putBoolean("auto_start_charger", true).putBoolean("auto_pause_battery", true)
				.putString("auto_stop", "1").commit();
		start(0);
		// Connecting power starts capture and posts notification id 2.
		send(Intent.ACTION_POWER_CONNECTED);
		assertEquals(R.drawable.btn_red, button());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(2));
		// Low battery stops capture.
		send(Intent.ACTION_BATTERY_LOW);
		assertEquals(R.drawable.btn_black, button());
		// Capture is started by hand before unplugging, so the auto_stop delay can be measured.
		Voyager.photoButton.performClick();
		send(Intent.ACTION_POWER_DISCONNECTED);
		idle(55);
		// Still capturing at 55 seconds and stopped by 61: with "1" the stop comes about a minute
		// after unplugging.
		assertEquals(R.drawable.btn_red, button());
		idle(6);
		assertEquals(R.drawable.btn_black, button());
		// Screen off stops the camera preview.
		send(Intent.ACTION_SCREEN_OFF);
		assertFalse(shadowOf(voyager.app.controller.camera).isPreviewing());
		// The STOP_APP broadcast finishes the main screen.
		send("com.dailyroads.intent.action.STOP_APP");
		assertTrue(voyager.isFinishing());
	}

	/** auto_stop "no" never stops the capture off the charger, "0" stops it at once. */
	@Test
	public void idleAutoStop() throws Exception {
		prefs.edit().putString("auto_stop", "no").commit();
		start(0);
		Voyager.photoButton.performClick();
		send(Intent.ACTION_POWER_DISCONNECTED);
		// With "no", five minutes off the charger still leave capture running.
		idle(300);
		assertEquals(R.drawable.btn_red, button());
		prefs.edit().putString("auto_stop", "0").commit();
		// With "0" the stop comes in the broadcast itself, before any time passes.
		send(Intent.ACTION_POWER_DISCONNECTED);
		assertEquals(R.drawable.btn_black, button());
	}

	/** The main screen leaves: Android creates the service Voyager starts, then binds Voyager to it. */
	private OverlayService background() throws Exception {
		start(0);
		// Created by hand, since Robolectric does not create services when they are started.
		OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
		// From now on a bind to OverlayService is answered with this service's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, OverlayService.class), new OverlayServiceBinder(service));
		// The order of a real exit: pause, surface destroyed, then stop; Voyager starts the
		// service on the way out.
		screen.pause();
		voyager.surfaceDestroyed(holder);
		screen.stop();
		// Delivers the intent Voyager started the service with, as the first bind would.
		service.onBind(shadowOf(app).getNextStartedService());
		idle(0);
		return service;
	}

	@Test
	public void backgroundMode() throws Exception {
		prefs.edit().putBoolean("bckgr_exit", true).commit();
		OverlayService service = background();
		assertEquals(service, voyager.app.overlayService);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1 is posted while the service runs.
		assertNotNull(shadowOf(nm).getNotification(1));
		LinearLayout bar = service.backgroundButtons;
		assertEquals(5, bar.getChildCount());
		// The floating camera view also needs its surface callback called by hand before it can
		// capture.
		service.backgroundController.surfaceCreated(service.backgroundController.getHolder());
		// Child 2 toggles capture from the floating bar.
		bar.getChildAt(2).performClick();
		assertEquals(R.drawable.btn_red, button());
		idle(4);
		assertEquals(1, photos());
		// A long click on the same button brings the main screen back.
		assertTrue(bar.getChildAt(2).performLongClick());
		assertEquals(Voyager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Child 4 starts Voyager with a stop intent; delivering it to the restarted screen, with
		// bckgr_exit on and the surface created again, makes the screen finish.
		bar.getChildAt(4).performClick();
		Intent stop = shadowOf(app).getNextStartedActivity();
		screen.restart().newIntent(stop).resume();
		voyager.surfaceCreated(holder);
		assertTrue(voyager.isFinishing());
	}

	/** The app's other screens hide the floating bar while they show, one after another, and give it back. */
	@Test
	public void otherScreensHideTheBarWhileShown() throws Exception {
		View bar = background().backgroundButtons;
		// While the About screen shows, the bar is hidden; it comes back once that screen stops.
		ActivityController<DisplayMsg> about = Robolectric.buildActivity(DisplayMsg.class, new Intent().putExtra("id", "about")).setup();
		assertEquals(View.GONE, bar.getVisibility());
		about.pause().stop();
		assertEquals(View.VISIBLE, bar.getVisibility());
		ActivityController<FilesList> files = Robolectric.buildActivity(FilesList.class).setup();
		// Files pauses before PhotoView starts and stops only after it, as in a real screen
		// switch; the bar stays hidden through that overlap.
		files.pause();
		ActivityController<PhotoView> photo = Robolectric.buildActivity(PhotoView.class).setup();
		files.stop();
		assertEquals(View.GONE, bar.getVisibility());
		photo.pause().stop();
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	/** A drag moves the bar and stores its place; a later touch without a move leaves it there. */
	@Test
	public void barDragAndServiceEnd() throws Exception {
		OverlayService service = background();
		View handle = service.backgroundButtons.getChildAt(0);
		// A drag from (100, 100) to (130, 90) moves the bar 30 right and 10 up, stored as strings.
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 90, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, 90, 0));
		// A tap without a move keeps the stored offsets at 30 and -10.
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
		assertEquals("30", prefs.getString("bckgr_horiz_dist", ""));
		assertEquals("-10", prefs.getString("bckgr_vert_dist", ""));
		// Both its windows go with the service.
		ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
		// The service's destroy removes both the button bar and the floating camera view from the
		// window manager.
		service.onDestroy();
		assertFalse(windows.getViews().contains(service.backgroundButtons) || windows.getViews().contains(service.backgroundController));
	}

	/** A service started with no main screen to serve stops itself. */
	@Test
	public void overlayWithoutMainScreenStops() {
		// photoButton is static; with it null the service finds no main screen and stops itself at
		// creation.
		Voyager.photoButton = null;
		assertTrue(shadowOf(Robolectric.buildService(OverlayService.class).create().get()).isStoppedBySelf());
	}

	/** Capture sound 0 mutes the system stream; a volume picked later unmutes it. */
	@Test
	public void captureSoundMute() {
		prefs.edit().putInt("capture_sound", 0).commit();
		start(0);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
		prefs.edit().putInt("capture_sound", 5).commit();
		// Pause and resume make the screen read capture_sound again.
		screen.pause().resume();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
	}

	@Test
	public void storageCleanup() throws Exception {
		// An interval of 30 s means 2 photos of 1 MB a minute, which a card_space of 1 cannot
		// hold, so the first pass cleans.
		prefs.edit().putInt("photo_interval", 30).putBoolean("del_other", true).putString("card_space", "1").commit();
		File old = seedPhotos(3);
		File empty = new File(card(), "empty");
		File orphan = new File(card(), "other/x.jpg");
		empty.mkdirs();
		orphan.getParentFile().mkdirs();
		orphan.createNewFile();
		start(0);
		Voyager.photoButton.performClick();
		idle(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.low_space_cleanup), message(dialog));
		// The two oldest photos go and 2.jpg, the newest, stays.
		assertArrayEquals(new String[] {"2.jpg"}, old.list());
		// del_other also removes the empty folder and the file without a database row.
		assertFalse(empty.exists() || orphan.exists());
		// The current session's folder survives the cleanup.
		assertTrue(new File(voyager.app.controller.photoPath).isDirectory());
		// With space_recycling off, the next low-space pass stops capture and deletes nothing.
		prefs.edit().putBoolean("space_recycling", false).commit();
		// Thirty seconds is one interval, enough for the next pass to run.
		idle(30);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.low_space_stop), message(dialog));
		assertEquals(R.drawable.btn_black, button());
	}

	/** Photos of 1 byte, 1 MB once rounded up, a second apart. */
	private File seedPhotos(int count) throws Exception {
		FileDatabase db = FileDatabase.getInstance(app);
		File dir = new File(card(), "set");
		dir.mkdirs();
		for (int i = 0; i < count; i++) {
			// One-byte files under one folder, each with a matching row.
			Files.write(new File(dir, i + ".jpg").toPath(), new byte[] {1});
			db.insertFile(1, "", 0, 1, dir.getPath(), i + ".jpg", "", 0, 1, "", "", "", "", 0);
			// A second of clock between inserts gives each row a distinct, later time, so 0.jpg is
			// the oldest.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return dir;
	}

	/** Cleans when less than two minutes of photos fit: 3 a minute of 1 MB need 6 MB free. */
	@Test
	public void cleanupSpaceArithmetic() throws Exception {
		// An interval of 20 s makes 3 photos a minute.
		prefs.edit().putInt("photo_interval", 20).putString("card_space", "7").commit();
		seedPhotos(4);
		FileDatabase db = FileDatabase.getInstance(app);
		Handler handler = new Handler(Looper.getMainLooper());
		// Joining waits for the pass to finish before the count is read.
		new CleanupThread(app, handler, (DRApp) app).join();
		assertEquals(4, db.countFiles(1));
		prefs.edit().putString("card_space", "6").commit();
		new CleanupThread(app, handler, (DRApp) app).join();
		// At 6 the pass deletes three of the four and keeps 3.jpg, the newest.
		assertEquals(1, db.countFiles(1));
		assertTrue(db.hasFileName("3.jpg"));
	}
}
