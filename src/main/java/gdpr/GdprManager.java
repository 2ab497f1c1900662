/*
 * Holds the consent flow's shared static state, fetches geo data when the cached answer is stale,
 * and drives Google's consent form. notifyAgreed and notifyDeclined react to the user's choice.
 * showForm and finishWithoutForm post GdprTask(1) on the main handler, so the stored state is
 * reported on the UI thread.
 */
package gdpr;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.geo.GeoResponseCallback;
import com.explorestack.protobuf.openrtb.a_2;
import com.google.android.ump.UserMessagingPlatform;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.HttpUtils;
import com.ralvalor.unity.game.androidsupport.UnityActivity;

import geostate.GeoRequestState;

import io.bidmachine.media3.exoplayer.source.k1_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class GdprManager {

    /**
     * Must be set before GdprTask(0) or showForm run, as both use it as the context.
     */
    public static UnityActivity activity;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ArrayList listeners = new ArrayList();
    public static final ArrayList pendingCallbacks = new ArrayList();
    public static boolean dialogShowing = false;
    /**
     * setConsent and GdprTask read GdprConfig.gdprConfirmed, not this field.
     */
    public static boolean gdprConfirmed;
    public static com.google.protobuf.a_2 protoConfig;
    /** Set once the activity has run the one-time consent setup. */
    public static boolean initialized;

    // Only the first registered listener triggers the callback.
    public static void notifyAgreed() {
        Iterator iterator = listeners.iterator();
        // With no entries nothing happens; otherwise k1_2.d() runs once, however many entries
        // there are.
        if (!iterator.hasNext()) {
            return;
        }
        iterator.next();
        k1_2.d();
    }

    public static void notifyDeclined() {
        Iterator iterator = listeners.iterator();
        if (!iterator.hasNext()) {
            return;
        }
        iterator.next();
        k1_2.d();
    }

    public static void requestGeo() {
        a_2 store = new a_2(24);
        GeoRequestState.listener = store;
        long lastUpdate = a_2.e.getLong("geo_last_update_time");
        int updateInterval = a_2.e.getInt("geo_update_time");
        String country = a_2.e.getString("geo_cty");
        long now = System.currentTimeMillis();
        // The interval is in seconds and defaults to 604800 (7 days) when it is not positive. With
        // 700000000 ms elapsed, 700000 s exceeds it and a fetch starts.
        if (updateInterval <= 0) {
            updateInterval = 604800;
        }
        if ((now - lastUpdate) / 1000L > updateInterval) {
            HashSet pendingUrls = GdprConfig.allowedCountries;
            String baseUrl = "https://spatial.vendor.example/getgeo";
            // A non-empty country other than cn picks the first host, and an empty one or cn picks
            // the second; the choice is used only when geoOverride is nonzero.
            String regionalUrl = !TextUtils.isEmpty(country) && !"cn".equals(country)
                    ? "https://spatial.vendor.example/getgeo"
                    : "https://spatial.vendor-cn.example/getgeo";
            if (GdprConfig.geoOverride != 0) {
                baseUrl = regionalUrl;
            }
            LogUtils.d("requestGeo url=" + baseUrl);
            HttpUtils.get(baseUrl, new GeoResponseCallback());
        } else if (!TextUtils.isEmpty(GdprConfig.ip)) {
            // With a fresh cache, this runs only when GdprConfig.ip is non-empty; otherwise
            // nothing happens.
            store.F();
        }
    }

    /**
     * Shows Google's consent form; once it is closed the listeners are told the consent state, as
     * when no form is due.
     */
    public static void showForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
            if (formError != null) {
                LogUtils.e("consent form: " + formError.getMessage());
            }
            finishWithoutForm();
        });
    }

    /** No form is due, or it has closed: the listeners are told the stored consent state. */
    public static void finishWithoutForm() {
        mainHandler.post(new GdprTask(1));
    }

    public static void onResume() {
        GdprDispatcher.onActivityResume();
    }
}
