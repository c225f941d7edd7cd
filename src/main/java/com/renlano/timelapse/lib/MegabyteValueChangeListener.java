package com.renlano.timelapse.lib;

import android.preference.EditTextPreference;
import android.preference.Preference;

class MegabyteValueChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;

    MegabyteValueChangeListener(Preferences paramPreferences)
    {
        preferences = paramPreferences;
    }

    /**
     * Accepts only whole numbers of megabytes, at least 50 and at most nine characters long.
     */
    @Override
    public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        boolean bool1 = false;
        String str = paramObject.toString();
        int i = str.trim().length();
        // Nine digits at most keeps Integer.valueOf within int range: 999,999,999 is below
        // 2,147,483,647.
        if ((i == 0) || (i > 9)) {
            preferences.showDialog(1);
            return bool1;
        }

        char[] arrayOfChar = str.toCharArray();
        for (int j = 0; j < arrayOfChar.length; j++) {
            Character.valueOf(arrayOfChar[j]);
            // Any non-digit character rejects the value and shows dialog 1.
            if (!Character.isDigit(arrayOfChar[j])) {
                preferences.showDialog(1);
                return bool1;
            }
        }

        // Values under 50 show dialog 4 instead.
        if (Integer.valueOf(str).intValue() < 50) {
            preferences.showDialog(4);
            return bool1;
        }

        ((EditTextPreference)paramPreference).setSummary(str + " MB" + preferences.spaceSummarySuffix);

        return true;
    }
}
