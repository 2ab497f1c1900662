// Stand-in for the Unity Ads SDK class (not the real SDK): only the members this app calls.
package com.unity3d.services.core.di;

public final class ServicesRegistry {
}
