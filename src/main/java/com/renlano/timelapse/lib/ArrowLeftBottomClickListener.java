package com.renlano.timelapse.lib;

import android.view.View;

class ArrowLeftBottomClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowLeftBottomClickListener(PhotoView paramPhotoView)
    {
        photoView = paramPhotoView;
    }

    @Override
    public void onClick(View paramView)
    {
        // The bottom arrows follow the current viewMode, unlike the top ones.
        photoView.navigate(2, photoView.viewMode);
    }
}
