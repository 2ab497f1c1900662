/*
 * Bundles many unrelated callback roles into one class: each instance keeps a role number and one
 * target object, and most callbacks work by casting that target to the class their role expects.
 * The constructors fix the pair, either from the caller or by building the target themselves, so a
 * callback invoked on an instance built for another role fails with a ClassCastException or
 * NullPointerException. The paths covered include install-referrer results written to app-event
 * preferences, the crash-report continuation after startup settings, a remote config response that
 * is decoded, parsed and applied, and A/B test answers. The largest path, cacheResponse, files an
 * auction response into a shared per-placement cache with price-based eviction and then hands it
 * to a waiting request.
 */
package app.dispatch3;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.a0_2;
import com.facebook.appevents.h;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.u;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import actions.ModelActions;
import app.core.ListenerRegistry;
import app.crash.CrashGuard;
import gdpr.GdprConfig;
import crashreport.ReportTask;
import crashsettings.StartupSettings;
import errors.ErrorMapper;
import eventstore.EventStore;
import factory.InstanceFactory;
import http.StatusListener;
import json.codec.BufferPool;
import json.codec.JsonCodec;
import json.codec.JsonPoolConfig;
import callbacks.IndexedCallback;
import source.InstanceSource;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdResponse;
import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnitManager;
import io.bidmachine.NetworkConfig;
import io.bidmachine.NetworkConfigParams;
import io.bidmachine.core.j_2;
import io.bidmachine.f1_2;
import io.bidmachine.h1_2;
import io.bidmachine.iab.mraid.k;
import io.bidmachine.iab.mraid.x_2;
import io.bidmachine.iab.mraid.y_2;
import io.bidmachine.iab.utils.n_2;
import io.bidmachine.iab.utils.o;
import io.bidmachine.iab.vast.activity.p;
import io.bidmachine.j1_2;
import io.bidmachine.k1_2;
import io.bidmachine.media3.common.g0_2;
import io.bidmachine.media3.exoplayer.text.d_2;
import io.bidmachine.protobuf.AdCachePlacementControl;
import io.bidmachine.rendering.internal.controller.e_2;
import io.bidmachine.rendering.internal.controller.z_2;
import io.bidmachine.rendering.internal.view.m;
import io.bidmachine.rendering.model.u0;
import io.bidmachine.util.f;
import io.bidmachine.util.g;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The type field is read only by get(), cacheResponse, onRequestFailed and the int constructor.
 * Every other method assumes that the instance was built with a target of the class it casts to.
 */
public final class ActionDispatcher implements OnCompleteListener, a0_2, InstallReferrerStateListener, SuccessContinuation, InstanceFactory, Callback, NetworkConfigParams, y_2, io.bidmachine.media3.exoplayer.image.c_2, d_2, g, io.bidmachine.rendering.c_2, e_2, ListenerRegistry {
    // Selects which role this instance plays in the methods that switch on it
    public final int type;
    /**
     * The object the callbacks act on. Its runtime class depends on which constructor ran, and the
     * methods cast it without checking, so a callback that does not match the role throws
     * ClassCastException.
     */
    public Object target;

    // 构造函数
    public ActionDispatcher(Object target,int type) {
        this.type=type;
        this.target = target;
    }

    /**
     * The role alone decides the target here: type 21 builds an o instance and every other type a
     * b_2 instance, and each branch returns at once.
     */
    public ActionDispatcher(int type) {
        this.type=type;
        switch (type){
            case 21:
                target = new io.bidmachine.media3.exoplayer.source.o(13);
                return;
            default:
                target = new io.bidmachine.media3.exoplayer.analytics.b_2(26);
                return;
        }
    }

    /**
     * Type 17 holds a platform AudioAttributes built here with content type 0, usage 1 and flags
     * 0. The two SDK checks guard extra builder calls that run only on API 29 and later and on API
     * 32 and later.
     */
    public ActionDispatcher(io.bidmachine.media3.common.c_2 attributes) {
        this.type = 17;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(0)
                .setFlags(0)
                .setUsage(1);
        int sdkInt = io.bidmachine.media3.common.util.y_2.a_5;
        if (sdkInt >= 29) {
            androidx.transition.a_2.i(builder);
        }
        if (sdkInt >= 32) {
            androidx.core.view.accessibility.a_2.e(builder);
        }
        this.target = builder.build();
    }

