/*
 * Runs one of many unrelated small tasks on a single stored object, chosen by an integer type
 * fixed at construction. The run method casts the payload to the class that case expects and calls
 * into it. Most cases hand the work to another method, but some do more inline: reporting ad
 * response details for three versioned loaders, releasing ad views and surfaces, updating a
 * bandwidth meter when the network type changes, delivering a player message, and counting down
 * pending codec work. Nothing is kept beyond payload and type, so each caller must pair a type
 * with a payload of the matching class, or run throws a ClassCastException.
 */
package com.mbridge.msdk.config.dynamic.utils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.messaging.s;
import com.google.firebase.messaging.t;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Vb;
import io.appmetrica.analytics.impl.r2_2;
import io.appmetrica.analytics.impl.w1_2;
import io.bidmachine.ads.networks.gam.o;
import io.bidmachine.ads.networks.gam_dynamic.d0_2;
import io.bidmachine.ads.networks.gam_dynamic.p;
import io.bidmachine.ads.networks.gam_dynamic.q;
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.k;
import io.bidmachine.iab.mraid.n_2;
import io.bidmachine.iab.mraid.x_2;
import io.bidmachine.media3.common.util.u;
import io.bidmachine.media3.common.util.y_2;
import io.bidmachine.media3.exoplayer.audio.z_2;
import io.bidmachine.media3.exoplayer.b0_2;
import io.bidmachine.media3.exoplayer.b1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.media3.exoplayer.m;
import io.bidmachine.protobuf.Waterfall;

import app.dispatch2.x1_2;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

// Runnable that runs one of several small tasks on its payload, selected by type.
public final class DispatchRunnable implements Runnable {
    /**
     * Object the selected task works on; its real class must match the cast in the case that type
     * selects.
     */
    public final Object payload;
    /**
     * Selects the case in run; values 0 through 28 have their own cases, and any other value falls
     * to the default case, which treats the payload as a spherical view.
     */
    public final int type;

    /**
     * Builds the message-delivery task: the type is fixed at 24, so run delivers the given
     * message.
     */
    public DispatchRunnable(i0_2 owner, b1_2 message) {
        this.type = 24;
        this.payload = message;
    }

