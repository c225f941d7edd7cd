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

    public OverlaySurfaceView(Context paramContext, DRApp paramDRApp) {
        super(paramContext);

        context = paramContext;
        app = paramDRApp;
    }

    public void setupOverlay() {
        AppUtils.writeLog("overlay setup", app);
        app.surfaceHolder = getHolder();
        // 3 is SURFACE_TYPE_PUSH_BUFFERS, the holder type used for camera preview on older
        // platforms.
        app.surfaceHolder.setType(3);
        app.surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
        AppUtils.writeLog("overlay surfaceCreated", app);
        app.surfaceHolder = paramSurfaceHolder;
        // The camera opens only once a surface exists, so the preview has somewhere to draw.
        app.controller.openCamera();
        app.controller.startPreview(false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
        AppUtils.writeLog("overlay surfaceDestroyed", app);
    }
}
