/*
 * Shows the newly entered text as the summary of a fixed EditTextPreference and accepts the
 * change.
 */
package com.renlano.timelapse.lib;

import android.preference.EditTextPreference;
import android.preference.Preference;

class TextSummaryChangeListener implements Preference.OnPreferenceChangeListener {

    final Preferences preferences;
    /**
     * The summary is written here, not to the preference passed to onPreferenceChange, so the two
     * only match if the listener is attached to this same preference.
     */
    private final EditTextPreference editPreference;

    TextSummaryChangeListener(Preferences preferences, EditTextPreference editPreference) {
        this.preferences = preferences;
        this.editPreference = editPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The text is shown as entered, so empty input leaves an empty summary.
        editPreference.setSummary(newValue.toString());
        return true;
    }
}
