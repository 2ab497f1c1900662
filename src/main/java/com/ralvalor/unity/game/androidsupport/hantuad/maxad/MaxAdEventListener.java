package com.ralvalor.unity.game.androidsupport.hantuad.maxad;

import com.applovin.mediation.MaxAd;

/**
 * Told of the ad events of every controller, with the context of the ad they concern.
 */
public interface MaxAdEventListener {

    void onAdDisplayed(MaxAdContext context, MaxAd ad);

    void onAdHidden(MaxAdContext context, MaxAd ad);

    void onAdClicked(MaxAdContext context, MaxAd ad);

    void onAdRevenuePaid(MaxAdContext context, MaxAd ad);
}
