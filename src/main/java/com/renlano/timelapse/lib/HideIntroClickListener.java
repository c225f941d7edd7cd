/*
 * Handles a tap on the intro screen. If the checkbox is ticked, it stores "hideintro" as true in
 * shared preferences, and in every case it then tells the intro screen to launch Voyager.
 */
package com.renlano.timelapse.lib;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class HideIntroClickListener implements View.OnClickListener {
    final IntroScreen screen;
    private final CheckBox box;
    private final SharedPreferences.Editor editor;

    HideIntroClickListener(IntroScreen screen, CheckBox box, SharedPreferences.Editor editor) {
        this.screen = screen;
        this.box = box;
        this.editor = editor;
    }

    @Override
    public void onClick(final View v) {
        if (box.isChecked()) {
            editor.putBoolean("hideintro", true);
            // commit writes the flag synchronously, so it is saved before launchVoyager runs.
            editor.commit();
        }
        screen.launchVoyager();
    }
}
