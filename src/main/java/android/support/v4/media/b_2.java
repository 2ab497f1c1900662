/*
 * Routes many unrelated callback interfaces through one class: the final field b picks the
 * behaviour of an instance, and c holds the object its callbacks act on. Each constructor fixes b,
 * either from the caller or as a constant, and fills c. Each callback then casts c to the type it
 * expects and forwards the call to it, so calling a callback on an instance built for a different
 * kind fails. The methods m, f, e, i and onSuccess switch on b; the others assume c's type without
 * checking. The static method w stands apart: it builds an SDK event report and posts it.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.explorestack.protobuf.Struct;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.facebook.v_2;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;

import abtest.ExperimentRequestTask;
import analytics.EventConnector;
import analytics.EventConnectorImpl;
import app.dispatch.DispatchHolder;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.AppLogger;
import app.experiment.ExperimentInfo;
import errors.StaleManifestException;
import events.EventData;
import gdpr.GdprConfig;
import holder.TaskResultHolder;
import listeners.EventListenerAdapter;
import app.holder.MeasurementHolder;
import parsing.ResponseParser;
import result.EventResult;
import app.brirezo.EasUtils;

import io.bidmachine.AdsType;
import io.bidmachine.ApiRequest;
import io.bidmachine.iab.mraid.j0_2;
import io.bidmachine.iab.vast.activity.p;
import io.bidmachine.l1_2;
import io.bidmachine.media3.common.h0_2;
import io.bidmachine.media3.common.u0;
import io.bidmachine.media3.common.util.y_2;
import io.bidmachine.media3.datasource.r;
import io.bidmachine.media3.exoplayer.source.e1_2;
import io.bidmachine.media3.exoplayer.source.f1_2;
import io.bidmachine.media3.exoplayer.u;
import io.bidmachine.media3.exoplayer.upstream.i;
import io.bidmachine.media3.exoplayer.upstream.k;
import io.bidmachine.media3.exoplayer.upstream.m;
import io.bidmachine.media3.exoplayer.upstream.n_2;
import io.bidmachine.media3.exoplayer.upstream.q;
import io.bidmachine.nativead.tasks.j_2;
import io.bidmachine.p1_2;
import io.bidmachine.protobuf.AdExtension;
import io.bidmachine.protobuf.analytics.events.SDKEvent;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingTaskPermission;
import io.bidmachine.rendering.internal.controller.z_2;
import io.bidmachine.rendering.model.a0_2;
import io.bidmachine.util.l;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * A convenient proxy callback.
 */
