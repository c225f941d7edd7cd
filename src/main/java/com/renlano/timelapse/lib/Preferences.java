package com.renlano.timelapse.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The settings screen, built from xml/preferences. Each preference gets its listener here, and the
 * listeners work through the fields and methods below.
 */
public class Preferences extends PreferenceActivity {
	DRApp app;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/** The storage folder in use, and the folders the card_path list offers, ';'-separated. */
	String cardPath, cardPathVals;
	ListPreference cardPathPref;
	/** card_path's entry values: the folders of cardPathVals, then the entry that opens the picker. */
	String[] cardPathEntries;
	/** The folder the picker shows, and its subfolders in the picker's order. */
	String currentFolder;
	String[] folderNames;
	/** The folder saveCardPathAt saves. */
	String pendingPath;
	CheckBoxPreference backgroundExitPref, backgroundPhotoPref;
	/** Follows the number of megabytes in card_space's summary. */
	String spaceSummarySuffix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(PreferenceIds.preferences);
		app = (DRApp) getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		editor = prefs.edit();

		Preference pref = findPreference("photo_interval");
		pref.setSummary(AppUtils.formatDuration(prefs.getInt("photo_interval", Voyager.photoIntervalDefault)));
		pref.setOnPreferenceChangeListener(new NumberPickerChangeListener(this));

