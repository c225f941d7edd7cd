/*
 * Sets the summary of the brightness seek bar after each change: -1 shows the default text, and
 * any other value shows the percentage followed by a warning.
 */
package com.renlano.timelapse.lib;

import android.preference.Preference;

class BrightnessChangeListener implements Preference.OnPreferenceChangeListener {

	final Preferences preferences;

	BrightnessChangeListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue) {
		SeekBarPreference pref = (SeekBarPreference) preference;
		// Parsing newValue.toString() works whether the value arrives as an Integer or as a
		// String; non-numeric text throws NumberFormatException.
		if (Integer.parseInt(newValue.toString()) == -1) {
			pref.setSummary(StringResourceIds.def);
		} else {
			// For example, 40 becomes "40 % (" plus the warning text plus ")".
			String text = newValue.toString() + " % ("
					+ preferences.getText(StringResourceIds.screen_brightness_warning) + ")";
			pref.setSummary(text);
		}
		return true;
	}

}
