// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
