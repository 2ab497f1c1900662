// Stand-in for the Open Measurement SDK class (not the real SDK): only the members this app calls.
package com.iab.omid.library.appodeal.adsession;

public final class Partner {
}
