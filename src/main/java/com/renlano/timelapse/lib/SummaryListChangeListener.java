/*
 * Sets a list preference's summary to the CharSequence whose index matches the newly picked value,
 * so the summaries array must follow the order of the entry values.
 */
package com.renlano.timelapse.lib;

import android.preference.ListPreference;
import android.preference.Preference;

class SummaryListChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;
    private final CharSequence[] summaries;

    SummaryListChangeListener(Preferences preferences, CharSequence[] summaries)
    {
        this.preferences = preferences; this.summaries = summaries;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference listPreference = (ListPreference)preference;
        int index = listPreference.findIndexOfValue(newValue.toString());
        listPreference.setSummary(summaries[index]);
        // True lets the preference save the pick.
        return true;
    }
}
