// Stand-in for the Unity Ads SDK class (not the real SDK): only the members this app calls.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
}
