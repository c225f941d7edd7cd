/*
 * Builds the floating button bar that sits over other apps and adds it to the window manager,
 * along with a separate 1 by 1 pixel window for the camera surface view. Saved preferences choose
 * which buttons appear, whether the bar is horizontal or vertical, and whether it uses the small
 * or large button layout. When shown, the parts come in this order: drag handle, photo button,
 * exit button, with gray separators between them. Each button's listeners get this builder and
 * reach the shared service fields through it. The bar itself is kept in service.backgroundButtons,
 * where the drag listener later moves it.
 */
package com.renlano.timelapse.lib;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OverlayViewBuilder implements Runnable
{
    final OverlayService service;
    private final double scale;

    OverlayViewBuilder(OverlayService service, double scale)
    {
        this.service = service; this.scale = scale;
    }

    @Override
    public void run()
    {
        // The window manager is fetched once and kept on the service for reuse.
        if (service.windowManager == null) {
            service.windowManager = ((WindowManager)service.getSystemService("window"));
        }

        boolean showPhoto = service.prefs.getBoolean("bckgr_photo", Voyager.backgroundPhotoDefault);
        boolean showExit = service.prefs.getBoolean("bckgr_exit", Voyager.backgroundExitDefault);

        String barOrientation = service.prefs.getString("bckgr_group", Voyager.backgroundGroupDefault);

        int layoutId;
        int separatorHeight;
        // Separator length is 60 for small and 90 for large, times scale; at scale 1.5 that rounds
        // to 90 or 135 px.
        if (service.prefs.getString("bckgr_size", Voyager.sizeMode).equals("small")) {
            separatorHeight = (int)Math.round(60.0D * scale);
            layoutId = LayoutIds.bckgr_btn_small;
        } else {
            separatorHeight = (int)Math.round(90.0D * scale);
            layoutId = LayoutIds.bckgr_btn_large;
        }

        service.backgroundButtons = new LinearLayout(service.context);
        service.backgroundButtons.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        // separators are one pixel thin across the button row or column
        int separatorWidth;
        // A vertical bar swaps the two values, so at scale 1.5 and small size a separator is 90 by
        // 1 instead of 1 by 90.
        if (barOrientation.equals("horiz")) {
            service.backgroundButtons.setOrientation(LinearLayout.HORIZONTAL);
            separatorWidth = 1;
        } else {
            service.backgroundButtons.setOrientation(LinearLayout.VERTICAL);
            separatorWidth = separatorHeight;
            separatorHeight = 1;
        }

        LayoutInflater inflater = (LayoutInflater)service.context.getSystemService("layout_inflater");
        // The exit separator is created here but added only inside the photo block, and only when
        // the exit button is also shown.
        View exitSeparator = new View(service.context);
        // The drag handle appears when either button is shown; with both off, the bar is added
        // empty.
        if (showPhoto || showExit) {
            View handleSeparator = new View(service.context);
            handleSeparator.setBackgroundColor(Color.GRAY);
            handleSeparator.setLayoutParams(new LinearLayout.LayoutParams(separatorWidth, separatorHeight));
            exitSeparator.setBackgroundColor(Color.GRAY);
            exitSeparator.setLayoutParams(new LinearLayout.LayoutParams(separatorWidth, separatorHeight));
            // The handle reuses the button layout, with its label and light hidden and the drag
            // icon shown.
            View handle = inflater.inflate(layoutId, null);
            ((RelativeLayout)handle.findViewById(ViewIds.btn_holder)).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            handle.findViewById(ViewIds.btn_label).setVisibility(View.GONE);
            handle.findViewById(ViewIds.btn_light).setVisibility(View.GONE);
            ImageView dragIcon = (ImageView)handle.findViewById(ViewIds.drag_icon);
            dragIcon.setVisibility(View.VISIBLE);
            service.backgroundButtons.addView(handle);
            // The empty click listener makes the handle clickable, so although the drag listener
            // returns false, the view keeps the gesture and later move and up events still reach
            // it.
            handle.setOnClickListener(new EmptyClickListener(this));
            handle.setOnTouchListener(new OverlayDragListener(this, dragIcon));

            service.backgroundButtons.addView(handleSeparator);
        }

        if (showPhoto) {
            View photoButton = inflater.inflate(layoutId, null);
            ((TextView)photoButton.findViewById(ViewIds.btn_label)).setText(service.getText(StringResourceIds.Photo_short));
            // The light view is kept on the service and immediately set to match whether capture
            // is already on.
            service.backgroundView = photoButton.findViewById(ViewIds.btn_light);
            service.setBackgroundHighlighted(service.app.controller.captureOn);
            service.backgroundButtons.addView(photoButton);
            if (showExit) {
                service.backgroundButtons.addView(exitSeparator);
            }

            photoButton.setOnClickListener(new PhotoButtonClickListener(this));
            photoButton.setOnLongClickListener(new PhotoButtonLongClickListener(this));
        }

        if (showExit) {
            View exitButton = inflater.inflate(layoutId, null);
            ((TextView)exitButton.findViewById(ViewIds.btn_label)).setText(service.getText(StringResourceIds.Exit));
            // The exit button's light is cleared to transparent, whereas the photo button's light
            // follows capture.
            exitButton.findViewById(ViewIds.btn_light).setBackgroundColor(Color.TRANSPARENT);
            service.backgroundButtons.addView(exitButton);
            exitButton.setOnClickListener(new ExitButtonClickListener(this));
            exitButton.setOnLongClickListener(new ExitButtonLongClickListener(this));
        }

        // The bar is placed at the saved distances, with the same window type, flags and gravity
        // that the drag listener uses when it moves it.
        if (service.windowManager != null) {
            // Touches outside the bar reach the apps below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, service.horizontalDistance, service.verticalDistance,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.NO_GRAVITY;
            service.windowManager.addView(service.backgroundButtons, params);
        }

        if (service.windowManager != null) {
            // The surface view gets its own 1 by 1 window of the same type, so the camera has a
            // surface while the view stays almost invisible.
            service.windowManager.addView(service.backgroundController, new WindowManager.LayoutParams(1, 1,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT));
        }

        // Registers the surface callback, which opens the camera and starts the preview once the
        // surface exists.
        service.backgroundController.setupOverlay();
        // If the activity is in front, the bar is hidden at once and the visibility flag is
        // cleared.
        if (service.app.isActivityVisible) {
            service.hideBackgroundButtons();
            service.app.isActivityVisible = false;
        }
    }
}
