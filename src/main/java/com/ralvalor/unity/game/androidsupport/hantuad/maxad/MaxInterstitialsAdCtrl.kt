/*
 * Keeps one interstitial ad loaded and shows it on request, gated by the shared RalvalorAdPolicy.
 * The context is created lazily with a one-second countdown. tick decrements nextLoadDelay and, at
 * zero, starts adView.loadAd() on an IO coroutine, while load failures set an exponential backoff.
 * onAdHidden reloads at once and writes the close time and a zeroed level-start count into the
 * policy, which isReady then reads to hold back the next ad.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdPolicy
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaxInterstitialsAdCtrl(val adPolicy: RalvalorAdPolicy) : MaxAdCtrl() {
    private val TAG = "MaxInterstitialsAdCtrl"
    private val _isDisabled: Boolean = true
    private var currentContext: MaxInterstitialsAdContext? = null

    override fun onDestroy() {
        super.onDestroy()
        if (currentContext != null) {
            destroy(currentContext!!)
        }
        currentContext = null
    }

    private fun createInterstitialAd(): MaxInterstitialsAdContext {
        val ctx = MaxInterstitialsAdContext(activity, RalvalorAdDef.AdType.interstitials)
        val adView = MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity)
        ctx.adView = adView
        adView.setListener(AdEvent(ctx))
        adView.setRevenueListener(RevenueEvent(ctx))
        return ctx
    }

    /**
     * The isDestroy check keeps a context from being recreated once isDestroy is true.
     */
    private fun ensureContextCreated() {
        if (currentContext == null && !isDestroy) {
            currentContext = createInterstitialAd()
            currentContext!!.nextLoadDelay = TimeUnit.SECONDS.toMillis(1)
        }
    }

    /**
     * isDestroy is set before the SDK object is destroyed, and tick and showView return early for
     * a context marked this way.
     */
    private fun destroy(context: MaxInterstitialsAdContext) {
        Log.d(TAG, "destroyContext")
        if (context.adView != null && !context.isDestroy) {
            context.requestViewAction = RalvalorAdDef.RequestViewAction.None
            context.isDestroy = true
            context.adView?.destroy()
            context.adView = null
            Log.d(TAG, "context is destroyed")
        }
    }

    /**
     * Shows only an ad the SDK reports ready. Otherwise the call does nothing and starts no load.
     * The position and start time are stored on the context.
     */
    fun showView(position: String) {
        ensureContextCreated()
        currentContext?.let { ctx: MaxInterstitialsAdContext ->
            if (ctx.isDestroy || ctx.adView == null) return
            val adView = ctx.adView!!
            val ready = adView.isReady
            Log.d(TAG, "showInterstitialView, ready:$ready")
            if (ready) {
                ctx.position = position
                ctx.adStartTime = System.currentTimeMillis()
                // isShow stays true until onAdHidden or onAdDisplayFailed clears it.
                ctx.isShow = true
                adView.showAd()
            }
        }
    }

    fun isShow(): Boolean {
        if (isDestroy) return false
        ensureContextCreated()
        return currentContext != null && currentContext!!.isShow
    }

    fun isReady(): Boolean {
        if (isDestroy || _isDisabled) {
            return false
        }
        ensureContextCreated()
        var adIntervalAllow = true
        // The time rule applies only once a close has been recorded and at most two levels have
        // started since. A close 100 s ago blocks the ad; one 200 s ago does not.
        if (adPolicy.enableInterstitialTimeCheck && adPolicy.interstitialLastTimeCloseAd > 0 && adPolicy.interstitialStartLevelCount <= 2) {
            val period = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - adPolicy.interstitialLastTimeCloseAd);
            if (period in 0..150) {
                adIntervalAllow = false
            }
        }
        if (!adIntervalAllow) {
            return false
        }

        // With the level rule on, levels below interstitialLevel (8) block the ad, for example
        // level 5.
        if (adPolicy.enableInterstitialLevelCheck) {
            if (adPolicy.level < adPolicy.interstitialLevel) {
                return false
            }
        }

        return currentContext != null && currentContext!!.adView != null && currentContext!!.adView!!.isReady
    }

    override fun loadAd() {
        super.loadAd()
        ensureContextCreated()
        // Only an ad that is not yet ready is rescheduled, with 1 ms so the next tick loads it.
        currentContext?.let { ctx: MaxInterstitialsAdContext ->
            if (ctx.adView != null && !ctx.adView!!.isReady) {
                synchronized(ctx) {
                    ctx.nextLoadDelay = 1
                }
            }
        }
    }

    private fun tick(context: MaxInterstitialsAdContext, deltaTime: Int) {
        if (context.isDestroy || context.adView == null) {
            return
        }
        // Zero means no load is scheduled; loads then come only from loadAd, onAdHidden or
        // onAdDisplayFailed.
        if (context.nextLoadDelay <= 0) {
            return
        }
        var loadAd = false
        // The decrement and the decision to load happen under the lock shared with the callbacks.
        // The SDK call itself runs outside the lock on an IO coroutine.
        synchronized(context) {
            context.nextLoadDelay -= deltaTime
            if (context.nextLoadDelay <= 0) {
                context.nextLoadDelay = 0
                loadAd = true
            }
        }
        if (loadAd) {
            Log.w(TAG, "tick, retry load ad")
            coroutineScope.launch(Dispatchers.IO) {
                context.adView?.loadAd()
            }
        }
    }

    override fun tick(deltaTime: Int) {
        super.tick(deltaTime)
        currentContext?.let { ctx: MaxInterstitialsAdContext ->
            tick(ctx, deltaTime)
        }
    }

    inner class AdEvent(private val context: MaxInterstitialsAdContext) : MaxAdListener {

        /**
         * Success clears any pending countdown and resets the backoff, so the next failure starts
         * again at 2 s.
         */
        override fun onAdLoaded(ad: MaxAd) {
            synchronized(context) {
                context.nextLoadDelay = 0
                context.retryAttempt = 0
            }
            Log.d(TAG, "onAdLoaded $ad")
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d(TAG, "onAdDisplayed $ad")
            adEventListener?.onAdDisplayed(context, ad)
        }

        override fun onAdHidden(ad: MaxAd) {
            Log.d(TAG, "onAdHidden $ad")
            // The next ad is requested as soon as this one closes.
            context.adView?.loadAd()

            // These writes feed the time rule in isReady: the clock restarts and the level-start
            // count is zeroed.
            adPolicy.interstitialLastTimeCloseAd = System.nanoTime()
            adPolicy.interstitialStartLevelCount = 0

            context.isShow = false

            adEventListener?.onAdHidden(context, ad)
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d(TAG, "onAdClicked $ad")
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // Uses the same backoff as the banner, 2^min(6, attempt) seconds. For example, it
            // waits 4000 ms after the second failure and at most 64000 ms. The delay is returned
            // from the lock only for logging.
            val delay = synchronized(context) {
                context.retryAttempt++
                val delay: Long = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, context.retryAttempt).toDouble()).toLong())
                context.nextLoadDelay = delay
                delay
            }
            Log.w(TAG, "onAdLoadFailed, retry:" + context.retryAttempt + ", delay:" + delay)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d(TAG, "onAdDisplayFailed $ad, error:$error")
            // A failed display ends the showing state and reloads at once, without backoff.
            context.isShow = false
            context.adView?.loadAd()
        }

    }

    inner class RevenueEvent(private val context: MaxInterstitialsAdContext) : MaxAdRevenueListener {
        override fun onAdRevenuePaid(ad: MaxAd) {
            adEventListener?.onAdRevenuePaid(context, ad)
        }
    }
}
