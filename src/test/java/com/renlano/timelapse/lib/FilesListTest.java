/*
 * Drives the file screens: FilesList groups photo rows by folder, opens PhotoView and FileInfo,
 * edits titles and descriptions, deletes photos and folders, refreshes, and filters by view mode.
 * Each test resets the database helper, starts Voyager after a sticky battery broadcast, and
 * writes real JPEGs with matching rows under the default card path, one simulated second apart.
 * FilesList fills its adapter asynchronously, so await() idles the looper and sleeps until a
 * condition holds.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.ImageButton;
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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = FilesListTest.AndroidDialogs.class)
public class FilesListTest {
	// FilesList's context menu items and dialog ids
	private static final int EXT_APP = 1, DELETE = 9, VIEW_DETAILS = 10, EDIT_TITLE = 11, EDIT_DESCR = 12;

	/** Managed dialogs as Android runs them: created, then prepared again at every show. */
	@Implements(Activity.class)
	public static class AndroidDialogs extends ShadowActivity {
		@RealObject Activity activity;

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			// The direct reflector calls Activity's own showDialog, so onCreateDialog and
			// onPrepareDialog run as on a device.
			return reflector(Direct.class, activity).showDialog(id, args);
		}

		/**
		 * direct = true reaches the framework method instead of this shadow, which would call
		 * itself again.
		 */
		@ForType(value = Activity.class, direct = true)
		interface Direct {
			boolean showDialog(int id, Bundle args);
		}
	}

	private Voyager voyager;
	private FileDatabase db;
	/**
	 * Each photo takes the next number, so file names stay distinct.
	 */
	private int setNr = 1000000;

	@Before
	public void startApp() throws Exception {
		// a new process: the database helper is opened afresh
		Field instance = FileDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// the battery state the device broadcasts, which the main screen reads at its start
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
		voyager = Robolectric.buildActivity(Voyager.class).setup().get();
		// Taken after Voyager started, so it is the helper opened for this test's application.
		db = FileDatabase.getInstance(voyager);
	}

	/** A JPEG in a folder under card_path and its row, as capture writes them, a second apart. */
	private File photo(String folder) throws Exception {
		// Moved first, so each photo is one second later than the one before.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		File dir = new File(Voyager.cardPathDefault, folder);
		dir.mkdirs();
		File file = new File(dir, AppUtils.geoTimestampName(setNr++, 0, 0) + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A tiny real JPEG that the viewers can decode.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		db.insertFile(setNr, "640x480", 0, 1, dir.getPath(), file.getName(), "", 0, 1, "", "", "", "", 0);
		return file;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds, before the last assertion fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static FilesList open(Intent intent) throws InterruptedException {
		FilesList list = Robolectric.buildActivity(FilesList.class, intent).setup().get();
		// The list is usable only once its adapter exists.
		await(() -> list.adapter != null);
		return list;
	}

	/** The files list as the main screen's Files button opens it. */
	private FilesList files() throws InterruptedException {
		voyager.findViewById(ViewIds.files_button).performClick();
		// The click only records the intent; the list is built from it here.
		return open(shadowOf(voyager).getNextStartedActivity());
	}

	private static boolean menu(FilesList list, int item, int group, int child) {
		// A negative child picks the folder row itself; otherwise the photo at that child in the
		// group.
		long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		ContextMenuInfo info = new ExpandableListContextMenuInfo(null, packed, 0);
		// RoboMenuItem gives no menu info by itself, so this override hands FilesList the
		// position.
		return list.onContextItemSelected(new RoboMenuItem(item) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void yes() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work the click posted before the test checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private int rows(File f) {
		Cursor c = db.queryByFileName(f.getName());
		int n = c.getCount();
		c.close();
		return n;
	}

	private long column(File f, String name) {
		Cursor c = db.queryByFileName(f.getName());
		// The cursor from queryByFileName is read without moving it, so it comes back on its row.
		long v = c.getLong(c.getColumnIndex(name));
		c.close();
		return v;
	}

	private long timestamp(File f) {
		return column(f, "timestamp");
	}

	@Test
	public void filesListShowsFoldersAndOpensAPhoto() throws Exception {
		// Two photos in one folder and one in another make two groups.
		File a1 = photo("20240101_100000"), a2 = photo("20240101_100000");
		photo("20240102_100000");
		FilesList list = files();
		ExpandableListView view = list.getExpandableListView();

		assertEquals(2, list.adapter.getGroupCount());
		View folder = list.adapter.getGroupView(0, false, null, view);
		assertEquals("20240101_100000", text(folder, ViewIds.folder_name));
		// The folder line shows the file count and the sum of the file sizes.
		assertEquals("2 " + list.getString(StringResourceIds.files) + ", " + AppUtils.formatSize(a1.length() + a2.length()),
				text(folder, ViewIds.folder_info));

		view.expandGroup(0);
		assertEquals(2, list.adapter.getChildrenCount(0));
		View row = list.adapter.getChildView(0, 0, false, null, view);
		// Row 0 is a2, the later photo: photos in a folder are listed newest first.
		assertEquals(AppUtils.formatDate(a2.getName(), "file", list.prefs), text(row, ViewIds.file_title));

		assertTrue(list.onChildClick(view, row, 0, 0, 0));
		Intent photo = shadowOf(list).getNextStartedActivity();
		assertEquals(PhotoView.class.getName(), photo.getComponent().getClassName());
		assertEquals(a2.getParent(), photo.getStringExtra("filePath"));
		// The viewer gets the folder path and the raw file name.
		assertEquals(a2.getName(), photo.getStringExtra("rawFileName"));

		menu(list, EXT_APP, 0, 1);
		Intent other = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals(a1.getPath(), other.getData().getPath());
		assertEquals("image/*", other.getType());
	}

	/** Only a photo has a viewer: a click on another kind of file opens nothing. */
	@Test
	public void aFileThatIsNoPhotoOpensNothing() throws Exception {
		File dir = photo("20240101_100000").getParentFile();
		// A video row with no file on disk in the same folder, which the test expects at position
		// 0.
		db.insertFile(setNr, "640x480", 60, 2, dir.getPath(), "z.mp4", "", 0, 1, "", "", "", "", 0);
		FilesList list = files();
		list.getExpandableListView().expandGroup(0);
		assertFalse(list.onChildClick(list.getExpandableListView(), null, 0, 0, 0));
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void photoViewStepsToNeighboursAndToastsAtTheEnds() throws Exception {
		File p1 = photo("20240101_100000"), p2 = photo("20240101_100000"), p3 = photo("20240102_100000");
		FilesList list = files();
		list.getExpandableListView().expandGroup(0);
		// Child 0 of the first folder is p2, the newer photo.
		list.onChildClick(list.getExpandableListView(), null, 0, 0, 0);
		PhotoView pv = Robolectric.buildActivity(PhotoView.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals(timestamp(p2), (long) pv.fileTimestamp);
		ImageButton left = pv.findViewById(ViewIds.arrow_left_top), right = pv.findViewById(ViewIds.arrow_right_top);

		// Right steps forward in time into the next folder, to p3.
		right.performClick();
		assertEquals(timestamp(p3), (long) pv.fileTimestamp);
		// At the last photo the right arrow shows the empty drawable, and a further click only
		// shows a toast.
		assertEquals(DrawableIds.empty, shadowOf(right.getDrawable()).getCreatedFromResId());
		right.performClick();
		assertEquals(timestamp(p3), (long) pv.fileTimestamp);
		assertEquals(pv.getString(StringResourceIds.view_nophoto_next_timeline), ShadowToast.getTextOfLatestToast());

		left.performClick();
		// Two steps left reach p1, the oldest; the left arrow then empties and a further click
		// shows a toast.
		left.performClick();
		assertEquals(timestamp(p1), (long) pv.fileTimestamp);
		assertEquals(DrawableIds.empty, shadowOf(left.getDrawable()).getCreatedFromResId());
		left.performClick();
		assertEquals(pv.getString(StringResourceIds.view_nophoto_previous_timeline), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editedTitleAndDescriptionShowInTheListAndDetails() throws Exception {
		File p = photo("20240101_100000");
		FilesList list = files();
		ExpandableListView view = list.getExpandableListView();
		view.expandGroup(0);

		menu(list, EDIT_TITLE, 0, 0);
		((EditText) dialog().findViewById(ViewIds.editable_text)).setText(" Sunset ");
		yes();
		menu(list, EDIT_DESCR, 0, 0);
		((EditText) dialog().findViewById(ViewIds.editable_text)).setText("Over the bay");
		yes();
		assertEquals(AppUtils.formatDate(p.getName(), "file", list.prefs) + "\nSunset",
				text(list.adapter.getChildView(0, 0, false, null, view), ViewIds.file_title));
		menu(list, EDIT_TITLE, 0, 0);
		// The reopened dialog holds the saved title, which needs the re-prepare that
		// AndroidDialogs allows.
		assertEquals("Sunset", text(dialog().getWindow().getDecorView(), ViewIds.editable_text));

		menu(list, VIEW_DETAILS, 0, 0);
		FileInfo info = Robolectric.buildActivity(FileInfo.class, shadowOf(list).getNextStartedActivity()).setup().get();
		View screen = info.getWindow().getDecorView();
		assertEquals(AppUtils.formatDate(p.getName(), "file", list.prefs), text(screen, ViewIds.file));
		assertEquals(AppUtils.formatSize(p.length()), text(screen, ViewIds.size));
		assertEquals("640x480", text(screen, ViewIds.res));
		assertEquals("JPG", text(screen, ViewIds.format));
		assertEquals("Sunset", text(screen, ViewIds.title));
		assertEquals("Over the bay", text(screen, ViewIds.descr));
	}

	@Test
	public void deletingPhotosAndFoldersRemovesFilesRowsAndStalePositions() throws Exception {
		File a1 = photo("20240101_100000"), a2 = photo("20240101_100000");
		File b1 = photo("20240102_100000"), b2 = photo("20240102_100000");
		FilesList list = files();
		ExpandableListView view = list.getExpandableListView();
		view.expandGroup(0);
		view.expandGroup(1);

		// the second photo of the second folder: the selection steps back to the photo before
		menu(list, DELETE, 1, 1);
		yes();
		assertFalse(b1.exists());
		assertEquals(0, rows(b1));
		FolderGroup b = (FolderGroup) list.groups.get(1);
		assertEquals(1, b.fileCount);
		// The folder's count and total size are updated without reloading the list.
		assertEquals(b2.length(), b.totalSize);
		assertEquals(0, list.childPos);

		// its last photo: the folder goes and the group position steps back inside the list
		menu(list, DELETE, 1, 0);
		yes();
		assertFalse(b2.exists());
		assertEquals(1, list.groups.size());
		assertEquals(0, list.groupPos);
		// Group 1 no longer exists, so a click there opens nothing.
		assertFalse(list.onChildClick(view, null, 1, 0, 0));

		// A child of -1 deletes the whole first folder.
		menu(list, DELETE, 0, -1);
		yes();
		assertTrue(list.groups.isEmpty());
		// Its files and rows go asynchronously, so the test waits for both.
		await(() -> !a1.exists() && !a2.exists());
		await(() -> rows(a1) + rows(a2) == 0);
	}

	@Test
	public void refreshDropsRowsWhoseFileIsGone() throws Exception {
		File kept = photo("20240101_100000"), gone = photo("20240101_100000");
		FilesList list = files();
		assertTrue(gone.delete());

		// Item 1 refreshes: rows whose file is gone are dropped, and the screen finishes and
		// starts a new list.
		list.onOptionsItemSelected(new RoboMenuItem(1));
		await(list::isFinishing);
		assertEquals(0, rows(gone));
		assertEquals(1, rows(kept));
		FilesList again = open(shadowOf(list).getNextStartedActivity());
		again.getExpandableListView().expandGroup(0);
		assertEquals(1, again.adapter.getChildrenCount(0));
	}

	@Test
	public void viewModeFiltersFoldersAndBottomArrows() throws Exception {
		File t1 = photo("20240101_100000");
		photo("20240102_100000");
		File t2 = photo("20240103_100000");
		photo("20240103_100000");
		// Only t1 and t2 get a title; the other two photos keep none.
		db.updateField(column(t1, "fileId"), "title", "first");
		db.updateField(column(t2, "fileId"), "title", "second");
		FilesList list = files();

		list.showDialog(5);
		// Dialog 5's item 8 is the one that sets the files_title view mode checked below, and the
		// list restarts in that mode.
		shadowOf(dialog()).clickOnItem(8);
		FilesList titled = open(shadowOf(list).getNextStartedActivity());
		assertEquals("files_title", titled.viewMode);
		// Only folders with a titled photo remain, and each counts only its titled photos, so the
		// third folder shows one of its two.
		assertEquals(2, titled.adapter.getGroupCount());
		assertEquals(1, ((FolderGroup) titled.groups.get(1)).fileCount);
		titled.getExpandableListView().expandGroup(1);
		assertEquals(1, titled.adapter.getChildrenCount(1));

		titled.onChildClick(titled.getExpandableListView(), null, 1, 0, 0);
		PhotoView pv = Robolectric.buildActivity(PhotoView.class, shadowOf(titled).getNextStartedActivity()).setup().get();
		// The bottom left arrow steps back to the previous titled photo, t1, skipping the untitled
		// photo of the second folder.
		pv.findViewById(ViewIds.arrow_left_bottom).performClick();
		assertEquals(timestamp(t1), (long) pv.fileTimestamp);
	}
}
