/*
 * Runs Launch.fetchContent on a background thread and hands the result, on the UI thread, to
 * Launch.reportPiracy. The first execute argument is used as the reason. fetch stores that reason
 * in a field that reportResult reads later, so each instance serves a single execute call, as
 * AsyncTask requires.
 */
package com.renlano.timelapse.lite;

import android.os.AsyncTask;

class RemoteFetchTask extends AsyncTask<String,Integer,String> {
    final Launch launch;
    private String reason;

    RemoteFetchTask(Launch launch) {
        this.launch = launch;
    }

    protected String fetch(final String... params) {
        reason = params[0];
        return Launch.fetchContent();
    }

    protected void reportResult(final String response) {
        launch.reportPiracy(reason, response);
    }

    @Override
    protected String doInBackground(final String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        reportResult(result);
    }
}
