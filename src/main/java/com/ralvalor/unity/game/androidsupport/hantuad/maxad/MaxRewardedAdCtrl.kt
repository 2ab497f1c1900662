/*
 * Drives one lazily created MAX rewarded ad for the host activity, and gives callers methods to
 * show it and to query readiness, reward and playback. Each public entry point creates the context
 * on first use unless the controller is destroyed, and all ad state lives in that one context.
 * Loading is scheduled rather than immediate: nextLoadDelay holds the milliseconds until the next
 * load, and the periodic tick counts it down and calls loadAd when it reaches zero. SDK callbacks
 * in the inner listeners update that state and forward events to adEventListener when one is set.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxRewardedAdCtrl : MaxAdCtrl() {
    private val TAG = "MaxRewardedAdCtrl"

    /**
     * Null until first use and again after onDestroy; it is the only context the public methods
     * act on.
     */
    private var currentContext: MaxRewardedAdContext? = null

    private val _isDisabled: Boolean = true

    override fun onDestroy() {
        super.onDestroy()

        val context = currentContext
        if (null != context)
            destroyContext(context)

        currentContext = null
    }

    private fun createRewardedAd(): MaxRewardedAdContext {
        val context = MaxRewardedAdContext(activity, RalvalorAdDef.AdType.video)

        val rewardedInterstitialAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", activity)
        context.adView = rewardedInterstitialAd

        rewardedInterstitialAd.setListener(AdEvent(context))
        rewardedInterstitialAd.setRevenueListener(RevenueEvent(context))

        return context
    }

    private fun ensureContextCreated() {
        if (null == currentContext && false == isDestroy) {
            currentContext = createRewardedAd()
            // Schedules the first load about one second after creation; tick performs it.
            currentContext?.nextLoadDelay = TimeUnit.SECONDS.toMillis(1)
        }
    }

    inner class AdEvent(private val context: MaxRewardedAdContext) : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // Zero means no load is pending, so tick stops counting down, and resetting the
            // attempt count makes a later failure start its backoff again at 2 s.
            context.nextLoadDelay = 0
            context.loadRetryAttempt = 0

            Log.d(TAG, "onAdLoaded $ad")
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d(TAG, "onAdDisplayed $ad")

            val listener = adEventListener ?: return
            listener.onAdDisplayed(context, ad)
        }

        override fun onAdHidden(ad: MaxAd) {
            Log.d(TAG, "onAdHidden $ad")

            // Reloads at once so a fresh ad can be ready for the next show; clearing isPlaying
            // also lets tick resume scheduled loads.
            context.adView?.loadAd()

            context.isPlaying = false

            val listener = adEventListener ?: return
            listener.onAdHidden(context, ad)
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d(TAG, "onAdClicked $ad")

            val listener = adEventListener ?: return
            listener.onAdClicked(context, ad)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            context.isPlaying = false

            // Exponential backoff, capped at 2^6 seconds
            val nextRetryDelay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, ++context.loadRetryAttempt)).toLong())
            // The pre-increment means the first failure waits 2^1 s = 2000 ms and the second 4000
            // ms; the sixth and every later failure wait 64000 ms, because min clamps the exponent
            // while loadRetryAttempt keeps growing.
            context.nextLoadDelay = nextRetryDelay

            Log.w(TAG, "onAdLoadFailed, retry:${context.loadRetryAttempt}, delay:$nextRetryDelay")
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d(TAG, "onAdDisplayFailed $ad, error:$error")

            context.adView?.loadAd()

            context.isPlaying = false
        }

        override fun onRewardedVideoStarted(ad: MaxAd) {
            Log.d(TAG, "onRewardedVideoStarted $ad")
        }

        override fun onRewardedVideoCompleted(ad: MaxAd) {
            Log.d(TAG, "onRewardedVideoCompleted $ad")
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            Log.d(TAG, "onUserRewarded $ad, $reward")

            // Stays Yes until the next showView resets it, so hasReward reports on the most
            // recently shown ad.
            context.rewardState = RalvalorAdDef.RewardState.Yes
        }
    }

    inner class RevenueEvent(private val context: MaxRewardedAdContext) : MaxAdRevenueListener {
        override fun onAdRevenuePaid(ad: MaxAd) {
            val listener = adEventListener ?: return
            listener.onAdRevenuePaid(context, ad)
        }
    }

    private fun destroyContext(context: MaxRewardedAdContext) {
        Log.d(TAG, "destroyContext")
        // Makes repeated calls harmless once the view is gone or the context is already destroyed.
        if (null == context.adView || context.isDestroy)
            return

        context.requestViewAction = RalvalorAdDef.RequestViewAction.None

        context.isDestroy = true
        context.adView?.destroy()
        context.adView = null

        Log.d(TAG, "context is destroyed")
    }

    fun showView(position: String) {
        if (isDestroy)
            return

        ensureContextCreated()

        currentContext?.let { showView(it, position) }
    }

    private fun showView(context: MaxRewardedAdContext, position: String) {
        if (context.isDestroy || null == context.adView)
            return

        val adView = context.adView ?: return
        val ready = adView.isReady
        Log.d(TAG, "showRewardedAdView, ready:$ready")
        // Cleared even when the ad is not ready, so a failed show attempt leaves hasReward false;
        // no load is started here in that case.
        context.rewardState = RalvalorAdDef.RewardState.None
        if (ready) {
            context.adStartTime = System.currentTimeMillis()
            context.position = position
            context.isPlaying = true
            adView.showAd()
        }
    }

    fun isReady(): Boolean {
        if (isDestroy || _isDisabled)
            return false

        ensureContextCreated()

        val context = currentContext ?: return false
        return context.adView?.isReady == true
    }

    fun hasReward(): Boolean {
        if (isDestroy)
            return false

        // Querying also creates the ad on the first call, which starts its load schedule.
        ensureContextCreated()

        val context = currentContext ?: return false
        return context.rewardState == RalvalorAdDef.RewardState.Yes
    }

    fun isPlaying(): Boolean {
        if (isDestroy)
            return false

        ensureContextCreated()

        val context = currentContext ?: return false
        return context.isPlaying
    }

    override fun loadAd() {
        if (isDestroy)
            return

        ensureContextCreated()

        val context = currentContext ?: return

        val adView = context.adView ?: return
        if (adView.isReady)
            return

        // A one-millisecond delay makes the next tick with a positive deltaTime trigger the load;
        // an ad that is already ready is left alone.
        context.nextLoadDelay = 1
    }

    private fun tick(context: MaxRewardedAdContext, deltaTime: Int) {
        if (context.isDestroy || null == context.adView)
            return

        // No countdown happens while an ad is on screen or when no load is pending (delay zero or
        // below).
        if (context.isPlaying || 0L >= context.nextLoadDelay)
            return

        var isNeedLoadAd = false
        // Example: a delay of 1000 with deltaTime 16 stays at 8 after 62 ticks and drops below
        // zero on the 63rd, where it is clamped to 0 and a single load fires.
        context.nextLoadDelay -= deltaTime
        if (0L >= context.nextLoadDelay) {
            context.nextLoadDelay = 0
            isNeedLoadAd = true
        }

        if (isNeedLoadAd) {
            Log.w(TAG, "tick, retry load ad")
            context.adView?.loadAd()
        }
    }

    override fun tick(deltaTime: Int) {
        super.tick(deltaTime)

        // Only the current context is ticked, so nothing happens before it is created.
        currentContext?.let { tick(it, deltaTime) }
    }
}
