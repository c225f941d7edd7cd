/*
 * Writes an uncaught exception's stack trace to a file and to the log, then passes the exception
 * on to the handler given to the constructor. The file goes in CrashConfig.stacktraceDir and is
 * named from CrashConfig.fileNamePrefix plus a random number. It starts with the configured header
 * and detail lines.
 */
package com.dormeria;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Random;

public class CrashHandler implements Thread.UncaughtExceptionHandler {  
	   private Thread.UncaughtExceptionHandler defaultUEH;  

	  public CrashHandler(Thread.UncaughtExceptionHandler pDefaultUEH) {
	       this.defaultUEH = pDefaultUEH;                 
	   }  
	     
   @Override
   public void uncaughtException(Thread t, Throwable e) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		// The trace is rendered into memory first so that the same text goes to both the file and
		// the log.
		e.printStackTrace(printWriter);
	       
		// Save the trace to a randomly numbered .stacktrace file, then hand over to the previous handler
		try {
			// The number runs from 0 to 99998, so two crashes can draw the same name; FileWriter
			// then overwrites the earlier file.
			int i = new Random().nextInt(99999);
			String file = CrashConfig.fileNamePrefix+"-"+Integer.toString(i);
			Log.d("UNHANDLED_EXCEPTION","Writing unhandled exception to: "+CrashConfig.stacktraceDir+"/"+file+".stacktrace");
			BufferedWriter bos = new BufferedWriter(new FileWriter(CrashConfig.stacktraceDir+"/"+file+".stacktrace"));
			try {
				bos.write(CrashConfig.reportHeader + "\n");
				bos.write(CrashConfig.reportDetail + "\n");
				bos.write(result.toString());
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (Exception ebos) {
			 ebos.printStackTrace();  
		}
		Log.d("UNHANDLED_EXCEPTION", result.toString());
			// This runs whether or not the file was written, so the earlier handler still receives
			// the crash.
			defaultUEH.uncaughtException(t, e);
		}
}
