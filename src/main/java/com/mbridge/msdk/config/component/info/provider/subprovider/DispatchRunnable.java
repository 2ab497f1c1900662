/*
 * Holds a deferred call as an integer kind plus two untyped objects. When run, it casts the target
 * and argument to the types that kind expects and forwards them to one static helper or listener
 * method. Most branches are single delegations, but a few do more work inline: a one-shot provider
 * handoff under a lock, queueing or resolving a provider for a pending set, and an ad waterfall
 * step that either loads one unit or skips the rest. Callers must pair each kind with matching
 * object types, because a mismatch fails only at run time with a ClassCastException.
 */
package com.mbridge.msdk.config.component.info.provider.subprovider;

import android.app.job.JobParameters;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.inject.Provider;
import com.ironsource.w5_2;
import com.mbridge.msdk.config.component.load.LoadCpt;
import com.mbridge.msdk.config.component.style.StyleCpt;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.mbridge.msdk.config.component.wei.model.WeiModel;
import com.mbridge.msdk.config.manager.ActionRunnable;
import com.mbridge.msdk.setting.SettingManager;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ironsourceads.internal.services.InlineStoreActivity;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import providers.PendingProviders;
import providers.AppSettingsStore;
import handlers.ProviderHandler;
import events.Event;
import events.EventHandler;

import io.appmetrica.analytics.billing.impl.j_2;
import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.impl.Ed;
import io.appmetrica.analytics.impl.Jg;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Rg;
import io.appmetrica.analytics.impl.U9;
import io.appmetrica.analytics.impl.Y;
import io.appmetrica.analytics.impl.cb;
import io.appmetrica.analytics.impl.hc;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsFormat;
import io.bidmachine.InstallInfoProvider;
import io.bidmachine.SessionManager;
import io.bidmachine.TrackEventType;
import io.bidmachine.t1_2;
import io.bidmachine.ads.networks.gam_dynamic.c0_2;
import io.bidmachine.ads.networks.gam_dynamic.d0_2;
import io.bidmachine.ads.networks.gam_dynamic.e0_2;
import io.bidmachine.ads.networks.gam_dynamic.p;
import io.bidmachine.ads.networks.gam_dynamic.q;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.g;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.k;
import io.bidmachine.core.a_2;
import io.bidmachine.protobuf.RequestExtension;
import io.bidmachine.protobuf.Waterfall;
import io.bidmachine.utils.h;

import errors.ErrorReporter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.config.ExperimentConfigManager;

