/*
 * Shows the details of one recorded file. The name in the "rawFileName" extra is looked up in the
 * file database, and its size, resolution, format and formatted date are filled into the layout.
 * The title and description rows are filled only when non-empty; otherwise those views stay as the
 * layout defines them. With no extras or no matching record, nothing is filled and at most a log
 * line is written.
 */
package com.renlano.timelapse.lib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.TextView;

import com.crash.report.CrashReporter;

public class FileInfo extends Activity
{
	DRApp app;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app=(DRApp) this.getApplication();
		// This must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.file_info);
		final Bundle extras = getIntent().getExtras();
		if(extras != null){
			final String rawFileName = extras.getString("rawFileName");

			Cursor c = FileDatabase.getInstance(this).queryByFileName(rawFileName);
			// A null cursor means no record matched; the log call is given no context.
			if(c == null) {
				AppUtils.writeLog("file not found for details: "+rawFileName, null);
			} else {
				final String sizeText = AppUtils.formatSize(c.getLong(c.getColumnIndex("size")));
				final String title = c.getString(c.getColumnIndex("title"));
				final String descr = c.getString(c.getColumnIndex("descr"));
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

				TextView txtFile =(TextView)findViewById(R.id.file);
				TextView txtSize =(TextView)findViewById(R.id.size);
				TextView txtRes =(TextView)findViewById(R.id.res);
				TextView txtFormat =(TextView)findViewById(R.id.format);
				txtFile.setText(AppUtils.formatDate(rawFileName, "file", sp));
				txtSize.setText(sizeText);
				txtRes.setText(c.getString(c.getColumnIndex("res")));
				txtFormat.setText(AppUtils.fileExtension(rawFileName));
				
				// title and descr must be non-null here, since equals is called on them directly.
				if(!title.equals("")){
					TextView txt_title_label=(TextView)findViewById(R.id.title_label);
					txt_title_label.setTextSize(16);
					txt_title_label.setText(R.string.Title_label);
					TextView txt_title=(TextView)findViewById(R.id.title);
					txt_title.setTextSize(16);
					txt_title.setText(title);
				}
				if(!descr.equals("")){
					TextView txt_descr_label=(TextView)findViewById(R.id.descr_label);
					txt_descr_label.setTextSize(16);
					txt_descr_label.setText(R.string.Description_label);
					TextView txt_descr=(TextView)findViewById(R.id.descr);
					txt_descr.setTextSize(16);
					txt_descr.setText(descr);
				}
				// The cursor is closed only on this path, after every column has been read.
				c.close();
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		app=(DRApp)this.getApplication();
		com.a.a.a.a(this, app.apiKey);
		CrashReporter.register(this, "");
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.a.a.a.a(this);
	}
}
