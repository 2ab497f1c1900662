/*
 * Holds one untyped delegate object that each method casts to the type it expects, so the
 * constructor or setter used decides which methods can work on a given instance. A call on the
 * wrong kind of delegate throws ClassCastException. The main flow is the A/B experiment cache.
 * mergeExperiments reads the disk cache through CacheStore and parses both it and the network JSON
 * with parseExperiments, keyed by experiment path. It merges them and serializes the result back
 * to the same short-key JSON. It then hands that JSON to reloadExperiments, which rebuilds the
 * delegate map through parseCache keyed by parameter key for getExperimentValue, and finally
 * writes the JSON back to CacheStore. The other members build media track labels from a Resources
 * delegate, forward ad, viewability and video progress callbacks, record analytics breadcrumbs and
 * apply a remote config response.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.explorestack.protobuf.y3_2;
import com.facebook.v_2;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.messaging.cpp.RegistrationIntentService;
import com.norrivex.foodgame.catcookingbar.R;

import gdpr.GdprConfig;

import app.parcel.ContentRef;

import app.events.EventCallback;

import app.download.RequestCallback;

import app.dispatch.WorkerPool;

import app.dispatch2.Fallbacks;

import app.dispatch3.AppLogger;
import app.dispatch3.ContextHolder;

import app.experiment.ExperimentInfo;
import app.experiment.ExperimentParam;

import app.store.CacheStore;

import errors.ErrorMapper;

import app.render.RenderHelper;

import app.task.TaskResultHandler;

import app.listen.ResultListener;

import io.bidmachine.AdListener;
import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdView;
import io.bidmachine.IAd;
import io.bidmachine.f1_2;
import io.bidmachine.iab.mraid.m0_2;
import io.bidmachine.iab.vast.activity.p;
import io.bidmachine.internal.o;
import io.bidmachine.internal.q0_2;
import io.bidmachine.media3.common.g0_2;
import io.bidmachine.media3.common.util.y_2;
import io.bidmachine.media3.ui.k0_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实验配置管理
 */