    /**
     * General constructor; the caller picks i and must pass a payload of the class that case casts
     * to.
     */
    public DispatchRunnable(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        // Starts null and is set only by cases 14 to 16, and only when they find something to
        // report.
        q adInfo = null;
        switch (i) {
            case 0:
                f.a((f) this.payload);
                return;
            case 1:
                NativeComponentStrategy.b((NativeComponentStrategy) this.payload);
                return;
            case 2:
                TTAppEventLogger.g((DeeplinkCallbackWrapper) this.payload);
                return;
            case 3:
                UnityAdsImplementation.a((InternalLoadListener) this.payload);
                return;
            case 4:
                SdkProperties.e((InitializationListener) this.payload);
                return;
            case 5:
                // Wraps the task in a new runnable tagged 18 and passes it to the i method of the
                // object held in field f.
                s messagingTask = (s) this.payload;
                ((i2.i) ((j2.c_2) messagingTask.f)).i(new com.applovin.impl.sdk.ad.g(messagingTask, 18));
                return;
            case 6:
                ((B0) this.payload).o();
                return;
            case 7:
                Vb.a((Vb) this.payload);
                return;
            case 8:
                ((io.appmetrica.analytics.impl.e_2) this.payload).a();
                return;
            case 9:
                r2_2.a((r2_2) this.payload);
                return;
            case 10:
                ((w1_2) this.payload).d();
                return;
            case 11:
                w1_2.a((Object[]) this.payload);
                return;
            case 12:
                o gamTask = (o) this.payload;
                // Any Throwable from b is caught and passed to the error helper, so this case
                // never throws out of run.
                try {
                    gamTask.b();
                    return;
                } catch (Throwable error) {
                    io.bidmachine.core.a_2.i(error);
                    return;
                }
            case 13:
                p gamDynamicTask = (p) this.payload;
                // Same guard as case 12: a failure in b is reported instead of escaping run.
                try {
                    gamDynamicTask.b();
                    return;
                } catch (Throwable error) {
                    io.bidmachine.core.a_2.i(error);
                    return;
                }
            case 14:
                // This case and the next two follow the same steps for three loader versions: read
                // the loader's ad view, build a q from its estimated price and response text, then
                // pass the result to the loader's e and to the listener in field d.
                com.google.ads.mediation.e_2 loadTask = (com.google.ads.mediation.e_2) this.payload;
                io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2 adLoader = (io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2) loadTask.c;
                BaseAdView adView = adLoader.l;
                if (adView != null) {
                    // The fixed name array is passed unchanged to this version's helper together
                    // with the view; either result may be null.
                    Waterfall.Result.EstimatedPrice estimatedPrice = k.c(new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"}, adView);
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    String responseText = responseInfo != null ? responseInfo.toString() : null;
                    // A q is built when at least one value is present. For example, a null price
                    // with response text still yields a q, but both null leave adInfo null.
                    if (!(estimatedPrice == null && responseText == null)) {
                        adInfo = new q(estimatedPrice, responseText);
                    }
                }
                // Runs even when the view is null, so in that case both e and the listener receive
                // null.
                adLoader.e(adInfo);
                ((d0_2) loadTask.d).b(adLoader, adInfo);
                return;
            case 15:
                com.google.ads.mediation.e_2 loadTask2 = (com.google.ads.mediation.e_2) this.payload;
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2 adLoader2 = (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.d_2) loadTask2.c;
                BaseAdView adView2 = adLoader2.l;
                if (adView2 != null) {
                    // Same as case 14, but through the v22 helper class i.
                    Waterfall.Result.EstimatedPrice estimatedPrice = io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.i.c(new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"}, adView2);
                    ResponseInfo responseInfo = adView2.getResponseInfo();
                    String responseText = responseInfo != null ? responseInfo.toString() : null;
                    if (!(estimatedPrice == null && responseText == null)) {
                        adInfo = new q(estimatedPrice, responseText);
                    }
                }
                adLoader2.e(adInfo);
                ((d0_2) loadTask2.d).b(adLoader2, adInfo);
                return;
            case 16:
                com.google.ads.mediation.e_2 loadTask3 = (com.google.ads.mediation.e_2) this.payload;
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2 adLoader3 = (io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.d_2) loadTask3.c;
                BaseAdView adView3 = adLoader3.l;
                if (adView3 != null) {
                    // Same as case 14, but through the v23 helper class i.
                    Waterfall.Result.EstimatedPrice estimatedPrice = io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.i.c(new String[]{"zza", "zzj", "zza", "a", "a", "k", "ae"}, adView3);
                    ResponseInfo responseInfo = adView3.getResponseInfo();
                    String responseText = responseInfo != null ? responseInfo.toString() : null;
                    if (!(estimatedPrice == null && responseText == null)) {
                        adInfo = new q(estimatedPrice, responseText);
                    }
                }
                adLoader3.e(adInfo);
                ((d0_2) loadTask3.d).b(adLoader3, adInfo);
                return;
            case 17:
                io.bidmachine.ads.networks.mraid.a_2 mraidAd = (io.bidmachine.ads.networks.mraid.a_2) this.payload;
                try {
                    // Ends the controller through j and then drops the reference. The field is
                    // cleared even if j throws, so a later run sees null and skips j.
                    x_2 controller = mraidAd.b;
                    if (controller != null) {
                        controller.j();
                    }
                } catch (Throwable error) {
                    io.bidmachine.core.a_2.i(error);
                }
                mraidAd.b = null;
                return;
            case 18:
                io.bidmachine.ads.networks.gam.e_2 gamAd = (io.bidmachine.ads.networks.gam.e_2) this.payload;
                try {
                    // Mirrors case 17 for the presenter: a failure in d is reported, and c is
                    // cleared either way.
                    n_2 presenter = (n_2) gamAd.c;
                    if (presenter != null) {
                        presenter.d();
                    }
                } catch (Throwable error) {
                    io.bidmachine.core.a_2.i(error);
                }
                gamAd.c = null;
                return;
            case 19:
                io.bidmachine.ads.networks.vast.a_2 vastAd = (io.bidmachine.ads.networks.vast.a_2) this.payload;
                io.bidmachine.iab.vast.activity.p vastView = vastAd.g;
                if (vastView != null) {
                    // Here t runs without a catch, so if it throws, the exception leaves run and
                    // field g keeps its view.
                    vastView.t();
                }
                vastAd.g = null;
                return;
            case 20:
                io.bidmachine.media3.common.util.n_2 networkCallback = (io.bidmachine.media3.common.util.n_2) this.payload;
                // The callback reaches the meter holder through a reference whose get can return
                // null; in that case nothing happens.
                io.bidmachine.media3.exoplayer.upstream.e_2 meterRef = (io.bidmachine.media3.exoplayer.upstream.e_2) networkCallback.a.get();
                if (meterRef != null) {
                    int networkType = networkCallback.c.b();
                    io.bidmachine.media3.exoplayer.upstream.f meter = meterRef.a;
                    synchronized (meter) {
                        int previousType = meter.n;
                        // Proceeds only when the stored type is 0 or flag e is set, and either the
                        // type changed or no country is cached yet. For example, stored 3 with new
                        // type 3 and a cached country is skipped.
                        if ((previousType == 0 || meter.e) && (previousType != networkType || meter.o_2 == null)) {
                            meter.n = networkType;
                            // Types 0, 1 and 8 record the new type but skip the country lookup and
                            // the meter reset below.
                            if (!(networkType == 1 || networkType == 0 || networkType == 8)) {
                                if (meter.o_2 == null) {
                                    Context context = meter.a;
                                    int level = y_2.a_5;
                                    String str;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // Prefer the network's country, else the default locale's country.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        str = a.a_2.q(networkCountryIso);
                                    } else {
                                        str = a.a_2.q(Locale.getDefault().getCountry());
                                    }
                                    meter.o_2 = str;
                                }
                                // Recomputes the estimate l for the new type, reports the elapsed
                                // interval with i and l through b, then zeroes the counters and
                                // empties the samples so readings from the previous network are
                                // not mixed in.
                                meter.l = meter.a(networkType);
                                // The getClass call only dereferences d, so a null d fails here
                                // before any state changes.
                                meter.d.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The interval is 0 when g is not positive; otherwise it is the
                                // milliseconds since h, narrowed to int.
                                meter.b(meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                                meter.h = elapsedRealtime;
                                meter.i = 0;
                                meter.k = 0;
                                meter.j = 0;
                                io.bidmachine.media3.exoplayer.upstream.s samples = meter.f;
                                samples.a.clear();
                                samples.c = -1;
                                samples.d = 0;
                                samples.e = 0;
                            }
                        }
                    }
                    return;
                }
                return;
            case 21:
                io.bidmachine.iab.vast.processor.c_2 receiverTask = (io.bidmachine.iab.vast.processor.c_2) this.payload;
                ((Context) receiverTask.c).unregisterReceiver((io.bidmachine.media3.exoplayer.a_2) receiverTask.d);
                return;
            case 22:
                io.bidmachine.media3.exoplayer.a_2 noisyReceiver = (io.bidmachine.media3.exoplayer.a_2) this.payload;
                // Does nothing once flag b on c is false; otherwise it calls M(3, false) on the
                // object reached through a.b.
                if (noisyReceiver.c.b) {
                    noisyReceiver.a.b.M(3, false);
                    return;
                }
                return;
            case 23:
                b0_2 playerImpl = (b0_2) this.payload;
                t audioState = playerImpl.F;
                Context playerContext = playerImpl.e;
                int sdkLevel = y_2.a_5;
                // A fresh audio session id comes from the object j returns. It is stored in the
                // state, then sent to the queue in d inside a runnable tagged 23.
                Integer audioSessionId = Integer.valueOf(io.bidmachine.media3.common.audio.c_2.j(playerContext).generateAudioSessionId());
                audioState.g_2 = audioSessionId;
                ((u) audioState.d).c(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h(23, audioState, audioSessionId));
                return;
            case 24:
                b1_2 message = (b1_2) this.payload;
                try {
                    // Empty block only acquires the message's lock.
                    synchronized (message) {
                    }
                    try {
                        // The finally block always calls a(true), even when the handler throws,
                        // before the catch below logs anything.
                        message.a.handleMessage(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                    return;
                } catch (m e) {
                    io.bidmachine.media3.common.util.a_2.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    x1_2.d(e);
                    return;
                }
            case 25:
                io.bidmachine.media3.exoplayer.analytics.d_2 analyticsCollector = (io.bidmachine.media3.exoplayer.analytics.d_2) this.payload;
                // Sends event 1028, keyed by the value from v, through A, and then calls d on g.
                analyticsCollector.A(analyticsCollector.v(), 1028, new io.bidmachine.media3.exoplayer.analytics.b_2(17));
                analyticsCollector.g.d();
                return;
            case 26:
                io.bidmachine.media3.exoplayer.audio.x_2 audioSink = (io.bidmachine.media3.exoplayer.audio.x_2) this.payload;
                // Acts only once h0 reaches 300000: it sets the flag on the renderer in r.b and
                // resets h0 to 0. For example, an h0 of 299999 leaves everything unchanged.
                if (audioSink.h0 >= 300000L) {
                    ((z_2) audioSink.r.b).P0 = true;
                    audioSink.h0 = 0;
                    return;
                }
                return;
            case 27:
                ((android.support.v4.media.b_2) this.payload).t();
                return;
            case 28:
                io.bidmachine.media3.exoplayer.mediacodec.f codecCallback = (io.bidmachine.media3.exoplayer.mediacodec.f) this.payload;
                // The lock on a guards the count l and flag m; while m is set, this case changes
                // nothing.
                synchronized (codecCallback.a) {
                    if (!codecCallback.m) {
                        // Decrements the pending count. Above zero it returns and waits for more
                        // runs, at exactly zero it calls a, and below zero it reports an
                        // IllegalStateException through b. For example, l of 2 becomes 1 and
                        // returns, while l of 1 becomes 0 and calls a.
                        long pending = codecCallback.l - 1;
                        codecCallback.l = pending;
                        if (pending > 0) {
                            return;
                        }
                        if (pending < 0) {
                            codecCallback.b(new IllegalStateException());
                        } else {
                            codecCallback.a();
                        }
                    }
                }
                return;
            default:
                // Any type outside 0 to 28 ends up here. Listeners get J(null) while the surface
                // still exists, then the texture and surface are released and both fields are
                // cleared.
                io.bidmachine.media3.exoplayer.video.spherical.k sphericalView = (io.bidmachine.media3.exoplayer.video.spherical.k) this.payload;
                Surface surface = sphericalView.i;
                if (surface != null) {
                    // The copy-on-write iterator walks a snapshot, so listeners added or removed
                    // during the loop do not disturb it.
                    Iterator<io.bidmachine.media3.exoplayer.y_2> it = ((CopyOnWriteArrayList<io.bidmachine.media3.exoplayer.y_2>) sphericalView.b).iterator();
                    while (it.hasNext()) {
                        io.bidmachine.media3.exoplayer.y_2 listener = it.next();
                        listener.b.J(null);
                    }
                }
                SurfaceTexture surfaceTexture = sphericalView.h;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                // The surface is released after its texture, and both fields are nulled afterwards
                // whether or not they held anything.
                if (surface != null) {
                    surface.release();
                }
                sphericalView.h = null;
                sphericalView.i = null;
                return;
        }
    }
}
