/*
 * Sends a click on the left-top arrow to PhotoView.navigate with code 1, always in files_all mode,
 * whatever the current viewMode is.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class ArrowLeftTopClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowLeftTopClickListener(PhotoView photoView)
    {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v)
    {
        photoView.navigate(1, "files_all");
    }
}
