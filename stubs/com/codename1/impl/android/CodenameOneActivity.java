// Stand-in for the Android port: the activity that hosts the app. While it is stopped it calls the
// app's background fetch every interval set with m.c().j(seconds); resuming stops that.
package com.codename1.impl.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CodenameOneActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fetch = new Runnable() {
        public void run() {
            long interval = com.codename1.l.m.c().fetchInterval() * 1000L;
            if (getApp() instanceof com.codename1.b.a_2) {
                ((com.codename1.b.a_2) getApp()).a(System.currentTimeMillis() + interval, new com.codename1.m.a_2<Boolean>() {
                    public void a(Boolean done) {
                    }
                });
            }
            handler.postDelayed(this, interval);
        }
    };

    protected Object getApp() {
        return null;
    }

    protected void onResume() {
        super.onResume();
        handler.removeCallbacks(fetch);
    }

    protected void onStop() {
        super.onStop();
        int seconds = com.codename1.l.m.c().fetchInterval();
        if (seconds > 0) {
            handler.postDelayed(fetch, seconds * 1000L);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(fetch);
    }

    /** No activity is started for a result here. */
    public boolean isWaitingForResult() {
        return false;
    }

    public void fireIntentResult() {
    }

    /** Billing stand-in: nothing is bought, so nothing is consumable. */
    public boolean isConsumable(String sku) {
        return false;
    }
}
