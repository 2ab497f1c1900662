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

    /** The game's scripts load and show ads through these. */
    public static void loadInterstitial(String adUnitId) {
        getAdManager().loadInterstitial(adUnitId);
    }

    public static void showInterstitial(String adUnitId) {
        getAdManager().showInterstitial(adUnitId);
    }

    public static void loadRewardedAd(String adUnitId) {
        getAdManager().loadRewardedAd(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        getAdManager().showRewardedAd(adUnitId);
    }
}
