/*
 * Runs one of sixteen unrelated suspend jobs, chosen by the integer taskId, and lets a single
 * class serve many coroutine bodies. The constructor keeps two untyped slots, mFunValue and
 * mFunParam, and run casts them, plus the block's own arg for some tasks, to the types each
 * private helper expects. Control always goes through run into exactly one helper. That helper's
 * result is returned as Any?: a Result for the media loads, a Bitmap or null for capture, and Unit
 * for most of the rest. No state is shared between helpers; everything they touch is passed in
 * through the slots or arg.
 */
package app.coroutines

import app.download.RequestCallback
import adview.ViewabilityMonitor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import capture.BitmapCallback
import channelflows.ChannelFlowSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.messaging.s
import com.ralvalor.unity.AndroidCallback
import com.ralvalor.unity.user.UserManager
import flows.FlowOperator
import io.bidmachine.nativead.tasks.j_2
import io.bidmachine.rendering.internal.meanbackground.e0_2
import io.bidmachine.rendering.internal.meanbackground.o
import io.bidmachine.rendering.model.b1_2
import io.bidmachine.util.cache.r
import io.bidmachine.util.cache.t
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import sessions.MessageComparator
import sessions.SessionIdRepository
import sessions.SessionIdUpdate
import settings.SessionSettingsCache
import subscribers.SubscriberRegistry
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * Which slot must hold which type depends on taskId. Task 0, for example, needs a String in
 * mFunValue and an AndroidCallback in mFunParam. A wrong pairing only shows up as a
 * ClassCastException when run is called.
 */
