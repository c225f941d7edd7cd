package com.renlano.timelapse.lib;

import android.content.DialogInterface;

/**
 * Saves the folder currently being browsed as the card path.
 */
class SelectFolderClickListener
    implements DialogInterface.OnClickListener
{
    final Preferences preferences;

    SelectFolderClickListener(Preferences paramPreferences)
    {
        preferences = paramPreferences;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        preferences.pendingPath = preferences.currentFolder;
        // -1 marks a path from the browser rather than a position in the list.
        preferences.saveCardPathAt(-1);
    }
}
