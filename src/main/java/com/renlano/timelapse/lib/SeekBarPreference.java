package com.renlano.timelapse.lib;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialog preference with an "off" checkbox and a slider. The stored int is offset plus slider
 * progress, or -1 when off.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
    private CheckBox checkBox;
    private TextView titleView;
    private TextView valueView;
    private final Context context;
    final int defaultValue;
    private final String dialogMessage;
    private final String key;
    int max;
    int offset;
    private final String title;
    int value = 0;
    SeekBar seekBar;

    public SeekBarPreference(Context paramContext, AttributeSet attrs) {
        super(paramContext, attrs);
        context = paramContext;

        // Reads the android:key attribute; onCreateDialogView calls equals on it, so a preference
        // declared without a key cannot open its dialog.
        key = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
        // Comes from android:text and is appended after the number in the value label.
        title = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        dialogMessage = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "dialogMessage");
        defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 0);
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);

        // The offset is taken from android:dialogMessage. With offset 5 and progress 10, the label
        // shows 15 and 15 is persisted. A missing or non-numeric message gives offset 0.
        try {
            offset = Integer.valueOf(dialogMessage).intValue();
        } catch (NumberFormatException localNumberFormatException) {
            offset = 0;
        }
    }

    /**
     * Needs valueView, which exists only after onCreateDialogView has run.
     */
    private void updateValueText() {
        String str = "" + (offset + value);
        if (title != null) {
            str = str.concat(title);
        }
        valueView.setText(str);
    }

    /**
     * Takes a View visibility constant: 0 shows and 4 hides while keeping layout space.
     */
    final void setControlsVisibility(int paramInt) {
        valueView.setVisibility(paramInt);
        seekBar.setVisibility(paramInt);
    }

    public void setMax(int paramInt) {
        max = paramInt;
    }

    /**
     * Also usable before the dialog exists. The value is kept and applied once the slider is
     * built.
     */
    public void setProgress(int paramInt) {
        value = paramInt;
        if (seekBar != null)
            seekBar.setProgress(paramInt);
    }

    @Override
    protected void onBindDialogView(View paramView) {
        super.onBindDialogView(paramView);
    }

    @Override
    protected View onCreateDialogView() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);

        CharSequence localCharSequence;
        if (key.equals("video_accel"))
            localCharSequence = context.getText(StringResourceIds.video_accel_screen);
        else {
            localCharSequence = context.getText(StringResourceIds.def);
        }

        LinearLayout localLinearLayout1 = new LinearLayout(context);
        localLinearLayout1.setOrientation(1);
        localLinearLayout1.setPadding(6, 6, 6, 6);

        LinearLayout localLinearLayout2 = new LinearLayout(context);
        localLinearLayout2.setOrientation(0);
        localLinearLayout2.setPadding(6, 6, 6, 6);
        localLinearLayout2.setGravity(1);

        checkBox = new CheckBox(context);
        localLinearLayout2.addView(checkBox);

        titleView = new TextView(context);
        titleView.setTextSize(20.0F);
        titleView.setText(localCharSequence);
        localLinearLayout2.addView(titleView);

        localLinearLayout1.addView(localLinearLayout2);

        checkBox.setOnClickListener(new SeekBarCheckListener(this));

        valueView = new TextView(context);
        valueView.setGravity(1);
        valueView.setTextSize(25.0F);
        localLinearLayout1.addView(valueView, localLayoutParams);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        localLinearLayout1.addView(seekBar, new LinearLayout.LayoutParams(-1, -2));

        // Rereads the stored value on every open, so a cancelled edit from an earlier open is not
        // carried over.
        if (shouldPersist())
            value = getPersistedInt(defaultValue);

        // -1 means the "off" checkbox is ticked and the slider is hidden
        if (value == -1) {
            checkBox.setChecked(true);
            setControlsVisibility(4);
        } else {
            checkBox.setChecked(false);
            setControlsVisibility(0);
            // Converts the stored value back to slider progress: stored 15 with offset 5 gives
            // progress 10.
            value -= offset;
            seekBar.setMax(max);
            seekBar.setProgress(value);
            updateValueText();
        }

        return localLinearLayout1;
    }

    @Override
    protected void onDialogClosed(boolean paramBoolean) {
        // Only the positive button saves. Cancel leaves the persisted value as it was.
        if (paramBoolean) {
            if (checkBox.isChecked())
                value = -1;
            else {
                // Undoes the subtraction made when the dialog opened, so the persisted value
                // includes the offset again.
                value += offset;
            }
            if (shouldPersist())
                persistInt(value);

            callChangeListener(Integer.valueOf(value));
        }
    }

    @Override
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
        // Only user drags update value. setProgress calls from code reach here with fromUser false
        // and change only the label.
        if (paramBoolean) {
            value = paramInt;
        }

        updateValueText();
    }

    @Override
    protected void onSetInitialValue(boolean paramBoolean, Object paramObject) {
        super.onSetInitialValue(paramBoolean, paramObject);
        if (paramBoolean) {
            int i = 0;
            if (shouldPersist()) {
                i = getPersistedInt(defaultValue);
            }
            value = i;
        } else {
            // Expects the default to be an Integer. Any other type would fail the cast.
            value = ((Integer)paramObject).intValue();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar paramSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar paramSeekBar) {
    }
}
