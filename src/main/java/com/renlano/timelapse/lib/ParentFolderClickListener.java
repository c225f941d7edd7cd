/*
 * Moves the folder picker up one level by cutting preferences.currentFolder at its last slash, so
 * /mnt/sd/a becomes /mnt/sd.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class ParentFolderClickListener
    implements DialogInterface.OnClickListener
{
    final Preferences preferences;

    ParentFolderClickListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.currentFolder = preferences.currentFolder.substring(0, preferences.currentFolder.lastIndexOf("/"));
        // The picker reopens only while the shortened path still has a slash; /mnt becomes an
        // empty string and the picker stays closed.
        if (preferences.currentFolder.contains("/"))
            preferences.showFolderPicker();
    }
}
