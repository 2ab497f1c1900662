/*
 * Runs one of nine actions picked by an integer type, casting the single argument to whatever that
 * action needs. Only types 3 and 4 return a value from their handler; every other type acts by
 * side effect and returns Unit. Any other type code is treated as an error report whose argument
 * must be a String.
 */
package io.bidmachine.nativead.tasks

import android.util.Log
import cleanup.CacheFileFilter
import com.google.firebase.crashlytics.internal.common.u
import core.AnimationManager
import app.download.DownloadManager
import events.EventListener
import io.bidmachine.rendering.internal.RenderingHandler
import io.bidmachine.rendering.internal.TrackingController
import io.bidmachine.rendering.internal.adform.AdFormHandler
import io.bidmachine.rendering.internal.controller.AdController
import io.bidmachine.rendering.internal.controller.AdPartFactory
import io.bidmachine.rendering.model.RenderingError
import io.bidmachine.util.cache.CacheLogMessage
import java.io.File
import storage.FileUtils

/**
 * Type and argument must match: each branch casts unchecked, so a mismatch throws
 * ClassCastException.
 */
internal class BackgroundTaskCoroutine(
    private val type: Int,
    private val argument: Any?
) {

    suspend fun run(): Any? {
        when (type) {
            0 -> (argument as NativeAdLoader).let {
                loader -> (loader.listener as EventListener)
                .let {
                    eventListener -> (eventListener.bus as u)
                    .let {
                        // UriResolveCoroutine runs type 0 when no Uri resolves; h_2 loses the
                        // loader before j runs.
                        bus -> bus.h_2.remove(loader)
                        bus.j()
                    }
                }
            }
            1 -> (argument as NativeTask).let {
                loader -> loader.callback.onTaskComplete(loader)
            }
            2 -> (argument as NativeAdLoader).let {
                loader -> (loader.listener as NativeAdTaskListener).onTaskFinished(loader)
            }
            3 -> return (argument as AdFormHandler).let {
                uploader -> uploader.process()
            }
            4 -> return (argument as RenderingHandler).let {
                presenter -> presenter.result
            }
            5 -> (argument as AnimationManager).let {
                cachedPreloader -> cachedPreloader.animations.let {
                    map -> map.forEach {
                        (_, animation) -> animation.cancel()
                    }
                    // Clearing after the loop, not inside it, keeps the map from being modified
                    // while forEach iterates it.
                    map.clear()
                }
            }
            6 -> (argument as AdController).let {
                controller ->
                    val pendingAds = controller.mainControllers
                    val sessionRecorder = controller.state
                    val adPhase = controller.currentPhase().model.adParts
                    // Checks run in order: no ad parts is an error, an already loaded state only
                    // reports onAdLoaded when trySetLoaded succeeds, and otherwise controllers are
                    // built only if tryStartLoading succeeds; when it fails nothing happens.
                    if (adPhase.isEmpty()) {
                        controller.onError(
                            RenderingError("AdPhase does not contain any ads part", 0)
                        )
                    } else if (sessionRecorder.isLoaded()) {
                        if (sessionRecorder.trySetLoaded(true)) {
                               controller.listener.onAdLoaded(controller)
                        }
                    } else if (sessionRecorder.tryStartLoading()) {
                        pendingAds.addAll(controller.createControllers(adPhase, AdPartFactory(controller, 0)))
                        // The check follows addAll, so it sees every entry in mainControllers; it
                        // is empty only if createControllers returned nothing and the list held
                        // nothing before.
                        if (pendingAds.isEmpty()) {
                            controller.onError(
                                RenderingError("No supported ads found for the given parameters", 0)
                            )
                        } else {
                            val endCard = controller.currentPhase().model.endCardParts
                            // End-card parts use an AdPartFactory built with 1 and main parts one
                            // built with 0; tracking parts each get a TrackingController wrapping
                            // a tracker made from the part's source.
                            controller.endCardControllers.addAll(controller.createControllers(endCard, AdPartFactory(controller, 1)))
                            val tracking = controller.currentPhase().model.trackingParts
                            controller.trackingControllers.addAll(tracking.map { trackingAd -> TrackingController(trackingAd, controller.createTracker(trackingAd.source)) })
                        }
                    }
            }
            7 -> (argument as File).let {
                file -> FileUtils.delete(file)
            }
            8 -> (argument as DownloadManager).let {
                downloadManager ->
                    val now = kotlin.jvm.internal.y_2()
                    val filter = CacheFileFilter(now, 11)
                    (downloadManager.cacheDir)?.let {
                        // A null or missing cache directory skips deletion, but the log call below
                        // still runs.
                        cacheDir -> if (FileUtils.exists(cacheDir)) {
                            try {
                                cacheDir.listFiles()
                                    ?.forEach { file ->
                                        if (file != null && filter(file)) {
                                            // Only files the filter accepts are deleted; a throw
                                            // from listing or deleting ends the loop and is
                                            // swallowed, leaving the remaining files in place.
                                            FileUtils.delete(file)
                                        }
                                    }
                            } catch (ignored: Throwable) {
                                // ignored
                            }
                        }
                    }
                    downloadManager.logger.log(CacheLogMessage(now, 1), "DownloadManager")
            }
            else -> {
                val errMsg = (argument as String)
                Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: $errMsg")
            }
        }
        return Unit
    }

}
