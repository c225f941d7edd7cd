/*
 * When the reset dialog is clicked, reloads the save path from the preferences' card path and card
 * path values, whichever button was pressed.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class ResetDialogClickListener implements DialogInterface.OnClickListener {

    final Preferences preferences;

    ResetDialogClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.reloadSavePath(preferences.cardPath, preferences.cardPathVals);
    }

}
