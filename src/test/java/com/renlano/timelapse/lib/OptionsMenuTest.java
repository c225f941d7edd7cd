/*
 * Robolectric test in landscape that opens the main screen and picks options menu items by id. The
 * FileDatabase singleton is reset before Voyager is built, and a battery broadcast is sent first.
 * About must start DisplayMsg with the about title and text and leave Voyager running. Exit must
 * finish Voyager.
 */
package com.renlano.timelapse.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OptionsMenuTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The main screen's About opens the about text, and Exit ends the screen. */
	@Test
	public void aboutShowsTheAboutTextAndExitFinishes() throws Exception {
		// Statics outlive each test's app, whose end (DRApp.onTerminate) closes the database.
		Field instance = FileDatabase.class.getDeclaredField("instance");
		// getDeclaredField finds the static whatever its access, and setAccessible lets it be
		// written.
		instance.setAccessible(true);
		// The null target addresses the static field, so the next Voyager starts from an empty
		// instance.
		instance.set(null, null);
		// The battery state is sent as sticky so it is already present when Voyager registers for
		// it on start.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		Voyager voyager = Robolectric.buildActivity(Voyager.class).setup().get();

		// clickMenuItem returns true only when an item with id 2 exists and the click was handled.
		assertTrue(shadowOf(voyager).clickMenuItem(2));
		Intent intent = shadowOf(voyager).getNextStartedActivity();
		assertEquals(DisplayMsg.class.getName(), intent.getComponent().getClassName());
		// The captured intent is replayed into a fresh DisplayMsg, so its extras decide the title
		// and text checked below.
		DisplayMsg about = Robolectric.buildActivity(DisplayMsg.class, intent).setup().get();
		assertEquals(app.getString(R.string.About) + ": " + app.getString(R.string.app_name), about.getTitle().toString());
		assertEquals(app.getString(R.string.about_text), ((TextView) about.findViewById(R.id.msg_text)).getText().toString());
		assertFalse(voyager.isFinishing());

		// Menu id 3 is Exit, which must finish the screen.
		assertTrue(shadowOf(voyager).clickMenuItem(3));
		assertTrue(voyager.isFinishing());
	}
}
