package com.renlano.timelapse.lib;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class BackgroundPhotoChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;

    BackgroundPhotoChangeListener(Preferences paramPreferences)
    {
        preferences = paramPreferences;
    }

    @Override
    public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        // A preference change listener runs before the value is stored, so isChecked gives the
        // photo button's current saved state.
        CheckBoxPreference localPreference = (CheckBoxPreference)preferences.findPreference("background_op");
        preferences.backgroundPhotoPref = ((CheckBoxPreference)preferences.findPreference("bckgr_photo"));
        boolean bool1 = preferences.backgroundPhotoPref.isChecked();

        Boolean localBoolean = (Boolean)paramObject;
        // Passes that saved state together with the incoming value.
        preferences.setBackgroundEnabled(bool1, localBoolean);

        return true;
    }
}
