/*
 * On a change, passes two values to Preferences.setBackgroundEnabled: the bckgr_photo checkbox's
 * current state and the new value of the preference this listener is attached to.
 */
package com.renlano.timelapse.lib;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class BackgroundExitOptionListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;

    BackgroundExitOptionListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The photo checkbox is looked up again on each change and stored back into the shared
        // field.
        preferences.backgroundPhotoPref = ((CheckBoxPreference)preferences.findPreference("bckgr_photo"));
        preferences.setBackgroundEnabled(preferences.backgroundPhotoPref.isChecked(), (Boolean) newValue);

        // True lets the preference store the new value.
        return true;
    }
}
