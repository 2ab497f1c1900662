// Stand-in for the Open Measurement SDK class (not the real SDK): only the members this app calls.
package com.iab.omid.library.appodeal.adsession;

public enum ImpressionType {
    BEGIN_TO_RENDER
}
