/*
 * Checks a number picker value before it is stored: values below 5 open dialog 5 and are rejected,
 * and larger values are accepted with the summary set to the formatted duration.
 */
package com.renlano.timelapse.lib;

import android.preference.Preference;

import com.elratro.numberpicker.NumberPickerPreference;

class NumberPickerChangeListener implements Preference.OnPreferenceChangeListener {

    final Preferences preferences;

    NumberPickerChangeListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean transientOn = false;
        // The cast requires an Integer; a value of any other type throws.
        int newVal = (Integer) newValue;
        // For 4, dialog 5 opens, false is returned, and both the stored value and the summary stay
        // as they were; 5 or more is accepted.
        if (newVal < 5) {
            preferences.showDialog(5);
        } else {
            transientOn = true;
            NumberPickerPreference numberPickerPreference = (NumberPickerPreference) preference;
            // The summary text comes from AppUtils.formatDuration.
            numberPickerPreference.setSummary(AppUtils.formatDuration(newVal));
        }
        return transientOn;
    }

}
