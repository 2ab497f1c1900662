// Stand-in for the Unity Ads SDK class (not the real SDK): only the members this app calls.
package com.unity3d.ads.adplayer;

public final class FullScreenWebViewDisplay {
    /** Handles a back press on the full-screen ad; nothing is shown here. */
    public static Object c(Object onBackPressedCallback) {
        return null;
    }
}
