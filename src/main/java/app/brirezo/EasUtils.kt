/*
 * Holds static helpers used by ad tracking, protobuf conversion, device parameters and FID
 * requests. Protobuf values from an ad response pass through structToMap and valueToObject into
 * plain maps and lists, and ad events pass through addEventUrls into lists of tracker URLs keyed
 * by TrackEventType. getBaseParams builds a JSON object of device, app and cached identifier
 * fields, and buildPostBody makes the signed JSON body that both FID request methods submit to
 * NetUtils.EXECUTOR. The object keeps shared mutable state: fidRequesting guards against repeated
 * FID requests, and loaderThread and classLoader cache the result of the synchronized
 * getDynamiteClassLoader.
 */
package app.brirezo

import java.util.concurrent.Future
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import codec.CodecCache
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Timestamp
import com.explorestack.protobuf.Value
import com.explorestack.protobuf.adcom.Ad
import com.explorestack.protobuf.adcom.EventType
import com.zenratra.sdk.dataacqu.SystemProps
import com.zenratra.utils.CacheUtils
import com.zenratra.utils.LogUtils
import analytics.AppSession
import analytics.DataAgent
import app.download2.HttpRequestTask
import io.bidmachine.AdContentType
import io.bidmachine.MediaAssetType
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.sdk.AdFormat
import io.bidmachine.rendering.model.v0_2
import io.bidmachine.util.n_2
import app.dispatch2.h3_2
import app.facebook.login.FacebookLoginHelper
import app.core.NetUtils
import app.core.ResultCallback
import org.json.JSONException
import org.json.JSONObject
import util.TextChecks
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ExecutionException

object EasUtils {
    @JvmField
    val utilHelper = FacebookLoginHelper()

    @JvmField
    val codecCache = CodecCache()

    @Volatile
    @JvmField
    var fidRequesting = false

    @JvmField
    var cachedFlag: Boolean? = null

    /**
     * Caches the thread found or started by getDynamiteClassLoader, so later calls skip the
     * thread-group search.
     */
    @JvmField
    var loaderThread: Thread? = null

    /**
     * Once this holds a non-null loader, getDynamiteClassLoader returns it straight away; while it
     * stays null, each call reads loaderThread's context class loader again.
     */
    @JvmField
    var classLoader: ClassLoader? = null

    @JvmStatic
    fun newTaskIntent(context: Context?, target: Class<*>?): Intent {
        val intent = Intent(context, target)
        // NEW_TASK is needed when the context is not an Activity, for example an application or
        // service context; EXCLUDE_FROM_RECENTS keeps the started task out of the recent-apps
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        return intent
    }

    @JvmStatic
    fun addTrackEventUrl(
        urls: MutableMap<TrackEventType, Any>,
        type: TrackEventType,
        url: String?
    ) {
        if (url == null || url.isEmpty()) return // skip empty tracker URLs
        // The map stores values as Any, so each value must be a MutableList<String> for the cast
        // below to succeed. The first URL for a type creates a list with capacity 1. Later URLs
        // are appended, and a duplicate URL is kept twice.
        val list = urls[type] ?: ArrayList<String>(1).also {
            urls[type] = it
        }
        list as MutableList<String>
        list.add(url)
    }

    @JvmStatic
    fun toJsonDecoder(decoder: kotlinx.serialization.encoding.Decoder): kotlinx.serialization.json.JsonDecoder {
        // A non-JSON decoder makes error() throw IllegalStateException, which names the runtime
        // class that was received.
        return decoder as? kotlinx.serialization.json.JsonDecoder
            ?: error("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${decoder::class}")
    }

    @JvmStatic
    fun toJsonEncoder(encoder: kotlinx.serialization.encoding.Encoder): kotlinx.serialization.json.JsonEncoder {
        return encoder as? kotlinx.serialization.json.JsonEncoder
            ?: error(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${encoder::class}"
            )
    }

