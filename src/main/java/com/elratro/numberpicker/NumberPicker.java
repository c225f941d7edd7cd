package com.elratro.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A number between two bounds, with a button above the typed value that counts up and one below
 * that counts down; either wraps round at the other bound.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener
{
	private final EditText input;
	private int start, end, current;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		findViewById(R.id.increment).setOnClickListener(this);
		findViewById(R.id.decrement).setOnClickListener(this);
		input = (EditText) findViewById(R.id.numpicker_input);
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
		setCurrent(current);
	}

	/** A value outside the range is set to the nearer bound. */
	public void setCurrent(int value) {
		current = Math.max(start, Math.min(end, value));
		input.setText(String.valueOf(current));
	}

	/** The value as typed, brought into the range; a text that is no number keeps the last one. */
	public int getCurrent() {
		try {
			setCurrent(Integer.parseInt(input.getText().toString().trim()));
		} catch (NumberFormatException e) {
			setCurrent(current);
		}
		return current;
	}

	@Override
	public void onClick(View v) {
		int value = getCurrent() + (v.getId() == R.id.increment ? 1 : -1);
		if (value > end) {
			value = start;
		} else if (value < start) {
			value = end;
		}
		setCurrent(value);
	}
}
