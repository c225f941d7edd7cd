// Stand-in for the crash-report service's entry. The service can't be had: registering keeps the
// project's own local part (com.dormeria fills its config and saves each trace to a .stacktrace
// file) and sends nothing; the address it is given is ignored.
package com.crash.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dormeria.CrashConfig;
import com.dormeria.CrashHandler;

public final class CrashReporter {
	private CrashReporter() {
	}

	public static void register(Context context, String url) {
		String version = "unknown";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (info.versionName != null) {
				version = info.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		CrashConfig.stacktraceDir = context.getFilesDir().getAbsolutePath();
		CrashConfig.fileNamePrefix = version;
		CrashConfig.reportHeader = context.getPackageName() + " " + version;
		CrashConfig.reportDetail = Build.MODEL + ", Android " + Build.VERSION.RELEASE;

		// Installed once: a later register finds its own handler already in place.
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (!(current instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
		}
	}
}
