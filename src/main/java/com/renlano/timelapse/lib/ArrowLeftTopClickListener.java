package com.renlano.timelapse.lib;

import android.view.View;

class ArrowLeftTopClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowLeftTopClickListener(PhotoView paramPhotoView)
    {
        photoView = paramPhotoView;
    }

    @Override
    public void onClick(View paramView)
    {
        // The top arrows always use "files_all", whatever the current view mode is.
        photoView.navigate(1, "files_all");
    }
}
