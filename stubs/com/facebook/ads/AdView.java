// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.ads;

import android.content.res.Configuration;

public class AdView {
    public static void access$001(AdView view, Configuration configuration) {
    }
}