		// The picture sizes of the camera the main screen holds, else of one opened for the list.
		ArrayList<String> sizes = new ArrayList<String>();
		Camera camera = (app.controller != null) ? app.controller.camera : null;
		boolean opened = false;
		try {
			if (camera == null) {
				camera = Camera.open();
				opened = true;
			}
			if (camera != null) {
				for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
					sizes.add(size.width + "x" + size.height);
				}
			}
		} catch (RuntimeException e) {
			AppUtils.writeLog("picture sizes: " + e.getMessage(), app);
		}
		if (opened && camera != null) {
			camera.release();
		}
		String[] values = sizes.toArray(new String[sizes.size()]);
		ListPreference listPref = (ListPreference) findPreference("photo_res");
		listPref.setEntries(values);
		listPref.setEntryValues(values);
		listPref.setSummary(prefs.getString("photo_res", Voyager.photoResPrefDefault));
		listPref.setOnPreferenceChangeListener(new ListPreferenceSummaryListener(this, values));

		listPref = (ListPreference) findPreference("photo_flash");
		listPref.setSummary(listPref.getEntry());
		listPref.setOnPreferenceChangeListener(new FlashModeChangeListener(this,
				getResources().getStringArray(R.array.photo_flash)));

		// The listeners also write the seek bars' first summaries.
		int maxVolume = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		SeekBarPreference seekPref = (SeekBarPreference) findPreference("capture_sound");
		seekPref.setMax(maxVolume);
		Preference.OnPreferenceChangeListener listener = new CaptureSoundChangeListener(this, maxVolume);
		listener.onPreferenceChange(seekPref, prefs.getInt("capture_sound", Voyager.captureSoundDefault));
		seekPref.setOnPreferenceChangeListener(listener);
		seekPref = (SeekBarPreference) findPreference("brightness");
		listener = new BrightnessChangeListener(this);
		listener.onPreferenceChange(seekPref, prefs.getInt("brightness", Voyager.brightnessDefault));
		seekPref.setOnPreferenceChangeListener(listener);

		cardPath = prefs.getString("card_path", Voyager.cardPathDefault);
		cardPathVals = cardPath;
		cardPathPref = (ListPreference) findPreference("card_path");
		reloadSavePath(cardPath, cardPathVals);
		cardPathPref.setOnPreferenceChangeListener(new FolderChoiceChangeListener(this));

		spaceSummarySuffix = " (" + getText(StringResourceIds.card_space_mb) + ")";
		pref = findPreference("card_space");
		pref.setSummary(prefs.getString("card_space", Voyager.cardSpaceDefault) + " MB" + spaceSummarySuffix);
		pref.setOnPreferenceChangeListener(new MegabyteValueChangeListener(this));

		listPref = (ListPreference) findPreference("auto_stop");
		listPref.setSummary(listPref.getEntry());
		listPref.setOnPreferenceChangeListener(new ListPreferenceSummaryUpdater(this,
				getResources().getStringArray(PreferenceIds.auto_stop)));

		// Each of the two listeners hands on the photo button's state, then the exit button's.
		backgroundPhotoPref = (CheckBoxPreference) findPreference("bckgr_photo");
		backgroundExitPref = (CheckBoxPreference) findPreference("bckgr_exit");
		backgroundPhotoPref.setOnPreferenceChangeListener(new BackgroundPhotoOptionListener(this));
		backgroundExitPref.setOnPreferenceChangeListener(new BackgroundExitOptionListener(this));
		setBackgroundEnabled(backgroundPhotoPref.isChecked(), backgroundExitPref.isChecked());
		listPref = (ListPreference) findPreference("bckgr_group");
		listPref.setSummary(listPref.getEntry());
		listPref.setOnPreferenceChangeListener(new ListSummaryChangeListener(this,
				getResources().getStringArray(PreferenceIds.bckgr_group)));
		listPref = (ListPreference) findPreference("bckgr_size");
		listPref.setSummary(listPref.getEntry());
		listPref.setOnPreferenceChangeListener(new ListSummaryChangeListener(this,
				getResources().getStringArray(PreferenceIds.bckgr_size)));

		EditTextPreference textPref = (EditTextPreference) findPreference("photo_title");
		textPref.setSummary(textPref.getText());
		textPref.setOnPreferenceChangeListener(new TextSummaryChangeListener(this, textPref));

		for (String key : new String[] {"photo_time", "photo_elev", "photo_gps", "unit"}) {
			listPref = (ListPreference) findPreference(key);
			listPref.setSummary(listPref.getEntry());
			listPref.setOnPreferenceChangeListener(new SummaryListChangeListener(this, listPref.getEntries()));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
			// 1: card_space is no number, 4: under 50 MB, 5: photo_interval under 5 s
			case 1: case 4: case 5:
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(StringResourceIds.Error);
				builder.setMessage(id == 1 ? StringResourceIds.invalid_number
						: (id == 4 ? StringResourceIds.space_not_enough : StringResourceIds.short_time));
				builder.setPositiveButton(StringResourceIds.OK, null);
				break;
			case 7:
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle(StringResourceIds.flash_warning_title);
				builder.setMessage(StringResourceIds.flash_warning_msg);
				builder.setPositiveButton(StringResourceIds.flash_warning_button, new FlashWarningClickListener(this));
				break;
			default:
				return null;
		}
		return builder.create();
	}

	/** Shows currentFolder's subfolders to step into, with buttons to go up, use it, or rescan. */
	void showFolderPicker() {
		listFolders();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(currentFolder);
		builder.setItems(folderNames, new SubfolderSelectListener(this));
		builder.setPositiveButton(StringResourceIds.Card_path_use, new SelectFolderClickListener(this));
		builder.setNeutralButton(StringResourceIds.Card_path_up, new ParentFolderClickListener(this));
		builder.setNegativeButton(StringResourceIds.Refresh_files, new RefreshClickListener(this));
		builder.show();
	}

	void listFolders() {
		folderNames = new File(currentFolder).list(new DirectoryFilter(this));
	}

	/**
	 * Saves pendingPath as the storage folder: in place of the list's folder at position, or, from
	 * the picker (-1), added to the list unless it is there already.
	 */
	void saveCardPathAt(int position) {
		String[] vals = cardPathVals.split(";");
		if (position >= 0) {
			vals[position] = pendingPath;
			cardPathVals = TextUtils.join(";", vals);
		} else if (!Arrays.asList(vals).contains(pendingPath)) {
			cardPathVals = cardPathVals + ";" + pendingPath;
		}
		setCardPathPrefs(pendingPath, cardPathVals);
	}

	void setCardPathPrefs(String path, String vals) {
		cardPath = path;
		cardPathVals = vals;
		reloadSavePath(path, vals);
	}

	/** Scans the storage for folders behind a progress dialog; its Cancel keeps the list as it is. */
	void refreshCardPaths() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getText(StringResourceIds.Refresh_files));
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(StringResourceIds.Cancel),
				new ResetDialogClickListener(this));
		progressDialog.show();
		new CardPathScanTask(this, progressDialog).execute();
	}

	/** Lists the folders of vals and the picker entry in card_path, and stores path there. */
	void reloadSavePath(String path, String vals) {
		cardPathEntries = (vals + ";" + getText(StringResourceIds.Card_path_manage)).split(";");
		cardPathPref.setEntries(cardPathEntries);
		cardPathPref.setEntryValues(cardPathEntries);
		cardPathPref.setValue(path);
		cardPathPref.setSummary(path);
	}

	/** Context.getExternalFilesDirs where the platform has it (API 19), else null. */
	File[] getExternalFilesDirsCompat(String type) {
		if (DRApp.getExternalFilesDirsMethod == null) {
			return null;
		}
		try {
			return (File[]) DRApp.getExternalFilesDirsMethod.invoke(this, type);
		} catch (Exception e) {
			AppUtils.writeLog("getExternalFilesDirs: " + e.getMessage(), app);
			return null;
		}
	}

	/** The primary storage, then the other vfat and fuse mounts of /proc/mounts. */
	ArrayList<String> getMountPoints() {
		ArrayList<String> points = new ArrayList<String>();
		points.add(Environment.getExternalStorageDirectory().toString());
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split(" ");
				if (parts.length > 2 && (parts[2].equals("vfat") || parts[2].equals("fuse"))
						&& !points.contains(parts[1])) {
					points.add(parts[1]);
				}
			}
			reader.close();
		} catch (IOException e) {
			AppUtils.writeLog("mount points: " + e.getMessage(), app);
		}
		return points;
	}

	void onBackgroundOptionChanged(boolean photoButton, boolean exitButton) {
		setBackgroundEnabled(photoButton, exitButton);
	}

	/** Without a photo or exit button the background bar is empty, so its layout and size are off. */
	void setBackgroundEnabled(boolean photoButton, Boolean exitButton) {
		findPreference("bckgr_group").setEnabled(photoButton || exitButton);
		findPreference("bckgr_size").setEnabled(photoButton || exitButton);
	}
}
