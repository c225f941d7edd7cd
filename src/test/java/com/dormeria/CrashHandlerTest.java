/*
 * Checks the crash handler that app screens install. After a DisplayMsg screen has started, and
 * started again after a stop, an uncaught exception must be written to exactly one .stacktrace
 * file in the app's files directory. The exception must then be handed, unchanged, to the handler
 * that was the default before. A recording handler is installed first to play that earlier
 * default, and the @After step puts the JVM's own handler back so later tests start from it.
 */
package com.dormeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renlano.timelapse.lib.DisplayMsg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	/**
	 * Read when the test instance is built, before any screen replaces the default handler, so
	 * restore() can put it back.
	 */
	private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	/** Once a screen has registered, a crash is saved to a .stacktrace file and passed on. */
	@Test
	public void uncaughtExceptionIsSavedThenPassedOn() throws Exception {
		final List<Throwable> passedOn = new ArrayList<Throwable>();
		// Plays the previous default handler: the screen's handler is expected to forward each
		// crash here after saving it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));

		ActivityController<DisplayMsg> screen = Robolectric.buildActivity(DisplayMsg.class,
				new Intent().putExtra("id", "about")).setup();
		// The restart registers a second time; the single file and single forwarded crash asserted
		// below show the handler does not wrap itself.
		screen.pause().stop().start();	// a second register keeps the one handler

		RuntimeException crash = new RuntimeException("capture failed");
		// Calls the installed handler directly instead of throwing, so the test thread keeps
		// running and can inspect the results.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		File[] traces = screen.get().getFilesDir().listFiles(new StacktraceFilter());
		assertEquals(1, traces.length);
		String text = new String(Files.readAllBytes(traces[0].toPath()), "UTF-8");
		assertTrue(text.contains("java.lang.RuntimeException: capture failed"));
		// The saved text holds the stack frames, including this test method, where the exception
		// was created.
		assertTrue(text.contains("at com.dormeria.CrashHandlerTest.uncaughtExceptionIsSavedThenPassedOn"));
		assertEquals(1, passedOn.size());
		// assertSame: the very same Throwable object reaches the earlier handler, not a wrapper.
		assertSame(crash, passedOn.get(0));
	}
}
