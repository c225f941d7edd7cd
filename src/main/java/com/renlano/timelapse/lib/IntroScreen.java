/*
 * Entry screen that stores the paid flag and the matching API key on the app. If the hideintro
 * preference is set it goes straight to Voyager; otherwise it shows the intro, whose continue
 * button listener gets the checkbox and a preferences editor.
 */
package com.renlano.timelapse.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;

public class IntroScreen extends Activity {
	
	DRApp app;
    private SharedPreferences prefs;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (DRApp) getApplication();
        app.isPaused = getIntent().getBooleanExtra("paid_app", false);
        app.apiKey = app.isPaused ? "YOUR_PAID_API_KEY" : "YOUR_FREE_API_KEY";
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getBoolean("hideintro", false)) {
        	launchVoyager();
        }
        else {
	        setContentView(LayoutIds.intro);
	        final Button continueButton = (Button)findViewById(ViewIds.continuebutton);
	        final CheckBox hideIntro = (CheckBox)findViewById(ViewIds.notshowagaincheckbox);
	        continueButton.setOnClickListener(new HideIntroClickListener(IntroScreen.this, hideIntro, editor));
        }
    }
	
	/**
	 * With a start_boot extra and normal_exit set, it only finishes, without starting Voyager.
	 * Otherwise it forwards start_boot (boot case) and starts Voyager. Every path finishes this
	 * screen.
	 */
	final void launchVoyager() {
        Intent i = new Intent(this, Voyager.class);
        if (getIntent().hasExtra("start_boot")) {
            if (prefs.getBoolean("normal_exit", false)) finish();
            else {
            	i.putExtra("start_boot", getIntent().getBooleanExtra("start_boot", false));
				startActivity(i);
				finish();
            }
        }
        else {
			startActivity(i);
			finish();
        }
	}

}
