package com.renlano.timelapse.lib;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

/**
 * Bound service that keeps floating background buttons over other apps and holds a partial wake
 * lock while a client stays bound.
 */
public class OverlayService extends Service {

	DRApp app;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Context context;
	
	LinearLayout backgroundButtons;
	View backgroundView;
	OverlaySurfaceView backgroundController;

	Handler handler = new Handler();

	WindowManager windowManager = null;
	
    @SuppressWarnings("rawtypes")
	private static final Class[] startForegroundArgs = new Class[] {
        int.class, Notification.class
    };
    private Method startForegroundMethod;
    private final Object[] invokeArgs = new Object[2];

	public boolean bound = false;

	float dragOffsetX = 0, dragOffsetY = 0, touchStartX, touchStartY = 0;
    int horizontalDistance = 0, verticalDistance = 0;
    
    private PowerManager.WakeLock wakeLock;
	
	/**
	 * backgroundButtons must already exist, created by the overlay runnable.
	 */
	public void showBackgroundButtons() {
		AppUtils.writeLog("showing background buttons", app);
		backgroundButtons.setVisibility(View.VISIBLE);
	}
	
	public void setBackgroundHighlighted(boolean isHighlighted) {
		
		// May be called before the overlay view has been created.
		if(backgroundView == null) {
			return;
		}
		
		if(isHighlighted) {
			backgroundView.setBackgroundColor(Color.GREEN);
		}
		else {
			backgroundView.setBackgroundColor(0xFF565656);
		}
	}

	public void hideBackgroundButtons() {
		AppUtils.writeLog("hiding background buttons", app);
		backgroundButtons.setVisibility(View.GONE);
	}
	
	private void handleCommand(Intent intent) {
		
		AppUtils.writeLog("service handleCommand", app);
		
		if(intent != null) {
			Bundle extras = intent.getExtras();
			if(extras != null) {
				// Only intents with extras set up the overlay; getDouble yields 0.0 when the key
				// is missing.
				double dpiScale = extras.getDouble("dpiScale");
				app.notifyUser(1, 0L);
				if(app.notification != null) {
					AppUtils.writeLog("service notification", app);
					// The service goes foreground only when the app built a notification, under
					// the same id 1 passed to notifyUser.
					startForeground(1, app.notification);
				}
				
				// set up the overlay buttons on the main thread
				handler.post(new OverlayViewBuilder(this, dpiScale));
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		
		AppUtils.writeLog("service onBind", app);
		
		bound = true;
		
		handleCommand(intent);
		
		// acquire wakelock only while service is bound, not on onCreate()
		AppUtils.writeLog("acquiring wakelock", app);
		// A fresh wake lock is created on every bind, and onUnbind releases only the one currently
		// held.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Timelapse");
		if(wakeLock != null) {
			wakeLock.acquire();
		}
		
		return binder;
	}

	private OverlayServiceBinder binder = new OverlayServiceBinder(this);

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		app = ((DRApp)getApplication());
		
		AppUtils.writeLog("service onCreate", app);
		
        // Only the else branch sets context, prefs and the controller; when no capture button
        // exists, the service stops itself and those fields stay null.
        if(Voyager.photoButton == null) {
        	stopSelf(); // don't let the service live if there's no photo capture button to reference
        }
        else {
			context = getBaseContext();
			
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefsEditor = prefs.edit();

			backgroundController = new OverlaySurfaceView(context, app);

	        // Both distances are stored as strings and default to "0"; a non-numeric value throws
	        // NumberFormatException out of onCreate.
	        horizontalDistance = Integer.parseInt(prefs.getString("bckgr_horiz_dist", "0"));
	        verticalDistance = Integer.parseInt(prefs.getString("bckgr_vert_dist", "0"));

	        try {
				// A null result means the platform has no startForeground(int, Notification);
				// invokeArgs is sized for exactly those two arguments.
				startForegroundMethod = getClass().getMethod("startForeground", startForegroundArgs);
			} catch (NoSuchMethodException e) {
	             // Running on an older platform.
	             startForegroundMethod = null;
			}
	    }
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
		AppUtils.writeLog("service onDestroy", app);
	    
		// Removal is skipped when the overlay was never attached; the overlay runnable adds both
		// windows together.
		if(windowManager != null && backgroundButtons != null) {
			AppUtils.writeLog("removing background buttons", app);
	        windowManager.removeView(backgroundButtons);
	        windowManager.removeView(backgroundController);
		}
	     
		// Nulling the binder means a second onDestroy call skips the release.
		if(binder != null)
		{
	         binder.release();
	         binder = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		
		super.onStart(intent, startId);
		
		AppUtils.writeLog("service onStart", app);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		AppUtils.writeLog("service onStartCommand", app);
		
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		AppUtils.writeLog("service onUnbind", app);
		
		bound = false;
		
		// release wakelock when the service is unbound, not on onDestroy()
		AppUtils.writeLog("releasing wakelock", app);
		try {
			// isHeld skips a lock that was never acquired, and a RuntimeException from release is
			// ignored so unbinding still completes.
			if(wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
		catch (RuntimeException e) {
			
		}
		
		return super.onUnbind(intent);
	}
    
}
