/*
 * Shows one stored photo full-screen in landscape, with optional time, elevation and coordinate
 * captions, and steps through neighbouring photos with four arrow buttons. onCreate reads the
 * starting file and view mode from the intent extras and the caption formats from preferences,
 * then calls showPhoto and updateArrowButtons. navigate takes a button code from 1 to 4, asks the
 * database for the neighbour of fileTimestamp, moves fileTimestamp to it, redraws the photo and
 * refreshes the arrows. The top arrows browse "files_all", while the bottom arrows browse the
 * intent's view mode. onStart and onStop hide and show the overlay service's background buttons
 * through the shared isActivityVisible flag.
 */
package com.renlano.timelapse.lib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class PhotoView extends Activity {
	
	DRApp app;
	SharedPreferences prefs;
	
	TextView timeText, latText, lonText, elevText;
	
	String unit, timeFormat, elevFormat, gpsFormat, viewMode;
	/**
	 * Timestamp of the photo on screen and the anchor for every neighbour query, so navigate must
	 * update it before calling updateArrowButtons.
	 */
	Long fileTimestamp;

	Toast toast;
	
	Resources resources;
	/**
	 * Built once in onCreate and reused by every decode in showPhoto.
	 */
	BitmapFactory.Options decodeOptions;
	
	/**
	 * Each flag starts true and is cleared the first time navigate handles its button, so the
	 * success toast appears only on the first move with each arrow.
	 */
	private boolean leftTopPending = true, leftBottomPending = true,
			rightTopPending = true, rightBottomPending = true;
	
	/**
	 * The caption fields and formats are set in onCreate, so this must only run after onCreate
	 * found extras. An OutOfMemoryError anywhere in the block becomes a toast, and any captions
	 * not yet reached keep their previous text.
	 */
	public void showPhoto(String path, String name, String elev) {

		ImageView photoSurface = (ImageView) findViewById(ViewIds.photo_surface);
		
		Bitmap bmp;
		try {
			bmp = BitmapFactory.decodeFile(path + "/" + name, decodeOptions);
			photoSurface.setImageDrawable(new BitmapDrawable(bmp));

			if(!timeFormat.equals("no")) {
				timeText.setText(AppUtils.formatDate(name, "file", prefs));
			}
			
			if(!elevFormat.equals("no")) {
				// A missing, empty or "-" elevation shows "---". In feet or yards a non-integer
				// value also becomes "---", while in any other unit the string is shown unparsed.
				if(elev == null || elev.equals("") || elev.equals("-")) {
					elev = "---";
				} else {
	
					try {
						// if needed, convert m to ft and write as an integer
						if(unit.equals("ft")) {
							// The value is taken as whole metres. For example, "100" gives
							// Math.round(328.0) = 328 in feet, and the yard branch gives
							// Math.round(109.36) = 109.
							elev = "" + Math.round(3.28 * Integer.parseInt(elev));
						}
						// if needed, convert m to yd and write as an integer
						else if(unit.equals("yd")) {
							elev = "" + Math.round(1.0936 * Integer.parseInt(elev));
						}
					} catch (NumberFormatException e) {
						elev = "---";
					}
				}
				
				// The suffix is the stored unit preference itself, so "---" still gets the unit
				// appended.
				elevText.setText(elev + " " + unit);
			}
			
			if(!gpsFormat.equals("no")) {
				
				// The first two name parts are shown as latitude and longitude, and a literal "0"
				// in either is shown as "-".
				String[] splitName = AppUtils.splitNameParts(name);
				String lat = splitName[0];
				String lon = splitName[1];

				if(lat.equals("0")) {
					lat = "-";
				}
				if(lon.equals("0")) {
					lon = "-";
				}
				
				latText.setText(getText(StringResourceIds.lat) + ": " + lat);
				lonText.setText(getText(StringResourceIds.lon) + ": " + lon);
			}
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, StringResourceIds.memory_problems, Toast.LENGTH_LONG).show();
		}

	}
	
	/**
	 * For each arrow, queries the neighbour in that direction and shows either the arrow drawable
	 * or the empty drawable. Each cursor is closed before the variable is reused. Only the images
	 * change here; the click listeners set in onCreate stay attached.
	 */
	private void updateArrowButtons() {
		
		ImageButton btn = (ImageButton)findViewById(ViewIds.arrow_left_top);
		
		Cursor nextPhotoCursor = app.database.queryNeighbourFile("photo", "left", "files_all", fileTimestamp);
		
		if (nextPhotoCursor == null || nextPhotoCursor.getCount() == 0) {
			btn.setImageResource(DrawableIds.empty);
		} else {
			btn.setImageResource(DrawableIds.arrow_left_top);
		}
		
		if (nextPhotoCursor != null) {
			nextPhotoCursor.close();
			nextPhotoCursor = null;
		}
		
		btn = (ImageButton)findViewById(ViewIds.arrow_right_top);
		
		nextPhotoCursor = app.database.queryNeighbourFile("photo", "right", "files_all", fileTimestamp);
		
		if (nextPhotoCursor == null || nextPhotoCursor.getCount() == 0) {
			btn.setImageResource(DrawableIds.empty);
		} else {
			btn.setImageResource(DrawableIds.arrow_right_top);
		}
		
		if (nextPhotoCursor != null) {
			nextPhotoCursor.close();
			nextPhotoCursor = null;
		}
		
		// If we're scrolling through all pictures, enable the Top buttons only
		if (viewMode.equals("files_all") || viewMode.equals("files_photo")) {
			return;
		}
		
		btn = (ImageButton)findViewById(ViewIds.arrow_left_bottom);
		
		nextPhotoCursor = app.database.queryNeighbourFile("photo", "left", viewMode, fileTimestamp);
		
		if (nextPhotoCursor == null || nextPhotoCursor.getCount() == 0) {
			btn.setImageResource(DrawableIds.empty);
		} else {
			btn.setImageResource(DrawableIds.arrow_left_bottom);
		}
		
		if (nextPhotoCursor != null) {
			nextPhotoCursor.close();
			nextPhotoCursor = null;
		}
		
		btn = (ImageButton)findViewById(ViewIds.arrow_right_bottom);
		
		nextPhotoCursor = app.database.queryNeighbourFile("photo", "right", viewMode, fileTimestamp);
		
		if (nextPhotoCursor == null || nextPhotoCursor.getCount() == 0) {
			btn.setImageResource(DrawableIds.empty);
		} else {
			btn.setImageResource(DrawableIds.arrow_right_bottom);
		}
		
		if (nextPhotoCursor != null) {
			nextPhotoCursor.close();
			nextPhotoCursor = null;
		}
		
	}
	
	/**
	 * Replaces the stored toast with a new one placed top-centre, 50 pixels down.
	 */
	private void showToast(int message_id, int length) {
		
		toast = Toast.makeText(this, message_id, length);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 50);
		toast.show();
		
	}

	
	/**
	 * Clears the yellow press highlight that navigate sets. msg.what is the button code, and each
	 * code maps to the same arrow that navigate uses.
	 */
	private final Handler handler = new Handler()		{
	   @Override
	   public void handleMessage(Message msg) {
		   
		   ImageButton btn;
		   
		   switch(msg.what) {
		   
		       case 1:
		    	   
		    	   btn = (ImageButton)findViewById(ViewIds.arrow_left_top);
		    	   btn.setBackgroundColor(Color.TRANSPARENT);
		    	   break;
		           
		       case 2:
		    	   
			       btn = (ImageButton)findViewById(ViewIds.arrow_left_bottom);
			       btn.setBackgroundColor(Color.TRANSPARENT);
				   break;
				   
		       case 3:
		    	   
			       btn = (ImageButton)findViewById(ViewIds.arrow_right_top);
			       btn.setBackgroundColor(Color.TRANSPARENT);
				   break;
						            
		       case 4:
			    	   
			       btn = (ImageButton)findViewById(ViewIds.arrow_right_bottom);
			       btn.setBackgroundColor(Color.TRANSPARENT);
			       break;  
		               
			}
		}
	};
	
	/**
	 * Codes 1 and 3 are the top-left and top-right arrows, 2 and 4 the bottom ones, and any other
	 * code returns before anything changes. The viewMode parameter shadows the field, so the
	 * caller picks which sequence is browsed. The starting values of searchReturn and searchFail
	 * are overwritten in every case that continues.
	 */
	void navigate(int buttonCode, String viewMode) {
		
		ImageButton btn;
		int searchReturn = StringResourceIds.view_previous_timeline,
			searchFail = StringResourceIds.view_nophoto_previous_timeline;
		boolean invokedFromTap = false;
		
		String direction = "";
		
		switch(buttonCode) {
			
	    	case 1:
	    		btn = (ImageButton)findViewById(ViewIds.arrow_left_top);
				direction="left";
				searchReturn = StringResourceIds.view_previous_timeline;
				searchFail = StringResourceIds.view_nophoto_previous_timeline;
				invokedFromTap = leftTopPending;
				leftTopPending = false;
	    		break;

	    	case 2:
	    		btn = (ImageButton)findViewById(ViewIds.arrow_left_bottom);
				direction="left";
				searchReturn = StringResourceIds.view_previous;
				searchFail = StringResourceIds.view_nophoto_previous;
				invokedFromTap = leftBottomPending;
				leftBottomPending = false;
				break;

	    	case 3:
	    		btn = (ImageButton)findViewById(ViewIds.arrow_right_top);
				direction="right";
				searchReturn = StringResourceIds.view_next_timeline;
				searchFail = StringResourceIds.view_nophoto_next_timeline;
				invokedFromTap = rightTopPending;
				rightTopPending = false;
				break;
	    		
	    	case 4:
	    		btn = (ImageButton)findViewById(ViewIds.arrow_right_bottom);
				direction="right";
				searchReturn = StringResourceIds.view_next;
				searchFail = StringResourceIds.view_nophoto_next;
				invokedFromTap = rightBottomPending;
				rightBottomPending = false;
				break;
			
			default:
				return;
				
		}
		
		// The highlight and its removal 500 ms later are queued before the query, so the button
		// flashes even when no neighbour exists.
		btn.setBackgroundColor(Color.YELLOW);
		handler.sendMessageDelayed(handler.obtainMessage(buttonCode), 500);
		
		
		Cursor nextPhotoCursor = app.database.queryNeighbourFile("photo", direction, viewMode, fileTimestamp);
		
		// On success fileTimestamp moves first, because showPhoto's neighbours and
		// updateArrowButtons both depend on it. On failure only the fail toast appears, and unlike
		// the success toast it shows on every tap.
		if (nextPhotoCursor != null && nextPhotoCursor.getCount() != 0) {

			// Reads the timestamp, filePath, fileName and elevSeq columns at the cursor's current
			// position without moving it.
			fileTimestamp = nextPhotoCursor.getLong(nextPhotoCursor.getColumnIndex("timestamp"));
			
			showPhoto(nextPhotoCursor.getString(nextPhotoCursor.getColumnIndex("filePath")),
					nextPhotoCursor.getString(nextPhotoCursor.getColumnIndex("fileName")),
					nextPhotoCursor.getString(nextPhotoCursor.getColumnIndex("elevSeq")));

			updateArrowButtons();
			
			if (invokedFromTap) {
				showToast(searchReturn, Toast.LENGTH_LONG);
			}
			
		} else {
		
			showToast(searchFail, Toast.LENGTH_LONG);
        
		}
		
		if (nextPhotoCursor != null) {
			nextPhotoCursor.close();
			nextPhotoCursor = null;
		}
	
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Both window settings come before setContentView, because window features must be
		// requested before content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(LayoutIds.photo_view);	

		Bundle extras = getIntent().getExtras();

		// All fields and listeners are set only inside this branch. Without extras the layout
		// appears with no photo, and none of the arrows have listeners.
		if (extras != null) {

			String path = extras.getString("filePath");
			String name = extras.getString("rawFileName");
			String elev = extras.getString("elev");
			viewMode = extras.getString("viewMode");
			fileTimestamp = extras.getLong("fileTimestamp");
			
			app = ((DRApp)getApplication());
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			
			resources = getResources();
			
			decodeOptions = new BitmapFactory.Options();
			// For example, a 2048x1536 JPEG decodes as 512x384, one sixteenth of the pixels.
			decodeOptions.inSampleSize = 4; // use 4x4 pixels to reduce jpeg resolution to save memory
			decodeOptions.inJustDecodeBounds = false;
			
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int dpi = metrics.densityDpi;
            
            decodeOptions.inScaled = true;
            decodeOptions.inTargetDensity = dpi;

			timeText = (TextView)findViewById(ViewIds.time_text);
			elevText = (TextView)findViewById(ViewIds.elev_text);
			latText = (TextView)findViewById(ViewIds.lat_text);
			lonText = (TextView)findViewById(ViewIds.lon_text);
			
			// showPhoto treats the value "no" in any of these formats as that caption turned off.
			// The Voyager defaults apply when no preference is stored.
			unit = prefs.getString("unit", Voyager.unitsFeet);
			timeFormat = prefs.getString("photo_time", Voyager.photoTimeDefault);
			AppUtils.styleText(timeText, timeFormat, "tl", 0x99FFFFFF);
			
			elevFormat = prefs.getString("photo_elev", Voyager.photoElevDefault);
			AppUtils.styleText(elevText, elevFormat, "tr", 0x99FFFFFF);
			
			gpsFormat = prefs.getString("photo_gps", Voyager.photoGpsDefault);
			AppUtils.styleText(latText, gpsFormat, "bl", 0x66000000);
			AppUtils.styleText(lonText, gpsFormat, "br", 0x66000000);
			
			setTitle(AppUtils.formatDate(name, "file", prefs));
			
			// The first photo and the arrow images are drawn from the extras' fileTimestamp before
			// any listener is attached.
			showPhoto(path, name, elev);
			updateArrowButtons();
			
			ImageButton btn = (ImageButton)findViewById(ViewIds.arrow_left_top);
			btn.setOnClickListener(new ArrowLeftTopClickListener(this));
			
			btn = (ImageButton)findViewById(ViewIds.arrow_right_top);
			btn.setOnClickListener(new ArrowRightTopClickListener(this));
			
			// If we're scrolling through all photos, enable the Top buttons only
			if (viewMode.equals("files_all") || viewMode.equals("files_photo")) {
				return;
			}
			
			// In the two whole-library modes the return above leaves the bottom buttons without
			// listeners, and updateArrowButtons never changes their layout image.
			btn = (ImageButton)findViewById(ViewIds.arrow_left_bottom);
			btn.setOnClickListener(new ArrowLeftBottomClickListener(this));
			
			btn = (ImageButton)findViewById(ViewIds.arrow_right_bottom);
			btn.setOnClickListener(new ArrowRightBottomClickListener(this));
			
		}

	}

	@Override
	public void onStart() {

		super.onStart();

		// Read again here because onCreate sets app only when extras exist, and onPause and onStop
		// dereference it.
		app = ((DRApp)getApplication());
		
		AppUtils.writeLog("PhotoView onStart", app);
		
		com.a.a.a.a(this, app.apiKey);
		com.crash.report.CrashReporter.register(this, "");
		
		// tell service to hide background buttons
		if(app.overlayService != null) {
			app.overlayService.hideBackgroundButtons();
		}
		
		app.isActivityVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// If another screen sets the flag true before this activity's onStop runs, the check in
		// onStop leaves the overlay buttons hidden.
		app.isActivityVisible = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.a.a.a.a(this);

		AppUtils.writeLog("PhotoView onStop", app);
		
		// tell service to show background buttons, unless another screen started since onPause
		if(!app.isActivityVisible && app.overlayService != null) {
			app.overlayService.showBackgroundButtons();
		}
		
		// Reset after the check, so the flag is false after every stop whichever branch ran.
		app.isActivityVisible = false;
	}
}
