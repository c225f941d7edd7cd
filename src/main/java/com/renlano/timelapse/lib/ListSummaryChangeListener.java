/*
 * Sets a list preference's summary to the string whose index matches the newly chosen value, so
 * the summaries array must follow the order of the list's entry values.
 */
package com.renlano.timelapse.lib;

import android.preference.ListPreference;
import android.preference.Preference;

class ListSummaryChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;
    private final String[] summaries;

    ListSummaryChangeListener(Preferences preferences, String[] summaries)
    {
        this.preferences = preferences; this.summaries = summaries;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        ListPreference listPreference = (ListPreference)preference;
        int index = listPreference.findIndexOfValue(newValue.toString());
        listPreference.setSummary(summaries[index]);
        // True lets the preference save the new value.
        return true;
    }
}
