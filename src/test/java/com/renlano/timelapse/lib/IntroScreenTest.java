/*
 * Robolectric test of the intro screen's Continue button, which starts Voyager and finishes the
 * intro. The shared helper is run twice: first with the "don't show again" box unticked, then
 * ticked. Both runs rely on the default shared preferences carrying over within the one test.
 * After the ticked run, a later intro is expected to forward to Voyager at once.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the intro as Launch does and presses Continue, the box ticked or not. */
    private void continueFromIntro(boolean dontShowAgain) {
        // setup() runs create through resume, so the layout exists before the checkbox and button
        // are looked up.
        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class,
                new Intent(app, IntroScreen.class).putExtra("paid_app", false)).setup().get();
        ((CheckBox) intro.findViewById(ViewIds.notshowagaincheckbox)).setChecked(dontShowAgain);
        intro.findViewById(ViewIds.continuebutton).performClick();
        // getNextStartedActivity removes the oldest recorded start, so each call checks the start
        // caused by this Continue.
        assertEquals(Voyager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void continueOpensVoyagerAndDontShowAgainSkipsTheIntroLater() {
        continueFromIntro(false);
        // An unticked Continue leaves "hideintro" unset, so reading it with default false gives
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("hideintro", false));
        continueFromIntro(true);
        // Only created, without extras: once "hideintro" is set, onCreate alone must finish and
        // start Voyager without building the layout, so no button is found.
        IntroScreen later = Robolectric.buildActivity(IntroScreen.class).create().get();
        assertNull(later.findViewById(ViewIds.continuebutton));
        assertTrue(later.isFinishing());
        // The earlier starts were already taken by the helper, so this is the redirect made by the
        // later intro.
        assertEquals(Voyager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
