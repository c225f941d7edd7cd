/*
 * Replaces a list preference's summary with the label whose index matches the chosen value, then
 * accepts the change.
 */
package com.renlano.timelapse.lib;

import android.preference.ListPreference;
import android.preference.Preference;

class ListPreferenceSummaryUpdater implements Preference.OnPreferenceChangeListener {

    final Preferences preferences;
    /**
     * Labels in the same order as the list's entry values; a lookup at any index outside this
     * array throws.
     */
    private final String[] values;

    ListPreferenceSummaryUpdater(Preferences preferences, String[] values) {
        this.preferences = preferences;
        this.values = values;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference pref = (ListPreference) preference;
        // The index comes from the list's own entry values, so values[ind] only works if both
        // arrays line up.
        int ind = pref.findIndexOfValue(newValue.toString());
        pref.setSummary(values[ind]);
        return true;
    }
}
