// Stand-in for the Unity Ads SDK class (not the real SDK): only the members this app calls.
package com.unity3d.ads.core.data.datasource;

public final class UniversalRequestDataStoreProvider {
    /** Handles a corrupt data store; there is none here. */
    public static Object b(Object corruptionException) {
        return null;
    }
}
