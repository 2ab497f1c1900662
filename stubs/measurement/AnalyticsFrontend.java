// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.SharedPreferences;

import app.dispatch.ConsentSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The app-facing side of measurement; b holds its AppServices. */
public class AnalyticsFrontend extends io.bidmachine.iab.mraid.k {
    public boolean registrationPending;
    public int registrationBackoff;
    public EventInterceptor interceptor;
    public SharedPreferences.OnSharedPreferenceChangeListener tcfListener;
    public FrontendTask tcfTask;
    public FrontendTask triggerTask;
    public io.bidmachine.utils.data.a_2 consentTracker;
    public final AtomicReference cachedAppInstanceId = new AtomicReference();
    private final List pendingTriggers = new ArrayList();

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public List getPendingTriggers() {
        return pendingTriggers;
    }

    /** Triggers are not sent anywhere in this stand-in. */
    public void processTriggers() {
    }

    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
    }

    public void setDmaConsent(DmaConsent consent, boolean persist) {
    }

    public void setConsent(ConsentSettings consent, boolean persist) {
    }

    public void applyConsent(ConsentSettings consent) {
    }

    public void setUserProperty(String origin, String name, Object value, boolean fromApp, long timestamp) {
    }

    public void refreshTcf() {
    }

    public void startCollection() {
    }
}
