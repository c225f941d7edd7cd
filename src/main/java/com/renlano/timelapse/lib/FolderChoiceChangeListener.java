package com.renlano.timelapse.lib;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Never stores the chosen list value directly. Choosing an entry either opens the folder browser
 * or asks for a new folder name.
 */
class FolderChoiceChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;

    FolderChoiceChangeListener(Preferences paramPreferences)
    {
        preferences = paramPreferences;
    }

    @Override
    public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        // Assumes cardPathEntries is in the same order as the preference's entry values.
        int i = preferences.cardPathPref.findIndexOfValue(paramObject.toString());
        // the last entry opens the folder browser instead of renaming
        if (i == preferences.cardPathEntries.length - 1) {
            preferences.currentFolder = preferences.prefs.getString("card_path", Voyager.cardPathDefault);
            preferences.showFolderPicker();
        } else {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(preferences);
            EditText localEditText = new EditText(preferences);
            localEditText.setSingleLine(true);
            localBuilder.setView(localEditText);
            preferences.pendingPath = preferences.cardPathEntries[i];
            int j = preferences.pendingPath.lastIndexOf('/');
            // Prefills the last path segment: "/mnt/sdcard/247timelapse" gives "247timelapse".
            localEditText.setText(preferences.pendingPath.substring(j + 1), TextView.BufferType.EDITABLE);
            localBuilder.setTitle(StringResourceIds.folder_name);
            localBuilder.setPositiveButton(StringResourceIds.OK, new FolderRenameClickListener(this, localEditText, i));

            localBuilder.setNegativeButton(StringResourceIds.Cancel, null);
            localBuilder.show();
        }
        // false keeps the list value unchanged; saving goes through saveCardPathAt.
        return false;
    }
}
