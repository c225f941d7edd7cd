/*
 * Checks what a boot-completed broadcast does under Robolectric, depending on the stored
 * normal_exit and auto_start_boot preferences. setUp resets the database singleton, calls
 * AppStart.host and sets auto_start_boot and hideintro to true. Each test then sets normal_exit,
 * sends the broadcast through boot and walks the started activities one by one with
 * AppStart.startNext. After a cut-off capture the chain ends in a recording Voyager whose task
 * moves to the back; after a normal exit the intro finishes and nothing else starts.
 */
package com.renlano.timelapse.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.renlano.timelapse.lib.FileDatabase;
import com.renlano.timelapse.lib.IntroScreen;
import com.renlano.timelapse.lib.Voyager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The database is a singleton, kept between tests: this test's app gets its own.
        Field instance = FileDatabase.class.getDeclaredField("instance");
        // The field is private, so it must be made accessible first; set gets a null target
        // because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
        AppStart.host();
        // commit writes synchronously, so the values are in place before any broadcast reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("auto_start_boot", true).putBoolean("hideintro", true).commit();
    }

    /**
     * Sends the broadcast, idles the main looper so the receiver runs, and peeks at the activity
     * it started, which is null when none was.
     */
    private Intent boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void bootAfterCutOffCaptureResumesItThroughLaunchAndGoesToBackground() throws Exception {
        // False means the last run did not end normally, the case in which boot should resume
        // capture.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("normal_exit", false).commit();
        Intent start = boot();
        assertEquals(Launch.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("start_boot", false));
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        AppStart.startNext();
        AppStart.startNext();
        // The third activity in the chain is the one that records.
        Activity voyager = AppStart.startNext();
        assertTrue(voyager instanceof Voyager);
        assertEquals(app.getString(R.string.auto_start_boot_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_red, shadowOf(Voyager.photoButton.getBackground()).getCreatedFromResId());
        // Polls for up to 240 × 50 ms = 12 s, idling the looper each round so posted work can move
        // the task back.
        for (int i = 0; i < 240 && !shadowOf(voyager).isTaskMovedToBack(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(voyager).isTaskMovedToBack());
        // Sent to the background, not closed, so capture keeps running.
        assertFalse(voyager.isFinishing());
    }

    @Test
    public void bootAfterNormalExitStaysClosedAndOffStartsNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("normal_exit", true).commit();
        boot();
        AppStart.startNext();
        Activity intro = AppStart.startNext();
        assertTrue(intro instanceof IntroScreen);
        assertTrue(intro.isFinishing());
        // Null means the finished intro started no further activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_start_boot", false).commit();
        // With auto_start_boot off, the broadcast starts nothing at all.
        assertNull(boot());
    }
}
