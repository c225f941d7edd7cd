/*
 * Applies the name typed in the rename dialog: it replaces the part of preferences.pendingPath
 * after the last slash with the input, then calls saveCardPathAt with the entry's list position.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;
import android.widget.EditText;

class FolderRenameClickListener
    implements DialogInterface.OnClickListener
{
    final FolderChoiceChangeListener parent;
    private final EditText input;
    private final int position;

    FolderRenameClickListener(FolderChoiceChangeListener parent, EditText input, int position)
    {
        this.parent = parent; this.input = input; this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = input.getText().toString();
        int lastSlash = parent.preferences.pendingPath.lastIndexOf('/');
        // For pendingPath /mnt/sd/old and input new this gives /mnt/sd/new; with no slash the
        // input replaces the whole path.
        parent.preferences.pendingPath = (parent.preferences.pendingPath.substring(0, lastSlash + 1) + name);
        parent.preferences.saveCardPathAt(position);
    }
}
