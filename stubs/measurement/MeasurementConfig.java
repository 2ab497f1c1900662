// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.os.Bundle;

/** Configuration read from flags and the manifest; this stand-in has none set. */
public class MeasurementConfig {
    public Object b;
    public String debugAppPackage;

    public boolean isFlagEnabled(String appId, ConfigFlag flag) {
        return false;
    }

    public Boolean getManifestFlag(String key) {
        return null;
    }

    public boolean skipsComponentChecks() {
        return false;
    }

    public ConsentStatus getDefaultConsent(String key, boolean forDma) {
        return ConsentStatus.UNINITIALIZED;
    }

    public boolean hasCollectionOverride() {
        return false;
    }

    public long version() {
        return 0L;
    }

    public Bundle getMetadata() {
        return null;
    }
}