public class b_2 implements AdViewParentApi, Callback, AnalyticsEventLogger,
        InstallReferrerStateListener, io.bidmachine.util.network.b_2, OnSuccessListener,
        j0_2, i, e1_2, io.bidmachine.nativead.tasks.f, io.bidmachine.rendering.internal.view.c_2,
        io.bidmachine.rendering.c_2, io.bidmachine.rendering.internal.controller.e_2 {

    // Selects which callback behaviour this instance provides.
    public final int b;

    /**
     * Target or state for the callbacks; its runtime type depends on b, and each callback casts it
     * to the type it needs.
     */
    public Object c;

    /**
     * Stores the target and kind exactly as given; nothing checks that cbk fits the callbacks that
     * kind will receive.
     */
    public b_2(Object cbk, int kind) {
        this.b = kind;
        this.c = cbk;
    }

    /**
     * Kind 16 gets a fresh Object, kind 22 leaves c null, and every other kind gets the named
     * private shared preferences from the context returned by v_2.a(); for example kind 0 takes
     * the default branch.
     */
    public b_2(int kind) {
        this.b = kind;
        switch (kind) {
            case 16:
                c = new Object();
                return;
            case 22:
                return;
            default:
                c = v_2.a().getSharedPreferences(
                        "com.facebook.AccessTokenManager.SharedPreferences",
                        Context.MODE_PRIVATE
                );
        }
    }

    /**
     * Fixes kind 5 and keeps the result holder in c, then hands the measurement payload an
     * EventListenerAdapter that wraps this instance, so later payload events are routed back here.
     */
    public b_2(MeasurementHolder measurement, TaskResultHolder jsresult) {
        b = 5;
        c = jsresult;
        EventListenerAdapter cb = new EventListenerAdapter(this, 1);
        measurement.payload.zzC(cb);
    }

    /**
     * Kind 20; c is an unmodifiable view, so callers cannot change the list through c, but later
     * changes to the passed list still show through it.
     */
    public b_2(ArrayList list) {
        b = 20;
        c = Collections.unmodifiableList(list);
    }

    /**
     * Kind 21; of the four arguments only the UUID is stored.
     */
    public b_2(UUID uuid, int version, byte[] data, UUID[] keyIds) {
        b = 21;
        c = uuid;
    }

    /**
     * Kind 28; the default instance is stored as null, so w() later sees no configuration and
     * returns false without sending anything.
     */
    public b_2(AdExtension.EventConfiguration eventConfiguration) {
        this.b = 28;
        this.c = eventConfiguration == AdExtension.EventConfiguration.getDefaultInstance() ? null : eventConfiguration;
    }

    /**
     * Kind 27; the group is kept as the callback target.
     */
    public b_2(io.bidmachine.rendering.internal.groups.a_2 group) {
        b = 27;
        c = group;
    }

    // Always throws; the result is never built.
    public static EventResult j(EventData data) {
        new TaskResultHolder(14);
        new HashMap<>();
        throw null;
    }

    /**
     * Sends one SDK event to the configured URL and returns true once the request has been issued,
     * or false when the configuration does not cover this action, has no URL, or any step throws.
     */
    public static boolean w(
            AdExtension.EventConfiguration eventConfiguration,
            int action,
            boolean requiredBilling,
            long startTime,
            long finishTime,
            AdsType adsType,
            String networkKey,
            Double price,
            Struct customParams,
            io.bidmachine.utils.a_2 error
    ) {
        try {
            // A null configuration, or one whose action list lacks this action, falls through to
            // return false.
            if (eventConfiguration != null && eventConfiguration.getActionsList().contains(action)) {
                String url = eventConfiguration.getUrl();
                if (url != null && url.length() != 0) {
                    // Without an error a u task is posted; with an error a p1_2 task carrying it
                    // is posted instead, in both cases before the event is built.
                    if (error == null) {
                        io.bidmachine.core.a_2.a(new u(action, 7));
                    } else {
                        io.bidmachine.core.a_2.a(new p1_2(action, error, 1));
                    }
                    SDKEvent.Builder builder = SDKEvent.newBuilder().setAction(action).setBillable(requiredBilling)
                            .setContext(eventConfiguration.getContext())
                            .setStartTime(EasUtils.toTimestampMillis(startTime))
                            .setFinishTime(EasUtils.toTimestampMillis(finishTime));
                    // Optional fields are only set when present, so a null ad type, a null or
                    // empty network key, a null price or null custom params leave those fields
                    // unset.
                    if (adsType != null) {
                        builder.setAdType(com.facebook.appevents.h.y(adsType.name()));
                    }
                    if (networkKey != null && networkKey.length() != 0) {
                        builder.setNetwork(com.facebook.appevents.h.y(networkKey));
                    }
                    if (price != null) {
                        builder.setPrice(price);
                    }
                    if (customParams != null) {
                        builder.setCustomParams(customParams);
                    }
                    // The error's code and description become the error data; only one nested
                    // level, error.d, is added as the reason, and a deeper chain is not included.
                    if (error != null) {
                        io.bidmachine.protobuf.sdk.Error.Builder errorBuilder = io.bidmachine.protobuf.sdk.Error.newBuilder();
                        io.bidmachine.protobuf.sdk.Error.Data errorData = io.bidmachine.protobuf.sdk.Error.Data.newBuilder()
                                .setCode(error.a).setDescription(error.b).build();
                        io.bidmachine.protobuf.sdk.Error.Builder errorWithData = errorBuilder.setError(errorData);
                        io.bidmachine.utils.a_2 reason = error.d;
                        if (reason != null) {
                            io.bidmachine.protobuf.sdk.Error.Data reasonData = io.bidmachine.protobuf.sdk.Error.Data.newBuilder()
                                    .setCode(reason.a).setDescription(reason.b).build();
                            errorWithData.setReason(reasonData);
                        }
                        builder.setError(errorWithData);
                    }
                    // Posts the built event as request data using the API event binder; the method
                    // returns true as soon as request() returns.
                    new ApiRequest.Builder<>().url(url).setMethod(io.bidmachine.core.e_2.Post)
                            .setDataBinder(new ApiRequest.ApiEventDataBinder()).setRequestData(builder.build())
                            .request();
                    return true;
                }
            }
        } catch (Throwable t) {
            // Catches every Throwable, runtime errors included, reports it and falls through to
            // return false.
            io.bidmachine.core.a_2.i(t);
        }
        return false;
    }

    /**
     * Takes the updated experiment map, logs one line per entry (only the header if the map is
     * null), and sets the shared AB-test-changed flag only when the task's callback has a
     * secondary listener.
     */
    public void v(Serializable sz) {
        Map<String, ExperimentInfo> map = (Map) sz;
        StringBuilder sb = new StringBuilder("当前请求并更新完成的配置");
        StringBuffer sb1 = new StringBuffer();
        if (map != null) {
            for (Map.Entry<String, ExperimentInfo> entry : map.entrySet()) {
                sb1.append("\n[K] -> ").append(entry.getKey()).append(" [V] -> ").append(entry.getValue().toString()).append("\n");
            }
        }
        sb.append(sb1.toString());
        AppLogger.log(sb.toString());

        if (((ExperimentRequestTask) c).callback.secondary != null) {
            Log.d("GameApplication", "当前ab测试配置有更新 onActiveComplete");
            AndroidWithUnity.IsABTestChanged = true;
        } else {
            AppLogger.log("当前请求配置更新监听为null");
        }
    }

    /**
     * Error code 2001 starts a timer of 300000 ms (five minutes) with the same request parameters;
     * any other code schedules a retry with requestType reduced by one, for example 3 becomes 2.
     */
    public void p(int errCode, String errMsg) {
        ExperimentRequestTask task = (ExperimentRequestTask) c;
        JSONObject requestParams = task.requestParams;
        DispatchHolder callback = task.callback;
        if (errCode == 2001) {
            callback.startTimer(requestParams, 300000L);
        } else {
            AppLogger.log("YFemoeABTestHelper code:" + errCode + "请求ABLog错误，重试" + errMsg);
            callback.scheduleRetry(requestParams, task.requestType - 1, task.ignoreInterval);
        }
    }

    @Override
    public void b(j_2 loader, Uri uri, io.bidmachine.iab.vast.i vastAd) {
        io.bidmachine.core.a_2.d("MediaView video is loaded");
        io.bidmachine.nativead.view.e_2 thiz = (io.bidmachine.nativead.view.e_2) c;
        io.bidmachine.nativead.k data = thiz.getNativeMediaData();
        if (data != null) {
            ((io.bidmachine.nativead.f) data).o = uri;
        }
        data = thiz.getNativeMediaData();
        if (data != null) {
            ((io.bidmachine.nativead.f) data).p = vastAd;
        }
        thiz.g();
    }

    @Override
    public void u(j_2 loader) {
        io.bidmachine.core.a_2.d("MediaView video is not loaded");
        io.bidmachine.nativead.view.e_2 thiz = (io.bidmachine.nativead.view.e_2) c;
        thiz.l(1);
        thiz.t = false;
    }

    /**
     * Cancelled manifest loads need no handling here.
     */
    private final void onManifestLoadCanceled(k loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {}

    /**
     * Handles a completed DASH manifest load for kind 15. It counts the old periods that end
     * before the new manifest starts, rejects an out-of-sync or stale dynamic manifest and
     * schedules a backoff reload, otherwise adopts the manifest, and then resolves the clock
     * offset from the manifest's UTC timing element.
     */
    private final void onDashManifestLoaded(k loadable, long elapsedRealtimeMs, long loadDurationMs) {
        q _thiz = (q) loadable;

        io.bidmachine.media3.exoplayer.dash.g mediaSource = (io.bidmachine.media3.exoplayer.dash.g) c;
        Object tag = io.bidmachine.media3.exoplayer.source.v_2.b;
        long chunkIndex = _thiz.b;
        Uri uri = _thiz.e.d;
        int i = 0;
        boolean z = false;
        io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo = new io.bidmachine.media3.exoplayer.source.v_2(loadDurationMs);
        mediaSource.m.getClass();
        // Reports the completed load with -9223372036854775807L for both times, the same value the
        // code elsewhere tests N and L against.
        mediaSource.q.d(loadEventInfo, _thiz.d, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        io.bidmachine.media3.exoplayer.dash.manifest.c_2 newManifest = (io.bidmachine.media3.exoplayer.dash.manifest.c_2) _thiz.g;
        io.bidmachine.media3.exoplayer.dash.manifest.c_2 oldManifest = mediaSource.H;
        int oldPeriodCount;
        if (oldManifest == null) {
            oldPeriodCount = 0;
        } else {
            oldPeriodCount = oldManifest.m.size();
        }
        // i ends as the number of old periods starting before the new first period; for example,
        // old starts of 0, 10000 and 20000 with a new first start of 20000 give i = 2. When there
        // is no old manifest the count is 0, so the loop exits before oldManifest is dereferenced.
        long newFirstPeriodStartTimeMs = newManifest.a(0).b;
        while (true) {
            oldManifest = mediaSource.H;
            if (i >= oldPeriodCount || oldManifest.a(i).b >= newFirstPeriodStartTimeMs) {
                break;
            }
            i++;
        }
        if (newManifest.d) {
            // More old periods remaining than the new manifest holds means the two are out of
            // sync; z stays false, so the manifest is treated as a failed load.
            if (oldPeriodCount - i > newManifest.m.size()) {
                io.bidmachine.media3.common.util.a_2.A("DashMediaSource", "Loaded out of sync manifest");
            } else {
                long j2 = mediaSource.N;
                // Accepts when N is unset or h*1000 exceeds N; with N = 4000000, h = 5000 gives
                // 5000000 and is accepted, while h = 4000 is rejected as stale.
                if (j2 == -9223372036854775807L || newManifest.h * 1000L > j2) {
                    z = true;
                }
                if (!z) {
                    StringBuilder sb = new StringBuilder("Loaded stale dynamic manifest: ");
                    sb.append(newManifest.h);
                    sb.append(", ");
                    sb.append(mediaSource.N);
                    io.bidmachine.media3.common.util.a_2.A("DashMediaSource", sb.toString());
                }
            }
            if (!z) {
                // M is incremented after its old value is read; once that old value reaches the
                // limit from m.y(d), C records a StaleManifestException and no reload is posted.
                int i2 = mediaSource.M;
                mediaSource.M = i2 + 1;
                if (i2 >= mediaSource.m.y(_thiz.d)) {
                    mediaSource.C = new StaleManifestException();
                    return;
                }
                // Reload delay is min((M-1)*1000, 5000) ms: the first retry is immediate, the
                // third waits 2000 ms and the seventh or later waits 5000 ms.
                mediaSource.D.postDelayed(mediaSource.v, (long) Math.min((mediaSource.M - 1) * 1000, 5000));
                return;
            }
            // A dynamic manifest that is accepted resets the stale-retry counter.
            mediaSource.M = 0;
        }
        mediaSource.H = newManifest;
        mediaSource.I &= newManifest.d;
        // J is the load start time (completion minus duration) and K the completion time; the
        // direct UTC branch below subtracts K.
        mediaSource.J = elapsedRealtimeMs - loadDurationMs;
        mediaSource.K = elapsedRealtimeMs;
        // O accumulates the count of old periods dropped from the front across updates.
        mediaSource.O += i;
        // Under lock t, F is replaced only if this load's request URI still equals F, so a
        // location set concurrently is not overwritten; the new value is the manifest's own
        // location, falling back to the loaded URI.
        synchronized (mediaSource.t) {
            if (_thiz.c.a == mediaSource.F) {
                Uri uri2 = mediaSource.H.k;
                if (uri2 == null) {
                    uri2 = _thiz.e.d;
                }
                mediaSource.F = uri2;
            }
        }
        io.bidmachine.media3.exoplayer.dash.manifest.c_2 dashManifest = mediaSource.H;
        // A static manifest, or a known offset L, needs no clock resolution, and x(true) proceeds
        // directly.
        if (!dashManifest.d || mediaSource.L != -9223372036854775807L) {
            mediaSource.x(true);
            return;
        }
        TaskResultHolder utcTiming = dashManifest.i;
        if (utcTiming != null) {
            String schemeId = (String) utcTiming.key;
            // Direct schemes parse the value as a time here; http-iso schemes go to y with a
            // dash.f parser, http-xsdate to y with ResponseParser(24), NTP to u(), and any other
            // scheme fails through w.
            if (!Objects.equals(schemeId, "urn:mpeg:dash:utc:direct:2014") && !Objects.equals(schemeId, "urn:mpeg:dash:utc:direct:2012")) {
                if (!Objects.equals(schemeId, "urn:mpeg:dash:utc:http-iso:2014") && !Objects.equals(schemeId, "urn:mpeg:dash:utc:http-iso:2012")) {
                    if (!Objects.equals(schemeId, "urn:mpeg:dash:utc:http-xsdate:2014") && !Objects.equals(schemeId, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                        if (!Objects.equals(schemeId, "urn:mpeg:dash:utc:ntp:2014") && !Objects.equals(schemeId, "urn:mpeg:dash:utc:ntp:2012")) {
                            mediaSource.w(new IOException("Unsupported UTC timing scheme"));
                            return;
                        }
                        mediaSource.u();
                        return;
                    }
                    mediaSource.y(utcTiming, new ResponseParser(24));
                    return;
                }
                mediaSource.y(utcTiming, new io.bidmachine.media3.exoplayer.dash.f());
                return;
            }
            try {
                // The offset is the parsed server time minus K; a parse failure (h0_2) is passed
                // to w instead.
                mediaSource.L = y_2.O((String) utcTiming.value) - mediaSource.K;
                mediaSource.x(true);
                return;
            } catch (h0_2 e) {
                mediaSource.w(e);
                return;
            }
        }
        mediaSource.u();
    }

    private final void onManifestLoadStarted(k loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {}

    /**
     * Decides how to handle a failed load. Kind 15 computes a retry delay; every other kind passes
     * the error to the d_2 target's w and returns n_2.f.
     */
    @Override
    public io.bidmachine.media3.exoplayer.upstream.h m(k loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        switch (b) {
            case 15: {
                q loadable2 = (q) loadable;
                io.bidmachine.media3.exoplayer.dash.g mediaSource = (io.bidmachine.media3.exoplayer.dash.g) c;
                Object tag = io.bidmachine.media3.exoplayer.source.v_2.b;
                long chunkIndex = loadable2.b;
                Uri uri = loadable2.e.d;
                long retryDelayMs;
                io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo = new io.bidmachine.media3.exoplayer.source.v_2(loadDurationMs);
                int dataType = loadable2.d;
                mediaSource.m.getClass();
                // h0_2, file-not-found, r and m errors are never retried and map to the shared
                // n_2.g action.
                if (!(error instanceof h0_2) &&
                        !(error instanceof FileNotFoundException) &&
                        !(error instanceof r) &&
                        !(error instanceof m)) {
                    Throwable cause = error;
                    // Walks the cause chain; a datasource.i with code 2008 anywhere in it also
                    // stops retries, otherwise the delay is min((errorCount-1)*1000, 5000) ms, for
                    // example 0 ms for the first error, 3000 for the fourth and 5000 for the
                    // ninth.
                    while (true) {
                        if (cause == null) {
                            retryDelayMs = Math.min((errorCount - 1) * 1000, 5000);
                            break;
                        }
                        if (!(cause instanceof io.bidmachine.media3.datasource.i)
                                || ((io.bidmachine.media3.datasource.i) cause).b != 2008) {
                            cause = cause.getCause();
                        } else {
                            retryDelayMs = -9223372036854775807L;
                            break;
                        }
                    }
                } else {
                    retryDelayMs = -9223372036854775807L;
                }
                io.bidmachine.media3.exoplayer.upstream.h loadErrorAction = retryDelayMs == -9223372036854775807L ?
                                            n_2.g :
                                            new io.bidmachine.media3.exoplayer.upstream.h(retryDelayMs, 0, false);
                // The load counts as cancelled when the chosen action's a() is false, and that
                // flag is reported together with the error.
                boolean wasCanceled = !loadErrorAction.a();
                mediaSource.q.f(loadEventInfo, dataType, error, wasCanceled);
                return loadErrorAction;
            }
            default:
                ((io.bidmachine.media3.exoplayer.dash.d_2) c).b.w(error);
                return n_2.f;
        }
    }

    @Override
    public void f(k loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
        switch (b) {
            case 15: {
                q _this = (q) loadable;
                io.bidmachine.media3.exoplayer.dash.g mediaSource = (io.bidmachine.media3.exoplayer.dash.g) c;
                io.bidmachine.media3.exoplayer.source.v_2 loadEventInfo;
                if (retryCount == 0) {
                    Object tag = io.bidmachine.media3.exoplayer.source.v_2.b;
                    long chunkIndex = _this.b;
                    io.bidmachine.media3.datasource.k dataSpec = _this.c;
                    loadEventInfo = new io.bidmachine.media3.exoplayer.source.v_2(dataSpec);
                } else {
                    Object tag = io.bidmachine.media3.exoplayer.source.v_2.b;
                    long chunkIndex = _this.b;
                    Uri uri = _this.e.d;
                    loadEventInfo = new io.bidmachine.media3.exoplayer.source.v_2(loadDurationMs);
                }
                mediaSource.q.g(loadEventInfo, _this.d, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void l(f1_2 loader) {
        io.bidmachine.media3.exoplayer.hls.q sampleStreamWrapper = (io.bidmachine.media3.exoplayer.hls.q) loader;
        io.bidmachine.media3.exoplayer.hls.k hlsSource = (io.bidmachine.media3.exoplayer.hls.k) c;
        hlsSource.r.l(hlsSource);
    }

    /**
     * Fails if the media item has no b, and otherwise returns the same shared drm.g.R8 instance
     * for every item.
     */
    public io.bidmachine.media3.exoplayer.drm.g n(io.bidmachine.media3.common.a0_2 mediaItem) {
        mediaItem.b.getClass();
        mediaItem.b.getClass();
        return io.bidmachine.media3.exoplayer.drm.g.R8;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Hands the response code to a new thread, so the work of the applovin p runnable (kind 5)
        // runs off the caller's thread.
        new Thread(
                new com.applovin.impl.adview.p(
                        responseCode,
                        5,
                        this
                )
        ).start();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void h(io.bidmachine.util.network.a_2 response) {
        ((io.bidmachine.rendering.internal.event.b_2) c).invoke(null);
    }

    @Override
    public void o(Bundle bundle) {
        ((EventConnectorImpl) (EventConnector) c).logEvent(bundle, "clx", "_ae");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) c, configuration);
    }

    @Override
    public void g(z_2 phaseController, io.bidmachine.rendering.model.y_2 error) {
        io.bidmachine.rendering.internal.controller.c_2 phaseManager = (io.bidmachine.rendering.internal.controller.c_2) c;
        io.bidmachine.rendering.internal.event.a_2 eventLogger = phaseManager.a;
        ActionDispatcher dispatcher = phaseManager.d;
        com.facebook.appevents.h.c(eventLogger, "onAdPhaseFailToLoad (%s) - %s", true, phaseController, error);
        com.facebook.appevents.h.c(phaseManager.a, "removeAndDestroyAdPhaseController (%s)", false, phaseController);
        int flags = l.a;
        phaseManager.g.remove(phaseController);
        phaseManager.b(phaseController);
        io.bidmachine.rendering.internal.state.e_2 adState = phaseManager.f_2;
        if (adState.b()) {
            if (adState.d.get()) {
                phaseManager.c(new io.bidmachine.rendering.model.y_2("Fail to load after show (CacheType - " + phaseManager.c.a + ") - " + error, 0));
                return;
            }
            // compareAndSet makes only the first caller mark the state expired and move it to
            // a(12); a later failure finds the flag already set and stops.
            boolean flag = adState.m.compareAndSet(false, true);
            if (flag) {
                adState.a(12);
            }
            if (flag) {
                // The ad view is held weakly; if it is gone, nothing further happens, and
                // otherwise its own state is marked expired once and the expiry runnable is
                // posted.
                io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) ((WeakReference) dispatcher.target).get();
                if (adView != null) {
                    io.bidmachine.rendering.internal.state.e_2 adState2 = adView.f_2;
                    boolean flag2 = adState2.m.compareAndSet(false, true);
                    if (flag2) {
                        adState2.a(12);
                    }
                    if (flag2) {
                        com.facebook.appevents.h.c(adView.b, "notifyAdExpired", false);
                        io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.view.a_2(adView, 0));
                        return;
                    }
                }
            }
        } else if (adState.c(false)) {
            // c(false) lets only the transition that succeeds report the failure to the
            // dispatcher.
            dispatcher.onAdFailToLoad(phaseManager, error);
        }
    }

    @Override
    public void k(z_2 phaseController) {
        io.bidmachine.rendering.internal.controller.c_2 phaseManager = (io.bidmachine.rendering.internal.controller.c_2) c;
        com.facebook.appevents.h.c(phaseManager.a, "onAdPhaseLoaded (%s)", false, phaseController);
        for (z_2 controller : (ConcurrentLinkedQueue<z_2>) phaseManager.g) {
            if (!controller.c.b()) {
                return;
            }
        }
        phaseManager.h();
        if (phaseManager.f_2.c(true)) {
            phaseManager.d.onAdLoaded(phaseManager);
        }
    }

    /**
     * Counts down pending preparations in s; when it reaches zero or below, merges every wrapper's
     * track groups into one array, stores it as t_2 and notifies r.
     */
    public void t() {
        io.bidmachine.media3.exoplayer.hls.k thiz = (io.bidmachine.media3.exoplayer.hls.k) c;
        if (--thiz.s <= 0) {
            // Two passes: the first sizes the array and the second fills it; for example, wrappers
            // with 2 and 3 groups give 5 slots, filled at indices 0-1 then 2-4. d() is called
            // before each read of J.
            int trackCount = 0;
            io.bidmachine.media3.exoplayer.hls.q[] periods = thiz.u;
            for (io.bidmachine.media3.exoplayer.hls.q wrapper : periods) {
                wrapper.d();
                trackCount += wrapper.J.a;
            }
            u0[] trackGroups = new u0[trackCount];
            int period1 = 0;
            io.bidmachine.media3.exoplayer.hls.q[] periods2 = thiz.u;
            for (io.bidmachine.media3.exoplayer.hls.q wrapper : periods2) {
                wrapper.d();
                int groupCount = wrapper.J.a;
                for (int trackIndex = 0; trackIndex < groupCount; trackIndex++) {
                    wrapper.d();
                    trackGroups[period1] = wrapper.J.a(trackIndex);
                    period1++;
                }
            }
            thiz.t_2 = new io.bidmachine.media3.exoplayer.source.l1_2(trackGroups);
            thiz.r.d(thiz);
        }
    }

    @Override
    public void e(k loadable, long elapsedRealtimeMs, long loadDurationMs) {
        switch (b) {
            case 15: {
                onDashManifestLoaded(loadable, elapsedRealtimeMs, loadDurationMs);
                break;
            }
            default: {
                io.bidmachine.media3.exoplayer.dash.d_2 thiz = (io.bidmachine.media3.exoplayer.dash.d_2) c;
                boolean flag;
                synchronized (io.bidmachine.media3.exoplayer.util.b_2.b) {
                    flag = io.bidmachine.media3.exoplayer.util.b_2.c;
                }
                if (!flag) {
                    IOException ex = new IOException(new ConcurrentModificationException());
                    thiz.b.w(ex);
                } else {
                    thiz.a();
                }
            }
        }
    }

    @Override
    public void i(k loadable, long elapsedRealtimeMs, long loadDurationMs, boolean canceled) {
        switch (b) {
            case 15: {
                q _thiz = (q) loadable;
                ((io.bidmachine.media3.exoplayer.dash.g) c).v(_thiz, loadDurationMs);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void a() {
        com.google.firebase.crashlytics.internal.common.u eventHandler = ((io.bidmachine.rendering.internal.adform.countdown.a_2) c).b;
        eventHandler.b(a0_2.OnComplete, new Object[0]);
    }

    @Override
    public void a(io.bidmachine.rendering.model.y_2 renderError) {
        ((io.bidmachine.rendering.internal.adform.video.c_2) c).y(renderError);
    }

    @Override
    public void onResponse(Response res) {
        com.google.firebase.b_2 thiz = (com.google.firebase.b_2) c;
        try {
            String newDate = res.responseHeader.get("Date").get(0);
            LogUtils.d(" onResponse newDate: " + newDate);
            if (newDate == null) {
                LogUtils.d("newDate: " + newDate + " -> retuen");
            } else {
                String oldDate = com.explorestack.protobuf.openrtb.a_2.e.getString("DATE");
                LogUtils.d("onResponseold Date: " + oldDate);
                if (newDate.equals(oldDate)) {
                    LogUtils.d(" 检查是否要更新数据，onResponse 新旧数据相等,不需要更新本地数据.");
                    if (thiz.b) {
                        LogUtils.d(" 加载本地缓存配置");
                        com.google.firebase.b_2.h();
                        thiz.b = false;
                    }
                } else {
                    com.explorestack.protobuf.openrtb.a_2.e.putString("DATE", newDate);
                    thiz.getClass();

                    if (DeviceUtils.isNetworkAvailable(com.explorestack.protobuf.openrtb.a_2.d)) {
                        HttpUtils.get(
                                GdprConfig.buildUrl(
                                        GdprConfig.imageDomain,
                                        GdprConfig.accountId,
                                        GdprConfig.countryCode,
                                        GdprConfig.language
                                ),
                                new ActionDispatcher(thiz, 6)
                        );
                    }

                    // The flag is cleared whether or not the fetch was issued, so the
                    // cached-config branch is skipped from then on.
                    thiz.b = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onFailure(Request request, IOException throwable) {
        LogUtils.e(" 检查更新数据head请求失败: " + throwable.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        switch (b) {
            case 10: {
                RenderingTaskPermission data = (RenderingTaskPermission) result;
                RenderingTaskPermission.Response permissionResponse;
                List<Rendering.Phase.Event.Task> tl;
                ArrayList tasks;
                if (data != null && (permissionResponse = data.getResponse()) != null
                        && (tl = permissionResponse.getEventTasksList()) != null) {
                    tasks = io.bidmachine.media3.common.audio.c_2.a(tl);
                } else {
                    tasks = null;
                }

                ((io.bidmachine.rendering.internal.event.b_2) c).invoke(tasks);
                return;
            }
            case 11: {
                AppSetIdInfo info = (AppSetIdInfo) result;
                if (info.getScope() == 2) {
                    ((l1_2) c).b = info.getId();
                }
                return;
            }
            default: {
                Uri uri = (Uri) result;
                io.bidmachine.rendering.internal.adform.video.c_2 thiz = (io.bidmachine.rendering.internal.adform.video.c_2) c;
                io.bidmachine.rendering.utils.c_2.b(
                        new io.bidmachine.media3.exoplayer.analytics.g(
                                17,
                                thiz,
                                uri
                        ));
                return;
            }
        }
    }

    /**
     * Tracks playback progress in a sliding window of positions (i2) to detect seeks and stalls,
     * then reports new maximum progress percentages.
     */
    public void c(float f, int i, int i2) {
        p _thiz = (p) c;
        String tag2 = _thiz.b;
        LinkedList<Integer> progressPositions = _thiz.U;
        // With exactly two samples, a first value larger than the last means the position went
        // backwards; this is logged as a seek and the older sample is dropped.
        if (progressPositions.size() == 2) {
            if (progressPositions.getFirst() > progressPositions.getLast()) {
                io.bidmachine.iab.vast.d_2.b(tag2, "Playing progressing error: seek");
                progressPositions.removeFirst();
            }
        }
        // At 19 samples the window slides. If playback has not advanced, V counts a stall, and
        // the third stall ends playback with an error before this sample is stored.
        if (progressPositions.size() == 19) {
            Integer val = progressPositions.getFirst();
            Integer valLast2 = progressPositions.getLast();
            io.bidmachine.iab.vast.d_2.a(tag2, "Playing progressing position: last=%d, first=%d)", valLast2, val);
            if (valLast2 > val) {
                progressPositions.removeFirst();
            } else {
                _thiz.V = _thiz.V + 1;
                if (_thiz.V >= 3) {
                    _thiz.o(io.bidmachine.iab.b_2.a("Playing progressing error: video hang detected"));
                    return;
                }
                progressPositions.removeFirst();
            }
        }
        try {
            progressPositions.addLast(Integer.valueOf(i2));
            // Progress is reported only for a non-zero duration i, a positive position and a
            // non-null m, and only when f exceeds the highest percent seen in W, so repeated or
            // lower values are ignored.
            if (!(i == 0 || i2 <= 0 || _thiz.m == null)) {
                io.bidmachine.iab.vast.d_2.a(tag2, "Playing progressing percent: %s", f);
                if (_thiz.W < f) {
                    _thiz.W = f;
                    // Both values are whole seconds: the duration is truncated and the position
                    // rounded up but capped at the duration; for example i = 30500 and i2 = 12300
                    // give m.i(f, 13, 30).
                    int i3 = i / 1000;
                    _thiz.m.i(f, Math.min(i3, (int) Math.ceil((double) (((float) i2) / 1000.0f))), i3);
                }
            }
        } catch (Exception unused) {
        }
    }
}
