// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import java.util.List;

/** Who the app is: package, versions and app ids. */
public class AppIdentity {
    public final Object b;
    public final long dynamiteVersion;
    public final long sdkVersion;
    public boolean initialized;
    public String userId;
    public String packageName;
    public String installerPackage;
    public String versionName;
    public int versionCode;
    public String appName;
    public long installTime;
    public String googleAppId;
    public String adMobAppId;
    public List safelistedEvents;
    public int instantApp;

    public AppIdentity(AppServices services, long moduleVersion, long initParamsVersion) {
        this.b = services;
        this.dynamiteVersion = moduleVersion;
        this.sdkVersion = initParamsVersion;
    }

    public void initialize() {
    }

    public void onUserIdChanged() {
    }

    public String getGoogleAppId() {
        return googleAppId;
    }

    public String getAdMobAppId() {
        return adMobAppId;
    }

    public String getAppPackage() {
        return packageName;
    }
}
