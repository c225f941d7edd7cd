/*
 * Dialog preference that stores an int chosen with a slider, or the sentinel -1 when its checkbox
 * is ticked. The slider runs from 0 to max, and the stored value is the slider position plus an
 * offset parsed from the dialogMessage attribute. The dialog subtracts that offset when it opens
 * and adds it back when it closes with OK. onCreateDialogView builds the widgets, and it must run
 * before updateValueText, setControlsVisibility or onDialogClosed, which all use them.
 */
package com.renlano.timelapse.lib;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
    private CheckBox checkBox;
    private TextView titleView;
    private TextView valueView;
    private final Context context;
    /**
     * From the defaultValue attribute, 0 when absent; used whenever nothing has been persisted.
     */
    final int defaultValue;
    private final String dialogMessage;
    private final String key;
    /**
     * From the max attribute, 100 when absent; setMax only affects dialogs built afterwards,
     * because the slider's maximum is applied in onCreateDialogView.
     */
    int max;
    /**
     * Added to the slider position to get the stored value; 0 when dialogMessage is missing or not
     * an integer.
     */
    int offset;
    private final String valueSuffix;
    /**
     * Holds the stored value while the dialog is closed and the slider position while it is open,
     * or -1 for off.
     */
    int value = 0;
    SeekBar seekBar;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        key = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
        valueSuffix = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        dialogMessage = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage");
        defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 0);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);

        try {
            // For example, dialogMessage 5 with max 100 lets the stored value range from 5 to 105.
            offset = Integer.valueOf(dialogMessage).intValue();
        } catch (NumberFormatException e) {
            offset = 0;
        }
    }

    /**
     * Shows the stored form of the position: with offset 5, position 10 and suffix s, the text
     * reads 15s.
     */
    private void updateValueText() {
        String text = "" + (offset + value);
        if (valueSuffix != null) {
            text = text.concat(valueSuffix);
        }
        valueView.setText(text);
    }

    /**
     * Takes a View visibility constant: VISIBLE shows and INVISIBLE hides while keeping layout space.
     */
    final void setControlsVisibility(int visibility) {
        valueView.setVisibility(visibility);
        seekBar.setVisibility(visibility);
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Takes a slider position, without the offset, and moves the slider only once the dialog view
     * exists.
     */
    public void setProgress(int progress) {
        value = progress;
        if (seekBar != null)
            seekBar.setProgress(progress);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        CharSequence label;
        // The video_accel key gets its own label; every other key shares the def string.
        if (key.equals("video_accel"))
            label = context.getText(StringResourceIds.video_accel_screen);
        else {
            label = context.getText(StringResourceIds.def);
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6, 6, 6, 6);

        LinearLayout checkBoxRow = new LinearLayout(context);
        checkBoxRow.setOrientation(LinearLayout.HORIZONTAL);
        checkBoxRow.setPadding(6, 6, 6, 6);
        checkBoxRow.setGravity(Gravity.CENTER_HORIZONTAL);

        checkBox = new CheckBox(context);
        checkBoxRow.addView(checkBox);

        titleView = new TextView(context);
        titleView.setTextSize(20.0F);
        titleView.setText(label);
        checkBoxRow.addView(titleView);

        layout.addView(checkBoxRow);

        checkBox.setOnClickListener(new SeekBarCheckListener(this));

        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER_HORIZONTAL);
        valueView.setTextSize(25.0F);
        layout.addView(valueView, layoutParams);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // When the preference persists, the saved value or defaultValue replaces whatever value
        // held before the dialog opened.
        if (shouldPersist())
            value = getPersistedInt(defaultValue);

        // -1 means the "off" checkbox is ticked and the slider is hidden
        if (value == -1) {
            checkBox.setChecked(true);
            setControlsVisibility(View.INVISIBLE);
        } else {
            checkBox.setChecked(false);
            setControlsVisibility(View.VISIBLE);
            // Converts the stored value to a slider position, so stored 15 with offset 5 puts the
            // slider at 10.
            value -= offset;
            // The maximum is set before the progress so that a position above the slider's
            // previous maximum is not clamped.
            seekBar.setMax(max);
            seekBar.setProgress(value);
            updateValueText();
        }

        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Only a positive close saves anything or notifies the listener.
        if (positiveResult) {
            if (checkBox.isChecked())
                value = -1;
            else {
                // Position 10 with offset 5 is saved as 15.
                value += offset;
            }
            if (shouldPersist())
                persistInt(value);

            // The listener is told after persisting, so its return value does not change what was
            // saved.
            callChangeListener(Integer.valueOf(value));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves update value; setProgress refreshes the text from value, which it has
        // already set.
        if (fromUser) {
            value = progress;
        }

        updateValueText();
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultObject) {
        super.onSetInitialValue(restorePersistedValue, defaultObject);
        // A restore reads the persisted int, or uses 0 when persistence is off; otherwise
        // defaultObject must be an Integer.
        if (restorePersistedValue) {
            int storedValue = 0;
            if (shouldPersist()) {
                storedValue = getPersistedInt(defaultValue);
            }
            value = storedValue;
        } else {
            value = ((Integer)defaultObject).intValue();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
