package com.renlano.timelapse.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds the floating button bar and adds it, plus a 1x1 controller window, to the window manager.
 * Must run on the UI thread.
 */
class OverlayViewBuilder implements Runnable
{
    final OverlayService service;
    private final double scale;

    OverlayViewBuilder(OverlayService paramOverlayService, double paramDouble)
    {
        service = paramOverlayService; scale = paramDouble;
    }

    @Override
    public void run()
    {
        if (service.windowManager == null) {
            service.windowManager = ((WindowManager)service.getSystemService("window"));
        }

        // Defaults come from Voyager when the preference has not been saved yet.
        Boolean localBoolean1 = service.prefs.getBoolean("bckgr_photo", Voyager.backgroundPhotoDefault);
        Boolean localBoolean2 = service.prefs.getBoolean("bckgr_exit", Voyager.backgroundExitDefault);

        String str1 = service.prefs.getString("bckgr_group", Voyager.backgroundGroupDefault);

        int layoutId;
        int separatorHeight;
        // Button size in pixels scales with scale. At 1.5, small gives 90 px and large gives 135
        // px.
        if (service.prefs.getString("bckgr_size", Voyager.sizeMode).equals("small")) {
            separatorHeight = (int)Math.round(60.0D * scale);
            layoutId = LayoutIds.bckgr_btn_small;
        } else {
            separatorHeight = (int)Math.round(90.0D * scale);
            layoutId = LayoutIds.bckgr_btn_large;
        }

        service.backgroundButtons = new LinearLayout(service.context);
        service.backgroundButtons.setLayoutParams(new WindowManager.LayoutParams(-2, -2));
        // separators are one pixel thin across the button row or column
        int separatorWidth;
        // In a vertical bar the sizes swap: separators span the bar's width and are 1 px tall.
        if (str1.equals("horiz")) {
            service.backgroundButtons.setOrientation(0);
            separatorWidth = 1;
        } else {
            service.backgroundButtons.setOrientation(1);
            separatorWidth = separatorHeight;
            separatorHeight = 1;
        }

        LayoutInflater localLayoutInflater = (LayoutInflater)service.context.getSystemService("layout_inflater");
        View localView1 = new View(service.context);
        // The drag handle is added only when at least one real button is shown, so an empty bar
        // has nothing to move.
        if (localBoolean1 || localBoolean2) {
            View localView2 = new View(service.context);
            localView2.setBackgroundColor(-7829368);
            localView2.setLayoutParams(new LinearLayout.LayoutParams(separatorWidth, separatorHeight));
            localView1.setBackgroundColor(-7829368);
            localView1.setLayoutParams(new LinearLayout.LayoutParams(separatorWidth, separatorHeight));
            View localView3 = localLayoutInflater.inflate(layoutId, null);
            ((RelativeLayout)localView3.findViewById(ViewIds.btn_holder)).setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
            localView3.findViewById(ViewIds.btn_label).setVisibility(8);
            localView3.findViewById(ViewIds.btn_light).setVisibility(8);
            ImageView localImageView = (ImageView)localView3.findViewById(ViewIds.drag_icon);
            localImageView.setVisibility(0);
            service.backgroundButtons.addView(localView3);
            localView3.setOnClickListener(new EmptyClickListener(this));
            localView3.setOnTouchListener(new OverlayDragListener(this, localImageView));

            service.backgroundButtons.addView(localView2);
        }

        if (localBoolean1) {
            View localView3 = localLayoutInflater.inflate(layoutId, null);
            ((TextView)localView3.findViewById(ViewIds.btn_label)).setText(service.getText(StringResourceIds.Photo_short));
            service.backgroundView = localView3.findViewById(ViewIds.btn_light);
            service.setBackgroundHighlighted(service.app.controller.captureOn);
            service.backgroundButtons.addView(localView3);
            // The separator between photo and exit is added only when both buttons are present.
            if (localBoolean2) {
                service.backgroundButtons.addView(localView1);
            }

            localView3.setOnClickListener(new PhotoButtonClickListener(this));
            localView3.setOnLongClickListener(new PhotoButtonLongClickListener(this));
        }

        if (localBoolean2) {
            View localView2 = localLayoutInflater.inflate(layoutId, null);
            ((TextView)localView2.findViewById(ViewIds.btn_label)).setText(service.getText(StringResourceIds.Exit));
            localView2.findViewById(ViewIds.btn_light).setBackgroundColor(0);
            service.backgroundButtons.addView(localView2);
            localView2.setOnClickListener(new ExitButtonClickListener(this));
            localView2.setOnLongClickListener(new ExitButtonLongClickListener(this));
        }

        if (service.windowManager != null) {
            // Type 2003 is TYPE_SYSTEM_ALERT, flags 40 are NOT_FOCUSABLE with NOT_TOUCH_MODAL, and
            // -3 is TRANSLUCENT. Touches outside the bar reach the apps below.
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(-2, -2, service.horizontalDistance, service.verticalDistance, 2003, 40, -3);

            localLayoutParams.gravity = 0;
            service.windowManager.addView(service.backgroundButtons, localLayoutParams);
        }

        if (service.windowManager != null) {
            // A 1x1 window still gets a surface while taking almost no screen room.
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(1, 1, 2003, 40, -3);

            service.windowManager.addView(service.backgroundController, localLayoutParams);
        }

        // Runs after both windows are added, so the callback is registered on the view that is
        // already attached.
        service.backgroundController.setupOverlay();
        // If the activity is in front, the bar starts hidden, and the flag is cleared so this
        // happens only once.
        if (service.app.isActivityVisible) {
            service.hideBackgroundButtons();
            service.app.isActivityVisible = false;
        }
    }
}
