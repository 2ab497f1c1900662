/*
 * Wraps one of many deferred ad and analytics library calls in a Runnable so it can be handed to a
 * thread or Handler and run later. Each constructor stores an integer kind in b and up to three
 * arguments in c, d and e, and the slot order depends on which constructor was used. run()
 * switches on the kind, casts the slots back to the types that case expects and makes one call.
 * Nothing is checked at construction, so a slot/type mismatch only surfaces as a
 * ClassCastException when run() executes. Several cases catch any Throwable so a failing call is
 * logged or reported instead of escaping the thread.
 */
package com.mbridge.msdk.config.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

import reflection.ArgumentsInvocationHandler;
import reflection.ClientInvocationHandler;
import reflection.InvokeRequest;
import reflection.MappingReflectiveClient;
import reflection.ReflectionUtils;
import reflection.ReflectiveClient;

import app.crash.CrashGuard;

import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.e0_2;
import io.appmetrica.analytics.impl.w1_2;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdsFormat;
import io.bidmachine.BidMachine;
import io.bidmachine.BidTokenCallback;
import io.bidmachine.DeviceInfo;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.NetworkRegistryCallback;
import io.bidmachine.a2_2;
import io.bidmachine.ads.networks.gam.d_2;
import io.bidmachine.ads.networks.gam.o;
import io.bidmachine.ads.networks.gam_dynamic.d0_2;
import io.bidmachine.ads.networks.gam_dynamic.g;
import io.bidmachine.ads.networks.gam_dynamic.p;
import io.bidmachine.ads.networks.gam_dynamic.t;
import io.bidmachine.internal.w0_2;
import io.bidmachine.media3.common.o0_2;
import io.bidmachine.media3.common.r0_2;
import io.bidmachine.media3.exoplayer.b0_2;
import io.bidmachine.media3.exoplayer.p0_2;
import io.bidmachine.media3.extractor.m;
import io.bidmachine.media3.ui.e_2;
import io.bidmachine.protobuf.InitRequest;
import io.bidmachine.protobuf.sdk.MaskedSignals;
import io.bidmachine.t1_2;
import io.bidmachine.util.l;
import io.bidmachine.v_2;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.json.JSONObject;

import collect.FrozenArrayList;
import collect.FrozenList;
import collect.FrozenListBuilder;

import compat.SurfaceSyncGroups;

import encoding.StringBytes;

import shared.AdViewCallback;
import shared.PeriodQueueTracker;

import textutil.TextTransform;

import yads.d14;
import yads.h14;
import yads.k14;
import yads.k24;
import yads.ke3;
import yads.ks;
import yads.l14;
import yads.n8;
import yads.r04;
import yads.vg6;
import yads.w80;
import yads.zg6;

/**
 * Deferred action: {@code b} selects which call {@link #run()} makes with the stored arguments.
 */
public final class c_2 implements Runnable {
    /**
     * Selects the branch in run(); values 0 through 28 have their own case, and any other value
     * takes the default branch, which casts d, e and c to ks, n8 and w80.
     */
    public final int b;
    /**
     * Argument slot; which of c, d and e holds which role depends on the constructor, and run()
     * must read them in the same roles, so a new kind has to be built through a constructor whose
     * slot layout matches its case.
     */
    public final Object e;

    public final Object c;
    /**
     * In every constructor but the first, d holds the object the call acts on, such as a listener,
     * client or ad.
     */
    public final Object d;

    /**
     * Always builds kind 1, the only case that reads d and e as JSON objects; run() passes c, d, e
     * to the event logger in the order text, json, extraJson.
     */
    public c_2(String text, JSONObject json, JSONObject extraJson) {
        this.b = 1;
        this.c = text;
        this.d = json;
        this.e = extraJson;
    }

    /**
     * Places target in d, argument in e and payload in c. Kinds whose middle value is an enum or
     * other object land here, as case 4 must, since the other constructors need a String plus
     * Throwable or a leading Context.
     */
    public c_2(Object target, Object argument, Object payload, int kind) {
        this.b = kind;
        this.d = target;
        this.e = argument;
        this.c = payload;
    }

    /**
     * Stores message in c and error in e, the reverse of the general constructor; cases 2 and 3
     * read exactly this layout, so a call site that widened message to Object would pick the
     * general constructor and those casts would fail.
     */
    public c_2(Object target, String message, Throwable error, int kind) {
        this.b = kind;
        this.d = target;
        this.c = message;
        this.e = error;
    }

    /**
     * Context goes to e and text to c; cases 0, 12 and 25 read the Context from e and the String
     * from c.
     */
    public c_2(Context context, String text, Object target, int kind) {
        this.b = kind;
        this.e = context;
        this.c = text;
        this.d = target;
    }

