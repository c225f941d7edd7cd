/*
 * Resets one arrow button of a PhotoView to a black background when a message arrives, picking the
 * button by the message's what code with the same 1 to 4 numbering that the arrow click listeners
 * pass to navigate.
 */
package com.renlano.timelapse.lib;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;

/**
 * Restores an arrow button's background to black.
 */
class ArrowHighlightHandler extends Handler
{
    final PhotoView photoView;

    ArrowHighlightHandler(PhotoView photoView)
    {
        this.photoView = photoView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Codes outside 1 to 4 go to the base Handler, whose handleMessage does nothing.
        switch (msg.what)
        {
        case 1:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_left_top)).setBackgroundColor(Color.BLACK);
            break;
        case 2:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_left_bottom)).setBackgroundColor(Color.BLACK);
            break;
        case 3:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_right_top)).setBackgroundColor(Color.BLACK);
            break;
        case 4:
            ((ImageButton)photoView.findViewById(ViewIds.arrow_right_bottom)).setBackgroundColor(Color.BLACK);
            break;
        default:
            super.handleMessage(msg);
        }
    }
}