class MultiTaskCoroutine(
    val taskId: Int,
    private var mFunValue: Any? = null,
    private var mFunParam: Any? = null
) {

    // Runs the task selected by taskId; arg is the value the coroutine block receives.
    @Suppress("UNCHECKED_CAST")
    suspend fun run(arg: Any?): Any? = when (taskId) {
        // Tasks 8, 14 and the fallback take a value from arg instead of a slot. Any taskId outside
        // 0..15, including negative ones, falls to the else branch and emits arg into the
        // collector held in mFunParam.
        0 -> loginWithUserId(mFunValue as String, mFunParam as AndroidCallback)

        1 -> loadVastVideo(mFunParam as j_2)
        2 -> attachAdView(mFunParam as io.bidmachine.rendering.internal.adform.a_2, mFunValue as RequestCallback)
        3 -> computeMeanBackground(mFunValue as o, mFunParam as CoroutineContext)
        4 -> captureBitmap(mFunValue as e0_2, mFunParam as View)
        5 -> cacheMediaFiles(mFunValue as io.bidmachine.rendering.internal.repository.l, mFunParam as b1_2)
        6 -> readMetadata(mFunValue as r, mFunParam as File)
        7 -> touchMetadata(mFunValue as t, mFunParam as File)
        8 -> runCleanupLoop(arg as CoroutineScope, mFunParam as io.bidmachine.util.file.c_2)
        9 -> trackViewability(mFunParam as ViewabilityMonitor)
        10 -> updateSessionId(mFunParam as SessionIdRepository, mFunValue as String)
        11 -> sendLifecycleEvents(mFunValue as s, mFunParam as ArrayList<Message>)
        12 -> loadSettings(mFunParam as SessionSettingsCache)
        13 -> collectUpstream(mFunValue as Flow<Any?>, mFunParam as FlowCollector<Any?>)
        14 -> collectToScope(mFunParam as ChannelFlowSource, arg as ProducerScope<Any?>)
        15 -> collectOperator(mFunParam as FlowOperator, arg as FlowCollector<Any?>)
        else -> emitValue(mFunParam as FlowCollector<Any?>, arg)
    }

    /**
     * Suspends until the login finishes, then reports the result as the callback's second argument
     * with null in both other positions. It returns Unit whatever the login produced.
     */
    private suspend fun loginWithUserId(userId: String, cb: AndroidCallback): Any? {
        Log.d("UserManager", "loginWithUserId userId:$userId")
        val result = UserManager.loginAsync(userId)
        cb.onComplete(
            null,
            result,
            null
        )
        return Unit
    }

    /**
     * Works in two stages, parsing the VAST data and then downloading the media URL it yields; a
     * failed first stage returns at once and nothing is downloaded.
     */
    private suspend fun loadVastVideo(task: j_2): Result<Pair<Uri, io.bidmachine.iab.vast.i>> {
        val context = task.h.get()
        val request: Result<Pair<String, io.bidmachine.iab.vast.i>> = if (context == null) {
            Result.failure(Exception("Context is detached"))
        } else {
            try {
                val vastProcessor = io.bidmachine.iab.vast.i()
                vastProcessor.b = io.bidmachine.iab.a_2.Stream
                vastProcessor.i(context, task.e, null)

                // A null anywhere in this nullable chain, or an empty string at its end, gives the
                // "Vast video url is empty" failure rather than an exception.
                val tagUrl = vastProcessor.d?.c?.b
                if (tagUrl.isNullOrEmpty()) {
                    Result.failure(Exception("Vast video url is empty"))
                } else {
                    Result.success(Pair(tagUrl, vastProcessor))
                }
            } catch (e: Exception) {
                // Any exception thrown while parsing is first passed to io.bidmachine.core.a_2.i
                // and then turned into a failed Result, so nothing escapes this block.
                io.bidmachine.core.a_2.i(e)
                Result.failure(e)
            }
        }
        // On failure the parse stage's exception is passed through unchanged to the caller.
        val parsed = request.getOrNull()
            ?: return Result.failure(request.exceptionOrNull() ?: Exception("Unknown error"))

        // The loader combines fields of the task with the URL that was just parsed.
        val loader = io.bidmachine.nativead.tasks.e_2(
            task.b,
            task.c,
            io.bidmachine.media3.exoplayer.source.o(15),
            parsed.first,
            task.f
        )
        // On success the downloaded Uri is paired with the same processor instance that parsed it,
        // so the caller receives both.
        val downloaded = loader.a()
        val uri = downloaded.getOrNull()
        return if (uri != null) {
            Result.success(Pair(uri, parsed.second))
        } else {
            Result.failure(downloaded.exceptionOrNull() ?: Exception("Unknown error"))
        }
    }

    /**
     * A null from onPayload ends the task at once. Otherwise the tracker stored under the view's
     * id is removed from the map before a() is called on it, so later lookups no longer find it.
     */
    private suspend fun attachAdView(
        value: io.bidmachine.rendering.internal.adform.a_2,
        viewHolder: RequestCallback
    ): Any? {
        val adView = viewHolder.onPayload(value) ?: return Unit

        (viewHolder.trackers.remove(adView.id) as io.bidmachine.rendering.internal.animation.a_2?)?.a()
        return Unit
    }

    /**
     * Returns null without calling d.a when h no longer yields a view.
     */
    private suspend fun computeMeanBackground(source: o, context: CoroutineContext): Any? {
        val view = source.h.get() ?: return null
        return source.d.a(context, view)
    }

    /**
     * First runs a block on the context from capture.b.c() and waits for it, then turns the
     * callback-based capture into a suspension. A null capture returns null. Otherwise the bitmap
     * is shrunk to fit a square of targetSize pixels.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun captureBitmap(capture: e0_2, view: View): Bitmap? {
        val config = capture.a
        withContext(
            capture.b.c(),
            io.bidmachine.rendering.internal.animation.k(view, null, 1) as suspend CoroutineScope.() -> Any?
        )
        val bitmap = suspendCancellableCoroutine<Bitmap?> { continuation ->
            com.facebook.appevents.k.a(view, capture.c, config.a, BitmapCallback(continuation))
            continuation.invokeOnCancellation(io.bidmachine.rendering.internal.meanbackground.d0_2.i)
        } ?: return null

        val width = view.width
        val height = view.height
        val maxSize = config.c.toFloat()
        val scaledSize = io.bidmachine.util.m.y(config.b, maxSize, maxSize / max(width, height))
        // Negative results are clamped to 0 before being truncated to Int.
        val targetSize = (if (scaledSize < 0.0f) 0.0f else scaledSize).toInt()

        // Worked example: targetSize 400 and an 800x600 bitmap give scale min(0.5, 0.667) = 0.5,
        // so the result is 400x300. A targetSize of 0 produces zero dimensions, which
        // createScaledBitmap rejects; runCatching then yields null and the unscaled bitmap is
        // returned.
        val resized = runCatching {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            if (bitmapWidth <= targetSize && bitmapHeight <= targetSize) {
                bitmap
            } else {
                val target = targetSize.toFloat()
                val scale = min(target / bitmapWidth, target / bitmapHeight)
                val scaled = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmapWidth * scale).toInt(),
                    (bitmapHeight * scale).toInt(),
                    true
                )
                // createScaledBitmap may hand back the same instance, so the source is recycled
                // only when a distinct copy exists. Otherwise the returned bitmap itself would be
                // recycled.
                if (scaled !== bitmap) {
                    try {
                        bitmap.recycle()
                    } catch (e: Throwable) {
                        // the scaled copy is used either way
                    }
                }
                scaled
            }
        }.getOrNull()
        // resized is null only when scaling threw, and in that case the original, unrecycled
        // bitmap is returned.
        return resized ?: bitmap
    }

    /**
     * A null value in repository.d is reported as a failed Result carrying IllegalStateException
     * rather than thrown. Otherwise the result of cacheManager.e is returned as is.
     */
    private suspend fun cacheMediaFiles(
        repository: io.bidmachine.rendering.internal.repository.l,
        model: b1_2
    ): Any? {
        val cacheManager = repository.d.value as r?
            ?: return Result.failure<Any?>(
                IllegalStateException("`MediaFileCacheManager` not found, check initialization")
            )
        return cacheManager.e(model.e)
    }

    private suspend fun readMetadata(cacheManager: r, file: File): Any? = r.b(cacheManager).c(file)

    /**
     * First submits an io.bidmachine.util.cache.i task for the file to metadataManager.b, then
     * reads the file's metadata. It returns null, writing nothing, when no metadata exists, and
     * Unit after writing the updated copy through f.
     */
    private suspend fun touchMetadata(metadataManager: t, file: File): Any? {
        metadataManager.b.c(io.bidmachine.util.cache.i(file, 1), "MediaFileMetadataManager")
        val metadata = metadataManager.c(file) ?: return null
        // copy with the counter incremented and the date refreshed
        metadataManager.f(
            io.bidmachine.util.cache.s.a(metadata, null, metadata.d + 1L, 0L, 0L, Date(), 183)
        )
        return Unit
    }

    /**
     * The first pass runs immediately, with no initial wait. Because delay sits outside the try,
     * cancellation during the wait propagates and ends the loop. A cleaner.a of zero or less makes
     * delay return at once.
     */
    private suspend fun runCleanupLoop(scope: CoroutineScope, cleaner: io.bidmachine.util.file.c_2): Any? {
        while (scope.isActive) {
            try {
                io.bidmachine.util.file.c_2.a(cleaner)
            } catch (e: Throwable) {
                // a failed pass is skipped; the loop keeps running
            }
            delay(cleaner.a)
        }
        return Unit
    }

    /**
     * Polls every 100 ms, waiting before each check, while both monitor flags stay set. The
     * compareAndSet calls make the handler hear only about transitions. For example, metric
     * results true, true, false over three ticks produce b(true) on the first tick, nothing on the
     * second and b(false) on the third.
     */
    private suspend fun trackViewability(monitor: ViewabilityMonitor): Any? {
        while (monitor.isStarted.get() && monitor.isRunning.get()) {
            delay(100L)
            val view = monitor.viewRef?.get()
            // This cast sits outside the try, so a ClassCastException here ends the task instead
            // of being retried on the next tick.
            val handler = monitor.handler.c as io.bidmachine.util.viewabilityhandler.b_2
            try {
                if (view == null) {
                    // A view that is no longer reachable stops the monitor and leaves the loop for
                    // good.
                    monitor.stop()
                    break
                }
                // metrics that throw are not counted against viewability
                var viewable = true
                for (metric in monitor.metrics) {
                    try {
                        if (!metric.a(view)) {
                            viewable = false
                            break
                        }
                    } catch (e: Throwable) {
                    }
                }
                if (viewable) {
                    if (monitor.isViewable.compareAndSet(false, true)) {
                        // The compareAndSet on handler.d lets handler.a.P() run at most once per
                        // handler, and only while handler.b is null.
                        if (handler.b == null && handler.d.compareAndSet(false, true)) {
                            handler.a.P()
                        }
                        handler.b(true)
                    }
                } else if (monitor.isViewable.compareAndSet(true, false)) {
                    handler.b(false)
                }
            } catch (e: Throwable) {
                // a failed check is retried on the next tick
            }
        }
        return Unit
    }

    /**
     * Applies SessionIdUpdate as a DataStore edit transform. Only an IOException is logged and
     * swallowed; any other exception propagates to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun updateSessionId(repository: SessionIdRepository, sessionId: String): Any? {
        try {
            val dataStore = with(SessionIdRepository) { repository.context.dataStore }
            dataStore.edit(SessionIdUpdate(sessionId, null) as suspend (MutablePreferences) -> Unit)
        } catch (e: IOException) {
            Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
        }
        return Unit
    }

    /**
     * Sends nothing when no subscriber is registered, or when every subscriber has automatic data
     * collection disabled.
     */
    private suspend fun sendLifecycleEvents(client: s, queuedEvents: ArrayList<Message>): Any? {
        val subscribers = SubscriberRegistry.getRegisteredSubscribers()
        if (subscribers.isEmpty()) {
            Log.d(
                "SessionLifecycleClient",
                "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
            )
        } else if (subscribers.values.none {
                (it as CrashlyticsAppQualitySessionsSubscriber).a.isAutomaticDataCollectionEnabled()
            }) {
            Log.d(
                "SessionLifecycleClient",
                "Data Collection is disabled for all subscribers. Skipping this Event"
            )
        } else {
            // s.v picks up to two messages from the queue; nulls are dropped, and the rest are
            // sent in MessageComparator order rather than in pick order.
            val messages = listOf(s.v(client, queuedEvents, 2), s.v(client, queuedEvents, 1))
                .filterNotNull()
                .sortedWith(MessageComparator())
            for (message in messages) {
                // client.d is read again for every message. A missing messenger, or a
                // RemoteException while sending, hands that message to client.B instead.
                if (client.d as Messenger? != null) {
                    try {
                        Log.d("SessionLifecycleClient", "Sending lifecycle " + message.what + " to service")
                        (client.d as Messenger?)?.send(message)
                    } catch (e: RemoteException) {
                        Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e)
                        client.B(message)
                    }
                } else {
                    client.B(message)
                }
            }
        }
        return Unit
    }

    /**
     * Suspends until the DataStore emits once, takes only that first value and passes a read-only
     * Preferences copy to updateConfigs.
     */
    private suspend fun loadSettings(settingsCache: SessionSettingsCache): Any? {
        val preferences = settingsCache.dataStore.data.first()
        settingsCache.updateConfigs(preferences.toPreferences())
        return Unit
    }

    /**
     * These wrappers adapt flow calls to run's Any? result. Each returns Unit once its call
     * finishes, and collect here suspends until the upstream completes.
     */
    private suspend fun collectUpstream(upstream: Flow<Any?>, collector: FlowCollector<Any?>): Any? {
        upstream.collect(collector)
        return Unit
    }

    private suspend fun collectToScope(source: ChannelFlowSource, scope: ProducerScope<Any?>): Any? {
        source.collectTo(scope)
        return Unit
    }

    private suspend fun collectOperator(operator: FlowOperator, collector: FlowCollector<Any?>): Any? {
        operator.flowCollect(collector)
        return Unit
    }

    /**
     * Target of run's else branch: emits the block's arg as one value into the collector held in
     * mFunParam.
     */
    private suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?): Any? {
        collector.emit(value)
        return Unit
    }
}
