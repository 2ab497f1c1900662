// Stand-in for the AppLovin MAX Unity plugin class (not the real SDK): only the members this app calls.
package com.applovin.mediation.unity;

public final class MaxUnityPlugin {
    private static MaxUnityAdManager adManager;

    public static synchronized MaxUnityAdManager getAdManager() {
        if (adManager == null) {
            adManager = new MaxUnityAdManager();
        }
        return adManager;
    }
}
