package com.dormeria;

/**
 * Where and how CrashHandler writes a trace: the folder, the file name's prefix and the two lines
 * put before the trace. Filled from the context when a screen registers.
 */
public class CrashConfig {
	public static String stacktraceDir = null;
	public static String fileNamePrefix = "unknown";
	public static String reportHeader = "";
	public static String reportDetail = "";
}
