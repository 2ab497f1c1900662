// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import com.google.android.gms.internal.measurement.zzdh;

/** What the app delegate was started with. */
public class InitParams {
    public zzdh initializationParams;
    public long moduleVersion;
}
