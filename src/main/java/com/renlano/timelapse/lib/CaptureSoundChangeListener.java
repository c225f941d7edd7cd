/*
 * Sets the capture-sound seek bar summary from the new value: -1 shows the default text, 0 shows
 * sound off, the configured maximum shows a maximum label, and anything else shows the number with
 * a warning.
 */
package com.renlano.timelapse.lib;

import android.preference.Preference;

class CaptureSoundChangeListener implements Preference.OnPreferenceChangeListener {

    final Preferences preferences;
    /**
     * The value that is labelled as the maximum instead of being shown as a number.
     */
    private final int maxValue;

    CaptureSoundChangeListener(Preferences preferences, int maxV) {
        this.preferences = preferences;
        maxValue = maxV;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SeekBarPreference pref = (SeekBarPreference) preference;
        int val = Integer.parseInt(newValue.toString());
        // The checks run in this order, so a maxValue of -1 or 0 would never reach the maximum
        // branch.
        if (val == -1) {
            pref.setSummary(StringResourceIds.def);
        } else if (val == 0) {
            pref.setSummary(StringResourceIds.sound_off);
        } else if (val == maxValue) {
            pref.setSummary(StringResourceIds.maximum);
        } else {
            // For example, with maxValue 7 a value of 3 shows "3 (" plus the warning text plus
            // ")".
            String text = newValue.toString() + " (" +
                    preferences.getText(StringResourceIds.capture_sound_warning) + ")";
            pref.setSummary(text);
        }
        // Every value is accepted, including -1 and 0.
        return true;
    }

}
