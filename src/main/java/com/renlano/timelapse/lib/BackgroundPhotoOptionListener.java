/*
 * Handles a change to the background-photo checkbox: it looks up the "bckgr_exit" checkbox and
 * passes the new value together with that checkbox's current state to
 * Preferences.onBackgroundOptionChanged.
 */
package com.renlano.timelapse.lib;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class BackgroundPhotoOptionListener implements Preference.OnPreferenceChangeListener {

    final Preferences preferences;

    BackgroundPhotoOptionListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Looks the exit checkbox up again on each change and stores it in the shared Preferences
        // field, so the state read below is always current.
        preferences.backgroundExitPref =
                (CheckBoxPreference) preferences.findPreference("bckgr_exit");
        // newValue is cast to Boolean, so this listener must only be attached to a boolean
        // preference; any other value type throws ClassCastException.
        preferences.onBackgroundOptionChanged((Boolean) newValue,
                preferences.backgroundExitPref.isChecked());

        // Returning true lets Android store the new value.
        return true;
    }
}
