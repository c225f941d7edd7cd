package com.renlano.timelapse.lib;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Same as ListSummaryChangeListener, but the summaries are CharSequence, for example text from
 * resources.
 */
class SummaryListChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;
    private final CharSequence[] summaries;

    SummaryListChangeListener(Preferences paramPreferences, CharSequence[] paramArrayOfCharSequence)
    {
        preferences = paramPreferences; summaries = paramArrayOfCharSequence;
    }

    @Override
    public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        ListPreference localListPreference = (ListPreference)paramPreference;
        // The new value must be one of the list's entry values, and summaries must be in the same
        // order.
        int i = localListPreference.findIndexOfValue(paramObject.toString());
        localListPreference.setSummary(summaries[i]);
        return true;
    }
}
