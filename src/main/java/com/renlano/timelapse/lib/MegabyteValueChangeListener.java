/*
 * Checks a typed megabyte amount before it is stored: it must be 1 to 9 digits and at least 50,
 * and an accepted value becomes the summary with an MB suffix.
 */
package com.renlano.timelapse.lib;

import android.preference.Preference;

class MegabyteValueChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;

    MegabyteValueChangeListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = newValue.toString();
        int length = value.trim().length();
        // Length is measured on the trimmed text but digits are checked on the raw text, so padded
        // input fails below; nine digits always fit in an int.
        if ((length == 0) || (length > 9)) {
            preferences.showDialog(1);
            return false;
        }

        char[] chars = value.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            if (!Character.isDigit(chars[j])) {
                preferences.showDialog(1);
                return false;
            }
        }

        // Dialog 1 is shown for a malformed number and dialog 4 for values under 50, for example
        // 49.
        if (Integer.valueOf(value).intValue() < 50) {
            preferences.showDialog(4);
            return false;
        }

        preference.setSummary(value + " MB" + preferences.spaceSummarySuffix);

        return true;
    }
}
