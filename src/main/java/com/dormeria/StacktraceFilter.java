/*
 * Accepts only file names ending in .stacktrace, the suffix CrashHandler writes.
 */
package com.dormeria;

import java.io.File;
import java.io.FilenameFilter;

final class StacktraceFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
			return name.endsWith(".stacktrace");
	}
}
