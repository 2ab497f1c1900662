// Stand-in for the AppLovin MAX Unity plugin class (not the real SDK): only the members this app calls.
package com.applovin.mediation.unity;

import android.app.Activity;
import android.util.Log;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.player.UnityPlayer;
import java.util.HashMap;

/**
 * Keeps the ads the game asks for, by ad unit id. Events it is handed would go on to the game's
 * scripts; there are none here, so it logs them.
 */
public class MaxUnityAdManager {
    private static final String TAG = "MaxUnityAdManager";

    private final HashMap<String, MaxInterstitialAd> interstitials = new HashMap<>();
    private final HashMap<String, MaxRewardedAd> rewardedAds = new HashMap<>();
    private final HashMap<String, MaxAdView> adViews = new HashMap<>();

    public void createBanner(String adUnitId, String position, boolean isAdaptive) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity != null && !adViews.containsKey(adUnitId)) {
            adViews.put(adUnitId, new MaxAdView(adUnitId, activity));
        }
    }

    /** Reached by reflection. Only a banner made by createBanner is found. */
    private MaxAdView retrieveAdView(String adUnitId, MaxAdFormat format) {
        return adViews.get(adUnitId);
    }

    /** Reached by reflection. */
    private MaxInterstitialAd retrieveInterstitial(String adUnitId) {
        MaxInterstitialAd ad = interstitials.get(adUnitId);
        if (ad == null) {
            ad = new MaxInterstitialAd(adUnitId, UnityPlayer.currentActivity);
            interstitials.put(adUnitId, ad);
        }
        return ad;
    }

    /** Reached by reflection. */
    private MaxRewardedAd retrieveRewardedAd(String adUnitId) {
        MaxRewardedAd ad = rewardedAds.get(adUnitId);
        if (ad == null) {
            ad = MaxRewardedAd.getInstance(adUnitId, UnityPlayer.currentActivity);
            rewardedAds.put(adUnitId, ad);
        }
        return ad;
    }

    public void loadInterstitial(String adUnitId) {
        retrieveInterstitial(adUnitId).loadAd();
    }

    public void showInterstitial(String adUnitId) {
        retrieveInterstitial(adUnitId).showAd();
    }

    public void loadRewardedAd(String adUnitId) {
        retrieveRewardedAd(adUnitId).loadAd();
    }

    public void showRewardedAd(String adUnitId) {
        retrieveRewardedAd(adUnitId).showAd();
    }

    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "to the game: onAdLoaded " + ad);
    }

    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(TAG, "to the game: onAdLoadFailed " + adUnitId);
    }

    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG, "to the game: onAdDisplayed " + ad);
    }

    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(TAG, "to the game: onAdDisplayFailed " + ad);
    }

    public void onAdHidden(MaxAd ad) {
        Log.d(TAG, "to the game: onAdHidden " + ad);
    }

    public void onAdClicked(MaxAd ad) {
        Log.d(TAG, "to the game: onAdClicked " + ad);
    }

    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(TAG, "to the game: onAdRevenuePaid " + ad);
    }

    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.d(TAG, "to the game: onUserRewarded " + ad);
    }
}
