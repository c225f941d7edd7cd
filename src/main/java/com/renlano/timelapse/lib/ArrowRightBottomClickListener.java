/*
 * Sends a click on the right-bottom arrow to PhotoView.navigate with code 4 and the view's current
 * viewMode.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class ArrowRightBottomClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowRightBottomClickListener(PhotoView photoView)
    {
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v)
    {
        photoView.navigate(4, photoView.viewMode);
    }
}
