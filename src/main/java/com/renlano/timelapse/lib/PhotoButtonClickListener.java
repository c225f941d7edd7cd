/*
 * Toggles photo capture from the overlay's photo button, sets the recording indicator and the
 * button highlight to match the outcome, and then calls notifyUser(1, 0L).
 */
package com.renlano.timelapse.lib;

import android.view.View;

class PhotoButtonClickListener
    implements View.OnClickListener
{
    final OverlayViewBuilder owner;

    PhotoButtonClickListener(OverlayViewBuilder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.service.app.controller.captureOn) {
            owner.service.app.controller.stopPhotoCapture();
            owner.service.app.setRecordingIndicator(false);
            owner.service.setBackgroundHighlighted(false);
        } else {
            // When startPhotoCapture returns false, both the indicator and the highlight are set
            // off, so a failed start shows as not capturing.
            if (owner.service.app.controller.startPhotoCapture()) {
                owner.service.app.setRecordingIndicator(true);
                owner.service.setBackgroundHighlighted(true);
            } else {
                owner.service.app.setRecordingIndicator(false);
                owner.service.setBackgroundHighlighted(false);
            }
        }

        owner.service.app.notifyUser(1, 0L);
    }
}
