package com.renlano.timelapse.lib;

import android.graphics.PixelFormat;
import android.view.Gravity;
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

    OverlayDragListener(OverlayViewBuilder owner, ImageView icon)
    {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // ACTION_DOWN records the raw screen point that later deltas are measured from,
        // and clears the last drag's delta, so a tap without a move leaves the bar where it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.service.touchStartX = event.getRawX();
            owner.service.touchStartY = event.getRawY();
            owner.service.dragOffsetX = 0;
            owner.service.dragOffsetY = 0;
            icon.setImageResource(DrawableIds.move_icon_active);
        }

        // On ACTION_MOVE the saved position stays fixed here and the window is placed at saved
        // position plus the delta: saved x 100 with a 30 px drag gives x 130.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            owner.service.dragOffsetX = (event.getRawX() - owner.service.touchStartX);
            owner.service.dragOffsetY = (event.getRawY() - owner.service.touchStartY);

            int x = owner.service.horizontalDistance + (int)owner.service.dragOffsetX;
            int y = owner.service.verticalDistance + (int)owner.service.dragOffsetY;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, x, y,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.NO_GRAVITY;
            owner.service.windowManager.updateViewLayout(owner.service.backgroundButtons, params);
        }

        // On ACTION_UP the last delta is folded into the saved position and written out as
        // strings.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.service.horizontalDistance += (int)owner.service.dragOffsetX;
            owner.service.verticalDistance += (int)owner.service.dragOffsetY;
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
