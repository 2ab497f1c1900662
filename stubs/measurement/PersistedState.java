// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import app.dispatch.ConsentSettings;

import java.util.concurrent.atomic.AtomicBoolean;

/** The measurement values kept in shared preferences. */
public class PersistedState {
    public Object b;
    public boolean initialized;
    public SharedPreferences preferences;
    public boolean hasBeenOpened;
    public io.bidmachine.media3.exoplayer.video.m sessionMonitor;
    public io.bidmachine.media3.exoplayer.h1_2 sessionId;
    public io.bidmachine.media3.exoplayer.h1_2 firstOpenTime;
    public io.bidmachine.iab.vast.processor.c_2 appInstanceId;
    public io.bidmachine.iab.vast.processor.c_2 featureRollouts;
    public io.bidmachine.iab.vast.processor.c_2 personalizedAds;
    public io.bidmachine.iab.vast.processor.c_2 consentFlag;
    public final BundleValue defaultEventParams = new BundleValue();
    public final AtomicBoolean startupComplete = new AtomicBoolean();

    public void checkOnWorkerThread() {
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** The preferences where consent platforms keep their TCF values. */
    public SharedPreferences getTcfPreferences() {
        Context context = ((AppServices) b).context;
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Timestamps of the last trigger of each source; none are kept here. */
    public SparseArray getTriggerTimestamps() {
        return new SparseArray();
    }

    /** The stored consent, with the stored source (100 when none). */
    public ConsentSettings getConsentSettings() {
        int source = preferences == null ? 100 : preferences.getInt("consent_source", 100);
        return new ConsentSettings(source);
    }

    /** No session is kept, so any session counts as expired. */
    public boolean isSessionExpired(long now) {
        return true;
    }

    public void setDeferredCollection(boolean deferred) {
        if (preferences != null) {
            preferences.edit().putBoolean("deferred_analytics_collection", deferred).apply();
        }
    }

    /** A stored Bundle. */
    public static class BundleValue {
        public Bundle read() {
            return new Bundle();
        }
    }
}
