/*
 * Receives AppLovin MAX ad callbacks, passes each one on to the shared MaxUnityAdManager in
 * RalvalorUnityMaxAd._maxAdManager when it is set, and for taps, displays and hides also sends an
 * analytics event through DataAgent.trackMap. Event parameters come from the RalvalorAdInfo that
 * RalvalorUnityMaxAd.INSTANCE returns for the ad's unit id. Two static fields on
 * RalvalorUnityMaxAd carry state between callbacks: onAdDisplayed sets the start time and clears
 * the reward flag, onUserRewarded sets the flag, and onAdHidden reads both. The numbers are only
 * right when display comes before any reward and hide comes last.
 */
package app.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.unity.MaxUnityAdManager;
import com.ralvalor.unity.maxad.RalvalorUnityMaxAd;

import java.util.HashMap;

import analytics.DataAgent;

/**
 * One instance can be registered for full-screen, rewarded, banner and revenue callbacks, because
 * it implements all four listener interfaces.
 */
public final class MaxAdEventForwarder implements MaxRewardedAdListener, MaxAdListener, MaxAdViewAdListener, MaxAdRevenueListener {
    private static final String TAG = "MaxAdEventForwarder";

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd ad) {
        // The manager is read anew on each callback, so forwarding begins once it is assigned;
        // while it is null only the local work below runs.
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onAdLoaded(ad);
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdClicked(MaxAd ad) {
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onAdClicked(ad);
        }
        // Analytics run whether or not the manager exists.
        RalvalorUnityMaxAd maxAd = RalvalorUnityMaxAd.INSTANCE;
        String adUnitId = ad.getAdUnitId();
        // The lookup must give a non-null info for this unit, because its fields are read below
        // without a check.
        RalvalorAdInfo adInfo = maxAd.getAdInfo(adUnitId);
        HashMap paramMap = new HashMap();
        // The format label, for example the one for a rewarded ad, tells the event which ad kind
        // was involved.
        String label = ad.getFormat().getLabel();
        paramMap.put("ad_type", label);
        String str = adInfo.adPosition;
        paramMap.put("ad_position", str);
        paramMap.put("stage_id", Integer.valueOf(adInfo.stageId));
        paramMap.put("chapter_id", Integer.valueOf(adInfo.chapterId));
        paramMap.put("level_type", Integer.valueOf(adInfo.levelType));
        paramMap.put("level_parameter_id", Integer.valueOf(adInfo.stageId));
        paramMap.put("level_difficulty", Integer.valueOf(adInfo.levelDifficulty));
        paramMap.put("level_tune", Integer.valueOf(adInfo.levelTune));
        paramMap.put("level_fine_tune", Integer.valueOf(adInfo.levelFineTune));
        DataAgent.trackMap("ad_tap", paramMap);
        Log.d(TAG, "ad_tap: " + paramMap);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String adUnitId, MaxError errorInfo) {
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onAdLoadFailed(adUnitId, errorInfo);
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayFailed(MaxAd ad, MaxError errorInfo) {
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onAdDisplayFailed(ad, errorInfo);
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayed(MaxAd ad) {
        MaxUnityAdManager maxUnityAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (maxUnityAdManager != null) {
            maxUnityAdManager.onAdDisplayed(ad);
        }
        // Stamps the display moment that onAdHidden subtracts from to get ad_duration.
        RalvalorUnityMaxAd._adStartTime = System.currentTimeMillis();
        // Clears the flag so that a reward from an earlier ad cannot mark this one as fully
        // viewed.
        RalvalorUnityMaxAd._isRewarded = false;
        RalvalorUnityMaxAd maxAd = RalvalorUnityMaxAd.INSTANCE;
        String adUnitId = ad.getAdUnitId();
        RalvalorAdInfo adInfo = maxAd.getAdInfo(adUnitId);
        HashMap paramMap = new HashMap();
        String label = ad.getFormat().getLabel();
        paramMap.put("ad_type", label);
        String str = adInfo.adPosition;
        paramMap.put("ad_position", str);
        paramMap.put("stage_id", Integer.valueOf(adInfo.stageId));
        paramMap.put("chapter_id", Integer.valueOf(adInfo.chapterId));
        paramMap.put("level_type", Integer.valueOf(adInfo.levelType));
        paramMap.put("level_parameter_id", Integer.valueOf(adInfo.stageId));
        paramMap.put("level_difficulty", Integer.valueOf(adInfo.levelDifficulty));
        paramMap.put("level_tune", Integer.valueOf(adInfo.levelTune));
        paramMap.put("level_fine_tune", Integer.valueOf(adInfo.levelFineTune));
        DataAgent.trackMap("ad_start", paramMap);
        Log.d(TAG, "ad_start: " + paramMap);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd ad) {
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onAdHidden(ad);
        }
        // The elapsed milliseconds are divided before the int cast, so whole seconds are kept and
        // the remainder is dropped: displayed at 10000 ms and hidden at 42500 ms gives 32500 /
        // 1000 = 32.
        int time = (int) ((System.currentTimeMillis() - RalvalorUnityMaxAd._adStartTime) / 1000);
        RalvalorUnityMaxAd maxAd = RalvalorUnityMaxAd.INSTANCE;
        String adUnitId = ad.getAdUnitId();
        RalvalorAdInfo adInfo = maxAd.getAdInfo(adUnitId);
        HashMap paramMap = new HashMap();
        String label = ad.getFormat().getLabel();
        paramMap.put("ad_type", label);
        paramMap.put("ad_duration", Integer.valueOf(time));
        String str = adInfo.adPosition;
        paramMap.put("ad_position", str);
        // This is true only if onUserRewarded ran after the last onAdDisplayed; ad formats that
        // never grant a reward always report false.
        paramMap.put("view_complete", Boolean.valueOf(RalvalorUnityMaxAd._isRewarded));
        paramMap.put("stage_id", Integer.valueOf(adInfo.stageId));
        paramMap.put("chapter_id", Integer.valueOf(adInfo.chapterId));
        paramMap.put("level_type", Integer.valueOf(adInfo.levelType));
        paramMap.put("level_parameter_id", Integer.valueOf(adInfo.stageId));
        paramMap.put("level_difficulty", Integer.valueOf(adInfo.levelDifficulty));
        paramMap.put("level_tune", Integer.valueOf(adInfo.levelTune));
        paramMap.put("level_fine_tune", Integer.valueOf(adInfo.levelFineTune));
        DataAgent.trackMap("ad_end", paramMap);
        Log.d(TAG, "ad_end: " + paramMap);
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd ad) {
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onAdRevenuePaid(ad);
        }
        // Revenue reporting is handed to RalvalorUnityMaxAd after the manager has been told.
        RalvalorUnityMaxAd.INSTANCE.trackRevenue(ad);
    }

    @Override // com.applovin.mediation.MaxRewardedAdListener
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        MaxUnityAdManager _maxAdManager = RalvalorUnityMaxAd._maxAdManager;
        if (_maxAdManager != null) {
            _maxAdManager.onUserRewarded(ad, reward);
        }
        // onAdHidden reads this flag as view_complete, so it has to be set before the ad is
        // hidden.
        RalvalorUnityMaxAd._isRewarded = true;
    }

    /**
     * Banner expand and collapse are accepted but neither forwarded nor tracked.
     */
    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdExpanded(MaxAd ad) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdCollapsed(MaxAd ad) {
    }
}
