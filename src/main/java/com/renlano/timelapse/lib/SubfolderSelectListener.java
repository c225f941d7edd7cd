package com.renlano.timelapse.lib;

import android.content.DialogInterface;

/**
 * Descends into the chosen subfolder, then relists and reopens the picker.
 */
class SubfolderSelectListener
    implements DialogInterface.OnClickListener
{
    final Preferences preferences;

    SubfolderSelectListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes folderNames, which must be in the same order as the items the picker
        // shows.
        preferences.currentFolder = preferences.currentFolder + "/" + preferences.folderNames[which];
        preferences.listFolders();
        preferences.showFolderPicker();
    }
}
