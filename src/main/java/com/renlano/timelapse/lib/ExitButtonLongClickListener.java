/*
 * On long click, sends the same stop-app intent action through DRApp.launchVoyager as the exit
 * button's ordinary click does.
 */
package com.renlano.timelapse.lib;

import android.view.View;

class ExitButtonLongClickListener
    implements View.OnLongClickListener
{
    final OverlayViewBuilder owner;

    ExitButtonLongClickListener(OverlayViewBuilder owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v)
    {
        DRApp.launchVoyager(owner.service.context, "com.dailyroads.intent.action.STOP_APP");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
