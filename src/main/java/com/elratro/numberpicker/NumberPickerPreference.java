/*
 * A dialog preference that stores a duration as a total number of seconds and edits it with hour,
 * minute and second pickers. When the dialog is bound, the stored total is split across the
 * pickers; if nothing is stored, the XML default is used instead. On a positive close the pickers
 * are added back together, and the result is saved only if it changed and the change listener
 * accepts it. The default seconds value survives state saving through a Bundle that wraps the
 * superclass state.
 */
package com.elratro.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NumberPickerPreference extends DialogPreference
{
	/**
	 * minValue is the lower bound of all three pickers; seconds is the fallback used when no value
	 * is stored under the key.
	 */
	private int minValue, seconds;
	private NumberPicker hourPicker, minutePicker, secondPicker;
	
	public NumberPickerPreference(Context context) {
		this(context, null);
	}
	
	public NumberPickerPreference(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.dialogPreferenceStyle);
	}
	
	public NumberPickerPreference(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			
			// With null attrs neither field is read, and no dialog layout is set here.
			if (attrs!=null) {
				// Both are 0 when missing.
				TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.numberpicker);

				minValue= a.getInteger(R.styleable.numberpicker_startRange, 0);
				seconds=a.getInteger(R.styleable.numberpicker_defaultSeconds, 0);

				a.recycle();

				setDialogLayoutResource(R.layout.pref_number_picker);
			}
	}
	
	private int getPersistedSeconds() {
		// The seconds field is returned only when the key holds no stored int.
		return getSharedPreferences().getInt(getKey(), seconds) ;
	}
	
	private boolean savePersistedSeconds(int value) {
		return persistInt(value);
	}
	
	public void setSeconds(int seconds) {
		this.seconds=(seconds);
	}
	@Override
	protected void onBindDialogView(View view) {
		
		super.onBindDialogView(view);
		hourPicker=(NumberPicker)view.findViewById(R.id.pref_num_picker_hour);
		hourPicker.setRange(minValue, 240);
		// Example: 3725 stored seconds gives 1 hour, 2 minutes ((3725 % 3600) / 60 = 125 / 60) and
		// 5 seconds.
		hourPicker.setCurrent(getPersistedSeconds()/3600);
		
		minutePicker=(NumberPicker)view.findViewById(R.id.pref_num_picker_minute);
		minutePicker.setRange(minValue, 60);
		minutePicker.setCurrent((getPersistedSeconds()%3600)/60);
		
		secondPicker=(NumberPicker)view.findViewById(R.id.pref_num_picker_second);
		secondPicker.setRange(minValue, 60);
		secondPicker.setCurrent(getPersistedSeconds()%60);
	}
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		final int oldValue=getPersistedSeconds();
		// This is the reverse of the split in onBindDialogView: 5 + 2*60 + 1*3600 = 3725.
		final int newValue=(secondPicker.getCurrent())+(minutePicker.getCurrent()*60)+(hourPicker.getCurrent()*3600);
		if(positiveResult && newValue!=oldValue) {
			if(callChangeListener(newValue)) {
				savePersistedSeconds(newValue);
			}
		}		
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only a plain Bundle is treated as the one written by onSaveInstanceState; any other
		// state goes straight to the superclass.
		if ((state==null) || !state.getClass().equals(Bundle.class)){
			super.onRestoreInstanceState(state);
		} else {
			Bundle bundle = (Bundle)state;
			seconds = bundle.getInt("seconds");
			Log.d("State",seconds+"");
			super.onRestoreInstanceState(bundle.getParcelable("instanceState"));			
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable state = super.onSaveInstanceState();
		Bundle bundle = new Bundle();
		bundle.putParcelable("instanceState", state);
		bundle.putInt("seconds", seconds);
		return bundle;
	}
}
