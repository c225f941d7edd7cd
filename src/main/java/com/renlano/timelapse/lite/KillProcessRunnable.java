/*
 * Runnable that kills the app's own process when run, for example when posted to a Handler with a
 * delay.
 */
package com.renlano.timelapse.lite;

class KillProcessRunnable implements Runnable {
    final Launch launch;

    KillProcessRunnable(Launch launch) {
        this.launch = launch;
    }

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
