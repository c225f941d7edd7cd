package com.renlano.timelapse.lib;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Moves the button bar while dragging and saves its final position on release.
 */
class OverlayDragListener
    implements View.OnTouchListener
{
    private final ImageView icon;
    final OverlayViewBuilder owner;

    OverlayDragListener(OverlayViewBuilder paramOverlayViewBuilder, ImageView paramImageView)
    {
        owner = paramOverlayViewBuilder;
        icon = paramImageView;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // 0 is ACTION_DOWN. It records the raw screen point that later deltas are measured from,
        // and clears the last drag's delta, so a tap without a move leaves the bar where it is.
        if (paramMotionEvent.getAction() == 0) {
            owner.service.lastX = paramMotionEvent.getRawX();
            owner.service.lastY = paramMotionEvent.getRawY();
            owner.service.downX = 0;
            owner.service.downY = 0;
            icon.setImageResource(DrawableIds.move_icon_active);
        }

        // 2 is ACTION_MOVE. The saved position stays fixed here and the window is placed at saved
        // position plus the delta: saved x 100 with a 30 px drag gives x 130.
        if (paramMotionEvent.getAction() == 2) {
            owner.service.downX = (paramMotionEvent.getRawX() - owner.service.lastX);
            owner.service.downY = (paramMotionEvent.getRawY() - owner.service.lastY);

            int k = owner.service.horizontalDistance + (int)owner.service.downX;
            int m = owner.service.verticalDistance + (int)owner.service.downY;
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(-2, -2, k, m, 2003, 40, -3);

            localLayoutParams.gravity = 0;
            owner.service.windowManager.updateViewLayout(owner.service.backgroundButtons, localLayoutParams);
        }

        // 1 is ACTION_UP. The last delta is folded into the saved position and written out as
        // strings.
        if (paramMotionEvent.getAction() == 1) {
            owner.service.horizontalDistance += (int)owner.service.downX;
            owner.service.verticalDistance += (int)owner.service.downY;
            owner.service.prefsEditor.putString("bckgr_horiz_dist", "" + owner.service.horizontalDistance);
            owner.service.prefsEditor.putString("bckgr_vert_dist", "" + owner.service.verticalDistance);
            owner.service.prefsEditor.commit();
            icon.setImageResource(DrawableIds.move_icon);
        }

        // Returning false lets the view's own click handling consume the events, which keeps the
        // move and up events coming.
        return false;
    }
}
