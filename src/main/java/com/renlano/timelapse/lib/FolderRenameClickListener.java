package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Replaces the last segment of pendingPath with the typed name and saves it at the chosen list
 * position.
 */
class FolderRenameClickListener
    implements DialogInterface.OnClickListener
{
    final FolderChoiceChangeListener parent;
    private final EditText input;
    private final int position;

    FolderRenameClickListener(FolderChoiceChangeListener paramFolderChoiceChangeListener, EditText paramEditText, int paramInt)
    {
        parent = paramFolderChoiceChangeListener; input = paramEditText; position = paramInt;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str = input.getText().toString();
        int i = parent.preferences.pendingPath.lastIndexOf('/');
        // "/mnt/sdcard/247timelapse" with input "clips" gives "/mnt/sdcard/clips". If the path has
        // no '/', the input replaces the whole path.
        parent.preferences.pendingPath = (parent.preferences.pendingPath.substring(0, i + 1) + str);
        parent.preferences.saveCardPathAt(position);
    }
}
