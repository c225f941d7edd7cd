/*
 * Does nothing on click, but setting it still marks the view clickable, so the view keeps
 * receiving touches.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class EmptyClickListener
    implements View.OnClickListener
{
    final OverlayViewBuilder owner;

    EmptyClickListener(OverlayViewBuilder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
    }
}
