package com.renlano.timelapse.lib;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the ';'-separated list of storage folders off the UI thread, then applies it on the UI
 * thread.
 */
class CardPathScanTask extends AsyncTask<Void, Void, String>
{
    final Preferences preferences;
    private final ProgressDialog progressDialog;

    CardPathScanTask(Preferences paramPreferences, ProgressDialog paramProgressDialog)
    {
        preferences = paramPreferences; progressDialog = paramProgressDialog;
    }

    /**
     * Runs in the background. It fills preferences.cardPathVals and returns the path to select.
     */
    protected String scanCardPaths(Void... params) {
        String str1;
        File[] arrayOfFile = preferences.getExternalFilesDirsCompat(null);
        if (arrayOfFile != null) {
            String str2 = Environment.getExternalStorageDirectory().toString();

            // When the current path is on primary storage, it stays first in the list and stays
            // selected.
            if (preferences.cardPath.contains(str2)) {
                preferences.cardPathVals = preferences.cardPath;
                str1 = preferences.cardPath;
            } else {
                preferences.cardPathVals = (str2 + "/247timelapse");
                // Assumes the array is not empty. A null first entry keeps the current path
                // selected.
                if (arrayOfFile[0] != null)
                    str1 = arrayOfFile[0].getAbsolutePath();
                else {
                    str1 = preferences.cardPath;
                }
            }
            // Appends every non-null per-app external directory:
            // "/sdcard/247timelapse;<dir1>;<dir2>".
            for (int i = 0; i < arrayOfFile.length; i++)
                if (arrayOfFile[i] != null) {
                    Preferences localPreferences = preferences;
                    localPreferences.cardPathVals = (localPreferences.cardPathVals + ";" + arrayOfFile[i].getAbsolutePath());
                }

            return str1;
        }

        // With no per-app directories, the mount points are used instead, each with
        // "/247timelapse" added and the current path skipped so it is not listed twice.
        preferences.cardPathVals = preferences.cardPath;

        ArrayList localArrayList = preferences.getMountPoints();
        for (int j = 0; j < localArrayList.size(); j++) {
            String str3 = (String)localArrayList.get(j) + "/247timelapse";
            if (!str3.equals(preferences.cardPath)) {
                Preferences localPreferences = preferences;
                localPreferences.cardPathVals = (localPreferences.cardPathVals + ";" + str3);
            }
        }
        str1 = preferences.cardPath;
        return str1;
    }

    /**
     * Runs on the UI thread. The progress dialog is closed before the preferences are rebuilt.
     */
    protected void applyCardPaths(String paramString) {
        AppUtils.writeLog("card paths: " + preferences.cardPathVals, preferences.app);
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        preferences.setCardPathPrefs(paramString, preferences.cardPathVals);
    }

    @Override
    protected String doInBackground(Void... paramArrayOfVoid)
    {
        return scanCardPaths(paramArrayOfVoid);
    }

    @Override
    protected void onPostExecute(String paramString)
    {
        applyCardPaths(paramString);
    }
}
