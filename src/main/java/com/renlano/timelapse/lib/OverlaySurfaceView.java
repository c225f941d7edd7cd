/*
 * Lends its holder to the app. setupOverlay must run before the surface exists so that
 * app.surfaceHolder is set and this view is registered for the holder's callbacks. Size changes
 * are ignored and destruction is only logged.
 */
package com.renlano.timelapse.lib;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface whose creation opens the camera and starts the preview through app.controller.
 */
public class OverlaySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    Context context = null;
    DRApp app;

    public OverlaySurfaceView(Context context, DRApp app) {
        super(context);

        this.context = context;
        this.app = app;
    }

    public void setupOverlay() {
        AppUtils.writeLog("overlay setup", app);
        app.surfaceHolder = getHolder();
        // The holder type used for camera preview on older platforms.
        app.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        app.surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppUtils.writeLog("overlay surfaceCreated", app);
        // The holder is stored again first, so app.surfaceHolder points at it before the
        // controller opens the camera and starts the preview.
        app.surfaceHolder = holder;
        app.controller.openCamera();
        app.controller.startPreview(false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppUtils.writeLog("overlay surfaceDestroyed", app);
    }
}
