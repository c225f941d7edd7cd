package com.renlano.timelapse.lib;

import android.view.View;

class ArrowRightTopClickListener
    implements View.OnClickListener
{
    final PhotoView photoView;

    ArrowRightTopClickListener(PhotoView paramPhotoView)
    {
        photoView = paramPhotoView;
    }

    @Override
    public void onClick(View paramView)
    {
        // Like the left top arrow, this ignores viewMode.
        photoView.navigate(3, "files_all");
    }
}
