package app.adid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google advertising id. The read blocks, so it must not run on the main thread.
 */
public final class AdvertisingIdHelper {
    public static final AdvertisingIdHelper instance = new AdvertisingIdHelper();

    private AdvertisingIdHelper() {
    }

    /** The id, or null when it cannot be read. */
    public String getAdvertisingId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Throwable e) {
            return null;
        }
    }
}
