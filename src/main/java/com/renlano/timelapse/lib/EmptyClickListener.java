package com.renlano.timelapse.lib;

import android.view.View;

/**
 * Having any click listener makes the drag handle clickable. The view then claims ACTION_DOWN and
 * keeps receiving move and up events.
 */
class EmptyClickListener
    implements View.OnClickListener
{
    final OverlayViewBuilder owner;

    EmptyClickListener(OverlayViewBuilder paramOverlayViewBuilder)
    {
        owner = paramOverlayViewBuilder;
    }

    @Override
    public void onClick(View paramView)
    {
    }
}
