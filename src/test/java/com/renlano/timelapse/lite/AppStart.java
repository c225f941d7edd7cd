package com.renlano.timelapse.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.renlano.timelapse.lib.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start: runs the app under Robolectric from Launch, the activity Android starts, doing only the
 * host's part, and saves a PNG of each screen under target/. Its name matches none of surefire's test
 * patterns, so it runs only when named: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** A self-signed certificate (CN=Android Debug), such as a debug build is signed with. */
    private static final String CERT = "MIIBxTCCAWugAwIBAgIUOPkAskXQQPWkdscC59bTnjrp9F8wCgYIKoZIzj0EAwIwNzELMAkGA1UEBhMCVVMxEDAOBgNVBAoMB0FuZHJvaWQxFjAUBgNVBAMMDUFuZHJvaWQgRGVidWcwIBcNMjYxMjE2MTY1MzQ1WhgPMjA1NjEyMDgxNjUzNDVaMDcxCzAJBgNVBAYTAlVTMRAwDgYDVQQKDAdBbmRyb2lkMRYwFAYDVQQDDA1BbmRyb2lkIERlYnVnMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEfn7LRX2rgu1a7flPcBQySf9JQg6M92SvMjJk4PEihzyc5XR7GX4bkcuidZAvcj2D5Bc1ytEpq86PtG6v51gXuaNTMFEwHQYDVR0OBBYEFDmM90UjZtIrl6wQGqq2vYpzZ5z4MB8GA1UdIwQYMBaAFDmM90UjZtIrl6wQGqq2vYpzZ5z4MA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIgQWImqtcMKVcTZ/l+80ch+9eFHBp/UWpks/MPnzjEKzoCIQDoT0FqLzK8nnhi81SwX8ik3Q6gJdq3VMCEnYVUSCi8bA==";

    /**
     * What Android has in place before the app runs: the installed package's signing certificate, and
     * the sticky battery state (here full, on battery).
     */
    public static void host() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(CERT))};
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 100)
                .putExtra("plugged", 0));
    }

    /**
     * Starts the activity an intent names as Android does: in the orientation its manifest entry asks
     * for, through create, start and resume unless it finished in onCreate, then laid out, its surfaces
     * created.
     */
    public static Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        Activity activity = controller.get();
        if (!activity.isFinishing()) {
            controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            createSurfaces(activity.getWindow().getDecorView());
        }
        return activity;
    }

    /** Creates the surface of each SurfaceView, tells its callbacks, and again when its size changes. */
    private static void createSurfaces(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
                callback.surfaceCreated(holder);
            }
            int width = view.getWidth();
            int height = view.getHeight();
            holder.emitSurfaceChanged(holder.getRequestedFormat(), width, height);
            shadowOf(Looper.getMainLooper()).idle();
            if (width != view.getWidth() || height != view.getHeight()) {
                holder.emitSurfaceChanged(holder.getRequestedFormat(), view.getWidth(), view.getHeight());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Follows the activities the app asks Android to start, starting each; null when there is none. */
    public static Activity startNext() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    @Test
    public void start() throws Exception {
        host();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Launch.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = start(launcher);
        while (activity != null) {
            if (!activity.isFinishing()) {
                save(activity);
                // The intro waits for the user: the one step taken for them is its Continue.
                View next = activity.findViewById(ViewIds.continuebutton);
                if (next != null) {
                    next.performClick();
                }
            }
            activity = startNext();
        }
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
