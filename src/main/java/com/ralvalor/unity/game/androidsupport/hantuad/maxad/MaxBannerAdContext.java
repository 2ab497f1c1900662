/*
 * Banner state added to the shared ad context: the MaxAdView, a flag for a finished load, and a
 * retry counter.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAdView;
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef;

public class MaxBannerAdContext extends MaxAdContext {
    public MaxAdView adView;
    public boolean isAdLoaded;
    public int retryAttempt;

    public MaxBannerAdContext(Activity activity, RalvalorAdDef.AdType adType) {
        super(activity, adType);
    }
}
