/*
 * Interstitial state added to the shared ad context: the MaxInterstitialAd, a retry counter, the
 * position string, a start time and the isShow flag.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef;

public class MaxInterstitialsAdContext extends MaxAdContext {
    public MaxInterstitialAd adView;
    public int retryAttempt;
    public String position;
    public long adStartTime;
    public boolean isShow;

    public MaxInterstitialsAdContext(Activity activity, RalvalorAdDef.AdType adType) {
        super(activity, adType);
    }
}
