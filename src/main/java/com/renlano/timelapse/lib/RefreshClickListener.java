/*
 * Dialog button handler that calls Preferences.refreshCardPaths, whichever button index is passed.
 */
package com.renlano.timelapse.lib;

import android.content.DialogInterface;

class RefreshClickListener
    implements DialogInterface.OnClickListener
{
    final Preferences preferences;

    RefreshClickListener(Preferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.refreshCardPaths();
    }
}
