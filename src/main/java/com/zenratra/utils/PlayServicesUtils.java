package com.zenratra.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class PlayServicesUtils {

    public interface PlayAdIdReadListener {
        void onPlayAdIdRead(String gaid);
    }

    /**
     * Reads the Google advertising id on a background thread (the read blocks and must not run on
     * the main thread) and hands it to the listener on that thread; null if it cannot be read.
     */
    public static void getPlayAdId(Context context, PlayAdIdReadListener listener) {
        final Context app = context.getApplicationContext();
        Thread thread = new Thread(() -> {
            String id = null;
            try {
                id = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
            } catch (Throwable e) {
                LogUtils.e("getPlayAdId failed: " + e);
            }
            if (listener != null) {
                listener.onPlayAdIdRead(id);
            }
        }, "PlayAdId");
        thread.setDaemon(true);
        thread.start();
    }
}
