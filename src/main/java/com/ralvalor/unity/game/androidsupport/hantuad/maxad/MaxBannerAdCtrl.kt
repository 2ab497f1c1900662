/*
 * Drives one banner anchored to the bottom of the screen, and only tick moves its loading and
 * visibility forward. The context is created lazily with a one-second load countdown. loadAd,
 * showView and the load-failure callback set nextLoadDelay, and tick counts it down in
 * milliseconds, calling adView.loadAd() when it reaches zero. showView and hideView only record a
 * requested view action, which tick applies later, so a Show request waits until the ad has
 * loaded.
 */
package com.ralvalor.unity.game.androidsupport.hantuad.maxad

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.ralvalor.unity.game.androidsupport.hantuad.RalvalorAdDef
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxBannerAdCtrl : MaxAdCtrl() {
    private val TAG = "MaxBannerAdCtrl"
    private val isDisabled: Boolean = true
    /**
     * Single banner context, null until first needed and again after onDestroy.
     */
    private var currentContext: MaxBannerAdContext? = null

    /**
     * Builds the context with a hidden view and binds the load and revenue listeners to that same
     * context, so their callbacks update only its state.
     */
    private fun createBanner(): MaxBannerAdContext {
        val context = MaxBannerAdContext(this.activity, RalvalorAdDef.AdType.banner)
        val adView = MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", activity)
        adView.visibility = View.GONE
        context.adView = adView
        adView.setListener(AdEvent(context))
        adView.setRevenueListener(RevenueEvent(context))
        Log.d(TAG, "Create banner $adView")
        return context
    }

    /**
     * Creates the context once, with a 1000 ms countdown, so the first load starts on the tick
     * that brings the elapsed time to 1000 ms or more.
     */
    private fun ensureContextCreated() {
        if (currentContext != null) {
            return
        }
        currentContext = createBanner()
        currentContext!!.nextLoadDelay = TimeUnit.SECONDS.toMillis(1)
    }

    override fun onDestroy() {
        if (currentContext != null) {
            destroyContext(currentContext!!)
        }
        currentContext = null
        super.onDestroy()
    }

    /**
     * isDestroy is set before the view is destroyed, which makes the guard skip any second call
     * and makes AdEvent ignore later load results. The view is then detached from whatever parent
     * showView attached it to.
     */
    private fun destroyContext(context: MaxBannerAdContext) {
        Log.d(TAG, "destroyContext")
        if (context.adView != null && !context.isDestroy) {
            val adView = context.adView!!
            context.requestViewAction = RalvalorAdDef.RequestViewAction.None
            context.isDestroy = true
            val parent = adView.parent as ViewGroup?
            adView.destroy()
            if (parent != null) {
                parent.removeView(adView)
            }
            context.adView = null
            Log.d(TAG, "context is destroyed")
        }
    }

    override fun loadAd() {
        super.loadAd()
        if (isDestroy || isDisabled) {
            return
        }
        ensureContextCreated()
        // A delay of 1 ms makes the next tick with any positive deltaTime start a load instead of
        // waiting out a longer backoff. A banner that is already loaded is left as is.
        currentContext?.let { ctx: MaxBannerAdContext ->
            if (!ctx.isAdLoaded) {
                synchronized(ctx) {
                    ctx.nextLoadDelay = 1
                }
            }
        }
    }

    fun isReady(): Boolean {
        if (isDestroy || isDisabled) {
            return false
        }
        ensureContextCreated()
        return currentContext != null && currentContext!!.isAdLoaded
    }

    fun hideView() {
        if (isDestroy) return
        if (currentContext != null) {
            hideView(currentContext!!)
        }
    }

    /**
     * Only records the request; tick makes the view invisible and stops auto-refresh. The public
     * hideView() does not create a context.
     */
    private fun hideView(context: MaxBannerAdContext) {
        Log.d(TAG, "hideView")
        context.requestViewAction = RalvalorAdDef.RequestViewAction.Hide
    }

    fun showView() {
        if (isDestroy) return
        ensureContextCreated()
        if (currentContext != null) {
            showView(currentContext!!)
        }
    }

    private fun showView(context: MaxBannerAdContext) {
        if (context.adView != null && context.adView!!.visibility == View.VISIBLE) {
            return
        }
        // A pending Show request is not repeated. Otherwise the view is attached once to the
        // activity content root, full width and 50 dp high at the bottom, and tick makes it
        // visible after it loads.
        if (context.requestViewAction != RalvalorAdDef.RequestViewAction.Show) {
            Log.d(TAG, "showView")
            val adView = context.adView!!
            if (adView.parent == null) {
                val height: Int = AppLovinSdkUtils.dpToPx(context.activity, 50)
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                params.gravity = Gravity.BOTTOM or Gravity.CENTER
                adView.layoutParams = params
                val view = context.activity.findViewById<ViewGroup>(android.R.id.content)
                view!!.addView(adView)
            }
            context.requestViewAction = RalvalorAdDef.RequestViewAction.Show
            // If no load is counting down, one is scheduled in one second so the Show request can
            // be fulfilled.
            if (!context.isAdLoaded) {
                if (context.nextLoadDelay <= 0) {
                    context.nextLoadDelay = TimeUnit.SECONDS.toMillis(1)
                }
            }
        }
    }

    private fun tick(context: MaxBannerAdContext, deltaTime: Int) {
        val adView = context.adView!!
        // Counts down only while unloaded. For example, 1000 ms with deltaTime 400 goes to 600,
        // 200 and then -200, which is clamped to 0 and starts the load.
        if (!context.isAdLoaded && context.nextLoadDelay > 0) {
            context.nextLoadDelay -= deltaTime
            if (context.nextLoadDelay <= 0) {
                context.nextLoadDelay = 0
                adView.loadAd()
            }
        }
        // A load that finished during a countdown cancels the remaining delay.
        if (context.isAdLoaded && context.nextLoadDelay > 0) {
            context.nextLoadDelay = 0
        }
        // Hide is applied and cleared at once; Show stays pending until isAdLoaded is true.
        if (context.requestViewAction == RalvalorAdDef.RequestViewAction.Hide) {
            context.requestViewAction = RalvalorAdDef.RequestViewAction.None
            adView.visibility = View.INVISIBLE
            adView.stopAutoRefresh()
        } else if (context.requestViewAction == RalvalorAdDef.RequestViewAction.Show) {
            if (context.isAdLoaded) {
                context.requestViewAction = RalvalorAdDef.RequestViewAction.None
                adView.visibility = View.VISIBLE
                adView.startAutoRefresh()
            } else {
                // While unloaded with no countdown, including right after a load was started
                // above, a 10 s fallback reload is armed. A load result later replaces it with 0
                // or a backoff.
                if (context.nextLoadDelay <= 0) {
                    context.nextLoadDelay = TimeUnit.SECONDS.toMillis(10)
                }
            }
        }
    }

    override fun tick(deltaTime: Int) {
        super.tick(deltaTime)
        currentContext?.let { ctx: MaxBannerAdContext ->
            tick(ctx, deltaTime)
        }
    }

    inner class AdEvent(private val context: MaxBannerAdContext) : MaxAdViewAdListener {

        override fun onAdLoaded(ad: MaxAd) {
            Log.d(TAG, "onAdLoaded $ad")
            if (context.isDestroy) return
            // Loaded state and the reset retry count are written under the context lock, the same
            // lock loadAd uses.
            synchronized(context) {
                context.isAdLoaded = true
                context.nextLoadDelay = 0
                context.retryAttempt = 0
            }
            Log.d(TAG, "view is loaded")
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Log.d(TAG, "onAdDisplayed")
            adEventListener?.onAdDisplayed(context, ad)
        }

        override fun onAdHidden(ad: MaxAd) {
            Log.d(TAG, "onAdHidden")
        }

        override fun onAdClicked(ad: MaxAd) {
            Log.d(TAG, "onAdClicked")
            adEventListener?.onAdClicked(context, ad)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.d(TAG, "onAdLoadFailed")
            if (context.isDestroy) return
            synchronized(context) {
                context.isAdLoaded = false
                // Backoff doubles per failure and caps at 64 s: attempt 1 waits 2000 ms, attempt 3
                // waits 8000 ms, and attempt 6 or later waits 64000 ms.
                context.retryAttempt++
                val delay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6, context.retryAttempt).toDouble()).toLong())
                context.nextLoadDelay = delay
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d(TAG, "onAdDisplayFailed")
        }

        override fun onAdExpanded(ad: MaxAd) {
            Log.d(TAG, "onAdExpanded")
        }

        override fun onAdCollapsed(ad: MaxAd) {
            Log.d(TAG, "onAdCollapsed")
        }

    }

    inner class RevenueEvent(private val context: MaxBannerAdContext) : MaxAdRevenueListener {
        override fun onAdRevenuePaid(ad: MaxAd) {
            adEventListener?.onAdRevenuePaid(context, ad)
        }
    }
}
