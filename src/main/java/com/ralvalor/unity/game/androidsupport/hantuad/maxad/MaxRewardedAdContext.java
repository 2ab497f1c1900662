/*
 * Rewarded-ad state added to the shared ad context: the MaxRewardedAd, a load retry counter, the
 * position string, a start time and the isPlaying flag; rewardState starts at None.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef;

public class MaxRewardedAdContext extends MaxAdContext {
    public MaxRewardedAd adView;
    public int loadRetryAttempt;
    public String position;
    public long adStartTime;
    public boolean isPlaying;
    public RalvalorAdDef.RewardState rewardState = RalvalorAdDef.RewardState.None;

    public MaxRewardedAdContext(Activity activity, RalvalorAdDef.AdType adType) {
        super(activity, adType);
    }
}
