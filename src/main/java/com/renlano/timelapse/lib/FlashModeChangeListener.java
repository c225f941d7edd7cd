/*
 * Updates the flash mode list summary to the label for the chosen value, and shows dialog 7 on
 * every change until "show_flash_warning" is stored as false.
 */
package com.renlano.timelapse.lib;

import android.preference.ListPreference;
import android.preference.Preference;

class FlashModeChangeListener implements Preference.OnPreferenceChangeListener {

    final Preferences preferences;
    /**
     * Display labels indexed in parallel with the list's entry values.
     */
    private final String[] values;

    FlashModeChangeListener(Preferences preferences, String[] values) {
        this.preferences = preferences;
        this.values = values;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference pref = (ListPreference) preference;
        // findIndexOfValue returns -1 for a value that is not in the list, so values must hold a
        // label for every index the list can return.
        int ind = pref.findIndexOfValue(newValue.toString());
        pref.setSummary(values[ind]);
        // FlashWarningClickListener stores false under this key. Until then, the key defaults to
        // true and the dialog keeps appearing.
        if (preferences.prefs.getBoolean("show_flash_warning", true)) {
            preferences.showDialog(7);
        }
        return true;
    }

}
