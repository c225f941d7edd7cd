/*
 * Gathers candidate storage folders in the background and picks the one to select, then, on the UI
 * thread, closes the progress dialog and hands both to Preferences.setCardPathPrefs. The
 * candidates build up in preferences.cardPathVals as one semicolon-separated string, which the
 * background step writes and the post-execute step reads. App external directories supply the
 * candidates when the array is non-null; otherwise each mount point from getMountPoints supplies
 * one, with a 247timelapse subfolder.
 */
package com.renlano.timelapse.lib;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

class CardPathScanTask extends AsyncTask<Void, Void, String>
{
    final Preferences preferences;
    private final ProgressDialog progressDialog;

    CardPathScanTask(Preferences preferences, ProgressDialog progressDialog)
    {
        this.preferences = preferences; this.progressDialog = progressDialog;
    }

    protected String scanCardPaths(Void... params) {
        String selectedPath;
        File[] externalDirs = preferences.getExternalFilesDirsCompat(null);
        if (externalDirs != null) {
            String primaryStorage = Environment.getExternalStorageDirectory().toString();

            // A current path on primary storage stays selected and heads the list; otherwise the
            // primary storage's 247timelapse folder heads it and the first app directory is
            // selected, or the current path if that entry is null.
            if (preferences.cardPath.contains(primaryStorage)) {
                preferences.cardPathVals = preferences.cardPath;
                selectedPath = preferences.cardPath;
            } else {
                preferences.cardPathVals = primaryStorage + "/247timelapse";
                if (externalDirs[0] != null)
                    selectedPath = externalDirs[0].getAbsolutePath();
                else {
                    selectedPath = preferences.cardPath;
                }
            }
            // Each non-null app directory is appended after a semicolon, giving for example
            // head;dirA;dirB.
            for (int i = 0; i < externalDirs.length; i++)
                if (externalDirs[i] != null) {
                    preferences.cardPathVals = preferences.cardPathVals + ";" + externalDirs[i].getAbsolutePath();
                }

            return selectedPath;
        }

        preferences.cardPathVals = preferences.cardPath;

        ArrayList<String> mountPoints = preferences.getMountPoints();
        for (int j = 0; j < mountPoints.size(); j++) {
            String folder = mountPoints.get(j) + "/247timelapse";
            // Here the current path heads the list, so it is skipped among the mount folders and
            // appears only once.
            if (!folder.equals(preferences.cardPath)) {
                preferences.cardPathVals = preferences.cardPathVals + ";" + folder;
            }
        }
        return preferences.cardPath;
    }

    protected void applyCardPaths(String selectedPath) {
        AppUtils.writeLog("card paths: " + preferences.cardPathVals, preferences.app);
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        preferences.setCardPathPrefs(selectedPath, preferences.cardPathVals);
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return scanCardPaths(params);
    }

    @Override
    protected void onPostExecute(String selectedPath)
    {
        applyCardPaths(selectedPath);
    }
}
