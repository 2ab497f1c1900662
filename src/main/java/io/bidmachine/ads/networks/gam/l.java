package io.bidmachine.ads.networks.gam;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import analytics2.AnalyticsUploader;
import app.core.TimeManager;

/**
 * The network monitor of the analytics code: a is the last known availability, b the application,
 * d the cached answer of c() (cleared on every network change), e the registered
 * NetworkStateCallback.
 */
public final class l {
    public boolean a;
    public Object b;
    public Boolean d;
    public Object e;
    public static l instance;

    public static synchronized l b() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /**
     * True when the active network is connected. The answer is kept until the next
     * network change; without a context it is false.
     */
    public boolean c() {
        Boolean cached = this.d;
        if (cached != null) {
            return cached;
        }
        boolean available = false;
        try {
            ConnectivityManager manager = this.b == null ? null
                    : (ConnectivityManager) ((Context) this.b).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            available = info != null && info.isConnected();
        } catch (Exception ignored) {
        }
        this.d = available;
        return available;
    }

    /**
     * A network came back: the clock sync is started again if it never finished, and waiting
     * data is sent.
     */
    public static void f() {
        TimeManager.getInstance().sync();
        if (AnalyticsUploader.initialized) {
            AnalyticsUploader.getInstance().scheduleSend();
        }
    }
}
