/*
 * Dialog button listener that finishes the given Launch activity on any button, ignoring the
 * dialog and the button index.
 */
package com.renlano.timelapse.lite;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final Launch launch;

    FinishOnClickListener(Launch launch) {
        this.launch = launch;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        launch.finish();
    }
}
