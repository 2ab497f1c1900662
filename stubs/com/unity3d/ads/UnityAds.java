// Stand-in for the Unity Ads SDK class (not the real SDK): only the members this app calls.
package com.unity3d.ads;

public final class UnityAds {
    public static void a(IUnityAdsShowListener listener, String placementId, Throwable error) {
    }

    public static void c(IUnityAdsLoadListener listener, String placementId, Throwable error) {
    }

    public enum UnityAdsInitializationError {
    }
}
