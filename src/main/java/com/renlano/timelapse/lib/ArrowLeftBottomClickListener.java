/*
 * Sends a click on the left-bottom arrow to PhotoView.navigate with code 2 and the view's current
 * viewMode.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class ArrowLeftBottomClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowLeftBottomClickListener(PhotoView photoView)
    {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v)
    {
        photoView.navigate(2, photoView.viewMode);
    }
}
