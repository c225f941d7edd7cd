package com.renlano.timelapse.lib;

import android.view.View;
import android.widget.CheckBox;

class SeekBarCheckListener implements View.OnClickListener {
	final SeekBarPreference preference;
	
	SeekBarCheckListener(SeekBarPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onClick(View v) {
		if (((CheckBox) v).isChecked()) {
			preference.setControlsVisibility(View.INVISIBLE);
		} else {
			preference.setControlsVisibility(View.VISIBLE);
			// -1 means no value is set, so the default is applied before the controls show again.
			if (preference.value == -1) {
				preference.seekBar.setMax(preference.max);
				// Progress counts from offset: a default of 5 with offset 1 gives progress 4.
				preference.setProgress(preference.defaultValue - preference.offset);
				// The label is redrawn from the value just set, as setProgress skips an unchanged
				// slider.
				preference.onProgressChanged(preference.seekBar, preference.defaultValue, false);
			}
		}
	}
}
