/*
 * Confirms the picker's current folder by copying it to pendingPath and calling saveCardPathAt
 * with -1 instead of a list index.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class SelectFolderClickListener
    implements DialogInterface.OnClickListener
{
    final Preferences preferences;

    SelectFolderClickListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.pendingPath = preferences.currentFolder;
        preferences.saveCardPathAt(-1);
    }
}