// Runs one of several deferred actions, chosen by kind, on the given target and argument.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own case, and any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Receiver of the dispatched call; its expected type depends on kind and is checked only by
     * the cast in run.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values as given with no validation, so a wrong kind or type surfaces only
     * when run executes.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so exactly one branch runs per invocation.
        switch (kind) {
            case 0:
                ContextSubprovider.attachContext((ContextSubprovider) target, (Context) argument);
                return;
            case 1:
                LoadCpt.handleUrl((LoadCpt) target, (String) argument);
                return;
            case 2:
                StyleCpt.bindView((StyleCpt) target, (View) argument);
                return;
            case 3:
                WeiCpt.handleModel((WeiCpt) target,(WeiModel) argument);
                return;
            case 4:
                SettingManager.register((String)argument, (SettingManager) target);
                return;
            case 5:
                TTAppEventLogger.i((TTAppEventLogger) target, (TTAppEventLogger.FlushReason) argument);
                return;
            case 6:
                InlineStoreActivity.b((Map) target, (w5_2) argument);
                return;
            case 7:
                UnityAdsImplementation.b((IUnityAdsLoadListener) target, (String) argument);
                return;
            case 8:
                SdkProperties.c((InitializationListener) target, (String) argument);
                return;
            case 9:
                SdkProperties.b((IUnityAdsInitializationListener) target, (String) argument);
                return;
            case 10:
                AppSettingsStore appSettingsStore = (AppSettingsStore) target;
                Provider provider = (Provider) argument;
                // The store accepts a provider only while delegate still holds the UNSET sentinel;
                // a later call takes the other path and only reports an error, leaving the first
                // provider in place.
                if (appSettingsStore.delegate == AppSettingsStore.UNSET) {
                    ProviderHandler pendingCallbacks;
                    // Handler and delegate are swapped under the store's lock so the
                    // read-and-clear of handler and the write of delegate happen as one step; the
                    // saved handler is then invoked after the lock is released, so its work does
                    // not run while holding it.
                    synchronized (appSettingsStore) {
                        pendingCallbacks = appSettingsStore.handler;
                        appSettingsStore.handler = null;
                        appSettingsStore.delegate = provider;
                    }
                    pendingCallbacks.handle(provider);
                    return;
                }
                ErrorReporter.report("provide() can be called only once.");
                return;
            case 11:
                deliverProvider();
                return;
            case 12:
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) argument;
                ((EventHandler) entry.getKey()).onEvent(event);
                return;
            case 13:
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int i = JobInfoSchedulerService.b;
                // Passing false to jobFinished tells the platform the job is done and should not
                // be rescheduled.
                service.jobFinished(jobParameters, false);
                return;
            case 14:
                j_2.a((j_2) target, (ProductInfo) argument);
                return;
            case 15:
                Ed.a((Ed) target, (List) argument);
                return;
            case 16:
                O0.a((O0) target, (PluginErrorDetails) argument);
                return;
            case 17:
                U9.a((U9) target, (Jg) argument);
                return;
            case 18:
                U9.a((Jg) target, (Rg) argument);
                return;
            case 19:
                cb.a((Jg) target, (cb) argument);
                return;
            case 20:
                hc.a((hc) target, (Y) argument);
                return;
            case 21:
                AdRequest.b((t1_2) target, (RequestExtension.Builder) argument);
                return;
            case 22:
                // Any throwable from this step is passed to a_2.i, and a throwable from that
                // reporting call is swallowed too, so this case never propagates an exception to
                // the thread running it.
                try {
                    InstallInfoProvider.a((InstallInfoProvider) target, (Context) argument);
                    return;
                } catch (Throwable error) {
                    try {
                        a_2.i(error);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            case 23:
                SessionManager.a((SessionManager) target, (Context) argument);
                return;
            case 24:
                e0_2 waterfallLoader = (e0_2) target;
                Waterfall.Configuration.AdUnit adUnit = (Waterfall.Configuration.AdUnit) argument;
                String waterfallId = waterfallLoader.k;
                h callbackHandler = waterfallLoader.b;
                io.bidmachine.ads.networks.gam_dynamic.d_2 adCache = waterfallLoader.g;
                AdsFormat adsFormat = waterfallLoader.e;
                p cachedAd = adCache.a(adsFormat);
                // A unit is loaded when no ad is cached for the format, when it is priced above
                // the cached ad, or when fewer than n ads of the format are cached; for example a
                // 3.0 unit against a cached 2.0 ad loads, while a 1.5 unit with n ads already
                // cached goes to the skip path below.
                if (cachedAd == null || adUnit.getPrice() > cachedAd.d.getPrice() || adCache.c(adsFormat) < waterfallLoader.n) {
                    try {
                        p internalAd = waterfallLoader.f.c(waterfallLoader.d, waterfallLoader.j, waterfallLoader.e, adUnit, new ExperimentConfigManager(waterfallLoader));
                        // When the factory returns no ad, the unit is recorded as skipped with a
                        // reason and b(null) is called so the waterfall can move on.
                        if (internalAd == null) {
                            a_2.b(callbackHandler, new c0_2(waterfallLoader, 3));
                            waterfallLoader.a(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, io.bidmachine.utils.a_2.c("Can't create InternalAd"));
                            waterfallLoader.b(null);
                            return;
                        }
                        ConcurrentHashMap extras = internalAd.g_2;
                        // The waterfall and ad unit ids are attached as extras only when a
                        // waterfall id is present.
                        if (!TextUtils.isEmpty(waterfallId)) {
                            extras.put("gam_waterfall_id", waterfallId);
                            extras.put("gam_ad_unit_id", adUnit.getAdUnitId());
                        }
                        Context waterfallContext = waterfallLoader.c;
                        d0_2 loadListener = new d0_2(waterfallLoader);
                        a_2.b(internalAd.a, new io.bidmachine.ads.networks.gam_dynamic.c_2(internalAd, 1));
                        Context applicationContext = waterfallContext.getApplicationContext();
                        // Loading is handed to j_2.m with the application context, so the load
                        // listener may be called after this case has returned; the start event is
                        // tracked right after scheduling.
                        io.bidmachine.core.j_2.m(new ActionRunnable(internalAd, applicationContext, loadListener, 16));
                        waterfallLoader.e(TrackEventType.AdUnitLoadStart, internalAd.d, internalAd, null);
                        return;
                    } catch (Throwable loadError) {
                        a_2.i(loadError);
                        waterfallLoader.a(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, io.bidmachine.utils.a_2.e("Exception loading InternalAd object", loadError));
                        waterfallLoader.b(null);
                        return;
                    }
                }
                // Skip path: the current unit and every unit still queued in l are marked skipped
                // without an error, then d is called.
                a_2.b(callbackHandler, new c0_2(waterfallLoader, 2));
                waterfallLoader.a(adUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null);
                for (Waterfall.Configuration.AdUnit skippedUnit : (ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit>) waterfallLoader.l) {
                    waterfallLoader.a(skippedUnit, Waterfall.Result.AdUnit.Status.STATUS_SKIPPED, null, null);
                }
                waterfallLoader.d();
                return;
            case 25:
                com.google.ads.mediation.e_2 mediationCallback = (com.google.ads.mediation.e_2) target;
                AdError loadAdError = (LoadAdError) argument;
                d0_2 adListener = (d0_2) mediationCallback.d;
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2 dynamicAd = (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2) mediationCallback.c;
                io.bidmachine.utils.a_2 baseError = io.bidmachine.utils.a_2.p;
                // The load error's code and message are wrapped in a new error built on the shared
                // base error p and passed to the listener's failure method together with the ad
                // held by the callback.
                adListener.a(dynamicAd, new io.bidmachine.utils.a_2(baseError, loadAdError.getCode(), loadAdError.getMessage()));
                return;
            case 26:
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2 revenueListener = (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2) target;
                AdValue adValue = (AdValue) argument;
                // The paid value is converted by k.b and handed to h on the listener's a field.
                revenueListener.a.h(k.b(adValue));
                return;
            case 27:
                io.bidmachine.ads.networks.gam.versions.v21_0_0.f interstitialLoader = (io.bidmachine.ads.networks.gam.versions.v21_0_0.f) target;
                InterstitialAd interstitialAd = (AdManagerInterstitialAd) argument;
                p loadedAd = (g) interstitialLoader.d;
                q estimatedResult = null;
                // Without an interstitial ad the result stays null, and that null is still passed
                // to both e and the listener.
                if (interstitialAd != null) {
                    Waterfall.Result.EstimatedPrice estimatedPrice = k.c(new String[]{"zzc", "zza", "a", "a", "k", "ae"}, interstitialAd);
                    ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                    estimatedResult = new q(estimatedPrice, responseInfo.toString());
                }
                // The result is stored on the ad before the listener's success method is told.
                loadedAd.e(estimatedResult);
                ((d0_2) interstitialLoader.c).b(loadedAd, estimatedResult);
                return;
            case 28:
                io.bidmachine.ads.networks.gam.versions.v21_0_0.f failedLoader = (io.bidmachine.ads.networks.gam.versions.v21_0_0.f) target;
                AdError failedLoadError = (LoadAdError) argument;
                d0_2 failedListener = (d0_2) failedLoader.c;
                g failedAd = (g) failedLoader.d;
                io.bidmachine.utils.a_2 failedBaseError = io.bidmachine.utils.a_2.p;
                // Same error wrapping as case 25, using the loader's listener and ad instead of a
                // callback's.
                failedListener.a(failedAd, new io.bidmachine.utils.a_2(failedBaseError, failedLoadError.getCode(), failedLoadError.getMessage()));
                return;
            default:
                // Any kind not matched above, including negative values and values above 28, lands
                // here and is handled as a paid-value event, converted the same way as case 26.
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f paidListener = (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f) target;
                AdValue paidValue = (AdValue) argument;
                paidListener.a.h(k.b(paidValue));
                return;
        }
    }

    /**
     * If the pending set has no values list yet, the provider itself is queued for later; once
     * values exists, the provider is resolved at once with get and its result added. The null test
     * and the add run under the set's lock, so they are not interleaved with another caller
     * locking the same set, and get runs while that lock is held.
     */
    private final void deliverProvider() {
        PendingProviders pendingInjector = (PendingProviders) target;
        Provider provider = (Provider) argument;
        synchronized (pendingInjector) {
            if (pendingInjector.values == null) {
                pendingInjector.pending.add(provider);
            } else {
                pendingInjector.values.add(provider.get());
            }
        }
    }
}
