package com.renlano.timelapse.lib;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;

/**
 * Restores an arrow button's background to black (-16777216, Color.BLACK).
 */
class ArrowHighlightHandler extends Handler
{
    final PhotoView photoView;

    ArrowHighlightHandler(PhotoView paramPhotoView)
    {
        photoView = paramPhotoView;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        // The codes 1 to 4 match the navigate codes passed by the four arrow click listeners.
        switch (paramMessage.what)
        {
        case 1:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_left_top)).setBackgroundColor(-16777216);
            break;
        case 2:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_left_bottom)).setBackgroundColor(-16777216);
            break;
        case 3:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_right_top)).setBackgroundColor(-16777216);
            break;
        case 4:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_right_bottom)).setBackgroundColor(-16777216);
            break;
        // Other message codes get the default Handler handling.
        default:
            super.handleMessage(paramMessage);
        }
    }
}
