package com.renlano.timelapse.lib;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import com.crash.report.CrashReporter;

public class DisplayMsg extends Activity
{
	DRApp app;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle extras = getIntent().getExtras();

		if(extras !=null){
			app=(DRApp)this.getApplication();
			setContentView(R.layout.display_msg);

			final TextView msgText=(TextView)findViewById(R.id.msg_text);

			// The intent must carry an "id" extra. If it is missing, getString returns null and
			// this call throws.
			if(extras.getString("id").equals("about")) {
				setTitle(getText(R.string.About) + ": " + getText(R.string.app_name));
				msgText.setText(R.string.about_text);
			}
			else {
				setTitle(getText(R.string.Special_msg));
				msgText.setText(extras.getString("DisplayMsg"));				
			}
			// Turns any web addresses, emails and phone numbers in the text into links.
			Linkify.addLinks(msgText, Linkify.ALL);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		app=(DRApp)this.getApplication();
		com.a.a.a.a(this, app.apiKey);
		CrashReporter.register(this, "");
		if(app.overlayService!=null)app.overlayService.hideBackgroundButtons();
		app.isActivityVisible=true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		app.isActivityVisible=false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.a.a.a.a(this);
		// onPause clears the flag, so it is true here only when another screen of the app started
		// in between: the buttons stay hidden for it. It is then cleared either way.
		if(!app.isActivityVisible && app.overlayService!=null)app.overlayService.showBackgroundButtons();
		app.isActivityVisible=false;
	}
}
