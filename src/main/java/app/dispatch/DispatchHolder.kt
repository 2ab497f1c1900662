/*
 * Collects many unrelated callback and helper roles into one class, where an integer kind and two
 * untyped slots, primary and secondary, decide what each method reads. Each constructor picks a
 * kind and fills the slots. Each role method then casts the slots to the types it needs, so a
 * method only works on an instance built for that role. The roles are a MediaCodec adapter,
 * caption track creation and a pack-timestamp search for media extraction, a per-type serializer
 * cache, and the experiment-refresh scheduler. Others inject document-start scripts, handle
 * trigger-URI retries, forward sign-in and HTTP results, look up transport backends, and relay
 * ad-view callbacks.
 */
package app.dispatch

import abtest.AbTestHolder
import abtest.ExperimentRequestTask
import app.brirezo.EasUtils
import app.dispatch3.AppLogger
import app.store.CacheStore
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.Surface
import androidx.collection.ArrayMap
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import audio.LoudnessHelper
import cache.CacheEntry
import cache.ClassCache
import cache.ParamCache
import cache.ParamCacheFactory
import cache.TypeKey
import callbacks.StateCallback
import clients.ClientHolder
import collections.CollectionUtils
import com.applovin.impl.w8_2
import com.zenratra.auth.m.SType
import com.zenratra.utils.http.Response
import com.zenratra.utils.http.XCallback
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import dispatch.Flags
import functions.BinaryFunction
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import listeners.ClientListener
import network.ResponseCallback
import org.json.JSONObject
import result.Failure
import result.Outcome
import remoteconfig.RetryTask
import serial.Serializer
import settings.AppSettings
import social.listener.ILoginListener
import sources.UpstreamFactory
import support.ValueBundle
import text.StringTools
import tracks.TrackSet
import tracks.TrackSets
import util.Holder

/**
 * Shared callback holder; [kind] selects which of the implemented roles this instance plays.
 */
