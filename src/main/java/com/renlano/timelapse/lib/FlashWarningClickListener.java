/*
 * When the user clicks the flash warning dialog, stores false under "show_flash_warning" so that
 * FlashModeChangeListener stops showing it.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class FlashWarningClickListener implements DialogInterface.OnClickListener {

    final Preferences preferences;

    FlashWarningClickListener(Preferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The `which` argument is ignored, so any button turns the warning off; commit writes the
        // value synchronously.
        preferences.editor.putBoolean("show_flash_warning", false).commit();
    }

}