public final class ExperimentConfigManager implements ResultListener, RemoteCall, Callback, EventCallback, BreadcrumbSource, OnCompleteListener, AdListener,
        io.bidmachine.rendering.ad.view.h, io.bidmachine.util.g, io.bidmachine.media3.exoplayer.dash.h, k0_2,
        io.bidmachine.nativead.tasks.k, io.bidmachine.util.viewabilityhandler.c_2,
        io.bidmachine.rendering.internal.animation.d_2 {
    /**
     * Shared singleton, written only by initInstance; the public constructors never set or read
     * it.
     */
    public static ExperimentConfigManager instance;

    /**
     * 各回调所使用的目标对象
     */
    public Object delegate;

    /**
     * Chooses the delegate from a type code. Codes 14, 17, 21 and 22 create the objects shown.
     * Every other value, 0 included, falls to the default branch.
     */
    public ExperimentConfigManager(int type) {
        // 按类型创建对应的目标对象
        switch (type) {
            case 14:
                this.delegate = new m0_2();
                return;
            case 17:
                this.delegate = new io.bidmachine.media3.ui.TrackSelector();
                return;
            case 21:
                this.delegate = new io.bidmachine.media3.exoplayer.hls.d_2(5, 1.0F, false);
                return;
            case 22:
                this.delegate = new CopyOnWriteArrayList<>();
                return;
            default: {
                // Default branch: opens the named SharedPreferences file with mode 0, which is
                // Context.MODE_PRIVATE, using the context returned by v_2.a().
                SharedPreferences sharedPreferences = v_2.a()
                        .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                this.delegate = sharedPreferences;
                return;
            }
        }
    }

    /**
     * Wraps any object as the delegate. Which methods can then be called depends on that object's
     * runtime type.
     */
    public ExperimentConfigManager(Object obj) {
        this.delegate = obj;
    }

    public ExperimentConfigManager(Resources resources) {
        // getClass() dereferences the argument, so a null Resources throws NullPointerException
        // here instead of being stored and failing later in getRoleFlagsLabel or joinNonEmpty.
        resources.getClass();
        this.delegate = resources;
    }

    /**
     * Leaves delegate null. initInstance relies on this and fills the field itself.
     */
    public ExperimentConfigManager() {

    }

    /**
     * 从文件中获取历史数据
     */
    public static JSONArray getCachedExperimentHistory() {
        // Returns null when the cache text is empty, when "experiments" is missing or empty, or
        // when that array has no elements. Otherwise it returns a new array in which the short
        // keys are renamed. For example, {"path":"a","t":5,"v":2,"e":1} becomes
        // {"path":"a","time":5,"version":2,"exist":1}.
        CacheStore cacheManager = CacheStore.getInstance();
        String testFromDiskCache = cacheManager.readCached();
        AppLogger.log("YFABTestCache" + "Manager" + "get" + "HistorytestFromDiskCache" + " | experiments:\n" + AppLogger.escape(testFromDiskCache));
        if (TextUtils.isEmpty(testFromDiskCache)) {
            return null;
        }
        JSONArray experimentsJson = new JSONArray();
        try {
            // optString yields "" for a missing key, so the emptiness check below also covers an
            // absent "experiments" field.
            String experiments = new JSONObject(testFromDiskCache).optString("experiments");
            if (TextUtils.isEmpty(experiments)) {
                return null;
            }
            JSONArray array = new JSONArray(experiments);
            if (array.length() <= 0) {
                return null;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject optJSONObject = array.optJSONObject(i);
                JSONObject subJsonObject = new JSONObject();
                // Elements that are not JSON objects are skipped. Missing t, v or e fields become
                // 0 through optLong and optInt.
                if (optJSONObject != null) {
                    subJsonObject.put("path", optJSONObject.optString("path"));
                    subJsonObject.put("time", optJSONObject.optLong("t"));
                    subJsonObject.put("version", optJSONObject.optLong("v"));
                    subJsonObject.put("exist", optJSONObject.optInt("e"));
                    experimentsJson.put(subJsonObject);
                }
            }

            return experimentsJson;
        } catch (Exception e) {
            // A parse failure is only logged. The array built so far, possibly empty but never
            // null, is still returned at the end.
            e.printStackTrace();
            AppLogger.logError("YFABTestCache" + "Manager" + " " + "get" + "HistorytestFromDiskCache" + " " + "error" + " " + e.getMessage());
        }

        return experimentsJson;
    }

    /**
     * 将实验json配置解析成map
     */
    public static ConcurrentHashMap parseExperiments(String json) {
        // Null or empty input returns null. Any other input returns a map, possibly empty, keyed
        // by experiment path. mergeExperiments uses the null result to tell "no cached config"
        // apart from an empty one.
        if (json == null || json.length() == 0) {
            AppLogger.log("jsonArrayToMap 当前需要转成map的json为空直接返回");
            return null;
        }
        ConcurrentHashMap<String, ExperimentInfo> map = new ConcurrentHashMap<>();

        try {
            // When "experiments" is missing, optString returns "" and new JSONArray("") throws
            // JSONException. The catch below then leaves the map empty.
            String experiments = new JSONObject(json).optString("experiments");
            JSONArray array = new JSONArray(experiments);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject == null)
                        continue;
                    ExperimentInfo experimentInfo = new ExperimentInfo();
                    //试验名
                    experimentInfo.path = jsonObject.optString("path");
                    // break, not continue: the first entry with an empty path ends parsing, and
                    // every later entry in the array is dropped as well.
                    if (TextUtils.isEmpty(experimentInfo.path)) {
                        break;
                    }
                    experimentInfo.state = jsonObject.optInt("s");
                    experimentInfo.enabled = jsonObject.optInt("e");
                    experimentInfo.version = jsonObject.optLong("v");
                    experimentInfo.time = jsonObject.optLong("t");
                    //params 实验下的具体参数列表
                    JSONArray params = jsonObject.optJSONArray("p");
                    if (params != null && params.length() > 0) {
                        HashMap<String, ExperimentParam> paramsHashMap = new HashMap<>();
                        for (int j = 0; j < params.length(); j++) {
                            JSONObject paramsElement = params.optJSONObject(j);
                            ExperimentParam experimentParam = new ExperimentParam();
                            //参数类型
                            experimentParam.type = paramsElement.optString("t");
                            //参数key值
                            experimentParam.key = paramsElement.optString("k");
                            //参数value值
                            experimentParam.value = paramsElement.optString("v");
                            paramsHashMap.put(experimentParam.key, experimentParam);
                        }
                        experimentInfo.params = paramsHashMap;
                    }
                    // Experiments with the same path overwrite each other, so the last one in the
                    // array wins.
                    map.put(experimentInfo.path, experimentInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.log("jsonArrayToMap" + e.getMessage());
        }
        // The map is returned even after a JSONException, holding whatever entries were parsed
        // before the failure.
        AppLogger.log("YFABTestCacheManager" + "当前数组转成map:\n" + AppLogger.formatMap(map));
        return map;
    }

    /**
     * 按参数key把已开启的实验放入缓存map
     */
    public static void parseCache(String json, ConcurrentHashMap<String, ExperimentInfo> map) {
        // Expects the bare "experiments" array text, not the wrapping object. Fills the given map
        // keyed by parameter key, each value being the experiment that owns that key. Only
        // experiments with s == 2 and e == 1 contribute, and the first such experiment to claim a
        // key keeps it. Example: A (s=2,e=1) and B (s=2,e=1) both hold key "x", so map["x"] is A;
        // C with s=1 never appears.
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    if (jsonObject == null)
                        continue;
                    ExperimentInfo experimentInfo = new ExperimentInfo();
                    //试验名
                    experimentInfo.path = jsonObject.optString("path");
                    if (TextUtils.isEmpty(experimentInfo.path)) {
                        // return rather than continue: an entry with an empty path stops the whole
                        // parse. Keys added by earlier entries stay in the map.
                        return;
                    }
                    experimentInfo.state = jsonObject.optInt("s");
                    experimentInfo.enabled = jsonObject.optInt("e");
                    experimentInfo.version = jsonObject.optLong("v");
                    experimentInfo.time = jsonObject.optLong("t");
                    //params 实验下的具体参数列表
                    JSONArray params = jsonObject.optJSONArray("p");
                    if (params != null && params.length() > 0) {
                        HashMap<String, ExperimentParam> paramsHashMap = new HashMap<>();
                        for (int j = 0; j < params.length(); j++) {
                            JSONObject paramsElement = params.optJSONObject(j);
                            ExperimentParam experimentParam = new ExperimentParam();
                            //参数类型
                            experimentParam.type = paramsElement.optString("t");
                            //参数key值
                            experimentParam.key = paramsElement.optString("k");
                            //参数value值
                            experimentParam.value = paramsElement.optString("v");
                            paramsHashMap.put(experimentParam.key, experimentParam);
                            if (!map.containsKey(experimentParam.key)) {
                                if (experimentInfo.state == 2 && experimentInfo.enabled == 1) {
                                    AppLogger.log("当前参数key不存在，直接添加到缓存map:" + experimentParam.key);
                                    // The map holds this same ExperimentInfo object. Its params
                                    // field is only assigned after the inner loop, and lookups
                                    // through the map then see the filled parameter map.
                                    map.put(experimentParam.key, experimentInfo);
                                } else {
                                    AppLogger.log("当前实验未开启，或者未命中，不取key值" + experimentParam.key);
                                }
                            } else {
                                AppLogger.log("当前参数key存在，不继续添加" + experimentParam.key);
                            }

                        }
                        experimentInfo.params = paramsHashMap;
                    } else {
                        AppLogger.log("当前对应的实验的参数列表为空");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends parsing early. The caller's map keeps what was added before the
            // failure.
            AppLogger.logError("YFABTestCache" + "Manager" + " " + "parse" + "Cache" + " " + "error" + " " + e.getMessage());
        }
    }

    /**
     * Produces {"name":str,"parameters":{...}} with one field per bundle key. A JSONException from
     * put propagates to the caller; onEvent catches it and logs a warning.
     */
    public static String serializeEvent(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    public static synchronized ExperimentConfigManager getInstance(Context context) {
        // Passes the application context, so the singleton never keeps a reference to the caller's
        // Activity or other short-lived context.
        return initInstance(context.getApplicationContext());
    }

    /**
     * Static synchronized, so the first caller builds the instance while others wait. Every later
     * call returns the same object and ignores its context argument.
     */
    public static synchronized ExperimentConfigManager initInstance(Context context) {
        // 单例
        ExperimentConfigManager experData = instance;
        if (experData != null) {
            return experData;
        } else {
            // 创建实例
            experData = new ExperimentConfigManager();
            ConfigPrefs prefs = ConfigPrefs.open(context);
            // The singleton's delegate is a ConfigPrefs. Of the methods here, clearCache is the
            // one that casts delegate to that type.
            experData.delegate = prefs;
            // The load has to finish before the reads below, which go through the same prefs
            // object.
            prefs.load();
            // Google登录使用的
            String string = prefs.getString("defaultGoogleSignInAccount");
            if (!TextUtils.isEmpty(string)) {
                String string2 = prefs.getString(ConfigPrefs.buildKey("googleSignInOptions", string));
                if (string2 != null) {
                    try {
                        GoogleSignInOptions.d(string2);
                    } catch (JSONException unused) {
                    }
                }
            }

            // The instance is published only after loading completes. Because both entry points
            // are synchronized, no caller sees a half-initialised singleton.
            instance = experData;
            return experData;
        }
    }

    /**
     * 根据动画类型和方向计算视图的动画状态
     */
    public static io.bidmachine.rendering.internal.animation.c_2 createAnimator(View view, int type, io.bidmachine.rendering.model.e_2 direction) {
        // A type of 0 maps to -1, so it reaches the first return below. Any other type is looked
        // up in the n_2.b table at index y3_2.i(type).
        int animatorType = type == 0 ? -1 : io.bidmachine.rendering.internal.animation.n_2.b[y3_2.i(type)];
        // Table value 1 skips to the final return, built from 0 and the view's current
        // translations. Value 2 uses the direction. Anything else keeps the view's current state.
        if (animatorType != 1) {
            if (animatorType != 2) {

                return new io.bidmachine.rendering.internal.animation.c_2(view);
            }
            if (direction != null) {

                // Uses the measured size, which is 0 before the view has been measured. The
                // direction table value sets the X start: 1 gives +width, 2 gives -width, and
                // anything else keeps the current translationX. With width 300, value 2 gives
                // -300.
                float measuredWidth = (float) view.getMeasuredWidth();
                int[] directionMap = io.bidmachine.rendering.internal.animation.n_2.$SwitchMap$io$bidmachine$rendering$model$e_2;
                int ordinal = directionMap[direction.ordinal()];
                if (ordinal != 1) {
                    measuredWidth = ordinal != 2 ? view.getTranslationX() : -measuredWidth;
                }
                // Same rule for Y: table value 3 gives +height, 4 gives -height, and anything else
                // keeps the current translationY.
                float measuredHeight = (float) view.getMeasuredHeight();
                int ordinal2 = directionMap[direction.ordinal()];
                if (ordinal2 != 3) {
                    measuredHeight = ordinal2 != 4 ? view.getTranslationY() : -measuredHeight;
                }

                // The view's current alpha is passed through unchanged alongside the computed
                // offsets.
                return new io.bidmachine.rendering.internal.animation.c_2(view.getAlpha(), measuredWidth, measuredHeight);
            }

            return new io.bidmachine.rendering.internal.animation.c_2(view);
        }

        return new io.bidmachine.rendering.internal.animation.c_2(0.0f, view.getTranslationX(), view.getTranslationY());
    }

    @Override
    public void A(Object obj, io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.media3.extractor.m info) {
        io.bidmachine.rendering.ad.view.g activity = (io.bidmachine.rendering.ad.view.g) obj;
        io.bidmachine.unified.f rewardedVideoAd = (io.bidmachine.unified.f) delegate;
        io.bidmachine.utils.a_2 error = info != null ? new io.bidmachine.utils.a_2(108, info.c) : null;
        io.bidmachine.iab.mraid.k listener = (io.bidmachine.iab.mraid.k) rewardedVideoAd;
        listener.getClass();
        ((AdProcessCallback) listener.b).onNetworkViewabilityEvent(event, error);
    }

    /**
     * 按四分位上报视频播放进度
     */
    public void onVideoProgress(float progress, int duration, int position) {
        // state.d counts quartiles reached. Each call fires at most one event, when progress
        // exceeds d*25, and then increments d. Example: 0.5 fires start (d becomes 1), 26 fires
        // firstQuartile, 51 fires midpoint, and 76 fires thirdQuartile (d becomes 4). A jump from
        // 0 straight to 80 fires only start on that call.
        io.bidmachine.iab.vast.a_2 event;
        p vastView = (p) delegate;
        io.bidmachine.iab.vast.activity.b_2 state = vastView.v;
        // The call is skipped only when state.i is true and d is exactly 3; in every other state
        // the quartile check runs.
        if (!state.i || state.d != 3) {
            vastView.u.getClass();
            io.bidmachine.iab.vast.activity.b_2 state2 = vastView.v;
            String str = vastView.b;
            int quartile = state2.d;
            if (progress > quartile * 25.0f) {
                if (quartile == 3) {
                    io.bidmachine.iab.vast.d_2.a(str, "Video at third quartile: (%s)", progress);
                    event = io.bidmachine.iab.vast.a_2.thirdQuartile;
                    vastView.p(event);
                    io.bidmachine.iab.vast.e_2 listener = vastView.x_3;
                    if (listener != null) {
                        o callback = (o) listener;
                        io.bidmachine.core.j_2.m(new q0_2(callback, 6));
                    }
                } else if (quartile == 0) {
                    io.bidmachine.iab.vast.d_2.a(str, "Video at start: (%s)", progress);
                    event = io.bidmachine.iab.vast.a_2.start;
                    vastView.p(event);
                    io.bidmachine.iab.vast.e_2 listener2 = vastView.x_3;
                    if (listener2 != null) {
                        float f2 = (float) duration;
                        // The second value is 0 when v.g is set and 1 otherwise. It is sent with
                        // the duration to the start listener.
                        float f3 = vastView.v.g ? 0.0f : 1.0f;

                        o callback = (o) listener2;
                        io.bidmachine.core.j_2.m(new io.bidmachine.ads.networks.adaptiverendering.measurer.f(callback, f2, f3, 1));
                    }
                } else if (quartile == 1) {
                    io.bidmachine.iab.vast.d_2.a(str, "Video at first quartile: (%s)", progress);
                    event = io.bidmachine.iab.vast.a_2.firstQuartile;
                    vastView.p(event);
                    io.bidmachine.iab.vast.e_2 listener3 = vastView.x_3;
                    if (listener3 != null) {
                        o callback = (o) listener3;
                        io.bidmachine.core.j_2.m(new q0_2(callback, 4));
                    }
                } else if (quartile == 2) {
                    io.bidmachine.iab.vast.d_2.a(str, "Video at midpoint: (%s)", progress);
                    event = io.bidmachine.iab.vast.a_2.midpoint;
                    vastView.p(event);
                    io.bidmachine.iab.vast.e_2 listener4 = vastView.x_3;
                    if (listener4 != null) {
                        o callback = (o) listener4;
                        io.bidmachine.core.j_2.m(new q0_2(callback, 5));
                    }
                }

                io.bidmachine.iab.vast.activity.b_2 state4 = vastView.v;
                // d is incremented after any crossing, including when it is already past 3 and no
                // event fires.
                state4.d++;
            }
        }
    }

    @Override
    public void C(Object obj) {
        io.bidmachine.util.f event = (io.bidmachine.util.f) obj;
        ((io.bidmachine.iab.utils.n_2) delegate).p();
    }

    /**
     * With z false nothing happens. With z true the index is applied to the TrackSelector
     * delegate.
     */
    public void updatePlayback(int i, boolean z) {
        io.bidmachine.media3.ui.TrackSelector trackSelector = (io.bidmachine.media3.ui.TrackSelector) this.delegate;
        if (z) {
            trackSelector.apply(i);
        }
    }

    /**
     * Builds "<Language>[, role]" from the language tag. Empty or "und" tags contribute no
     * language. Example: "fr" shown in an English locale gives "French"; with the commentary bit
     * set it becomes the exo_item_list join of "French" and the commentary string. If both parts
     * are empty, the format's own label or "" is returned.
     */
    public String getTrackLabel(io.bidmachine.media3.common.p format) {
        String language = format.d;
        String label = format.b;
        String languageName = "";
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale locale = Locale.forLanguageTag(language);
            Locale displayLocale;
            // When y_2.a_5 is at least 24, the display locale comes from
            // com.google.android.gms.internal.ads.h.m(); otherwise Locale.getDefault() is used.
            if (y_2.a_5 >= 24) {
                com.google.android.gms.internal.ads.h.l();
                displayLocale = com.google.android.gms.internal.ads.h.m();
            } else {
                displayLocale = Locale.getDefault();
            }
            String displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                languageName = displayName;
                try {
                    // Offsetting by one code point uppercases a whole surrogate pair rather than
                    // half of it. If that fails, the name is kept unchanged.
                    int offset = displayName.offsetByCodePoints(0, 1);
                    languageName = displayName.substring(0, offset).toUpperCase(displayLocale) + displayName.substring(offset);
                } catch (IndexOutOfBoundsException unused) {
                }
            }
        }
        String joinNonEmpty = joinNonEmpty(languageName, getRoleFlagsLabel(format));
        if (!TextUtils.isEmpty(joinNonEmpty)) {
            return joinNonEmpty;
        }
        return !TextUtils.isEmpty(label) ? label : "";
    }

    @Override
    public void F(Object obj, io.bidmachine.rendering.model.y_2 renderError) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
        io.bidmachine.unified.f unifiedInterstitialAd = (io.bidmachine.unified.f) delegate;
        io.bidmachine.utils.a_2 defaultError = io.bidmachine.utils.a_2.p;
        defaultError.getClass();
        io.bidmachine.utils.a_2 error = ErrorMapper.toError(renderError, defaultError);
        io.bidmachine.iab.mraid.k listener = (io.bidmachine.iab.mraid.k) unifiedInterstitialAd;
        listener.getClass();
        ((AdProcessCallback) listener.b).processLoadFail(error);
    }

    /**
     * Needs a Resources delegate. Bit 2 adds "alternate", 4 "supplementary", 8 "commentary", and
     * any bit within mask 1088 adds "closed captions". Labels are added in that order. Example:
     * f_2 = 10 (bits 2 and 8) gives the alternate and commentary strings joined by exo_item_list.
     */
    public String getRoleFlagsLabel(io.bidmachine.media3.common.p format) {
        Resources r = (Resources) this.delegate;
        String str = "";
        if ((format.f_2 & 2) != 0) {
            str = r.getString(R.string.exo_track_role_alternate);
        }
        int i = format.f_2;
        if ((i & 4) != 0) {
            str = joinNonEmpty(str, r.getString(R.string.exo_track_role_supplementary));
        }
        int i2 = format.f_2;
        if ((i2 & 8) != 0) {
            str = joinNonEmpty(str, r.getString(R.string.exo_track_role_commentary));
        }
        return (i2 & 1088) != 0 ? joinNonEmpty(str, r.getString(R.string.exo_track_role_closed_captions)) : str;
    }

    /**
     * Needs a ConcurrentHashMap delegate keyed by parameter key, as built by reloadExperiments.
     * The name is used twice: to find the experiment, then to find the param inside it. Returns
     * null for an empty name, an unknown key, an expired experiment, or a param that is missing or
     * has an empty type.
     */
    public Object getExperimentValue(String name) {
        if (TextUtils.isEmpty(name)) {
            AppLogger.log("YFABTestCacheManager" + "experiment param name：" + name + "，试验参数名不正确，试验参数名必须为非空字符串！");
            return null;
        } else {

            ConcurrentHashMap<String, ExperimentInfo> mExperimentsCache = (ConcurrentHashMap) this.delegate;
            ExperimentInfo experimentInfo = null;
            if (name != null && mExperimentsCache.containsKey(name)) {
                experimentInfo = mExperimentsCache.get(name);
            }
            if (experimentInfo != null) {
                // Expired experiments yield null here but are left in the map; they are removed
                // only by the next mergeExperiments.
                if (experimentInfo.isExpired()) {
                    AppLogger.log("YFABTestCacheManager" + "get" + "ExperimentValue" + " " + "check" + "ExperimentTime" + " " + "实验过期 return null");
                    return null;
                }

                Object o = null;

                ExperimentParam experimentParams = experimentInfo.params.get(name);
                if (experimentParams == null || TextUtils.isEmpty(experimentParams.type)) {
                    AppLogger.log("SAB.Experiment" + "get" + "Experiment" + "Variable" + " " + "is" + " " + "null");
                } else {
                    try {
                        // The value is always returned as a String. The type field is only checked
                        // for emptiness and is never used to convert the value.
                        o = String.valueOf(experimentParams.value);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        AppLogger.log("SAB.Experiment" + "get" + "Experiment" + "Variable" + " " + "is" + " " + "error" + e2.getMessage());
                    }
                }
                if (o != null)
                    AppLogger.log("YFABTestCacheManager" + "get" + "ExperimentValue" + " " + "success and type: " + "" + o.getClass() + " ,value: " + o.toString());
                return o;
            } else {
                AppLogger.log("YFABTestCacheManager" + "get" + "ExperimentValue" + " " + "return null 实验不存在");
                return null;
            }


        }
    }

    @Override
    public void I(Object obj, io.bidmachine.rendering.model.r renderingAdConfig) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
        io.bidmachine.unified.f unifiedInterstitialAd = (io.bidmachine.unified.f) delegate;
        HashMap params = ErrorMapper.toParams(renderingAdConfig);
        ((AdProcessCallback) ((io.bidmachine.iab.mraid.k) unifiedInterstitialAd).b).onBrokenCreativeEvent(params);
    }

    /**
     * 用配置json重建本地实验缓存
     */
    public ConcurrentHashMap reloadExperiments(String json) {
        // Updates the delegate map in place rather than replacing it, so anyone holding the same
        // map sees the new content. Empty json, or json without "experiments", clears the map and
        // returns an empty one.
        ConcurrentHashMap<String, ExperimentInfo> mExperimentsCache = (ConcurrentHashMap) this.delegate;
        ConcurrentHashMap<String, ExperimentInfo> map = new ConcurrentHashMap<>();
        if (TextUtils.isEmpty(json)) {
            mExperimentsCache.clear();
            return map;
        }
        try {
            String experiments = new JSONObject(json).optString("experiments");
            if (TextUtils.isEmpty(experiments)) {
                mExperimentsCache.clear();
                return map;
            }
            // Only experiments with state 2 and enabled 1 end up in the map, because parseCache
            // filters on those values.
            parseCache(experiments, map);
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse error the partially filled map still replaces the cache below.
            AppLogger.log("YFABTestCacheManager" + "获取缓存中的配置 parseCache is error" + e.getMessage());
        }
        AppLogger.log("当前初始化本地配置缓存" + AppLogger.formatMap(map));
        // putAll runs before retainAll, so keys present in both old and new maps never vanish in
        // between. Example: cache {a,b} with new {b,c} becomes {a,b,c} and then {b,c}. retainAll
        // on the key set view removes the entries from the map itself.
        mExperimentsCache.putAll(map);
        mExperimentsCache.keySet().retainAll(map.keySet());
        return map;
    }

    /**
     * Type -1 from the mime type is resolved further. A non-null g0_2.j(codecs) makes it 2.
     * Otherwise a non-null g0_2.b(codecs) makes it 1. Otherwise any set width or height makes it
     * 2, and a set channel count or E makes it 1.
     */
    public String getTrackName(io.bidmachine.media3.common.p format) {
        String mimeType = format.n;
        int bitrate = format.j;
        int channelCount = format.D;
        int height = format.v;
        int width = format.u;
        String codecs = format.k;
        int trackType = g0_2.i(mimeType);
        if (trackType == -1) {
            if (g0_2.j(codecs) == null) {
                if (g0_2.b(codecs) == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount != -1 || format.E != -1) {
                        trackType = 1;
                    } else {
                        trackType = -1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        Resources resources = (Resources) this.delegate;
        String bitrateLabel = "";
        if (trackType == 2) {
            // Type 2 label: role flags, then "width x height" when both are set, then bitrate in
            // millions. Example: 2500000 is formatted from 2.5.
            String joinNonEmpty = joinNonEmpty(getRoleFlagsLabel(format), (width == -1 || height == -1) ? "" : resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)), bitrate == -1 ? bitrateLabel : resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)));
            if (joinNonEmpty.length() != 0) {
                return joinNonEmpty;
            }
        } else if (trackType == 1) {
            String trackLabel = getTrackLabel(format);
            String channelLabel = "";
            // Channel counts: 1 is mono, 2 stereo, 6 or 7 is 5.1, and 8 is 7.1. Any other count of
            // 3 or more, such as 4 or 10, gives the generic surround string; 0, negative or -1
            // gives no channel label.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount == 1) {
                    channelLabel = resources.getString(R.string.exo_track_mono);
                } else if (channelCount == 2) {
                    channelLabel = resources.getString(R.string.exo_track_stereo);
                } else if (channelCount == 6 || channelCount == 7) {
                    channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount != 8) {
                    channelLabel = resources.getString(R.string.exo_track_surround);
                } else {
                    channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
                }
            }
            if (bitrate != -1) {
                bitrateLabel = resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F));
            }
            String joinNonEmpty = joinNonEmpty(trackLabel, channelLabel, bitrateLabel);
            if (joinNonEmpty.length() != 0) {
                return joinNonEmpty;
            }
        } else {
            String trackLabel2 = getTrackLabel(format);
            if (trackLabel2.length() != 0) {
                return trackLabel2;
            }
        }
        // Reached when every branch produced an empty label. A non-blank language gives the
        // "unknown (lang)" string; otherwise the plain unknown string is returned.
        String language = format.d;
        if (language != null && !language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language);
        }
        return resources.getString(R.string.exo_track_unknown);
    }

    /**
     * Skips empty parts. The first non-empty part is used as is, and each later one is folded in
     * through the exo_item_list format. Example: ("", "A", "B") gives exo_item_list("A", "B"). The
     * Resources delegate is only read when at least two parts are non-empty.
     */
    public String joinNonEmpty(String... componentArr) {
        String str = "";
        for (String str2 : componentArr) {
            if (str2.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = str2;
                } else {
                    Resources r = (Resources) this.delegate;
                    str = r.getString(R.string.exo_item_list, new Object[]{str, str2});
                }

            }
        }
        return str;
    }

    @Override
    public void O(io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.media3.extractor.m info) {
        // The delegate is a WeakReference. If the view has been collected, the event is silently
        // dropped.
        io.bidmachine.rendering.ad.view.g adView = ((WeakReference<io.bidmachine.rendering.ad.view.g>) this.delegate).get();
        if (adView != null) {
            adView.a(event, info);
        }
    }

    @Override
    public void P() {
        // Logs the shown event and then calls b(true) on the view.
        io.bidmachine.rendering.ad.view.g adView = ((WeakReference<io.bidmachine.rendering.ad.view.g>) this.delegate).get();
        if (adView != null) {
            com.facebook.appevents.h.c(adView.b, "onViewabilityShown", false);
            adView.b(true);
        }
    }


    /**
     * 进行实验参数的合并
     * 移除本地已过期的实验；本地没有、网络有的实验直接添加；两者都有的，用网络配置更新实验属性，并补充本地缺少的参数
     */
    public ConcurrentHashMap mergeExperiments(String newConfig) {

        // newConfig must be non-null, since toString() is called on it before any parsing.
        AppLogger.log("YFABTestCacheManager" + " " + "开始进行新老配置合并" + "," + "新配置：" + "\n" + newConfig.toString());
        String cachedConfig = CacheStore.getInstance().readCached();
        AppLogger.log("YFABTestCacheManager" + " " + "开始进行新老配置合并" + "," + "旧配置：" + cachedConfig.toString());
        ConcurrentHashMap<String, ExperimentInfo> mapNetConfig = parseExperiments(newConfig);
        ConcurrentHashMap<String, ExperimentInfo> mapCachedConfig = parseExperiments(cachedConfig);
        ConcurrentHashMap<String, ExperimentInfo> modules = mapNetConfig;
        // A null cache map means the disk cache was empty, so the network map is used unchanged.
        if (mapCachedConfig == null) {
            AppLogger.log("mergeExperiments " + "当前本地缓存为空，直接返回新配置" + AppLogger.formatMap(mapNetConfig));
        } else {

            // Removing entries while iterating a ConcurrentHashMap is allowed, because its
            // iterators are weakly consistent and do not throw ConcurrentModificationException.
            for (Map.Entry<String, ExperimentInfo> entry : mapCachedConfig.entrySet()) {
                ExperimentInfo experimentInfo = entry.getValue();
                if (experimentInfo.isExpired()) {
                    AppLogger.log("mergeExperiments " + "实验过期，移除实验:" + experimentInfo.path);
                    mapCachedConfig.remove(entry.getKey());
                }
            }
            for (Map.Entry<String, ExperimentInfo> entry : mapNetConfig.entrySet()) {
                // Experiments are matched by path. The network copy overwrites time, enabled,
                // version and state. Cached param values are kept, and only param keys missing
                // locally are added. Example: cached {x:1} and network {x:2,y:3} give {x:1,y:3}. A
                // cached experiment with null params gains nothing.
                boolean contains = mapCachedConfig.containsKey(entry.getValue().path);
                if (contains) {
                    ExperimentInfo experimentInfo = mapCachedConfig.get((entry.getValue().path));
                    ExperimentInfo experimentInfo2 = entry.getValue();
                    experimentInfo.time = experimentInfo2.time;
                    experimentInfo.enabled = experimentInfo2.enabled;
                    experimentInfo.version = experimentInfo2.version;
                    experimentInfo.state = experimentInfo2.state;
                    if (experimentInfo2.params != null && experimentInfo2.params.size() != 0) {
                        for (Map.Entry<String, ExperimentParam> param : experimentInfo2.params.entrySet()) {
                            if (experimentInfo.params != null && !experimentInfo.params.containsKey(param.getKey())) {
                                experimentInfo.params.put(param.getKey(), experimentInfo2.params.get(param.getKey()));
                            }
                        }
                    }
                } else {
                    // Experiments present only in the network config are added whole.
                    mapCachedConfig.put((entry.getValue().path), entry.getValue());
                }

            }
            AppLogger.log("YFABTestCacheManager" + " " + "合并后的配置" + AppLogger.formatMap(mapCachedConfig));
            modules = mapCachedConfig;
        }
        String configJsonArray = null;
        // The map is null only when newConfig was empty and the cache was empty too. The JSON then
        // stays null, so the reload clears the cache and null is written back.
        if (modules == null) {
            AppLogger.log("当前需要转成json的map为null");
        } else {

            JSONArray experimentsJsonArray = new JSONArray();
            try {
                for (Map.Entry<String, ExperimentInfo> entry : modules.entrySet()) {
                    ExperimentInfo experimentInfo = entry.getValue();
                    AppLogger.log("当前获取到的实验" + entry.getKey());
                    JSONObject experimentElement = new JSONObject();
                    // Writes the same short keys that parseExperiments reads, so the persisted
                    // cache parses back into the same fields. "p" is always written, even as an
                    // empty array.
                    experimentElement.putOpt("s", experimentInfo.state);
                    experimentElement.putOpt("t", experimentInfo.time);
                    experimentElement.putOpt("v", experimentInfo.version);
                    //是否开启实验参数
                    experimentElement.putOpt("e", experimentInfo.enabled);
                    //实验名称
                    experimentElement.putOpt("path", experimentInfo.path);
                    //params 实验下的具体参数列表
                    JSONArray experimentParamsArray = new JSONArray();
                    if (experimentInfo.params != null && experimentInfo.params.size() > 0) {
                        for (Map.Entry<String, ExperimentParam> paramsOfExperiment : experimentInfo.params.entrySet()) {
                            ExperimentParam paramElement = paramsOfExperiment.getValue();
                            AppLogger.log("当前获取到的参数名" + paramsOfExperiment.getKey());
                            JSONObject experimentParamElement = new JSONObject();
                            //k 参数的key值
                            experimentParamElement.putOpt("k", paramElement.key);
                            //v 参数的值
                            experimentParamElement.putOpt("v", paramElement.value);
                            //参数类型
                            experimentParamElement.putOpt("t", paramElement.type);
                            experimentParamsArray.put(experimentParamElement);
                        }
                    }
                    experimentElement.putOpt("p", experimentParamsArray);
                    experimentsJsonArray.put(experimentElement);
                }
            } catch (Exception e) {
                // An exception mid-loop leaves the array holding the experiments serialized before
                // it.
                e.printStackTrace();
                AppLogger.logError("YFABTestCache" + "Manager" + " " + "mapTo" + "JsonArray" + " " + "error" + " " + e.getMessage());
            }
            JSONObject json = new JSONObject();
            try {
                json.put("experiments", experimentsJsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppLogger.log("YFABTestCacheManager" + "当前合并后的map转成的json配置:\n" + json.toString());
            configJsonArray = json.toString();
        }
        // The reload needs a ConcurrentHashMap delegate. Its lookup map drops experiments that are
        // not state 2 and enabled 1, but the full merged JSON is still persisted below.
        ConcurrentHashMap<String, ExperimentInfo> map = reloadExperiments(configJsonArray);
        //本地持久化存储
        AppLogger.log("YFABTestCacheManager" + "更新试验数据成功:\n" + configJsonArray);
        CacheStore.getInstance().writeCached(configJsonArray);
        return map;
    }

    /**
     * Holds both this object's monitor and the ConfigPrefs lock while clearing. apply() writes to
     * disk asynchronously.
     */
    public synchronized void clearCache() {
        ConfigPrefs configPrefs = (ConfigPrefs) this.delegate;
        configPrefs.lock.lock();
        try {
            configPrefs.prefs.edit().clear().apply();
        } finally {
            configPrefs.lock.unlock();
        }
    }


    @Override
    public io.bidmachine.rendering.internal.animation.c_2 a(View view, io.bidmachine.rendering.model.f mode) {
        // These getClass() calls throw NullPointerException on a null view or mode before any work
        // is done.
        view.getClass();
        mode.getClass();

        // Table value 1 looks up the mode's animation in the d_2 delegate's map, using direction
        // Left when the animation has none. Value 2 keeps the view's current state. Any other
        // value calls Fallbacks.fail() and returns null.
        int i = io.bidmachine.rendering.internal.animation.n_2.$SwitchMap$io$bidmachine$rendering$model$f[mode.ordinal()];
        if (i != 1) {
            if (i != 2) {
                Fallbacks.fail();

                return null;
            }

            return new io.bidmachine.rendering.internal.animation.c_2(view);
        }

        io.bidmachine.rendering.model.h animation = (io.bidmachine.rendering.model.h) ((io.bidmachine.rendering.model.d_2) this.delegate).h.get(mode);
        int i2 = animation != null ? animation.a : 0;

        // With no animation, the type becomes 0 and the direction null, so createAnimator returns
        // its default.
        return createAnimator(view, i2, animation != null ? animation.d != null ? animation.d : io.bidmachine.rendering.model.e_2.Left : null);
    }


    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        // Wraps the completion source in a TaskResultHandler and calls zzc on the service with the
        // ContentRef delegate.
        BaseGmsClient client = (zzp) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        TaskResultHandler handler = new TaskResultHandler(taskCompletionSource);
        ((zzs) client.getService()).zzc(handler, (ContentRef) this.delegate);
    }

    @Override
    public void b(io.bidmachine.util.viewabilitytracker.model.a_2 event) {
        // Logs the event on the referenced view and forwards it with no extra info; a collected
        // view drops it.
        io.bidmachine.rendering.ad.view.g adView = ((WeakReference<io.bidmachine.rendering.ad.view.g>) this.delegate).get();
        if (adView != null) {
            com.facebook.appevents.h.c(adView.b, "onViewabilityEvent (%s)", false, event);
            adView.a(event, null);
        }
    }

    @Override
    public void c(Throwable th) {
    }

    @Override
    public void d(boolean z) {
        // z true calls b(false) on the view. z false logs "out of screen" and calls h().
        io.bidmachine.rendering.ad.view.g adView = ((WeakReference<io.bidmachine.rendering.ad.view.g>) this.delegate).get();
        if (adView != null) {
            if (z) {
                adView.b(false);
                return;
            }
            com.facebook.appevents.h.c(adView.b, "onViewOutOfScreen", false);
            adView.h();
        }
    }

    @Override
    public long e(long j, long j2) {
        // Returns the second argument unchanged; the first is ignored.
        return j2;
    }


    @Override
    public void execute(Object obj) {
        io.bidmachine.iab.utils.x_2.i(this, obj);
    }


    @Override
    public io.bidmachine.rendering.internal.animation.c_2 f(View view, io.bidmachine.rendering.model.f mode) {
        view.getClass();
        mode.getClass();

        int i = io.bidmachine.rendering.internal.animation.n_2.$SwitchMap$io$bidmachine$rendering$model$f[mode.ordinal()];
        if (i != 1) {
            if (i != 2) {
                Fallbacks.fail();

                return null;
            }

            io.bidmachine.rendering.model.h animation = (io.bidmachine.rendering.model.h) ((io.bidmachine.rendering.model.d_2) this.delegate).h.get(mode);
            int i2 = animation != null ? animation.a : 0;

            return createAnimator(view, i2, animation != null ? (animation.d != null ? animation.d : io.bidmachine.rendering.model.e_2.Left).d() : null);
        }

        return new io.bidmachine.rendering.internal.animation.c_2(1.0f, 0.0f, 0.0f);
    }

    @Override
    public void g(Object obj) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
    }


    @Override
    public Object get() {
        return new RequestCallback((Context) ((ContextHolder) this.delegate).context, new WorkerPool(4), new WorkerPool(3), 2);
    }

    @Override
    public long getTimeUs(long j) {
        return 0L;
    }


    @Override
    public long h(long j, long j2) {
        return 0L;
    }

    @Override
    public void i(Object obj, io.bidmachine.rendering.model.y_2 renderError) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
        io.bidmachine.unified.f unifiedInterstitialAd = (io.bidmachine.unified.f) this.delegate;
        io.bidmachine.utils.a_2 defaultError = io.bidmachine.utils.a_2.q;
        defaultError.getClass();
        io.bidmachine.utils.a_2 error = ErrorMapper.toError(renderError, defaultError);
        io.bidmachine.iab.mraid.k listener = (io.bidmachine.iab.mraid.k) unifiedInterstitialAd;
        listener.getClass();
        ((AdProcessCallback) listener.b).processShowFail(error);
    }

    @Override
    public long j(long j, long j2) {
        return -9223372036854775807L;
    }

    @Override
    public io.bidmachine.media3.exoplayer.dash.manifest.j_2 k(long j) {
        return (io.bidmachine.media3.exoplayer.dash.manifest.j_2) this.delegate;
    }

    @Override
    public void l(Object obj) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
    }



    @Override
    public void m(Object obj) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
    }

    @Override
    public void n(com.google.firebase.crashlytics.internal.common.l handler) {
        this.delegate = handler;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void o(Object obj, io.bidmachine.rendering.model.u0 adState) {
        View view = (io.bidmachine.rendering.ad.view.g) obj;
        WeakReference ref = io.bidmachine.rendering.view.b_2.d;
        Context context = io.bidmachine.core.j_2.c(view.getContext(), view);
        RenderHelper.handleState(context, adState);
    }

    @Override
    public void onAdClicked(IAd ad) {
        AdView adView = (AdView) this.delegate;
        if (adView.externalListener != null) {
            adView.externalListener.onAdClicked(adView);
        }
    }

    @Override
    public void onAdExpired(IAd ad) {
        AdView adView = (AdView) this.delegate;
        if (adView.externalListener != null) {
            adView.externalListener.onAdExpired(adView);
        }
    }

    @Override
    public void onAdImpression(IAd ad) {
        AdView adView = (AdView) this.delegate;
        if (adView.externalListener != null) {
            adView.externalListener.onAdImpression(adView);
        }
    }

    @Override
    public void onAdLoadFailed(IAd ad, io.bidmachine.utils.a_2 error) {
        AdView adView = (AdView) this.delegate;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoadFailed(adView, error);
        }
    }

    @Override
    public void onAdLoaded(IAd ad) {
        AdView adView = (AdView) this.delegate;
        if (adView.externalListener != null) {
            adView.externalListener.onAdLoaded(adView);
        }
        adView.performShow();
    }

    @Override
    public void onAdShowFailed(IAd ad, io.bidmachine.utils.a_2 error) {
        AdView adView = (AdView) this.delegate;
        if (adView.externalListener != null) {
            adView.externalListener.onAdShowFailed(adView, error);
        }
    }


    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("FirebaseRegService", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = (String) task.getResult();
        if (token != null) {
            RegistrationIntentService.writeTokenToInternalStorage((RegistrationIntentService) this.delegate, token);

        }

    }
    @Override
    public void onFailure(Request request, IOException iOException) {
        LogUtils.d("获取远端更新测试数据失败" + "onFailure: " + iOException.getMessage());
    }

    @Override
    public void onResponse(Response response) {
        com.google.firebase.b_2 appConfig = (com.google.firebase.b_2) this.delegate;

        try {
            // The body is read as UTF-8 and decoded with GdprConfig.accountId before JSON parsing.
            String str = LocalUtils.decode(new String(response.responseContent, "utf-8"), GdprConfig.accountId);

            // The decoded body is logged only when the SHOW_ADCONFIGS_JSON meta-data flag is set.
            boolean isShowAdConfigsJsonLog = AppUtils.getMetaDataInDeubg(com.explorestack.protobuf.openrtb.a_2.d, "SHOW_ADCONFIGS_JSON");
            if (isShowAdConfigsJsonLog) {
                LogUtils.d("获取远端更新测试数据成功 " + "onResponse:" + "\n" + str);
            }

            JSONObject jsonObject = new JSONObject(str);
            String cfg = jsonObject.optString("cfg");
            // When b_2.a accepts cfg, the cfg, campaign and task strings and the current time in
            // seconds are stored in a_2.e.
            if (com.google.firebase.b_2.a(appConfig, cfg)) {
                String campaign = jsonObject.optString("campaign");
                String task = jsonObject.optString("task");

                com.explorestack.protobuf.openrtb.a_2.e.put("last_app_cfg", cfg);
                com.explorestack.protobuf.openrtb.a_2.e.put("last_app_campaign", campaign);
                com.explorestack.protobuf.openrtb.a_2.e.put("last_app_task", task);

                long update_data_time = System.currentTimeMillis() / 1000;
                com.explorestack.protobuf.openrtb.a_2.e.putLong("update_data_time", update_data_time);
            } else {
                LogUtils.e("获取远端更新测试数据" + "onResponse" + "中" + "weight" + "权重配置格式有误, use location configs.");
                //配置weight格式有误的话，前移更新时间，使用默认配置
                long update_data_time = System.currentTimeMillis() / 1000 - GdprConfig.cacheTtl + 3600;
                com.explorestack.protobuf.openrtb.a_2.e.putLong("update_data_time", update_data_time);
            }

            // Runs after both the accepted and rejected branches, but only when nothing above
            // threw.
            com.google.firebase.b_2.h();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }

    @Override
    public long p(long j, long j2) {
        return 0L;
    }

    @Override
    public long q(long j) {
        return 1L;
    }

    @Override
    public void r(Object obj) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
    }


    @Override
    public void s(io.bidmachine.nativead.tasks.e_2 task) {
        io.bidmachine.core.a_2.d("MediaView video is not loaded");
        io.bidmachine.nativead.view.e_2 mediaView = (io.bidmachine.nativead.view.e_2) this.delegate;
        mediaView.l(1);
        mediaView.t = false;
    }

    @Override
    public void onEvent(Bundle bundle, String str) {
        com.google.firebase.crashlytics.internal.common.l handler = (com.google.firebase.crashlytics.internal.common.l) this.delegate;
        if (handler != null) {
            try {
                handler.a.log("$A$:" + serializeEvent(bundle, str));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public boolean u() {
        return true;
    }

    @Override
    public void v(io.bidmachine.nativead.tasks.e_2 task, Uri uri) {
        io.bidmachine.core.a_2.d("MediaView video is loaded");
        io.bidmachine.nativead.view.e_2 mediaView = (io.bidmachine.nativead.view.e_2) this.delegate;
        io.bidmachine.nativead.k nativeMediaData = mediaView.getNativeMediaData();
        if (nativeMediaData != null) {
            io.bidmachine.nativead.f nativeMediaDataSet = (io.bidmachine.nativead.f) nativeMediaData;
            nativeMediaDataSet.o = uri;
        }
        mediaView.g();
    }

    @Override
    public long w() {
        return 0L;
    }

    @Override
    public long x(long j, long j2) {
        return 1L;
    }

    @Override
    public void y(Object obj, io.bidmachine.util.j_2 errorInfo) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
        ((io.bidmachine.iab.mraid.k) ((io.bidmachine.unified.f) this.delegate)).k(errorInfo);
    }

    @Override
    public void onAdExpired(Object obj) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
        ((io.bidmachine.iab.mraid.k) ((io.bidmachine.unified.f) this.delegate)).l();
    }

    @Override
    public void onAdLoaded(Object obj) {
        io.bidmachine.rendering.ad.view.g adView = (io.bidmachine.rendering.ad.view.g) obj;
        ((f1_2) ((io.bidmachine.unified.f) this.delegate)).p(adView);
    }
}