class DispatchHolder : Continuation<Any?, Any?>, com.facebook.internal.s0_2, SuccessContinuation<Any?, Any?>, XCallback,
    StateCallback, ILoginListener, io.bidmachine.iab.utils.n_2, io.bidmachine.media3.datasource.g,
    io.bidmachine.media3.exoplayer.hls.playlist.r, io.bidmachine.media3.exoplayer.mediacodec.l,
    io.bidmachine.media3.extractor.h, io.bidmachine.nativead.tasks.f,
    io.bidmachine.rendering.internal.controller.f, Runnable {

    /**
     * Role selector fixed at construction; getOrCompute, the (Context, Int) constructor and run
     * branch on it, while most other methods depend only on what the slots hold.
     */
    @JvmField
    val kind: Int

    /**
     * First untyped slot; its type depends on the role, e.g. a Context, a MediaCodec, a Handler, a
     * list of formats or a Holder wrapping a WeakReference to a view.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second untyped slot; for several roles it holds a collection or cache built by the
     * constructor, for others a callback, controller or continuation supplied by the caller.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 15 keeps the application context plus a new UpstreamFactory for createDataSource; kind
     * 18 keeps the given context as is; any other kind keeps the context and leaves secondary
     * null, which getBackendFactory reads as "metadata not loaded yet".
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> {
                val factory = UpstreamFactory()
                primary = context.applicationContext
                secondary = factory
            }
            18 -> primary = context
            else -> {
                secondary = null
                primary = context
            }
        }
    }

    /**
     * The second parameter goes to secondary and the third to primary, the reverse of their order
     * in the parameter list.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?) {
        this.kind = kind
        primary = firstValue
        secondary = secondValue
    }

    constructor(firstValue: Any?, secondValue: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        primary = firstValue
        secondary = secondValue
    }

    /**
     * Registers a ClientListener built on this holder with the client before primary is set to an
     * empty HashSet; secondary keeps the given bundle.
     */
    constructor(holder: ClientHolder, hub: ValueBundle) {
        kind = 6
        secondary = hub
        val listener = ClientListener(this, 0)
        holder.client.zzC(listener)
        primary = HashSet<Any?>()
    }

    constructor(controller: io.bidmachine.rendering.internal.controller.z_2, context: Context) {
        kind = 29
        secondary = controller
        primary = context.applicationContext
    }

    /**
     * injectScript casts primary to this web view; secondary starts as an empty insertion-ordered
     * set.
     */
    constructor(webView: io.bidmachine.iab.mraid.g0_2) {
        kind = 12
        primary = webView
        secondary = LinkedHashSet<Any?>()
    }

    /**
     * secondary is an output array with one null slot per format; createTracks fills it and
     * consume passes it on, so before createTracks runs consume hands over only nulls.
     */
    constructor(formats: List<*>) {
        kind = 26
        primary = formats
        secondary = arrayOfNulls<io.bidmachine.media3.extractor.e0_2>(formats.size)
    }

    /**
     * The pack search reads primary as the timestamp adjuster and uses secondary as its scratch
     * buffer; x() also works on that buffer.
     */
    constructor(adjuster: io.bidmachine.media3.common.util.w_2) {
        kind = 25
        primary = adjuster
        secondary = io.bidmachine.media3.common.util.q()
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The codec-adapter methods below all cast primary to this codec. When y_2.a_5 is 35 or more
     * and a loudness helper is given, the codec goes into the helper's codec set only if the
     * helper has no controller or the controller accepts it. release undoes this under the same
     * condition.
     */
    constructor(codec: MediaCodec, loudness: LoudnessHelper?) {
        kind = 20
        primary = codec
        secondary = loudness
        if (io.bidmachine.media3.common.util.y_2.a_5 >= 35 && loudness != null) {
            val controller = loudness.controller as LoudnessCodecController?
            if (controller == null || controller.addMediaCodec(codec)) {
                io.bidmachine.media3.common.util.a_2.i((loudness.codecs as HashSet<Any?>).add(codec))
            }
        }
    }

    /**
     * Kind 9 gets a ConcurrentHashMap keyed by class, which the non-8 branch of getOrCompute
     * reads; every other kind gets a ClassCache, which the kind 8 branch reads. primary is the
     * compute function in both cases.
     */
    constructor(compute: BinaryFunction, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                primary = compute
                secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                primary = compute
                secondary = ClassCache()
            }
        }
    }

    /**
     * The handler is required (the !! throws when it is null) only if a listener is given; with no
     * listener primary stays null, so postCounters and postVideoSize post nothing.
     */
    constructor(handler: Handler?, listener: io.bidmachine.media3.exoplayer.y_2?) {
        kind = 22
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 16
        primary = cryptoInfo
        secondary = com.bytedance.sdk.openadsdk.core.a_2.a()
    }

    /**
     * Keeps a copy of the track set made by TrackSets.copyOf, so later changes to the caller's set
     * do not reach primary.
     */
    constructor(trackSet: TrackSet, trackTypes: IntArray) {
        kind = 14
        primary = TrackSets.copyOf(trackSet)
        secondary = trackTypes
    }

    /**
     * Drops both slot references; any role method called afterwards finds null in the slot it
     * casts.
     */
    fun load() {
        primary = null
        secondary = null
    }

    fun consume(timeUs: Long, data: io.bidmachine.media3.common.util.q) {
        // The data goes on to b_2.e only when data.a() is at least 9 and the three values read in
        // order by g, g and t equal 434, 1195456820 and 3; any other combination is ignored
        // without error.
        if (data.a() >= 9) {
            val payloadSize = data.g()
            val userIdentifier = data.g()
            val userDataType = data.t()
            if (payloadSize == 434 && userIdentifier == 1195456820 && userDataType == 3) {
                io.bidmachine.media3.extractor.b_2.e(
                    timeUs, data,
                    secondary as Array<io.bidmachine.media3.extractor.e0_2?>
                )
            }
        }
    }

    fun createTracks(
        output: io.bidmachine.media3.extractor.p,
        idGenerator: io.bidmachine.media3.extractor.ts.e0_2
    ) {
        // Fills one entry of the kind 26 output array per format in primary, in the same index
        // order, so formats[i] always maps to outputs[i].
        val outputs = secondary as Array<io.bidmachine.media3.extractor.e0_2?>
        for (index in outputs.indices) {
            // a() and b() run before reading idGenerator.d, and b() runs again before
            // idGenerator.e is read for the format id.
            idGenerator.a()
            idGenerator.b()
            val trackOutput = output.track(idGenerator.d, 3)
            val format = (primary as List<*>)[index] as io.bidmachine.media3.common.p
            val mimeType = format.n
            // Only the two caption MIME types pass this check; the mime string and the result go
            // to a_2.b together with the error message.
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            io.bidmachine.media3.common.util.a_2.b(
                "Invalid closed caption MIME type provided: " + mimeType,
                isClosedCaption
            )
            val builder = io.bidmachine.media3.common.o()
            idGenerator.b()
            builder.a = idGenerator.e
            builder.l = io.bidmachine.media3.common.g0_2.p("video/mp2t")
            builder.m = io.bidmachine.media3.common.g0_2.p(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.H = format.I
            builder.p = format.q
            io.bidmachine.iab.utils.x_2.z(builder, trackOutput)
            outputs[index] = trackOutput
        }
    }

    /**
     * Hands the counters to the handler thread wrapped in an analytics.g task (tag 10); a null
     * handler makes this a no-op.
     */
    fun postCounters(counters: io.bidmachine.media3.exoplayer.f) {
        synchronized(counters) {}
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(io.bidmachine.media3.exoplayer.analytics.g(10, this, counters))
        }
    }

    /**
     * Caches one result per class and per list of type arguments, so the compute function runs at
     * most once per key unless two threads miss at the same moment.
     */
    fun getOrCompute(type: kotlin.reflect.KClass<*>, typeArgs: ArrayList<*>): Any? {
        when (kind) {
            8 -> {
                val entry = (secondary as ClassCache).get(type.java) as CacheEntry
                val cached = entry.reference.get()
                var index = 0
                // A missing cached ParamCache is built through entry.getOrCreate with a new
                // ParamCacheFactory.
                val cache = (if (cached == null) entry.getOrCreate(ParamCacheFactory(0)) else cached) as ParamCache
                // Each type argument must be a KType; wrapping it in TypeKey gives the list key
                // its equality, so two calls with equal argument lists share one entry.
                val keys = ArrayList<Any?>(CollectionUtils.sizeOrDefault(typeArgs, 10))
                val size = typeArgs.size
                while (index < size) {
                    val typeArg = typeArgs[index]
                    index++
                    keys.add(TypeKey(typeArg as kotlin.reflect.KType))
                }
                val entries = cache.entries
                var stored = entries[keys]
                if (stored == null) {
                    // A throw from the compute function is stored as a Failure instead of
                    // escaping, so later calls with the same key get that same Failure back
                    // without recomputing.
                    val computed: Any? = try {
                        (primary as BinaryFunction).invoke(type, typeArgs) as Serializer?
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    val outcome = Outcome(computed)
                    // If another thread stored an outcome first, putIfAbsent returns it and that
                    // earlier outcome wins; this thread's result is discarded, so every caller
                    // sees one value per key.
                    stored = entries.putIfAbsent(keys, outcome)
                    if (stored == null) {
                        stored = outcome
                    }
                }
                return (stored as Outcome).value
            }
            else -> {
                // Same lookup as kind 8, but the per-class ParamCache lives in a ConcurrentHashMap
                // and is created on first use.
                val caches = secondary as ConcurrentHashMap<Any, Any>
                val typeClass = type.java
                var cacheValue = caches[typeClass]
                if (cacheValue == null) {
                    cacheValue = ParamCache()
                    // putIfAbsent resolves a race between two threads creating the cache for one
                    // class: the loser adopts the winner's instance.
                    val existing = caches.putIfAbsent(typeClass, cacheValue)
                    if (existing != null) {
                        cacheValue = existing
                    }
                }
                val cache = cacheValue as ParamCache
                val keys = ArrayList<Any?>(CollectionUtils.sizeOrDefault(typeArgs, 10))
                val size = typeArgs.size
                var index = 0
                while (index < size) {
                    val typeArg = typeArgs[index]
                    index++
                    keys.add(TypeKey(typeArg as kotlin.reflect.KType))
                }
                val entries = cache.entries
                var stored = entries[keys]
                if (stored == null) {
                    val computed: Any? = try {
                        (primary as BinaryFunction).invoke(type, typeArgs) as Serializer?
                    } catch (e: Throwable) {
                        Failure(e)
                    }
                    val outcome = Outcome(computed)
                    stored = entries.putIfAbsent(keys, outcome)
                    if (stored == null) {
                        stored = outcome
                    }
                }
                return (stored as Outcome).value
            }
        }
    }

    /**
     * Loads the experiments cached on disk into the A/B store first, so they are in place before
     * any network request. It then queues an immediate request and starts the periodic timer.
     */
    fun initialize(context: Context, callback: com.explorestack.protobuf.openrtb.a_2) {
        primary = context
        secondary = callback
        val store = AbTestHolder.store
        val experiments = CacheStore.getInstance().readCached()
        AppLogger.log("YFABTestCacheManagerloadExperimentsFromDiskCache | experiments:\n" + AppLogger.formatJson(experiments))
        store.reloadExperiments(experiments)
        // A failure while building the base params or scheduling is only printed; the cached
        // experiments loaded above stay in effect.
        try {
            val config = EasUtils.getBaseParams(context)
            // Attempt 4 maps to a zero delay in scheduleRetry, so the first request is posted
            // right away.
            scheduleRetry(config, 4, false)
            // An interval of 0 makes startTimer use its 4-hour default.
            startTimer(config, 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun injectScript(baseUrl: String?, script: io.bidmachine.rendering.model.z0_2) {
        val webView = primary as io.bidmachine.iab.mraid.g0_2
        if (!WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            io.bidmachine.iab.mraid.s.f("ScriptInjector", io.bidmachine.iab.script.c_2(script, 0))
            return
        }
        val restricted = script.d
        val allowedOrigins = if (baseUrl != null && restricted) io.bidmachine.media3.common.audio.c_2.p(baseUrl)
        else if (restricted) io.bidmachine.media3.common.audio.c_2.p("https://localhost")
        else io.bidmachine.media3.common.audio.c_2.p("*")
        val timing = script.c
        val source = script.e
        // Mapping value 1 defers the script until the DOM has loaded.
        WebViewCompat.addDocumentStartJavaScript(
            webView,
            if ((if (timing == null) -1 else io.bidmachine.iab.script.e_2.`$EnumSwitchMapping$0`[timing.ordinal]) == 1)
                StringTools.stripIndent(
                    "\n        (function() {\n          if (document.readyState === 'loading') {\n            document.addEventListener('DOMContentLoaded', function() {\n              "
                            + source + "\n            });\n          } else {\n            " + source + "\n          }\n        })();\n    "
                )
            else source,
            allowedOrigins
        )
        io.bidmachine.iab.mraid.s.a("ScriptInjector", io.bidmachine.iab.script.c_2(script, 1))
    }

    override fun onSignInFailed(type: SType, code: Int, message: String) {
        Log.d("UserManager", "socialSignInAsync onFailed socialType:" + type + " code:" + code + " msg:" + message)
        (secondary as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(null))
    }

    /**
     * Runs when registering a trigger URI fails; the registrar's in-progress flag is cleared first
     * so another trigger can start. It then sorts the error into one of the three outcomes below.
     */
    fun onTriggerFailure(error: Throwable) {
        val trigger = primary as TriggerUri
        val registrar = secondary as TriggerRegistrar
        registrar.verifyState()
        registrar.triggerInProgress = false
        val service = registrar.service as ServiceContext
        val config = service.config
        val logger = service.logger
        // With the flag off, errorType stays 2 and every failure takes the backoff path;
        // backgroundRestricted is only reset when the flag is on.
        val classifyErrors = config.isEnabled(null, Flags.classifyErrors)
        // 1: retriable, 2: retry with backoff, 3: drop the URI
        var errorType = 2
        if (classifyErrors) {
            val message = error.message
            registrar.backgroundRestricted = false
            if (message != null) {
                // IllegalStateException, messages containing "garbage collected" and errors whose
                // class is named ServiceUnavailableException count as retriable (1). A message
                // containing "Background" also marks the registrar as background-restricted.
                if (error !is IllegalStateException && !message.contains("garbage collected")
                    && error.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    // A SecurityException is dropped (3) unless its message ends with
                    // READ_DEVICE_CONFIG, in which case it falls back to backoff (2); a null
                    // message also keeps backoff.
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorType = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true
                    }
                    errorType = 1
                }
            }
        }
        // After the decrement 0 means retriable, 1 backoff and 2 drop; e.g. a SecurityException
        // ending in "denied" gives 3, then 2, and takes the drop branch.
        errorType--
        if (errorType != 0) {
            if (errorType != 1) {
                ServiceContext.checkLogger(logger)
                logger.error.logArgs(
                    Logger.safeArg(service.identity().appId()), error,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // A dropped URI is still written to storage; the delay resets to 1 and the next
                // pending trigger is registered straight away.
                saveTriggerUri()
                registrar.retryDelay = 1
                registrar.registerNextTrigger()
                return
            }
            // The trigger is re-queued before the delay check, so even when no retry is scheduled
            // it stays pending.
            registrar.pendingTriggers().add(trigger)
            // Once the delay has grown past Flags.maxRetryDelay it resets to 1 and nothing is
            // scheduled; the URI waits in the pending list.
            if (registrar.retryDelay > (Flags.maxRetryDelay.get(null) as Int)) {
                registrar.retryDelay = 1
                ServiceContext.checkLogger(logger)
                logger.warning.logArgs(
                    Logger.safeArg(service.identity().appId()), Logger.safeArg(error.toString()),
                    "registerTriggerAsync failed. May try later. App ID, throwable"
                )
                return
            }
            ServiceContext.checkLogger(logger)
            logger.warning.logMessage(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                Logger.safeArg(service.identity().appId()),
                Logger.safeArg(registrar.retryDelay.toString()), Logger.safeArg(error.toString())
            )
            val delaySeconds = registrar.retryDelay
            if (registrar.retryTask == null) {
                registrar.retryTask = DelayedTask(registrar, service, 1)
            }
            registrar.retryTask.schedule(delaySeconds * 1000L)
            val current = registrar.retryDelay
            // The delay doubles after each scheduled retry: 1, 2, 4, 8 seconds, and so on until it
            // passes the flag's limit.
            registrar.retryDelay = current + current
            return
        }
        ServiceContext.checkLogger(logger)
        logger.warning.logArgs(
            Logger.safeArg(service.identity().appId()), Logger.safeArg(error.toString()),
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
        )
        // A retriable error resets the backoff and re-queues the trigger without scheduling a
        // task.
        registrar.retryDelay = 1
        registrar.pendingTriggers().add(trigger)
    }

    /**
     * primary holds the social type only for logging; the continuation in secondary resumes with
     * result.c, whereas onSignInFailed resumes it with null.
     */
    override fun onSignInSucceeded(result: io.bidmachine.media3.extractor.m) {
        val type = primary as SType
        val id = result.c
        Log.d("UserManager", "socialSignInAsync onSuccess socialType:" + type + " id:" + id)
        (secondary as kotlin.coroutines.Continuation<Any?>).resumeWith(Result.success(result.c))
    }

    /**
     * A negative attempt schedules nothing. Attempt 0 waits 300000 ms (5 minutes), attempt 4 runs
     * at once and any other attempt waits 20000 ms (20 seconds). The request task gets this
     * holder, the config, the force flag and the attempt number.
     */
    fun scheduleRetry(config: JSONObject?, attempt: Int, force: Boolean) {
        if (attempt < 0) {
            return
        }
        SystemClock.elapsedRealtime()
        val delay: Long = if (attempt == 0) {
            300000L
        } else if (attempt == 4) {
            0L
        } else {
            20000L
        }
        AppLogger.log(
            android.support.v4.media.session.g.r(
                attempt,
                "YFemoeABTestHelper \u5f53\u524d\u8bf7\u6c42\u91cd\u8bd5\u6b21\u6570:",
                " \u5f53\u524d\u8bf7\u6c42\u7b49\u5f85\u65f6\u95f4:"
            ).append(delay / 1000L).append("\u79d2").toString()
        )
        val task = ExperimentRequestTask(this, config, force, attempt)
        // The runner's handler thread is created lazily on first use.
        val handler: Handler = synchronized(Holder::class.java) {
            val runner = AppLogger.runner
            var current = runner.value as Handler?
            if (current == null) {
                val thread = HandlerThread("SAB.TaskRunner")
                thread.start()
                current = Handler(thread.looper)
                runner.value = current
            }
            current
        }
        // All tasks go to the one shared handler thread, so requests posted from different calls
        // run one after another.
        handler.postDelayed(task, delay)
    }

    /**
     * Each call creates a new Timer whose task first runs one period after scheduling, not
     * immediately, and then repeats every period. The default period is 14400000 ms, i.e. 4 hours.
     */
    fun startTimer(config: JSONObject?, interval: Long) {
        val timer = Timer()
        val task = RetryTask(this, config, 1)
        val period = if (interval == 0L) 14400000L else interval
        AppLogger.log("\u5f00\u59cb\u5012\u8ba1\u65f6\uff0c\u5faa\u73af\u5b9a\u65f6\u8bf7\u6c42\u65f6\u95f4" + period)
        timer.schedule(task, period, period)
    }

    /**
     * Expects primary to be an array of track types and secondary an array of outputs with the
     * same indexing; the first index whose type matches selects the output.
     */
    fun trackOutput(trackType: Int): io.bidmachine.media3.extractor.e0_2 {
        val trackTypes = primary as IntArray
        for (index in trackTypes.indices) {
            if (trackType == trackTypes[index]) {
                return (secondary as Array<io.bidmachine.media3.exoplayer.source.c1_2>)[index]
            }
        }
        // An unmatched type is logged and answered with a new extractor.l object instead of an
        // exception.
        io.bidmachine.media3.common.util.a_2.n("BaseMediaChunkOutput", "Unmatched track of type: " + trackType)
        return io.bidmachine.media3.extractor.l()
    }

    fun postVideoSize(videoSize: io.bidmachine.media3.common.d1_2) {
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(io.bidmachine.media3.exoplayer.analytics.g(9, this, videoSize))
        }
    }

    /**
     * Records the trigger's source and timestamp in the stored map, replacing any earlier
     * timestamp for the same source. It then writes the whole map out as one Bundle.
     */
    fun saveTriggerUri() {
        val service = (secondary as TriggerRegistrar).service as ServiceContext
        val storage = service.storage
        ServiceContext.checkStorage(storage)
        val uris = storage.triggerUris()
        val trigger = primary as TriggerUri
        uris.put(trigger.source, trigger.timestamp)
        val targetStorage = service.storage
        ServiceContext.checkStorage(targetStorage)
        // The map is flattened into two parallel arrays in index order, so uriSources[i] pairs
        // with uriTimestamps[i]; every stored value must be a Long for the cast below.
        val sources = IntArray(uris.size())
        val timestamps = LongArray(uris.size())
        for (index in 0 until uris.size()) {
            sources[index] = uris.keyAt(index)
            timestamps[index] = uris.valueAt(index) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", timestamps)
        targetStorage.triggerUrisPref.set(bundle)
    }

    /** Searches the peeked bytes for the pack header closest to the target timestamp. */
    override fun a(input: io.bidmachine.media3.extractor.o, targetTimestamp: Long): io.bidmachine.media3.extractor.g {
        // Peeks from the current position without consuming input, so the returned offsets are
        // absolute: position plus an offset in the buffer.
        val position = input.getPosition()
        // Looks at no more than 20000 bytes, fewer when the input has less left after the
        // position.
        val bytesToSearch = Math.min(20000L, input.getLength() - position).toInt()
        val buffer = secondary as io.bidmachine.media3.common.util.q
        buffer.C(bytesToSearch)
        input.peekFully(buffer.a, 0, bytesToSearch)
        var lastPackEnd = -1
        var packStart = -1
        // -9223372036854775807 marks "no timestamp seen yet" and is also the unset time in the
        // results.
        var lastScrTimeUs = -9223372036854775807L
        while (buffer.a() >= 4) {
            // Any four-byte value other than 442 makes the scan call G(1) and test again at the
            // next position.
            if (io.bidmachine.media3.extractor.flac.a_2.E(buffer.b, buffer.a) != 442) {
                buffer.G(1)
                continue
            }
            buffer.G(4)
            val scr = io.bidmachine.media3.extractor.ts.x_2.c(buffer)
            if (scr != -9223372036854775807L) {
                // Raw scr values go through the adjuster in primary before being compared with the
                // target.
                val scrTimeUs = (primary as io.bidmachine.media3.common.util.w_2).b(scr)
                // If the very first timestamp is already past the target, the result carries type
                // -1, that time and the start position. Otherwise type 0 points at the previous
                // pack's recorded offset.
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUs == -9223372036854775807L) {
                        return io.bidmachine.media3.extractor.g(-1, scrTimeUs, position)
                    }
                    return io.bidmachine.media3.extractor.g(0, -9223372036854775807L, position + packStart)
                }
                packStart = buffer.b
                // Within 100000 us below the target counts as close enough. E.g. target 1000000
                // and a pack at 950000 gives 950000 + 100000 > 1000000, so type 0 at this pack.
                if (scrTimeUs + 100000L > targetTimestamp) {
                    return io.bidmachine.media3.extractor.g(0, -9223372036854775807L, position + packStart)
                }
                lastScrTimeUs = scrTimeUs
            }
            // Every too-short check in the block below calls F with this saved value of buffer.c
            // and leaves the block.
            val limit = buffer.c
            // Skips the rest of the current pack.
            run skipPack@{
                if (buffer.a() < 10) {
                    buffer.F(limit)
                    return@skipPack
                }
                buffer.G(9)
                // Only the low three bits of the byte from t() are used, giving a count from 0 to
                // 7 for the G call that follows.
                val stuffingLength = buffer.t() and 7
                if (buffer.a() < stuffingLength) {
                    buffer.F(limit)
                    return@skipPack
                }
                buffer.G(stuffingLength)
                if (buffer.a() < 4) {
                    buffer.F(limit)
                    return@skipPack
                }
                // A following 443 code is handled as an optional header whose length is read with
                // z() and passed to G.
                if (io.bidmachine.media3.extractor.flac.a_2.E(buffer.b, buffer.a) == 443) {
                    buffer.G(4)
                    val headerLength = buffer.z()
                    if (buffer.a() < headerLength) {
                        buffer.F(limit)
                        return@skipPack
                    }
                    buffer.G(headerLength)
                }
                while (buffer.a() >= 4) {
                    val nextCode = io.bidmachine.media3.extractor.flac.a_2.E(buffer.b, buffer.a)
                    // The loop stops at 442, at 441, or at any code whose bits above the low byte
                    // are not 1. E.g. 448 ushr 8 = 1 continues, while 442 stops.
                    if (nextCode == 442 || nextCode == 441 || (nextCode ushr 8) != 1) {
                        break
                    }
                    buffer.G(4)
                    if (buffer.a() < 2) {
                        buffer.F(limit)
                        break
                    }
                    val pesLength = buffer.z()
                    // The next position is capped at buffer.c, so a length running past the data
                    // cannot go beyond it.
                    buffer.F(Math.min(buffer.c, buffer.b + pesLength))
                }
            }
            // Remembers where the last fully handled pack ended, for the fallback result below.
            lastPackEnd = buffer.b
        }
        // When every timestamp seen was before the target minus the margin, the result has type
        // -2, the last timestamp and the end of the last pack.
        if (lastScrTimeUs != -9223372036854775807L) {
            return io.bidmachine.media3.extractor.g(-2, lastScrTimeUs, position + lastPackEnd)
        }
        // With no timestamp found in the window, the shared g.d result is returned.
        return io.bidmachine.media3.extractor.g.d
    }

    /**
     * The compareAndSet on k_2 lets only the call that flips it from true to false reach the view.
     * A repeated call, or a view already cleared from the WeakReference, does nothing.
     */
    override fun b() {
        val controller = secondary as io.bidmachine.rendering.internal.controller.c_2
        if (controller.k_2.compareAndSet(true, false)) {
            val view = (controller.d.target as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g?
            if (view != null) {
                view.e()
                io.bidmachine.util.k.a(io.bidmachine.rendering.ad.view.b_2(view, 2))
            }
        }
    }

    /**
     * Mirror of b(): only the false-to-true flip of k_2 posts b_2 with tag 0 for the view.
     */
    override fun c() {
        val controller = secondary as io.bidmachine.rendering.internal.controller.c_2
        if (controller.k_2.compareAndSet(false, true)) {
            val view = (controller.d.target as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g?
            if (view != null) {
                io.bidmachine.util.k.a(io.bidmachine.rendering.ad.view.b_2(view, 0))
            }
        }
    }

    /**
     * Kind 15 role: wraps a new upstream source from the stored factory together with the stored
     * context.
     */
    override fun createDataSource(): io.bidmachine.media3.datasource.h {
        return io.bidmachine.media3.datasource.l(primary as Context, (secondary as UpstreamFactory).createDataSource())
    }

    /**
     * When controller.g has an element, it calls h() and then, if m is set, plays Disappear on n
     * (when present) and Appear on m, each with its own a_2 callback. With an empty queue it falls
     * through to a(), which calls controller.e().
     */
    override fun d() {
        val controller = secondary as io.bidmachine.rendering.internal.controller.c_2
        if (controller.g.peek() as io.bidmachine.rendering.internal.controller.z_2? != null) {
            controller.h()
            val current = controller.m
            if (current != null) {
                val previous = controller.n
                if (previous != null) {
                    val hideCallback = io.bidmachine.rendering.internal.controller.a_2(controller, previous, 1)
                    previous.q(true)
                    controller.e.r(previous.t(), io.bidmachine.rendering.model.f.Disappear, hideCallback)
                }
                val showCallback = io.bidmachine.rendering.internal.controller.a_2(controller, current, 0)
                controller.e.r(current.t(), io.bidmachine.rendering.model.f.Appear, showCallback)
            }
            return
        }
        a()
    }

    override fun e(request: io.bidmachine.rendering.model.u0) {
        val holder = primary as Holder
        val view = (holder.value as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g?
        if (view != null) {
            com.facebook.appevents.h.c(view.b, "onOpenPrivacySheet", false)
            io.bidmachine.util.k.a(io.bidmachine.media3.exoplayer.analytics.g(15, view, request))
        }
    }

    /**
     * Sets j only once, so state.a(8) runs on the first click only. Every click is still logged
     * and posted as a tag-13 task.
     */
    override fun f(click: io.bidmachine.util.j_2) {
        val view = ((primary as Holder).value as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g?
        if (view != null) {
            val state = view.f_2
            if (state.j.compareAndSet(false, true)) {
                state.a(8)
            }
            com.facebook.appevents.h.c(view.b, "notifyAdClicked", false)
            io.bidmachine.util.k.a(io.bidmachine.media3.exoplayer.analytics.g(13, view, click))
        }
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun g(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    override fun h() {
        (primary as MediaCodec).detachOutputSurface()
    }

    /**
     * Always queues from offset 0 with the crypto info held in buffer.i.
     */
    override fun i(index: Int, buffer: io.bidmachine.media3.decoder.a_2, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, buffer.i, presentationTimeUs, flags)
    }

    override fun j(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getInputBuffer(index)
    }

    override fun k(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun l(): io.bidmachine.media3.exoplayer.upstream.p {
        return ValueBundle(19, (primary as io.bidmachine.media3.exoplayer.hls.playlist.r).l(), secondary as List<*>)
    }

    override fun m(listener: io.bidmachine.media3.exoplayer.video.h, handler: Handler) {
        (primary as MediaCodec)
            .setOnFrameRenderedListener(io.bidmachine.media3.exoplayer.mediacodec.a_2(this, listener, 1), handler)
    }

    /**
     * Releases the output buffer without rendering it; r() below releases it for rendering at a
     * given time.
     */
    override fun n(index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, false)
    }

    /**
     * Passes the list in primary to player.h, then reports a click to player.y only when y is set.
     */
    override fun o() {
        val player = secondary as io.bidmachine.iab.vast.activity.p
        player.h(primary as List<*>)
        val measurer = player.y
        if (measurer != null) {
            (measurer as io.bidmachine.internal.r0_2).onAdClicked()
        }
    }

    /**
     * Whatever the response holds, the callback gets an IOException whose text is built from the
     * code and message.
     */
    override fun onFailure(response: Response, code: Int, message: String) {
        Log.i(
            "HttpsHelper",
            "onFailure: " + response.responseCode + " " + response.responseContent + " " + response.errorCode
        )
        val callback = primary as ResponseCallback
        var url = secondary as String
        if (url.contains(" ")) {
            try {
                url = url.substring(0, url.lastIndexOf("/") + 1) +
                        URLEncoder.encode(url.substring(url.lastIndexOf("/") + 1), "UTF-8")
                url.replace(Regex("\\+"), "%20")
            } catch (e: Exception) {
                Log.e("url error", "url=" + url, e)
            }
        }
        callback.onError(IOException(w8_2.k(code, "ErrorCode: ", "\nErrorMessage: ", message)))
    }

    /**
     * Copies the response body into a new appevents.f whose b field carries it to onSuccess.
     */
    override fun onResponse(response: Response) {
        val callback = primary as ResponseCallback
        val body = com.facebook.appevents.f()
        body.b = null
        body.b = response.responseContent
        callback.onSuccess(body)
    }

    /**
     * If player.v.k is set, p.r(player) runs. Otherwise G() runs when F is false and H() when it
     * is true.
     */
    override fun p() {
        val player = secondary as io.bidmachine.iab.vast.activity.p
        if (player.v.k) {
            io.bidmachine.iab.vast.activity.p.r(player)
            return
        }
        if (!player.F) {
            player.G()
            return
        }
        player.H()
    }

    override fun q(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    override fun r(index: Int, renderTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    /**
     * The codec is stopped only when sdkInt is 30 to 32. The finally block still unregisters the
     * loudness codec (35 and up) and releases the codec even if stop throws.
     */
    override fun release() {
        val loudness = secondary as LoudnessHelper?
        val codec = primary as MediaCodec
        try {
            val sdkInt = io.bidmachine.media3.common.util.y_2.a_5
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop()
            }
        } finally {
            if (io.bidmachine.media3.common.util.y_2.a_5 >= 35 && loudness != null) {
                loudness.unregisterCodec(codec)
            }
            codec.release()
        }
    }

    /**
     * A zero timeout makes this non-blocking; MediaCodec returns -1 when no input buffer is free.
     */
    override fun s(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    /**
     * Loops past -3 (MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED), so callers never see it; other
     * results, including -1 when nothing is ready, return at once.
     */
    override fun t(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            index = (primary as MediaCodec).dequeueOutputBuffer(info, 0L)
        } while (index == -3)
        return index
    }

    /**
     * Null settings give an already-completed task with a null result instead of an error.
     */
    override fun then(settings: Any?): Task<Any?> {
        val appSettings = settings as AppSettings?
        val reporter = secondary as com.google.firebase.crashlytics.internal.common.i
        val controller = reporter.f
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult<Any?>(null)
        }
        val task = CrashlyticsController.a(controller)
        val reportManager = controller.m
        val executor = controller.e.a
        // The combined task completes when both tasks do; the string in primary goes to p only
        // when reporter.e is true, otherwise null is passed.
        return Tasks.whenAll(task, reportManager.p(if (reporter.e) primary as String? else null, executor)) as Task<Any?>
    }

    /**
     * Removes the finished task from the loader's list, then calls j() on the loader.
     */
    override fun u(task: io.bidmachine.nativead.tasks.j_2) {
        val loader = primary as com.google.firebase.crashlytics.internal.common.u
        (loader.h_2 as CopyOnWriteArrayList<Any?>).remove(task)
        loader.j()
    }

    override fun v(item: android.support.v4.media.b_2): Boolean {
        return false
    }

    override fun w(index: Int): ByteBuffer? {
        return (primary as MediaCodec).getOutputBuffer(index)
    }

    override fun x() {
        // Calls D on the buffer in secondary with y_2.c and that array's full length.
        val buffer = secondary as io.bidmachine.media3.common.util.q
        val empty = io.bidmachine.media3.common.util.y_2.c
        buffer.D(empty, empty.size)
    }

    override fun y(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Wraps the playlist parser from primary's z result as a kind 19 ValueBundle that also carries
     * the list in secondary; l() above does the same with the parameterless call.
     */
    override fun z(
        multivariantPlaylist: io.bidmachine.media3.exoplayer.hls.playlist.n_2,
        previousPlaylist: io.bidmachine.media3.exoplayer.hls.playlist.k
    ): io.bidmachine.media3.exoplayer.upstream.p {
        return ValueBundle(
            19,
            (primary as io.bidmachine.media3.exoplayer.hls.playlist.r).z(multivariantPlaylist, previousPlaylist),
            secondary as List<*>
        )
    }

    /**
     * Builds a name-to-class map once and keeps it in secondary, so later calls skip the package
     * lookup. Each call then creates a new factory instance by reflection.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        // Backend names are read lazily from the discovery service's metadata.
        if (secondary == null) {
            val context = primary as Context
            val metadata: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is what makes metaData
                    // available on the service info.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<*, *>
            // Any lookup failure leaves an empty map in secondary, so that failure is never
            // retried and every name returns null.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only String values under keys starting with "backend:" count. The
                    // eight-character prefix is cut off to get the class name, e.g. key
                    // backend:Foo with value "a, b" maps a and b to Foo.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (entry in names) {
                            val backendName = entry.trim { it <= ' ' }
                            // Blank names from stray commas are skipped; when two keys list the
                            // same name, whichever comes later in key-set order wins.
                            if (!backendName.isEmpty()) {
                                found[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        // An unknown name returns null without logging; failures to load or construct the class
        // are logged and also give null.
        val className = (secondary as Map<String, String>)[name] ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    /**
     * Forwards the values and error together with the request kept in secondary to handler.q.
     */
    override fun c(values: Bundle?, error: com.facebook.p?) {
        val handler: com.facebook.login.e0_2 = primary as com.facebook.login.h0_2
        val request = secondary as com.facebook.login.p
        handler.q(request, values, error)
    }

    /**
     * With the view still alive, S runs on its h_2 overlay and w runs on the overlay's b and c
     * fields.
     */
    override fun e() {
        val view = ((primary as Holder).value as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g?
        if (view != null) {
            val overlay = view.h_2
            io.bidmachine.util.m.S(overlay)
            io.bidmachine.util.m.w(overlay.b)
            io.bidmachine.util.m.w(overlay.c)
        }
    }

    /**
     * Stores the VAST ad and URI on the native ad and calls u.d with the context from secondary.
     * Like u(), it then removes the task and calls j().
     */
    override fun b(task: io.bidmachine.nativead.tasks.j_2, uri: Uri, vastAd: io.bidmachine.iab.vast.i) {
        val loader = primary as com.google.firebase.crashlytics.internal.common.u
        val nativeAd = loader.f as io.bidmachine.nativead.f
        nativeAd.p = vastAd
        nativeAd.o = uri
        com.google.firebase.crashlytics.internal.common.u.d(loader, secondary as Context, uri)
        (loader.h_2 as CopyOnWriteArrayList<Any?>).remove(task)
        loader.j()
    }

    override fun f() {
        val view = ((primary as Holder).value as WeakReference<*>).get() as io.bidmachine.rendering.ad.view.g?
        if (view != null) {
            view.h_2.a()
        }
    }

    /**
     * Removes this holder's key from the hub's pending map while holding the hub's lock, then
     * returns the task unchanged as the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        val hub = primary as ValueBundle
        val key = secondary as Pair<*, *>
        synchronized(hub) {
            (hub.pending as ArrayMap<Any?, Any?>).remove(key)
            return task
        }
    }

    override fun d(event: io.bidmachine.rendering.model.r) {
        (secondary as io.bidmachine.rendering.internal.controller.c_2).a(event)
    }

    override fun a() {
        (secondary as io.bidmachine.rendering.internal.controller.c_2).e()
    }

    /**
     * Kind 29 from RegistrationHolder.hideLoading, run on the UI thread: primary is the loading
     * view, secondary the panel; the view leaves the panel's window and the panel forgets it.
     */
    override fun run() {
        // Every kind other than 29 makes run a no-op.
        when (kind) {
            29 -> {
                val panel = secondary as app.registration.RegistrationHolder
                (panel.second as android.view.WindowManager).removeView(primary as android.view.View)
                panel.third = null
            }
        }
    }
}