    /**
     * The target stays null. get() on type 5 would return that null, and any method that
     * dereferences target would throw NullPointerException.
     */
    public ActionDispatcher(int type, boolean isLoadingSplash) {
        this.type = type;
    }

    /**
     * Type 3: the referrer client becomes the target that onInstallReferrerSetupFinished reads and
     * finally disconnects.
     */
    public ActionDispatcher(InstallReferrerClient installReferrerClient, com.bytedance.adsdk.zb.lt.a_2 lifecycleListener) {
        this.type=3;
        this.target=installReferrerClient;
    }

    /**
     * Type 7 wraps the stream in a JsonCodec that reads UTF-8; recycleBuffer later gives that
     * codec's byte array back to the shared pool.
     */
    public ActionDispatcher(InputStream inputStream) {
        this.type=7;
        this.target=new JsonCodec(inputStream, Charsets.UTF_8);
    }

    /**
     * Type 8 keeps the callback that notifySuccess and notifyFailure report to.
     */
    public ActionDispatcher(IndexedCallback listener, android.support.v4.media.b_2 callback) {
        this.type=8;
        this.target=callback;
    }

    public ActionDispatcher(Map observerMap) {
        this.type=26;
        this.target=observerMap;
    }

    /**
     * Type 12: the view callbacks E, H, t, f, s, z, v and j all cast this ad to k or f1_2 before
     * acting on it.
     */
    public ActionDispatcher(io.bidmachine.unified.f nativeAd) {
        this.type=12;
        this.target=nativeAd;
    }

    /**
     * Type 24 holds the container only weakly, so this dispatcher does not keep it alive;
     * onAdLoaded and onAdFailToLoad check for a collected reference before notifying.
     */
    public ActionDispatcher(io.bidmachine.rendering.ad.view.g container) {
        this.type = 24;
        this.target=new WeakReference<>(container);
    }

    /**
     * Type 5 returns target unchanged. Every other type treats target as an InstanceSource that
     * yields a Context, and each call builds a fresh EventStore on the events database, so
     * repeated calls do not share one store.
     */
    @Override
    public Object get() {
        switch (type) {
            case 5:
                return target;
            default: {
                Context context = (Context) ((InstanceSource) target).get();
                int version = Integer.valueOf(EventStore.VERSION);
                return new EventStore(context, "com.google.android.datatransport.events", version);
            }
        }
    }

    /**
     * Counts the latch down whatever the task's outcome, so a thread blocked on the latch resumes
     * on success and failure alike; the task result is never inspected.
     */
    @Override
    public void onComplete(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        Object instanceIdStore = FirebaseInstanceId.i_2;
        latch.countDown();
    }

    @Override
    public void execute(Object o) {
        io.bidmachine.iab.utils.x_2.i(this, o);
    }

