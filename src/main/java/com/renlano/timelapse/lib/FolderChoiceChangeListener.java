/*
 * Handles a pick in the storage-folder list by opening either the folder picker at the saved
 * card_path or a dialog that renames the chosen entry's last path segment. The chosen path waits
 * in preferences.pendingPath for FolderRenameClickListener, which gets the entry's index and
 * finishes through saveCardPathAt.
 */
package com.renlano.timelapse.lib;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.TextView;

class FolderChoiceChangeListener
    implements Preference.OnPreferenceChangeListener
{
    final Preferences preferences;

    FolderChoiceChangeListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int index = preferences.cardPathPref.findIndexOfValue(newValue.toString());
        // the last entry opens the folder browser instead of renaming
        if (index == preferences.cardPathEntries.length - 1) {
            preferences.currentFolder = preferences.prefs.getString("card_path", Voyager.cardPathDefault);
            preferences.showFolderPicker();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(preferences);
            EditText nameInput = new EditText(preferences);
            nameInput.setSingleLine(true);
            builder.setView(nameInput);
            preferences.pendingPath = preferences.cardPathEntries[index];
            int lastSlash = preferences.pendingPath.lastIndexOf('/');
            // The field is prefilled with the text after the last slash, for example name for
            // /mnt/sd/name, or with the whole path when it has no slash.
            nameInput.setText(preferences.pendingPath.substring(lastSlash + 1), TextView.BufferType.EDITABLE);
            builder.setTitle(StringResourceIds.folder_name);
            builder.setPositiveButton(StringResourceIds.OK, new FolderRenameClickListener(this, nameInput, index));

            builder.setNegativeButton(StringResourceIds.Cancel, null);
            builder.show();
        }
        // False leaves the list preference's stored value unchanged, so any update goes through
        // the picker or the rename dialog.
        return false;
    }
}
