/*
 * Sends a click on the right-top arrow to PhotoView.navigate with code 3, always in files_all
 * mode, whatever the current viewMode is.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class ArrowRightTopClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowRightTopClickListener(PhotoView photoView)
    {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v)
    {
        photoView.navigate(3, "files_all");
    }
}