    @JvmStatic
    fun io.bidmachine.AdFormat.toAdFormatBuilder(): AdFormat.Builder {
        // Returns the builder without building it. Exactly one of the banner, interstitial,
        // rewarded or native fields is set, depending on the subtype of the receiver.
        val builder = AdFormat.newBuilder()

        when (this) {
            is io.bidmachine.AdFormat.Banner -> {
                builder.banner = AdFormat.Banner.newBuilder()
                    .setWidth(this.bannerAdSize.width)
                    .setHeight(this.bannerAdSize.height)
                    .setIsAdaptive(this.bannerAdSize.isAdaptive)
                    .build()
            }

            is io.bidmachine.AdFormat.Interstitial -> {
                // All enables both flags. Static enables only hasBanner and Video enables only
                // hasVideo, so Static gives hasBanner=true and hasVideo=false.
                val isAllContentTypes = adContentType == AdContentType.All
                builder.interstitial = AdFormat.Interstitial.newBuilder()
                    .setHasBanner(isAllContentTypes || adContentType == AdContentType.Static)
                    .setHasVideo(isAllContentTypes || adContentType == AdContentType.Video)
                    .build()
            }

            is io.bidmachine.AdFormat.Rewarded -> {
                val isAllContentTypes = adContentType == AdContentType.All
                builder.rewarded = AdFormat.Rewarded.newBuilder()
                    .setHasBanner(isAllContentTypes || adContentType == AdContentType.Static)
                    .setHasVideo(isAllContentTypes || adContentType == AdContentType.Video)
                    .build()
            }

            is io.bidmachine.AdFormat.Native -> {
                // When isAll reports true, all three flags are set. Otherwise each flag follows
                // membership in the set, so a set of {Image} gives hasImage=true and
                // hasVideo=false, hasIcon=false.
                val isAllMediaTypes = MediaAssetType.isAll(mediaAssetTypes)
                builder.native = AdFormat.Native.newBuilder()
                    .setHasVideo(isAllMediaTypes || mediaAssetTypes.contains(MediaAssetType.Video))
                    .setHasIcon(isAllMediaTypes || mediaAssetTypes.contains(MediaAssetType.Icon))
                    .setHasImage(isAllMediaTypes || mediaAssetTypes.contains(MediaAssetType.Image))
                    .build()
            }
        }
        return builder
    }

