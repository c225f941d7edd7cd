/*
 * Drives the Launch activity under Robolectric in two cases. When a package named
 * com.renlano.timelapse is installed, Launch shows the paid_app_warning dialog and finishes only
 * once OK is pressed. Otherwise it starts IntroScreen, passes start_boot on and finishes at once.
 * Later it logs a PiratedCopy event under the Analytics tag and kills its own process 5 s after
 * that. reported finds that event in the captured log.
 */
package com.renlano.timelapse.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import com.renlano.timelapse.lib.IntroScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paidEditionInstalledShowsErrorWhoseOkFinishes() {
        PackageInfo paid = new PackageInfo();
        paid.packageName = "com.renlano.timelapse";
        paid.applicationInfo = new ApplicationInfo();
        paid.applicationInfo.packageName = paid.packageName;
        // Registering the package makes the package-manager lookup for the paid edition succeed.
        shadowOf(app.getPackageManager()).installPackage(paid);
        Launch launch = Robolectric.buildActivity(Launch.class).create().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.paid_app_warning), shadowOf(dialog).getMessage().toString());
        // Showing the dialog alone does not finish the activity.
        assertFalse(launch.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the click run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unpaidChecksSignatureReportsSchedulesKillAndOpensIntroWithStartBoot() throws Exception {
        AppStart.host();
        Launch launch = Robolectric.buildActivity(Launch.class, new Intent(app, Launch.class).putExtra("start_boot", true))
                .create().get();
        // getNextStartedActivity removes the intent it returns from the queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_boot", false));
        assertTrue(launch.isFinishing());
        // The stored checksum is hidden, so the certificate never matches: the copy is reported ...
        for (int i = 0; i < 200 && !reported(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(reported());
        // ... and the process killed 5 s later (Robolectric's killProcess only records it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * True once any message logged under the Analytics tag contains PiratedCopy.
     */
    private static boolean reported() {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("PiratedCopy"));
    }
}
