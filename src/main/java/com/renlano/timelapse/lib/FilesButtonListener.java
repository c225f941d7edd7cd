/*
 * Click handler that opens the FilesList activity from the Voyager activity with an explicit
 * intent that carries no extras.
 */
package com.renlano.timelapse.lib;

import android.content.Intent;
import android.view.View;

class FilesButtonListener implements View.OnClickListener {
	final Voyager voyager;
	
	FilesButtonListener(Voyager voyager) {
		this.voyager = voyager;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(voyager, FilesList.class);
		
		voyager.startActivity(intent);
	}
}