    @JvmStatic
    fun Waterfall.Result.EstimatedPrice?.encodePriceBase64(): String? {
        // Returns null for a null receiver, and also when serialization or encoding throws,
        // because runCatching turns the failure into null.
        if (this == null) return null

        return runCatching {
            // NO_WRAP leaves out line breaks, so the result is a single-line string.
            Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)
        }.getOrNull()
    }

    @JvmStatic
    fun Any?.equalsNullSafe(other: Any?): Boolean {
        // Identity covers both-null and same-instance cases; a null receiver with a non-null other
        // gives false without calling equals.
        return this === other || this != null && this == other
    }

    @JvmStatic
    @Throws(ExecutionException::class)
    fun waitUntilDone(future: Future<*>) {
        var wasInterrupted = false

        // A future that is not yet done is logged and the method returns without blocking, so
        // callers must only pass completed futures.
        if (!future.isDone) {
            h3_2.c(com.facebook.appevents.k.n("Future was expected to be done: %s", future))
            return
        }

        try {
            while (true) {
                try {
                    // If the task failed, get throws ExecutionException, which propagates to the
                    // caller. An interrupt does not stop the wait: the loop retries get until it
                    // returns.
                    future.get()
                    break
                } catch (e: InterruptedException) {
                    wasInterrupted = true
                }
            }
        } finally {
            if (wasInterrupted) {
                // The interrupt swallowed by the retry loop is restored here, so code further up
                // the call stack can still see the thread's interrupt status.
                Thread.currentThread().interrupt()
            }
        }
    }

    @JvmStatic
    fun getMetaDataString(context: Context, key: String?): String? {
        // A null or empty key returns null without a package lookup. Lookup exceptions are
        // swallowed, and an app with no meta-data bundle also returns null.
        if (!TextUtils.isEmpty(key)) {
            try {
                val metaData = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                if (metaData != null) {
                    return metaData.getString(key)
                }
            } catch (e: Exception) {
                // 读取失败时返回 null
            }
        }
        return null
    }

    @JvmStatic
    fun requestFidWithCallback(
        appId: String?,
        retryType: String,
        callback: ResultCallback,
    ) {
        // 网络不可用时直接返回
        if (!io.bidmachine.ads.networks.gam.l.b().c()) {
            return
        }

        // 防止重复请求
        if (fidRequesting) {
            LogUtils.d("重复请求fid$retryType")
            callback.onError("fid request dumpty$retryType")
        } else {
            // The flag is set before the request is submitted, and this method never clears it, so
            // later calls take the duplicate branch above.
            fidRequesting = true
            // 参数发送
            val did = SystemProps.getInstance().__did
            val bid = AppSession.getInstance(appId).bid
            val fid = AppSession.getInstance(appId).fid
            LogUtils.d("fid request Type：$retryType")

            val postDatas = buildPostBody(appId, did, bid, fid)
            // 请求接口
            val url = NetUtils.getServerUrl("FID", appId)

            // The callback is wrapped together with appId in n_2, which is passed to
            // HttpRequestTask as its dispatch argument.
            val requestDispatch = n_2(appId, callback)

            val request = HttpRequestTask("POST", url, postDatas, requestDispatch, 2)
            NetUtils.EXECUTOR.submit(request)
        }
    }

    @JvmStatic
    fun requestFidOnly(
        appId: String?,
        callback: ResultCallback,
    ) {

        // On failure the callback gets the "isNetworkAvailable error" message and fidRequesting is
        // cleared. This method never reads the flag, so it can run while another request is
        // outstanding.
        if (!io.bidmachine.ads.networks.gam.l.b().c()) {
            callback.onError("isNetworkAvailable error")
            fidRequesting = false
            return
        }

        // 参数发送
        val did = SystemProps.getInstance().__did
        val bid = AppSession.getInstance(appId).bid
        val fid = AppSession.getInstance(appId).fid

        val postDatas = buildPostBody(appId, did, bid, fid)

        // 请求接口
        val url = NetUtils.getServerUrl("FID", appId)
        val requestDispatch = v0_2(callback)

        val request = HttpRequestTask(
            "POST",
            url,
            postDatas,
            requestDispatch,
            2
        )
        NetUtils.EXECUTOR.submit(request)
    }

    @JvmStatic
    fun Long.toTimestampSeconds(): Timestamp = Timestamp.newBuilder()
        .setSeconds(this)
        .setNanos(0)
        .build()

    /**
     * Splits epoch milliseconds into whole seconds and a nanosecond remainder; for example 1234 ms
     * gives seconds=1 and nanos=234000000.
     */
    @JvmStatic
    fun Long.toTimestampMillis(): Timestamp = Timestamp.newBuilder()
        .setSeconds(this / 1000)
        .setNanos((this % 1000).toInt() * 1_000_000)
        .build()

    @JvmStatic
    fun structToMap(
        struct: Struct?,
    ): HashMap<String, Any>? {
        // Null or field-less structs give null rather than an empty map, so callers must handle
        // null.
        if (struct == null || struct.fieldsCount <= 0) return null
        val result = HashMap<String, Any>()
        for ((key, value) in struct.fieldsMap) {
            if (key.isEmpty()) continue
            // Entries are dropped when their value converts to null, which covers null values,
            // empty lists and empty nested structs. For example {"a":1,"b":null,"c":[]} becomes
            // {"a":1.0}.
            val objValue = valueToObject(value) ?: continue
            result[key] = objValue
        }
        return result
    }

    @JvmStatic
    fun valueToObject(
        value: Value?
    ): Any? {
        value ?: return null
        when (value.kindCase) {
            // Protobuf numbers are always doubles, so an integer 5 comes back as 5.0.
            Value.KindCase.NUMBER_VALUE -> return value.numberValue
            Value.KindCase.STRING_VALUE -> return value.stringValue
            Value.KindCase.BOOL_VALUE -> return value.boolValue
            Value.KindCase.STRUCT_VALUE -> return structToMap(
                value.structValue
            )

            Value.KindCase.LIST_VALUE -> {
                val listValue = value.listValue
                // A list with no values falls through to the final return null. A non-empty list
                // whose elements all convert to null returns an empty ArrayList.
                if (listValue != null && listValue.valuesCount > 0) {
                    val list = ArrayList<Any>()
                    for (i in listValue.valuesList) {
                        val elementValue =
                            valueToObject(i) ?: continue
                        list.add(elementValue)
                    }
                    return list
                }
            }

            else -> return null
        }
        return null
    }

    @JvmStatic
    fun addEventUrls(urls: EnumMap<TrackEventType, Any>, events: List<Ad.Event>?) {
        if (events == null || events.isEmpty()) return
        for (event in events) {
            // Impression events map straight to Show. Other types are looked up by their numeric
            // value, and an event whose number fromNumber does not resolve is skipped.
            val eventType = if (event.type == EventType.EVENT_TYPE_IMPRESSION) TrackEventType.Show else TrackEventType.fromNumber(event.typeValue) ?: continue
            addTrackEventUrl(urls, eventType, event.url)
        }
    }

    /**
     * 拼接dom广告 js
     */
    @JvmStatic
    fun wrapInScript(markup: String) = "<script type='application/javascript'>$markup</script>"

    @JvmStatic
    fun getBaseParams(context: Context): JSONObject {
        val utils = CacheUtils.get(context.applicationContext)
        // Parse failures are caught and printed, and whatever fields were already put are still
        // returned, so callers may get a partly filled object.
        val res = JSONObject()
        try {
            var currentVersion: String?
            val manager = context.packageManager
            try {
                val info = manager.getPackageInfo(context.packageName, 0)
                // versionName can be null. JSONObject.put with a null value removes the key
                // instead of storing null, so __current_version may be missing.
                currentVersion = info.versionName
            } catch (ex: Exception) {
                ex.printStackTrace()
                currentVersion = ""
            }
            res.put("__current_version", currentVersion)
            res.put("__pkg_name", context.packageName)
            // app 平台
            res.put("__platform", 1)
            // 动态获取相关的数据或者静态的数据
            res.put(
                "__os_version",
                Build.VERSION.RELEASE.let { version -> if (com.facebook.appevents.h.p(version)) "UNKNOWN" else version.trim { it <= ' ' } },
            )

            res.put(
                "__device_vender",
                Build.MANUFACTURER.let { vender -> if (com.facebook.appevents.h.p(vender)) "UNKNOWN" else vender.trim { it <= ' ' } },
            )

            res.put(
                "__device_model",
                Build.MODEL.let { model -> if (com.facebook.appevents.h.p(model)) "UNKNOWN" else model.trim { it <= ' ' } },
            )

            // Masks out the size class; LARGE and XLARGE layouts count as "pad" and SMALL or
            // NORMAL as "phone".
            val deviceType = (context.resources.configuration.screenLayout
                    and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE)

            // 设备类型，如 pad / phone
            res.put("__device_type", if (deviceType) "pad" else "phone")

            // Locale.getDefault() 系统当前默认国际化设置
            val curLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) androidx.credentials.provider.utils.c_2.i(LocaleList.getDefault()) else Locale.getDefault()
            var language: String? = curLocale.language
            // A zh locale with the "Hant" script is sent as "tw" and one with "Hans" as "zh". Any
            // other zh value is sent unchanged.
            if (language?.contains("zh") == true) {
                if (curLocale.script.contains("Hant")) {
                    language = "tw"
                } else if (curLocale.script.contains("Hans")) {
                    language = "zh"
                }
            }
            // A null language removes the key, following the same JSONObject.put rule as the
            // version name.
            res.put("__language", language)

            // 玩家渠道
            val userChannel = getMetaDataString(context, "APP_STORE")
            res.put("__store", if (com.facebook.appevents.h.q(userChannel)) userChannel else JSONObject.NULL)

            // These keys are first set to JSON null so they exist even if the inner block throws
            // before it overwrites them.
            res.put("__sdk_version", JSONObject.NULL)
            res.put("__did", JSONObject.NULL)
            res.put("__fid", JSONObject.NULL)
            res.put("__reg", JSONObject.NULL)
            res.put("__first_start_time", JSONObject.NULL)
            try {
                val appid = getMetaDataString(context, "EAS_APP_ID")
                var sdkVersion: String? = ""
                var did: String? = ""
                var fid: String? = ""
                var reg: String? = ""
                var first_start_time: Long = 0
                // 从缓存中获取
                if (utils != null) {
                    sdkVersion = utils.getString("eas_sdk_version")
                    did = utils.getString("__did")
                    fid = utils.getString("__fid_$appid")
                    reg = utils.getString("__reg_reo_count")
                    first_start_time = utils.getLong("__first_start_time_$appid", 0)
                    com.facebook.appevents.k.f(
                        "-- ParmUtils.cacheUtils 获取缓存中的eas参数 eas_sdk_version:" + sdkVersion + " did:" + did +
                                " fid:" + fid + " reg:" + reg + " appid:" + appid + " first_start_time:" + first_start_time
                    )
                }
                try {
                    // 仅在 DataAgent 可用时才用 SystemProps 补全缺失的值
                    DataAgent.instance
                    if (!com.facebook.appevents.h.q(sdkVersion)) {
                        sdkVersion = SystemProps.getInstance().__sdk_version
                    }
                    if (!com.facebook.appevents.h.q(did)) {
                        did = SystemProps.getInstance().__did
                    }
                } catch (ex: ClassNotFoundException) {
                }
                // Each value that h.q accepts is sent as it is; any other value becomes JSON null.
                // __first_start_time is always sent as a number.
                res.put("appid", if (com.facebook.appevents.h.q(appid)) appid else JSONObject.NULL)
                res.put("__sdk_version", if (com.facebook.appevents.h.q(sdkVersion)) sdkVersion else JSONObject.NULL)
                res.put("__did", if (com.facebook.appevents.h.q(did)) did else JSONObject.NULL)
                res.put("__fid", if (com.facebook.appevents.h.q(fid)) fid else JSONObject.NULL)
                res.put("__reg", if (com.facebook.appevents.h.q(reg)) reg else JSONObject.NULL)
                res.put("__first_start_time", first_start_time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * 在主线程的 ThreadGroup 下查找或创建 "GmsDynamite" 线程，返回它的 contextClassLoader
     */
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        // Runs under the object's monitor because of @Synchronized, so concurrent callers see one
        // search and one created thread.
        if (classLoader == null) {
            var thread = loaderThread
            var loader: ClassLoader? = null
            if (thread == null) {
                // 获取到主线程的ThreadGroup
                val main = Looper.getMainLooper().thread.threadGroup
                // A missing main thread group gives a null thread. In that case loaderThread stays
                // null and the search runs again on the next call.
                thread = if (main == null) null else synchronized(Void::class.java) {
                    var found: Thread? = null
                    try {
                        val groupCount = main.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(groupCount)
                        main.enumerate(groups)
                        var threadGroup: ThreadGroup? = null
                        for (i in 0 until groupCount) {
                            val tgroup = groups[i]!!
                            if ("dynamiteLoader" == tgroup.name) {
                                threadGroup = tgroup
                                break
                            }
                        }

                        // Reuses an existing child group with this name, or else creates one under
                        // the main thread group.
                        val loaderGroup = threadGroup ?: ThreadGroup(main, "dynamiteLoader")

                        val threadCount = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        loaderGroup.enumerate(threads)
                        for (i in 0 until threadCount) {
                            val candidate = threads[i]!!
                            if ("GmsDynamite" == candidate.name) {
                                found = candidate
                                break
                            }
                        }

                        // When no matching thread exists, a new LoaderThread is started with a
                        // null context class loader, so the loader read below is null for that
                        // thread until something sets it.
                        if (found == null) {
                            val temp = LoaderThread(loaderGroup, "GmsDynamite")
                            found = temp
                            temp.contextClassLoader = null
                            temp.start()
                        }
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                    }
                    // A SecurityException during enumeration is logged, and whatever thread was
                    // found before it is returned, possibly null.
                    found
                }
                loaderThread = thread
            }

            if (thread != null) {
                synchronized(thread) {
                    try {
                        // The loader is read from the cached loaderThread while holding the
                        // thread's monitor. A SecurityException leaves the loader null.
                        loader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                    }
                }
            }
            // A null loader is stored as well, so the next call goes through this block again and
            // reads the thread's loader anew.
            classLoader = loader
        }
        return classLoader
    }

    /**
     * 根据规范 生成postBody
     */
    @JvmStatic
    fun buildPostBody(appId: String?, did: String?, bid: String?, fid: String?): String {
        // did must be non-null or !! throws NullPointerException. A null appId is appended as the
        // text "null". For example did "d1" and appId "a9" give "d1a9eas1" as input to k.l.
        val storeSc = StringBuffer(did!!)
        storeSc.append(appId).append("eas1")
        val sign = com.facebook.appevents.k.l(storeSc.toString())

        val obBody = JSONObject()
        try {
            obBody.putOpt("did", did)
            // bid and fid are added only when TextChecks.isNotEmpty accepts them. did and sign are
            // always put, and putOpt skips a null sign.
            if (TextChecks.isNotEmpty(bid)) {
                obBody.putOpt("bid", bid)
            }
            if (TextChecks.isNotEmpty(fid)) {
                obBody.putOpt("fid", fid)
            }
            obBody.putOpt("sign", sign)
        } catch (e: JSONException) {
            LogUtils.e("put error:" + e.message)
        }
        val postData = obBody.toString()
        LogUtils.d("getPostDatas data:$postData")
        return postData
    }
}
