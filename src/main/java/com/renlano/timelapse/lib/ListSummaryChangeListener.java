package com.renlano.timelapse.lib;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Shows the summary text that matches the newly chosen list value.
 */
class ListSummaryChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;
    private final String[] summaries;

    ListSummaryChangeListener(Preferences paramPreferences, String[] paramArrayOfString)
    {
        preferences = paramPreferences; summaries = paramArrayOfString;
    }

    @Override
    public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
    {
        ListPreference localListPreference = (ListPreference)paramPreference;
        // The new value must be one of the list's entry values. summaries is indexed in the same
        // order as those values.
        int i = localListPreference.findIndexOfValue(paramObject.toString());
        localListPreference.setSummary(summaries[i]);
        // true lets the new value be stored.
        return true;
    }
}