    /**
     * Runs as a continuation once startup settings arrive and needs a ReportTask target. Both
     * branches return a task already completed with null, so the chain after it proceeds even when
     * settings are missing. With settings present, the controller is prepared and controller.r
     * gets a null result before returning.
     */
    @Override
    public Task then(Object o) {
            StartupSettings settings = (StartupSettings) o;
            ReportTask reportTask = (ReportTask) this.target;
            if (null != settings) {
                CrashlyticsController controller = (CrashlyticsController) reportTask.controller;
                CrashlyticsController.a(controller);
                controller.m.p(null, controller.e.a);
                controller.r.trySetResult(null);
                return Tasks.forResult(null);
            } else {
                Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable) null);
                return Tasks.forResult(null);
            }
    }

    /**
     * Left empty, so a dropped referrer connection is neither retried nor recorded.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * Does nothing when CrashGuard.forStatements already holds this instance. Code 0 is
     * InstallReferrerResponse.OK and code 2 is FEATURE_NOT_SUPPORTED; any other code writes no
     * preference, so is_referrer_updated stays unset. Any throwable outside the inner handlers
     * goes to CrashGuard under this instance.
     */
    @Override
    public void onInstallReferrerSetupFinished(int code) {
        InstallReferrerClient referrerClient = (InstallReferrerClient) this.target;
        Set crashingObjects = CrashGuard.forStatements;

        if (!crashingObjects.contains(this)) {
            try {
                switch (code) {
                    case 0:
                        String referrer;
                        try {
                            ReferrerDetails details = referrerClient.getInstallReferrer();
                            referrer = details.getInstallReferrer();
                        } catch (RemoteException ex) {
                            // A RemoteException while reading the details returns at once, so
                            // is_referrer_updated is not written on this path.
                            return;
                        }

                        // The match is case-sensitive: "utm_source=facebook_ads" is stored, while
                        // "utm_source=FB" is not. The write is also skipped when the appevents m
                        // class is already in the crash set, and its errors go to CrashGuard under
                        // that class, so the flag below is still written.
                        if (referrer != null && (StringsKt.contains(referrer, "fb", false) || StringsKt.contains(referrer, "facebook", false))
                                && !crashingObjects.contains(com.facebook.appevents.m.class)) {
                            try {
                                com.facebook.v_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putString("install_referrer", referrer).apply();
                            } catch (Throwable e) {
                                CrashGuard.handleThrowable(com.facebook.appevents.m.class, e);
                            }
                        }

                        // On an OK result the flag is set even when no referrer was stored, which
                        // marks the referrer as handled either way.
                        com.facebook.v_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
                        break;
                    case 2:
                        com.facebook.v_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit().putBoolean("is_referrer_updated", true).apply();
                }

                // Closing the connection is best effort; its exceptions are swallowed so they
                // never reach CrashGuard.
                try {
                    referrerClient.endConnection();
                } catch (Exception ignored) {
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(this, e);
            }

        }
    }

    @Override
    public void G(x_2 view) {
    }

    @Override
    public void E(x_2 view, String url, n_2 callback) {
        Context context = view.getContext();
        io.bidmachine.rendering.utils.d_2.b(context, url, new io.bidmachine.util.n_2((io.bidmachine.unified.f) this.target, callback));
    }

    @Override
    public void p(x_2 view, String url) {
    }

    /**
     * H and t both call k(null) on the ad before routing the url. They differ only in which
     * deep-link processor and which click-callback wrapper they pass to x_2.c.
     */
    @Override
    public void H(x_2 view, String url, n_2 callback) {
        ((k) (io.bidmachine.unified.f) this.target).k(null);
        Context context = view.getContext();
        com.facebook.appevents.f clickCallback = new com.facebook.appevents.f(callback);
        io.bidmachine.rendering.internal.deeplinkprocessor.d_2 processor = io.bidmachine.rendering.utils.d_2.c;
        io.bidmachine.iab.utils.x_2.c(processor, context, url, clickCallback);
    }

    @Override
    public void t(x_2 view, String url, n_2 callback) {
        ((k) (io.bidmachine.unified.f) this.target).k(null);
        Context context = view.getContext();
        io.bidmachine.ads.networks.mraid.b_2 clickCallback = new io.bidmachine.ads.networks.mraid.b_2(callback, 0);
        io.bidmachine.rendering.internal.deeplinkprocessor.b_2 processor = io.bidmachine.rendering.utils.d_2.b;
        io.bidmachine.iab.utils.x_2.c(processor, context, url, clickCallback);
    }

    @Override
    public void f(x_2 view) {
        ((f1_2) (io.bidmachine.unified.f) this.target).p(view);
    }

    @Override
    public void h(x_2 view) {
    }

    @Override
    public void s(x_2 view, io.bidmachine.iab.b_2 error) {
        ((k) (io.bidmachine.unified.f) this.target).l();
    }

    /**
     * z reports a load failure and v a show failure to the AdProcessCallback held in the ad's b
     * field. Both translate the error through ErrorMapper first.
     */
    @Override
    public void z(x_2 view, io.bidmachine.iab.b_2 error) {
        io.bidmachine.unified.f unifiedAd = (io.bidmachine.unified.f) this.target;
        io.bidmachine.utils.a_2 adError = ErrorMapper.map(error);
        k listener = (k) unifiedAd;
        ((AdProcessCallback) listener.b).processLoadFail(adError);
    }

    @Override
    public void v(x_2 view, io.bidmachine.iab.b_2 error) {
        io.bidmachine.unified.f unifiedAd = (io.bidmachine.unified.f) this.target;
        io.bidmachine.utils.a_2 adError = ErrorMapper.map(error);
        k listener = (k) unifiedAd;
        ((AdProcessCallback) listener.b).processShowFail(adError);
    }

    @Override
    public void j(x_2 view) {
        ((AdProcessCallback) ((k) (io.bidmachine.unified.f) this.target).b).processShown();
    }

    /**
     * Prefers the context from view.r() and falls back to the view's own context when that is
     * null. j_2.c then settles the context that ModelActions.perform receives.
     */
    @Override
    public void L(x_2 view, u0 model) {
        WeakReference activityRef = io.bidmachine.rendering.view.b_2.d;
        Context viewContext = view.r();
        Context context = j_2.c(viewContext == null ? view.getContext() : viewContext, view);
        ModelActions.perform(context, model);
    }

    @Override
    public void a(io.bidmachine.rendering.model.y_2 error) {
    }

    @Override
    public void c(Throwable e) {
    }

    /**
     * skipState.c is a skip offset in seconds, and position is in milliseconds. Example: with c =
     * 5 the threshold is 5000 ms; at position 2000 the remaining time is 3000 and the percent is
     * 40, so the listener gets (40, 3), and at 4500 it gets (90, 1) because ceil(0.5) is 1. A zero
     * offset means no countdown, and once j is set later calls return early.
     */
    public void onVideoProgress(float progress, int duration, int position) {
        p vastActivity = (p) this.target;
        io.bidmachine.iab.vast.activity.b_2 skipState = vastActivity.v;
        if (!skipState.j) {
            float skipSeconds = skipState.c;
            if (skipSeconds != 0.0f) {
                int playerState = vastActivity.u.e;
                float skipMillis = skipSeconds * 1000.0f;
                float remainingMillis = skipMillis - ((float) position);
                int percent = (int) ((((float) position) * 100.0f) / skipMillis);
                io.bidmachine.iab.vast.d_2.a(vastActivity.b, "Skip percent: %s", percent);
                // At 100 percent or more the listener is not updated; the remaining-time check
                // below ends the countdown instead.
                if (percent < 100) {
                    o skipProgressListener = vastActivity.i_2;
                    if (skipProgressListener != null) {
                        skipProgressListener.j(percent, (int) Math.ceil(remainingMillis / 1000.0));
                    }
                }
                // Reaching the offset zeroes c and sets j before p.e runs, so skipping is handled
                // once and later progress calls skip this block.
                if (remainingMillis <= 0.0f) {
                    io.bidmachine.iab.vast.activity.b_2 currentState = vastActivity.v;
                    currentState.c = 0.0f;
                    currentState.j = true;
                    p.e(vastActivity);
                }
            }
        }
    }

    /**
     * The loaded resource must be a Bitmap; it is set on the ImageView held in the target's t
     * field.
     */
    @Override
    public void onSuccess(Object resource) {
        Bitmap bitmap = ((Bitmap) resource);
        ((ImageView) ((io.bidmachine.rendering.internal.adform.countdown.a_2) this.target).t).setImageBitmap(bitmap);
    }

    /**
     * Only the message is logged; nothing is retried and the target is not touched.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        LogUtils.e(e.getMessage());
    }

    /**
     * Decodes the body as UTF-8, passes it through LocalUtils.decode keyed by
     * GdprConfig.accountId, and parses it as JSON. Any exception from decoding or parsing is
     * caught and logged, and b_2.h() is then skipped.
     */
    @Override
    public void onResponse(Response response) {
        com.google.firebase.b_2 configManager = (com.google.firebase.b_2) this.target;
        try {
            String content = LocalUtils.decode(new String(response.responseContent, "utf-8"), GdprConfig.accountId);
            if (AppUtils.getMetaDataInDeubg(com.explorestack.protobuf.openrtb.a_2.d, "SHOW_ADCONFIGS_JSON")) {
                LogUtils.d("onResponse:\n" + content);
            }
            JSONObject object = new JSONObject(content);
            String cfg = object.optString("cfg");
            GameApplication application = com.explorestack.protobuf.openrtb.a_2.d;
            boolean isTestDevice = com.google.firebase.b_2.g(application);
            LogUtils.d("is isTestDevice: " + isTestDevice);
            // Test devices fetch a separate config through ExperimentConfigManager and return
            // here, so neither cfg nor h() is applied on this path.
            if (isTestDevice) {
                HttpUtils.get(GdprConfig.buildUrl("cfg.app.example", GdprConfig.accountId, GdprConfig.countryCode, GdprConfig.language), new app.config.ExperimentConfigManager(configManager));
                return;
            }
            // optString returns "" for a missing key, so a response without a version skips the
            // apply step but still reaches h().
            String version = object.optString("version");
            if (!TextUtils.isEmpty(version) && !version.equals(null)) {
                // The cfg, campaign and task values are recorded only when b_2.a accepts cfg;
                // otherwise the error is logged and the stored values are left as they were.
                if (com.google.firebase.b_2.a(configManager, cfg)) {
                    String campaign = object.optString("campaign");
                    String task = object.optString("task");
                    com.explorestack.protobuf.openrtb.a_2.e.put("last_app_cfg", cfg);
                    com.explorestack.protobuf.openrtb.a_2.e.put("last_app_campaign", campaign);
                    com.explorestack.protobuf.openrtb.a_2.e.put("last_app_task", task);
                } else {
                    LogUtils.e("the remote_ad weight configs is error, use location configs.");
                }
            }
            com.google.firebase.b_2.h();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Click verification is reported only when the f message's a flag is set. e is then called on
     * the native ad in both cases.
     */
    @Override
    public void C(Object message) {
        f verification = (f) message;
        io.bidmachine.nativead.f nativeAd = (io.bidmachine.nativead.f) this.target;
        if (verification.a) {
            nativeAd.getAdProcessCallback().processClickVerified(verification.b);
        }
        io.bidmachine.nativead.f.e(nativeAd);
    }


    /**
     * The phase gets its callbacks and its new detector in field i before the placeholder
     * notification is logged and the k runnable is handed to c_2.b.
     */
    @Override
    public void k(z_2 phase) {
        m viewHolder = (m) this.target;
        io.bidmachine.rendering.internal.event.a_2 eventTracker = viewHolder.b;
        h.c(eventTracker, "onAdPhaseLoaded (%s)", false, phase);
        phase.c(viewHolder, viewHolder);
        phase.i = new io.bidmachine.rendering.internal.detector.brokencreative.b_2(viewHolder, 2);
        h.c(eventTracker, "notifyPlaceholderLoaded", false);
        io.bidmachine.rendering.utils.c_2.b(new io.bidmachine.rendering.internal.view.k(viewHolder, 0));
    }

    /**
     * Logs with the error flag true and then calls s() on the failed phase.
     */
    @Override
    public void g(z_2 phase, io.bidmachine.rendering.model.y_2 error) {
        m viewHolder = (m) this.target;
        h.c(viewHolder.b, "onAdPhaseFailToLoad (%s) - %s", true, phase, error);
        phase.s();
    }



    /**
     * Reads and removes work on the config's live networkParams map. obtainNetworkParams returns a
     * HashMap copy instead, so changes to that copy do not reach the config.
     */
    @Override
    public String getFromNetworkParams(String s) {
        return ((NetworkConfig)this.target).networkParams.get(s);
    }

    @Override
    public Map obtainNetworkParams() {
        return new HashMap(((NetworkConfig)this.target).networkParams);
    }

    @Override
    public String removeFromNetworkParams(String s) {
        return ((NetworkConfig)this.target).networkParams.remove(s);
    }

    /**
     * A null or empty key list returns null, not an empty map. prepareMediationConfigs can also
     * return null when no key yields a config.
     */
    @Override
    public Map obtainNetworkMediationConfigs(String... keys) {
        return (keys == null || keys.length == 0) ? null : prepareMediationConfigs(Arrays.asList(keys));
    }

    /**
     * Formats are turned into remote names, prepared, and mapped back through byRemoteName. A name
     * that does not resolve is dropped, and duplicate formats collapse into one key.
     */
    @Override
    public EnumMap obtainNetworkMediationConfigs(AdsFormat... adsFormats) {
        if (adsFormats == null || adsFormats.length == 0) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (AdsFormat adsFormat : adsFormats) {
            arrayList.add(adsFormat.getRemoteName());
        }
        Map<String, List<Map<String, Object>>> prepareMediationConfigs = prepareMediationConfigs(arrayList);
        if (prepareMediationConfigs == null) {
            return null;
        }
        EnumMap enumMap = new EnumMap(AdsFormat.class);
        for (Map.Entry<String, List<Map<String, Object>>> entry : prepareMediationConfigs.entrySet()) {
            AdsFormat remoteFormat = AdsFormat.byRemoteName(entry.getKey());
            if (remoteFormat != null) {
                enumMap.put(remoteFormat, entry.getValue());
            }
        }
        return enumMap;
    }

    /**
     * The target must be an ArrayList. Only the value is URL-encoded: b("q", "a b&c") adds
     * "q=a+b%26c". Any throwable, checked or not, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public void b(String key, String value) {
        try {
            ((ArrayList) this.target).add(String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8")));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns r(4, ...) for listed image types this SDK level can decode, r(1, ...) for other
     * image types or ones the level is too old for, and r(0, ...) when the format is not an image
     * or has no MIME type. Example: "image/avif" gives r(1, ...) on API 33 and r(4, ...) on 34.
     * HEIC and HEIF need API 26, while JPEG, WebP, BMP and PNG pass at any level.
     */
    public int getImageSupport(io.bidmachine.media3.common.p mediaFormat) {
        String mimeType = mediaFormat.n;
        if (mimeType != null && g0_2.m(mimeType)) {
            String imageType = mediaFormat.n;
            int sdkInt = io.bidmachine.media3.common.util.y_2.a_5;
            int typeIndex = -1;
            switch (imageType) {
                case "image/avif":
                    typeIndex = 0;
                    break;
                case "image/heic":
                    typeIndex = 1;
                    break;
                case "image/heif":
                    typeIndex = 2;
                    break;
                case "image/jpeg":
                    typeIndex = 3;
                    break;
                case "image/webp":
                    typeIndex = 4;
                    break;
                case "image/bmp":
                    typeIndex = 5;
                    break;
                case "image/png":
                    typeIndex = 6;
                    break;
                default:
                    break;
            }
            switch (typeIndex) {
                case 0:
                    if (sdkInt >= 34) {
                        return io.bidmachine.iab.utils.x_2.r(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= 26) {
                        return io.bidmachine.iab.utils.x_2.r(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return io.bidmachine.iab.utils.x_2.r(4, 0, 0, 0);
                default:
                    break;
            }
            return io.bidmachine.iab.utils.x_2.r(1, 0, 0, 0);
        }
        return io.bidmachine.iab.utils.x_2.r(0, 0, 0, 0);
    }

    /**
     * For each key, every non-null raw map goes through prepareTypedMediationConfig and null
     * results are dropped. A key with no surviving config is left out entirely. Example: "banner"
     * mapped to [m1, null, m2], where m2 prepares to null, gives {"banner": [prepared m1]}. The
     * result is null, not empty, when nothing survives.
     */
    public HashMap prepareMediationConfigs(List list) {
        NetworkConfig networkConfig = (NetworkConfig) target;
        HashMap prepareMediationConfigs = null;
        for (String key : (List<String>) list) {
            List rawConfigs = (List) networkConfig.typedMediationConfigs.get(key);
            ArrayList typedMediationConfigs;
            if (rawConfigs == null) {
                typedMediationConfigs = null;
            } else {
                ArrayList preparedConfigs = null;
                for (int i = 0; i < rawConfigs.size(); i++) {
                    Map rawConfig = (Map) rawConfigs.get(i);
                    Map prepareTypedMediationConfig = rawConfig == null ? null : networkConfig.prepareTypedMediationConfig(rawConfig);
                    if (prepareTypedMediationConfig != null) {
                        if (preparedConfigs == null) {
                            preparedConfigs = new ArrayList();
                        }
                        preparedConfigs.add(prepareTypedMediationConfig);
                    }
                }
                typedMediationConfigs = preparedConfigs;
            }
            if (typedMediationConfigs != null) {
                if (prepareMediationConfigs == null) {
                    prepareMediationConfigs = new HashMap();
                }
                prepareMediationConfigs.put(key, typedMediationConfigs);
            }
        }
        return prepareMediationConfigs;
    }

    /**
     * The codec's array goes back to the shared BufferPool only while its length plus the pool's
     * tracked size stays below JsonPoolConfig.poolSize. Size and list are changed under the pool's
     * lock so concurrent recyclers see a consistent pair.
     */
    public void recycleBuffer() {
        JsonCodec jsonCodec = (JsonCodec) this.target;
        BufferPool bufferPool = BufferPool.INSTANCE;
        byte[] array = jsonCodec.buffer.array();
        synchronized (bufferPool) {
            int size = bufferPool.size;
            if (array.length + size < JsonPoolConfig.poolSize) {
                bufferPool.size = size + array.length / 2;
                bufferPool.pool.addLast(array);
            }
        }
    }

    /**
     * Type 10 simply hands the response to its AdRequest. Every other type works on a u target,
     * whose state also decides whether the response is released or delivered after caching.
     */
    public void cacheResponse(AdResponse response) {
        switch (this.type){
            case 10:
               ((AdRequest) this.target).processApiRequestSuccess(response);
               return;
        default:
            u auctionState = (u) this.target;
            boolean released;
            // The response counts as released when either atomic flag is set or the weak reference
            // has been cleared. It enters the cache as Idle when released and Busy otherwise.
            if (!((AtomicBoolean) auctionState.h_2).get() && !((AtomicBoolean) auctionState.g_2).get() && ((WeakReference) auctionState.f).get() != null) {
                released = false;
            } else {
                released = true;
            }

            response.setStatus(released ? k1_2.Idle : k1_2.Busy);
            j1_2 responseManager = j1_2.a();
            if (response.canCache()) {
                io.bidmachine.core.a_2.b("AdResponseManager", new io.bidmachine.c_2(17, response));
                // Only cacheable responses get here. The scan runs under responseManager.a so that
                // counting and insertion see the same list. Among cached responses with matching
                // parameters it counts all matches, keeps the lowest-priced Idle one (the first on
                // a tie, since the comparison is strict), and keeps the first Busy one in list
                // order together with the Busy count.
                synchronized (responseManager.a) {
                    AdRequestParameters parameters = response.getAdRequestParameters();
                    ArrayList responses = responseManager.b;
                    int size = responses.size();
                    AdResponse busyResponse = null;
                    AdResponse cheapestIdle = null;
                    int busyCount = 0;
                    int matchedCount = 0;
                    int index = 0;

                    while (index < size) {
                        AdResponse cached = (AdResponse) responses.get(index);
                        index++;
                        if (!parameters.isParametersMatched(cached.getAdRequestParameters())) {
                            continue;
                        }
                        matchedCount++;
                        if (cached.getStatus() == k1_2.Idle) {
                            if (cheapestIdle == null || cheapestIdle.getPrice() > cached.getPrice()) {
                                cheapestIdle = cached;
                            }
                            continue;
                        }
                        if (cached.getStatus() == k1_2.Busy) {
                            busyCount++;
                            if (busyResponse == null) {
                                busyResponse = cached;
                            }
                        }
                    }

                    // Pick the cached response to evict if the placement's cache is full
                    AdResponse evictCandidate;
                    // When a Busy response arrives and the Busy count reaches maxRetainCount (2
                    // when no control exists or it is not positive), the first Busy one is turned
                    // Idle. It becomes the eviction candidate unless the cheapest Idle one costs
                    // no more than it. In every other case the cheapest Idle response is the
                    // candidate, which may be null.
                    if (response.getStatus() == k1_2.Busy && busyResponse != null) {
                        String name = parameters.getAdsType().getName();
                        AdCachePlacementControl control = (AdCachePlacementControl) j1_2.d.get(name);
                        int maxRetainCount;
                        if (control != null) {
                            maxRetainCount = control.getMaxRetainCount();
                        } else {
                            maxRetainCount = 0;
                        }
                        if (busyCount >= (maxRetainCount <= 0 ? 2 : maxRetainCount)) {
                            busyResponse.setStatus(k1_2.Idle);
                            if (cheapestIdle != null && !(cheapestIdle.getPrice() > busyResponse.getPrice())) {
                                evictCandidate = cheapestIdle;
                            } else {
                                evictCandidate = busyResponse;
                            }
                        } else {
                            evictCandidate = cheapestIdle;
                        }
                    } else {
                        evictCandidate = cheapestIdle;
                    }

                    String name = parameters.getAdsType().getName();
                    AdCachePlacementControl control = (AdCachePlacementControl) j1_2.d.get(name);
                    int maxCacheSize;
                    if (control != null) {
                        maxCacheSize = control.getMaxCacheSize();
                    } else {
                        maxCacheSize = 0;
                    }

                    // maxCacheSize defaults to 8 the same way. Example: with 8 matches and a
                    // candidate priced 1.5, a new response at 2.0 expires and replaces it, while
                    // one at 1.0 is not cached at all. With no candidate, the response is added
                    // even when the cache is full.
                    if (matchedCount >= (maxCacheSize <= 0 ? 8 : maxCacheSize) && evictCandidate != null) {
                        if (response.getPrice() >= evictCandidate.getPrice()) {
                            evictCandidate.notifyExpired(true);
                            responseManager.b.remove(evictCandidate);
                            responseManager.b.add(response);
                        }
                    } else {
                        responseManager.b.add(response);
                    }
                }
            }

            // A released response is freed. Otherwise the winning ad unit is reported and the
            // response goes to the pending request with its auction url set, or falls back to Idle
            // when no request waits; g() runs last on that path.
            if (released) {
                response.release();
            } else {
                NetworkAdUnitManager adUnitManager = (NetworkAdUnitManager)((u)this.target).e;
                adUnitManager.notifyNetworkAuctionResult(response.getWinnerNetworkAdUnit());
                u currentState = (u)this.target;
                h1_2 requestHolder = currentState.i();
                if (requestHolder != null) {
                    io.bidmachine.g pendingRequest = (io.bidmachine.g)requestHolder;
                    AdRequest adRequest = pendingRequest.c;
                    adRequest.setAuctionUrl(pendingRequest.a);
                    adRequest.processApiRequestSuccess(response);
                } else {
                    response.setStatus(k1_2.Idle);
                }

                currentState.g();
            }
        }

    }

    /**
     * Type 10 forwards the failure to its AdRequest. For other types this mirrors the success
     * path: the auction result is cleared to null, any pending request receives the failure
     * together with its b value, and g() runs last.
     */
    public void onRequestFailed(io.bidmachine.utils.a_2 error) {
        switch (this.type) {
            case 10:
                ((AdRequest) this.target).processApiRequestFail(error);
                return;
            default:
                u auctionState = (u) this.target;
                NetworkAdUnitManager adUnitManager = (NetworkAdUnitManager)auctionState.e;
                adUnitManager.notifyNetworkAuctionResult(null);
                adUnitManager.notifyNetworkClearAuction();
                h1_2 requestHolder = auctionState.i();
                if (requestHolder != null) {
                    io.bidmachine.g pendingRequest = (io.bidmachine.g)requestHolder;
                    pendingRequest.c.processApiRequestLoadedFail(pendingRequest.b, error);
                }
                auctionState.g();
        }
    }

    /**
     * Notifies only while the container is still reachable and f_2.c(true) returns true. The
     * notification runs as a runnable handed to k.a rather than inline.
     */
    public void onAdLoaded(io.bidmachine.rendering.internal.controller.c_2 phaseManager) {
        io.bidmachine.rendering.ad.view.g container = (io.bidmachine.rendering.ad.view.g)((WeakReference) this.target).get();
        if (container != null && container.f_2.c(true)) {
            h.c(container.b, "notifyAdLoaded", false);
            io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.view.a_2(container, 1));
        }

    }

    /**
     * Uses the same gate as onAdLoaded but with false, and passes the error on to the runnable.
     */
    public void onAdFailToLoad(io.bidmachine.rendering.internal.controller.c_2 phaseManager, io.bidmachine.rendering.model.y_2 error) {
        io.bidmachine.rendering.ad.view.g container = (io.bidmachine.rendering.ad.view.g)((WeakReference) this.target).get();
        if (container != null && container.f_2.c(false)) {
            h.c(container.b, "notifyAdFailToLoad - %s", true, error);
            io.bidmachine.util.k.a(new io.bidmachine.rendering.ad.view.c_2(container, error, 1));
        }
    }

    /**
     * Type 8: the answer of an A/B test request, {"code": 0, "message": "", "updateTime": seconds,
     * "experiments": [...]}. A nonzero code goes to the callback's failure path; otherwise the
     * experiments are merged into the store and the merged map is handed on.
     */
    @Override
    public void notifySuccess(StatusListener response) {
        android.support.v4.media.b_2 callback = (android.support.v4.media.b_2) this.target;
        AppLogger.log("ExperimentRequest response:\n" + AppLogger.formatJson(response.body));
        try {
            JSONObject answer = new JSONObject(response.body);
            int code = answer.optInt("code", 0);
            if (code != 0) {
                callback.p(code, answer.optString("message"));
                return;
            }
            // A missing or non-positive updateTime leaves the saved time unchanged.
            // mergeExperiments receives the raw body string, and any exception here reports code
            // -1 with its message.
            long updateTime = answer.optLong("updateTime", 0L);
            if (updateTime > 0L) {
                settings.AbTestSettings.getInstance().setLastUpdateTime(updateTime);
            }
            callback.v(abtest.AbTestHolder.store.mergeExperiments(response.body));
        } catch (Exception e) {
            callback.p(-1, e.getMessage());
        }
    }

    /** Type 8: the A/B test request got no 2xx answer. */
    @Override
    public void notifyFailure(StatusListener response) {
        ((android.support.v4.media.b_2) this.target).p(response.code, response.error);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so checked throwables escape without a
        // throws clause. The method never returns normally; callers write "throw sneakyThrow(e)"
        // only to satisfy flow analysis.
        throw (T) thrown;
    }
}
