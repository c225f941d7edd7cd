package com.renlano.timelapse.lib;

import android.content.DialogInterface;

/**
 * Descends into the chosen subfolder, then relists and reopens the picker.
 */
class SubfolderSelectListener
    implements DialogInterface.OnClickListener
{
    final Preferences preferences;

    SubfolderSelectListener(Preferences paramPreferences)
    {
        preferences = paramPreferences;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Preferences localPreferences = preferences;
        // paramInt indexes folderNames, which must be in the same order as the items the picker
        // shows.
        localPreferences.currentFolder = (localPreferences.currentFolder + "/" + preferences.folderNames[paramInt]);
        preferences.listFolders();
        preferences.showFolderPicker();
    }
}
