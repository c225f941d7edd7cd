/*
 * Entry activity of the lite build. When the paid package is installed, it shows an error dialog
 * whose OK button finishes the activity. Otherwise it compares a checksum derived from a stored
 * buffer against one from the app's first signing certificate. On a mismatch it starts a
 * RemoteFetchTask, which fetches a page from one of the urls and passes it to reportPiracy, and it
 * schedules a process kill five seconds later. In every non-paid case it then starts IntroScreen
 * with paid_app false, forwarding any start_boot extra, and finishes.
 */
package com.renlano.timelapse.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;

import com.renlano.timelapse.lib.AppUtils;
import com.renlano.timelapse.lib.IntroScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Launch extends Activity {
    /**
     * pickRandomUrl chooses one entry uniformly, so the array must stay non-empty; nextInt(0)
     * throws IllegalArgumentException.
     */
    public static String[] urls = {
            "",
            "",
            "",
            "",
    };

    /**
     * Returns true only when getApplicationInfo resolves the package. NameNotFoundException or any
     * other exception yields false.
     */
    private static boolean isPackageInstalled(final String packagename, Context context) {
        boolean installed;
        try {
            installed = context.getPackageManager().getApplicationInfo(packagename, 0) != null;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Substitutes a fixed message when getBSSID returns null, so callers always receive a non-null
     * string.
     */
    private static String getBssid(final Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String bssid = info.getBSSID();
        if(bssid == null) {
            bssid = "Not connected to WiFi";
        }
        return bssid;
    }

    /**
     * Collects the reason, device id, BSSID and fetched response into a map, passes it to
     * com.a.a.a.a with the "PiratedCopy" label, then calls com.a.a.a.a with this activity.
     */
    void reportPiracy(final String reason, final String response) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("Reason", reason);
        map.put("", AppUtils.deviceId(this));
        map.put("", getBssid(this));
        map.put("", response);
        com.a.a.a.a("PiratedCopy", map);
        com.a.a.a.a(this);
    }

    private static String pickRandomUrl() {
        final int index = new Random().nextInt(urls.length);
        return urls[index];
    }

    /**
     * Returns the body of one randomly chosen URL. On any exception it retries once with a fresh
     * random pick, which may be the same URL. If the retry also fails, it returns an empty string.
     */
    static String fetchContent() {
       HttpClient httpclient = new DefaultHttpClient();
        String ret;

        // Prepare a request object
        HttpGet httpget = new HttpGet(pickRandomUrl());
        try {
            final HttpResponse resp = httpclient.execute(httpget);
            ret = EntityUtils.toString(resp.getEntity());
        } catch (Exception e) {
            try {
                HttpGet get2 = new HttpGet(pickRandomUrl());
                HttpResponse resp2 = httpclient.execute(get2);
                ret = EntityUtils.toString(resp2.getEntity());
            } catch (Exception ex) {
                ret = "";
            }
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.a.a.a.a(this, "");
        com.a.a.a.a(true);
        if(isPackageInstalled("com.renlano.timelapse", this)) {
            // Do not permit the user to launch the lite version if the paid app is installed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle(R.string.Error);
            builder.setMessage(R.string.paid_app_warning);
            builder.setPositiveButton(R.string.OK, new FinishOnClickListener(this));
            builder.show();
        } else {
            try {
                // Compare a checksum of the app's signing certificate against the stored one.
                char[] password = "".toCharArray();
                char[] buf = {};
                Handler h = new Handler();
                Signature[] ourSignatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                char[] ourSignature = ourSignatures[0].toChars();
                int modValue = -6;
                int len = buf.length;
                int end = len - 1;
                int nk = password.length;
                // Reverse the stored buffer.
                for (int i = 0; i < len / 2; ++i) {
                    int mirror = end - i;
                    char temp = buf[mirror];
                    buf[mirror] = buf[i];
                    buf[i] = temp;
                }
                // XOR with the password, walking it backwards, then shift each char.
                int k = 0;
                // k starts at 0, so the first char uses password[0]; k then wraps to the last
                // index and walks down. With nk = 3, the indices run 0, 2, 1, 0, and so on.
                for (int i = 0; i < len; ++i) {
                    buf[i] ^= password[k];
                    --k;
                    if (k == -1) {
                        k = nk - 1;
                    }
                    // Adding -6 shifts each char down by six, wrapping within char's 16-bit range.
                    buf[i] += modValue;
                }
                long sum = 0L;
                long sum2 = 0L;
                try {
                    // Sums the first buf.length chars of both arrays. The signature must be at
                    // least that long; otherwise the index exception kills the process at once.
                    for (int i = 0; i < buf.length; ++i) {
                        sum += (long) buf[i];
                        sum2 += (long) ourSignature[i];
                    }
                } catch (IndexOutOfBoundsException ioobe) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                // Each side XORs its length with its char sum. For example, length 3 with sum 300
                // gives 3 ^ 300 = 303.
                final long target = buf.length ^ sum;
                final long actual = ourSignature.length ^ sum2;
                KillProcessRunnable killer = new KillProcessRunnable(this);
                // On a mismatch the fetch and report run in the background, and the kill fires
                // 5000 ms later. The intro activity below is still started first.
                if (actual != target) {
                    new RemoteFetchTask(this).execute(new String[]{""});
                    h.postDelayed(killer, 5000L);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, IntroScreen.class);
            intent.putExtra("paid_app", false);
            // Forwards start_boot only when the incoming intent carries it. getBooleanExtra falls
            // back to false if the value is not a boolean.
            if (getIntent().hasExtra("start_boot")) {
                intent.putExtra("start_boot", getIntent().getBooleanExtra("start_boot", false));
            }
            startActivity(intent);
            // Finishing keeps this launcher activity out of the back stack.
            finish();
        }
    }
}
