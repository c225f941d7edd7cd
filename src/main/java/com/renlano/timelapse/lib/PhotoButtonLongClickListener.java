/*
 * A long press on the photo button calls DRApp.launchVoyager with the MAIN action; returning true
 * stops a click from following.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class PhotoButtonLongClickListener
    implements View.OnLongClickListener
{
    final OverlayViewBuilder owner;

    PhotoButtonLongClickListener(OverlayViewBuilder owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v)
    {
        DRApp.launchVoyager(owner.service.context, "android.intent.action.MAIN");
        return true;
    }
}
