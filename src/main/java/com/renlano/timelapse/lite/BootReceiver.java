package com.renlano.timelapse.lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.renlano.timelapse.lib.Voyager;

/**
 * Starts the app at Launch with "start_boot" once the phone has booted, when auto_start_boot is on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_start_boot", Voyager.autoStartEnabled)) {
            Intent i = new Intent(context, Launch.class);
            // A receiver is no Activity, so the activity needs a task of its own.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("start_boot", true);
            context.startActivity(i);
        }
    }
}
