/*
 * Checks the dock receiver: a car dock event starts Voyager with ACTION_MAIN, and undocking sends
 * the STOP_APP broadcast, each only while auto_dock is on. dock() writes the setting, sends the
 * dock broadcast, runs the main looper so the receivers run, and counts the STOP_APP broadcasts
 * sent so far.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DockReceiverTest {
    private static final String STOP_APP = "com.dailyroads.intent.action.STOP_APP";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the dock event with the given state and the auto_dock setting; gives the STOP_APP broadcasts sent so far. */
    private long dock(int state, boolean autoDock) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_dock", autoDock).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, state));
        // Without this the broadcast would still be queued and nothing started or sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The count covers the whole test, so a later check compares totals.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> STOP_APP.equals(i.getAction())).count();
    }

    @Test
    public void carDockStartsVoyagerAndRemovalStopsItOnlyWhileAutoDockIsOn() {
        dock(Intent.EXTRA_DOCK_STATE_CAR, true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Voyager.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // Undocking with auto_dock off sends no stop.
        assertEquals(0, dock(Intent.EXTRA_DOCK_STATE_UNDOCKED, false));
        dock(Intent.EXTRA_DOCK_STATE_CAR, false);
        // Docking with auto_dock off starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first STOP_APP of the test comes from this undock, with auto_dock on.
        assertEquals(1, dock(Intent.EXTRA_DOCK_STATE_UNDOCKED, true));
    }
}
