/*
 * Robolectric tests in landscape that drive the settings screen as a user would. open() resets the
 * FileDatabase singleton, sends the battery broadcast, starts Voyager and reaches Preferences
 * through its options menu. The helpers click, press and choose touch rows, dialog buttons and
 * list items, and each drains the main looper so posted work and dialogs settle before checks.
 * Results are read back through the default SharedPreferences, the preference summaries, and
 * dialogs shown by number. Each test must call open() before any helper that uses p.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.elratro.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PreferencesTest {
	/**
	 * Set by open(); findPreference, getListView and the dialog lookups all need it.
	 */
	private Preferences p;
	private final SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Starts the main screen and picks Settings in its options menu. */
	private void open() throws Exception {
		// Statics outlive each test's app, whose end (DRApp.onTerminate) closes the database.
		Field instance = FileDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// A device always holds the sticky battery broadcast that Voyager reads on start.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		Voyager voyager = Robolectric.buildActivity(Voyager.class).setup().get();
		// Menu id 1 is Settings.
		shadowOf(voyager).clickMenuItem(1);
		Intent intent = shadowOf(voyager).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
		p = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		// Drains work posted during setup so that summaries are final before tests read them.
		idle();
	}

	private static void idle() {
		// Runs every task queued on the main looper now; without it, effects posted by clicks
		// would not yet be visible to the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the preference's row in the settings list. */
	private Preference click(String key) {
		Preference pref = p.findPreference(key);
		ListView list = p.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are matched by identity against the preference object, since the list adapter
			// yields the Preference items themselves.
			if (list.getAdapter().getItem(i) == pref) {
				// A null view is passed, and the row index serves as both position and id.
				list.performItemClick(null, i, i);
			}
		}
		idle();
		return pref;
	}

	private static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		idle();
	}

	/** Picks the item of the list dialog last shown. */
	private static void choose(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	private boolean showing(int id) {
		Dialog dialog = shadowOf(p).getDialogById(id);
		// getDialogById gives null for an id never shown, so this is false both then and after
		// dismissal.
		return dialog != null && dialog.isShowing();
	}

	private CharSequence summary(String key) {
		return p.findPreference(key).getSummary();
	}

	@Test
	public void settingsShowStoredValues() throws Exception {
		// commit writes synchronously, so the values are in place before open() builds the screen;
		// 3725 seconds is 1 h 2 min 5 s, shown as "1:02:05".
		prefs.edit().putInt("photo_interval", 3725).putString("card_space", "250").putString("auto_stop", "5")
				.putString("photo_title", "Trip").putString("unit", "m").putString("bckgr_size", "large")
				.putString("photo_flash", "torch").putInt("brightness", 40).commit();
		open();
		assertEquals("1:02:05", summary("photo_interval"));
		assertEquals("250 MB" + p.spaceSummarySuffix, summary("card_space"));
		assertEquals(Voyager.cardPathDefault, summary("card_path"));
		assertEquals("After 5 minutes", summary("auto_stop"));
		assertEquals("Trip", summary("photo_title"));
		assertEquals("Meters", summary("unit"));
		assertEquals("Large", summary("bckgr_size"));
		assertEquals("Torch", summary("photo_flash"));
		// Only the start is checked, because more text follows the percentage.
		assertTrue(summary("brightness").toString().startsWith("40 %"));
		// capture_sound is not stored, so its summary is the sound-off text.
		assertEquals(p.getText(StringResourceIds.sound_off), summary("capture_sound"));
	}

	private void setInterval(int minutes, String seconds) {
		DialogPreference pref = (DialogPreference) click("photo_interval");
		Dialog dialog = pref.getDialog();
		NumberPicker minute = (NumberPicker) dialog.findViewById(R.id.pref_num_picker_minute);
		// The direction is chosen once, then clicked until the picker reaches the wanted minute,
		// one step per click.
		View button = minute.findViewById(minutes > minute.getCurrent() ? R.id.increment : R.id.decrement);
		while (minute.getCurrent() != minutes) {
			button.performClick();
		}
		NumberPicker second = (NumberPicker) dialog.findViewById(R.id.pref_num_picker_second);
		((EditText) second.findViewById(R.id.numpicker_input)).setText(seconds);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void intervalUnderFiveSecondsIsRefused() throws Exception {
		open();
		// 0 min 3 s is 3 seconds, under five, so dialog 5 shows, nothing is stored and the summary
		// stays at the default "1:00".
		setInterval(0, "3");
		assertTrue(showing(5));
		assertFalse(prefs.contains("photo_interval"));
		assertEquals("1:00", summary("photo_interval"));

		// 1 min 30 s is stored as 90 seconds.
		setInterval(1, "30");
		assertEquals(90, prefs.getInt("photo_interval", 0));
		assertEquals("1:30", summary("photo_interval"));
	}

	private void enterQuota(String text) {
		EditTextPreference pref = (EditTextPreference) click("card_space");
		pref.getEditText().setText(text);
		press(pref.getDialog(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void quotaIsChecked() throws Exception {
		open();
		// Text that is not a number brings up dialog 1.
		enterQuota("abc");
		assertTrue(showing(1));
		// 20 brings up dialog 4, and the stored quota then reads "4000" instead of the typed
		// value.
		enterQuota("20");
		assertTrue(showing(4));
		assertEquals("4000", prefs.getString("card_space", ""));

		enterQuota("100");
		assertEquals("100", prefs.getString("card_space", ""));
		assertEquals("100 MB" + p.spaceSummarySuffix, summary("card_space"));
	}

	/** Ten digits may not fit an int, so the length is refused before the number is read. */
	@Test
	public void quotaOfTenDigitsIsRefused() throws Exception {
		open();
		enterQuota("9999999999");
		assertTrue(showing(1));
		assertEquals("4000", prefs.getString("card_space", ""));
	}

	@Test
	public void storageFolderIsRenamed() throws Exception {
		open();
		click("card_path");
		choose(0);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(rename).getView();
		assertEquals("247timelapse", name.getText().toString());
		name.setText("clips");
		press(rename, DialogInterface.BUTTON_POSITIVE);

		String renamed = new File(Voyager.cardPathDefault).getParent() + "/clips";
		assertEquals(renamed, prefs.getString("card_path", ""));
		assertEquals(renamed, summary("card_path"));
		assertEquals(renamed, p.cardPathEntries[0]);
	}

	@Test
	public void storageFolderIsBrowsedAndSelected() throws Exception {
		File base = new File(Voyager.cardPathDefault);
		// mkdirs returns true only if it created the folders, so the test needs a/b to be absent
		// beforehand.
		assertTrue(new File(base, "a/b").mkdirs());
		open();
		click("card_path");
		// The last entry of the storage list opens a folder browser titled with the base path.
		choose(p.cardPathEntries.length - 1);
		assertEquals(base.getPath(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Each choose(0) descends into the first subfolder: first into a, then into b.
		choose(0);
		choose(0);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(base.getPath() + "/a/b", shadowOf(picker).getTitle());
		// The neutral button moves the browser up one level, from a/b to a.
		press(picker, DialogInterface.BUTTON_NEUTRAL);
		picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(base.getPath() + "/a", shadowOf(picker).getTitle());
		press(picker, DialogInterface.BUTTON_POSITIVE);

		assertEquals(base.getPath() + "/a", prefs.getString("card_path", ""));
		// The stored list of known folders, joined with ";", now holds the base folder followed by
		// the chosen one.
		assertArrayEquals(new String[] {base.getPath(), base.getPath() + "/a"},
				p.cardPathVals.split(";"));
	}

	@Test
	public void storageIsRescanned() throws Exception {
		// Running AsyncTasks inline makes the rescan finish inside the button press, so its
		// results can be checked right after.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open();
		click("card_path");
		choose(p.cardPathEntries.length - 1);
		// The negative button of the browser starts the rescan.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

		assertEquals(p.getExternalFilesDir(null).getAbsolutePath(), p.cardPathEntries[1]);
		assertEquals(Voyager.cardPathDefault, p.cardPathEntries[0]);
		// After the rescan the list holds three entries, with the default path first and the app's
		// external files folder second.
		assertEquals(3, p.cardPathEntries.length);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void flashWarningIsShownOnce() throws Exception {
		open();
		click("photo_flash");
		// Item 2 stores "auto" and brings up warning dialog 7.
		choose(2);
		assertEquals("auto", prefs.getString("photo_flash", ""));
		assertEquals("Auto", summary("photo_flash"));
		assertTrue(showing(7));
		press(shadowOf(p).getDialogById(7), DialogInterface.BUTTON_POSITIVE);

		click("photo_flash");
		// Choosing "on" afterwards does not bring the warning back.
		choose(1);
		assertEquals("on", prefs.getString("photo_flash", ""));
		assertFalse(showing(7));
	}

	@Test
	public void seekBarsAreStored() throws Exception {
		open();
		SeekBarPreference brightness = (SeekBarPreference) click("brightness");
		// the "default" box is ticked while brightness is -1; untick it, then drag the bar
		((ViewGroup) ((ViewGroup) brightness.seekBar.getParent()).getChildAt(0)).getChildAt(0).performClick();
		// Progress 59 is stored as 60.
		brightness.onProgressChanged(brightness.seekBar, 59, true);
		press(brightness.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(60, prefs.getInt("brightness", 0));
		assertTrue(summary("brightness").toString().startsWith("60 %"));

		SeekBarPreference sound = (SeekBarPreference) click("capture_sound");
		// Dragging to the bar's end stores sound.max, and the summary becomes the maximum text.
		sound.onProgressChanged(sound.seekBar, sound.seekBar.getMax(), true);
		press(sound.getDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(sound.max, prefs.getInt("capture_sound", 0));
		assertEquals(p.getText(StringResourceIds.maximum), summary("capture_sound"));
	}

	/** Without a photo or exit button the background bar is empty: its layout and size are off. */
	@Test
	public void backgroundLayoutNeedsAButton() throws Exception {
		open();
		click("bckgr_photo");
		// The first click turns the default-on photo button off.
		assertFalse(prefs.getBoolean("bckgr_photo", true));
		assertFalse(p.findPreference("bckgr_group").isEnabled());
		assertFalse(p.findPreference("bckgr_size").isEnabled());
		// Turning the exit button on gives the bar a button again, so both settings come back.
		click("bckgr_exit");
		assertTrue(p.findPreference("bckgr_group").isEnabled());
		assertTrue(p.findPreference("bckgr_size").isEnabled());
	}
}