    @Override
    public final void run() {
        // Each case returns after its one call; default sits mid-switch, but Java only takes it
        // when no case label matches, so its position does not change dispatch.
        switch (this.b) {
            case 0: {
                a_2.a((a_2)this.d, (Context)this.e, (String)this.c);
                return;
            }
            case 1: {
                TTAppEventLogger.f((String)this.c, (JSONObject)this.d, (JSONObject)this.e);
                return;
            }
            case 2: {
                UnityAds.a((IUnityAdsShowListener)this.d, (String)this.c, (Throwable)this.e);
                return;
            }
            case 3: {
                UnityAds.c((IUnityAdsLoadListener)this.d, (String)this.c, (Throwable)this.e);
                return;
            }
            case 4: {
                // Unlike cases 2 and 3, e holds an initialization error enum rather than a
                // Throwable here, and the helper takes it before the message in c.
                SdkProperties.a((IUnityAdsInitializationListener)this.d, (UnityAds.UnityAdsInitializationError)this.e, (String)this.c);
                return;
            }
            case 5: {
                ReflectiveClient client = (ReflectiveClient)this.d;
                InvokeRequest request = (InvokeRequest)this.e;
                Runnable callback = (Runnable)this.c;
                // When the guard set already lists ReflectiveClient the whole call is skipped and
                // callback is not handed anywhere; any Throwable while building the proxy or
                // invoking goes to CrashGuard.handleThrowable instead of propagating.
                if (!CrashGuard.forStatements.contains(ReflectiveClient.class)) {
                    try {
                        Class listenerType = client.listenerType;
                        // Builds a dynamic proxy implementing the client's listener interface;
                        // each method called on it is routed to ClientInvocationHandler, which
                        // holds the client, request and callback.
                        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[]{listenerType}, new ClientInvocationHandler(client, request, callback));
                        // Invokes methodName, resolved on targetClass(), against client.target
                        // with the request's raw argument followed by the proxy as listener.
                        ReflectionUtils.invokeMethod(client.target, client.methodName, client.targetClass(), request.argument, listener);
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(ReflectiveClient.class, th);
                    }
                }
                return;
            }
            case 6: {
                MappingReflectiveClient client = (MappingReflectiveClient)this.d;
                InvokeRequest request = (InvokeRequest)this.e;
                Runnable callback = (Runnable)this.c;
                if (!CrashGuard.forStatements.contains(MappingReflectiveClient.class)) {
                    try {
                        Class listenerType = client.listenerType;
                        // Same flow as case 5, but the handler receives request and callback
                        // packed in an array along with the int 1, and the target gets
                        // client.toArgument(request) rather than the raw argument.
                        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class[]{listenerType},
                                new ArgumentsInvocationHandler(client, new Object[]{request, callback}, 1));
                        ReflectionUtils.invokeMethod(client.target, client.methodName, client.targetClass(), client.toArgument(request), listener);
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(MappingReflectiveClient.class, th);
                    }
                }
                return;
            }
            case 27: {
                ((k14) this.d).a((l14) this.e, (r04) this.c);
                return;
            }
            case 28: {
                k24.a((k24) this.d, (zg6) this.e, (vg6) this.c);
                return;
            }
            default: {
                ks.a((ks) this.d, (n8) this.e, (w80) this.c);
                return;
            }
            case 26: {
                ((d14) this.d).a((ke3) this.e, (h14) this.c);
                return;
            }
            case 25: {
                // The path is run through TextTransform.apply first; the result and the Context go
                // to io.bidmachine.util.m.A, whose return value is passed with d to
                // io.bidmachine.util.k.b.
                String path = TextTransform.apply((String)this.c);
                io.bidmachine.util.taskmanager.handler.a_2 handler = io.bidmachine.util.k.a;
                io.bidmachine.util.k.b(io.bidmachine.util.m.A((Context)this.e, path), (io.bidmachine.util.d_2) this.d);
                return;
            }
            case 24: {
                String value = ((DeviceInfo)this.d).getModel();
                int flags = l.a;
                MaskedSignals.Builder builder = (MaskedSignals.Builder)this.e;
                w0_2 encoder = (w0_2)this.c;
                // Each value is converted with StringBytes.encode, passed through the encoder and
                // then through h.y before being set; a null model leaves setModel uncalled,
                // independently of HWV.
                if (value != null) {
                    builder.setModel(com.facebook.appevents.h.y(encoder.a(StringBytes.encode(value))));
                }
                // value is reused for the second read, so getHWV is called once and the null test
                // applies to its result; a null HWV leaves setHwv uncalled.
                if ((value = ((DeviceInfo)this.d).getHWV()) != null) {
                    builder.setHwv(com.facebook.appevents.h.y(encoder.a(StringBytes.encode(value))));
                }
                return;
            }
            case 23: {
                a2_2 request = (a2_2)this.d;
                InitRequest.Builder builder = (InitRequest.Builder)this.e;
                t1_2 params = (t1_2)this.c;
                // v_2.b is called on request.a before v_2.a supplies the value for setIfa; the two
                // calls keep this order.
                v_2.b(request.a);
                builder.setIfa(v_2.a(request.a));
                String ifv = params.n.b;
                // TextUtils.isEmpty is true for null as well as an empty string, so setIfv is
                // called only when params.n.b holds at least one character; otherwise the builder
                // is left as it was.
                if (!TextUtils.isEmpty(ifv)) {
                    builder.setIfv(ifv);
                    return;
                }
                return;
            }
            case 22: {
                io.bidmachine.rendering.measurer.a_2 measurer = (io.bidmachine.rendering.measurer.a_2)this.d;
                // b is cleared before c is posted, so the cleared state is already in place when
                // the posted Runnable later runs on the Handler's thread; post only queues c, it
                // never runs inside this call.
                measurer.b.clear();
                ((Handler)this.e).post((Runnable) this.c);
                return;
            }
            case 21: {
                io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g)this.d;
                io.bidmachine.util.viewabilitytracker.model.a_2 viewability = (io.bidmachine.util.viewabilitytracker.model.a_2)this.e;
                m event = (m)this.c;
                io.bidmachine.rendering.ad.a_2 callback = adView.k_2;
                // With no callback registered on the ad view the tracking event is dropped;
                // nothing is kept for later delivery.
                if (callback != null) {
                    callback.A(adView, viewability, event);
                    return;
                }
                return;
            }
            case 20: {
                io.bidmachine.rendering.ad.fullscreen.e_2 fullscreenAd = (io.bidmachine.rendering.ad.fullscreen.e_2)this.d;
                io.bidmachine.util.viewabilitytracker.model.a_2 viewability = (io.bidmachine.util.viewabilitytracker.model.a_2)this.e;
                m event = (m)this.c;
                // Same forwarding as case 21, for a fullscreen ad whose callback is its field c.
                AdViewCallback callback = fullscreenAd.c;
                if (callback != null) {
                    callback.onTrackingEvent(fullscreenAd, viewability, event);
                    return;
                }
                return;
            }
            case 19: {
                android.support.v4.media.b_2 syncHolder = (android.support.v4.media.b_2)this.d;
                SurfaceView view = (SurfaceView)this.e;
                e_2 onSynced = (e_2)this.c;
                // getClass() acts as a null check: a null holder throws NullPointerException here,
                // before any surface work starts.
                syncHolder.getClass();
                AttachedSurfaceControl surfaceControl = view.getRootSurfaceControl();
                // A view with no root surface control returns here before a sync group is created,
                // so onSynced does not run.
                if (surfaceControl == null) return;
                SurfaceSyncGroup group = SurfaceSyncGroups.create();
                // The new group is stored on the holder before the surface control is added, and
                // onSynced runs only after the add result has been passed to a_2.i.
                syncHolder.c = group;
                io.bidmachine.media3.common.util.a_2.i(group.add(surfaceControl, new androidx.core.content.res.b_2(23)));
                onSynced.run();
                com.google.android.gms.internal.ads.g.w(surfaceControl, com.google.android.gms.internal.ads.i.l());
                return;
            }
            case 18: {
                p0_2 playerImpl = (p0_2)this.d;
                FrozenListBuilder queueBuilder = (FrozenListBuilder)this.e;
                io.bidmachine.media3.exoplayer.source.e0_2 readingPeriod = (io.bidmachine.media3.exoplayer.source.e0_2)this.c;
                // Rebuilds the period queue held by the player's analytics collector from the
                // builder's current contents.
                io.bidmachine.media3.exoplayer.analytics.d_2 collector = playerImpl.c;
                FrozenArrayList queue = queueBuilder.build();
                PeriodQueueTracker tracker = collector.e;
                o0_2 player = collector.h;
                // Both getClass calls are null checks on the player and tracker, made before any
                // tracker field is written.
                player.getClass();
                tracker.getClass();
                tracker.queue = FrozenList.copyOf(queue);
                // With an empty queue the playing and reading periods keep their old values; with
                // queue [A, B] playing becomes A and reading becomes readingPeriod, which must be
                // non-null or getClass throws.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (io.bidmachine.media3.exoplayer.source.e0_2)queue.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // currentPeriod is computed only while unset, from the player, the new queue, the
                // playing period and the tracker's period; an existing value is kept even though
                // the queue was replaced.
                if ((io.bidmachine.media3.exoplayer.source.e0_2)tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (FrozenList)tracker.queue, (io.bidmachine.media3.exoplayer.source.e0_2)tracker.playingPeriod, (r0_2)tracker.period);
                }
                // Timelines are refreshed last, after the queue and periods are written, using the
                // value from the player's j().
                tracker.updateTimelines(((b0_2)player).j());
                return;
            }
            case 17: {
                t ad = (t)this.d;
                Activity activity = (Activity)this.e;
                io.bidmachine.ads.networks.gam_dynamic.j_2 cb = (io.bidmachine.ads.networks.gam_dynamic.j_2)this.c;
                ad.getClass();
                try {
                    // h is set to 4 before i runs; any Throwable from i is logged, wrapped with a
                    // show message and reported as a show failure through the callback's
                    // AdProcessCallback instead of escaping run().
                    ad.h = 4;
                    ad.i(activity, cb);
                    return;
                }
                catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                    io.bidmachine.utils.a_2 error = io.bidmachine.utils.a_2.e("Exception showing InternalAd object", th);
                    ((AdProcessCallback)((io.bidmachine.iab.mraid.k)((g)cb).a).b).processShowFail(error);
                    return;
                }
            }
            case 16: {
                p ad = (p)this.d;
                Context context = (Context)this.e;
                d0_2 cb = (d0_2)this.c;
                try {
                    // h is set to 2 before d runs; a Throwable is logged, wrapped with a loading
                    // message and passed to cb.a along with the ad.
                    ad.h = 2;
                    ad.d(context, cb);
                    return;
                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                    io.bidmachine.utils.a_2 err = io.bidmachine.utils.a_2.e("Exception loading InternalAd object", th);
                    cb.a(ad, err);
                    return;
                }
            }
            case 15: {
                io.bidmachine.ads.networks.gam.q ad = (io.bidmachine.ads.networks.gam.q)this.d;
                Activity activity = (Activity)this.e;
                d_2 cb = (d_2)this.c;
                try {
                    // Same pattern as case 17 on another ad type: f becomes 4, g runs, and a
                    // Throwable is reported through the callback's AdProcessCallback as a show
                    // failure.
                    ad.f = 4;
                    ad.g(activity, cb);
                    return;
                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                    ((AdProcessCallback)((io.bidmachine.iab.mraid.k)((io.bidmachine.ads.networks.gam.c_2)cb).a).b).processShowFail(io.bidmachine.utils.a_2.e("Exception showing InternalGAM object", th));
                    return;
                }
            }
            case 14: {
                o obj = (o)this.d;
                Context context = (Context)this.e;
                io.bidmachine.ads.networks.gam.i cb = (io.bidmachine.ads.networks.gam.i)this.c;
                try {
                    // f becomes 2 before d runs; on a Throwable the error is logged and cb.a() is
                    // called with no arguments.
                    obj.f = 2;
                    obj.d(context, cb);
                    return;
                } catch (Throwable th) {
                    io.bidmachine.core.a_2.i(th);
                    io.bidmachine.utils.a_2.e("Exception loading InternalGAM object", th);
                    cb.a();
                    return;
                }
            }
            case 13: {
                io.bidmachine.ads.networks.gam.h registry = (io.bidmachine.ads.networks.gam.h)this.d;
                io.bidmachine.ads.networks.gam.j_2 task = (io.bidmachine.ads.networks.gam.j_2)this.e;
                AdsFormat format = (AdsFormat)this.c;
                // The task runs synchronously on this thread first; its field d is read only
                // afterwards, so the removed key is whatever value the task left there.
                task.run();
                String adTokenIml = (String)task.d;
                // Removal happens under the registry's lock c; with no map for this format nothing
                // is removed, and Map.remove of an absent token changes nothing.
                synchronized (registry.c) {
                    Map inner = (Map)registry.b.get(format);
                    if (inner != null) inner.remove(adTokenIml);
                }
                return;
            }
            case 12: {
                try {
                    // A Throwable from registration is logged, and one thrown by the logging
                    // itself is swallowed too, so this kind never throws out of run().
                    NetworkRegistry.a((Context)this.e, (String)this.c, (NetworkRegistryCallback)this.d);
                } catch (Throwable th) {
                    try {
                        io.bidmachine.core.a_2.i(th);
                    } catch (Throwable ignored) {}
                }
                return;
            }
            case 11: {
                BidMachine.b((BidTokenCallback)this.d, (Context)this.e, (AdPlacementConfig)this.c);
                return;
            }
            case 10: {
                AdRequest.n((t1_2)this.d, (MaskedSignals.Builder)this.e, (w0_2)this.c);
                return;
            }
            case 9: {
                ((w1_2)this.d).b((Context) this.e, (AppMetricaConfig)this.c);
                return;
            }
            case 8: {
                e0_2.a((e0_2)this.d, (Context)this.e, (AppMetricaLibraryAdapterConfig)this.c);
                return;
            }
            case 7: {
                // Reached only for kind 7; with no return it ends the switch and run() completes.
                O0.a((O0)this.d, (PluginErrorDetails)this.e, (String)this.c);
            }
        }
    }
}
