/*
 * On click, calls DRApp.launchVoyager with the stop-app intent action, using the context of the
 * overlay service reached through the builder.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class ExitButtonClickListener
    implements View.OnClickListener
{
    final OverlayViewBuilder owner;

    ExitButtonClickListener(OverlayViewBuilder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        DRApp.launchVoyager(owner.service.context, "com.dailyroads.intent.action.STOP_APP");
    }
}
