/*
 * Implements several unrelated callback interfaces in one class, and each method casts the shared
 * `target` field to the type it needs. An instance can therefore serve only the callbacks that
 * match the object it was built with. The screenshot path scales a bitmap and fans it out as
 * BrokenCreativeDetectTasks on the detector's executor. The init path applies a doubling retry
 * delay on failure and resets it on success. Other methods forward placeholder events, open a
 * descriptor's file channel, read a cached settings JSON file or log events, and `kind` picks the
 * branch in logEvent and onFinished.
 */
package io.bidmachine.rendering.internal.detector.brokencreative;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import checks.StateChecks;

import collections.AppSettingsStore;

import com.facebook.appevents.h;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurementReceiver;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.inject.Provider;

import dispatch.AppServices;
import dispatch.DiagnosticLogger;
import dispatch.EventRecorder;
import dispatch.LogEventTask;
import dispatch.ServiceHub;

import eventstore.UploadStateSupplier;

import files.FileUtils;

import io.bidmachine.InitListener;
import io.bidmachine.InitRequestCallback;
import io.bidmachine.InitRequester;
import io.bidmachine.TrackEventType;
import io.bidmachine.core.CoreHandlers;
import io.bidmachine.core.CoreLogger;
import io.bidmachine.core.ResultListener;
import io.bidmachine.internal.StartupStore;
import io.bidmachine.media3.exoplayer.analytics.g;
import io.bidmachine.protobuf.InitResponse;
import io.bidmachine.rendering.internal.controller.AdPhaseCallbacks;
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.DetectionAlgorithm;
import io.bidmachine.rendering.internal.screenshot.ScreenshotListener;
import io.bidmachine.rendering.internal.view.ControllerTask;
import io.bidmachine.rendering.internal.view.PlaceholderController;
import io.bidmachine.rendering.internal.view.PlaceholderView;
import io.bidmachine.rendering.model.AdConfig;
import io.bidmachine.rendering.model.AdState;
import io.bidmachine.rendering.utils.VideoUtils;
import io.bidmachine.util.ErrorInfo;
import io.bidmachine.util.Utils;
import io.bidmachine.util.gradient.ShaderProvider;
import io.bidmachine.util.viewabilityhandler.ProviderWrapper;
import io.bidmachine.utils.RequestError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import lazy.ProviderValue;

import org.json.JSONObject;

import retry.RetryMessage;

public final class BrokenCreativeCallbacks implements ScreenshotListener, AdPhaseCallbacks, ResultListener,
        ShaderProvider, UploadStateSupplier, org.chromium.net.c_2 {

    /**
     * Read only by logEvent and onFinished; the constructors set 11, 6 or 13, or whatever the
     * caller passes.
     */
    public final int kind;
    /**
     * Its runtime type must match the method being called, since each method casts it and a
     * mismatch throws ClassCastException.
     */
    public Object target;

    public BrokenCreativeCallbacks(FileStore store) {
        kind = 11;
        // Points at the settings JSON file inside the store.c directory, which readCachedSettings
        // later opens.
        target = new File(store.c, "com.crashlytics.settings.json");
    }

    public BrokenCreativeCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public BrokenCreativeCallbacks(AppMeasurementReceiver receiver) {
        kind = 6;
        Preconditions.checkNotNull(receiver);
        this.target = receiver;
    }

    public BrokenCreativeCallbacks() {
        kind = 13;
    }

    @Override
    public void onScreenshot(Bitmap bitmap) {
        BrokenCreativeDetector detector = (BrokenCreativeDetector) target;
        CopyOnWriteArrayList runningTasks = detector.runningTasks;
        AtomicBoolean destroyed = detector.destroyed;
        // A destroyed detector gets the bitmap recycled and no tasks scheduled; recycle errors are
        // ignored.
        if (destroyed.get()) {
            try {
                bitmap.recycle();
            } catch (Throwable ignored) {
            }
            return;
        }
        double scaleFactor = detector.scaleFactor;
        Bitmap scaledBitmap;
        // Divides both sides and truncates, so 1081x1920 with a scaleFactor of 2.0 becomes
        // 540x960; factors of 1.0 or less keep the original bitmap.
        if (scaleFactor > 1.0) {
            scaledBitmap = null;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scaleFactor),
                        (int) (bitmap.getHeight() / scaleFactor), true);
            } catch (Throwable ignored) {
            }
            // If scaling throws or returns null, detection runs on the original bitmap.
            if (scaledBitmap == null) {
                scaledBitmap = bitmap;
            }
        } else {
            scaledBitmap = bitmap;
        }
        // The original is recycled only when a separate scaled copy exists, so the bitmap to be
        // analysed stays usable.
        if (!scaledBitmap.equals(bitmap)) {
            try {
                bitmap.recycle();
            } catch (Throwable ignored) {
            }
        }
        // Checked again after scaling, so a detector destroyed in the meantime gets its bitmap
        // recycled instead of analysed.
        if (destroyed.get()) {
            try {
                scaledBitmap.recycle();
            } catch (Throwable ignored) {
            }
        } else {
            ArrayList algorithms = detector.algorithms;
            ArrayList tasks = new ArrayList<>(AppSettingsStore.sizeOrDefault(algorithms, 10));
            int algorithmCount = algorithms.size();
            for (int i = 0; i < algorithmCount; i++) {
                DetectionAlgorithm algorithm = (DetectionAlgorithm) algorithms.get(i);
                // Every task shares the same scaled bitmap and gets its own DetectTaskListener
                // with kind 0 bound to the detector.
                tasks.add(new BrokenCreativeDetectTask(algorithm, scaledBitmap, new DetectTaskListener(detector, 0)));
            }
            // All tasks are registered before any is submitted, so runningTasks holds the full set
            // while submission runs.
            runningTasks.addAll(tasks);
            int taskCount = tasks.size();
            for (int i = 0; i < taskCount; i++) {
                BrokenCreativeDetectTask task = (BrokenCreativeDetectTask) tasks.get(i);
                if (!detector.taskExecutor.submit(task)) {
                    // A task that could not be scheduled counts as finished.
                    runningTasks.remove(task);
                    // Completion fires when the last rejected task empties the list and the
                    // detector is still alive; with three algorithms all rejected, the list goes
                    // 3, 2, 1, 0 and onComplete runs once.
                    if (!runningTasks.isEmpty() || destroyed.get()) {
                        continue;
                    }
                    detector.onComplete.invoke(detector.result);
                }
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(Object o) {
        RequestError error = (RequestError) o;
        InitRequester requester = ((InitRequestCallback) target).requester;
        // Back-off and listener notification happen only when no requests are pending; otherwise
        // the retry task is posted with zero delay.
        boolean empty = requester.pendingRequests.isEmpty();
        long delay = 0L;
        if (empty) {
            // Doubling back-off from 2 s, capped at 128 s.
            long retryDelay = requester.retryDelay;
            // Traced: 0 gives 2000, then 4000, 8000 and so on up to 64000 and 128000, after which
            // each doubling is capped back to 128000.
            if (retryDelay <= 0L) {
                requester.retryDelay = 2000L;
            } else if ((requester.retryDelay = retryDelay * 2L) >= 128000L) {
                requester.retryDelay = 128000L;
            }
            delay = requester.retryDelay;
            CoreLogger.log(new RetryMessage(delay));
            InitListener listener = requester.listener;
            if (listener != null) {
                listener.onFail(error);
            }
        }
        com.facebook.ads.d_2 retryTask = requester.retryTask;
        // The retry task is posted on the main handler in both cases, so a failure always
        // schedules another attempt.
        CoreHandlers.main.postDelayed(retryTask, delay);
        // Closes the InitLoading tracking event with the error attached.
        requester.tracker.eventFinish(TrackEventType.InitLoading, null, null, error);
    }

    @Override
    public void onBrokenCreative(AdConfig config) {
        PlaceholderController controller = (PlaceholderController) target;
        h.c(controller.tag, "notifyBrokenCreativeEvent", false);
        // The broken-creative handling runs later through VideoUtils.post, which receives a g
        // built with 19, the controller and the config.
        VideoUtils.post(new g(19, controller, config));
    }

    @Override
    public void onPlaceholderRemove() {
        PlaceholderView placeholder = ((PlaceholderController) target).placeholder;
        // The placeholder is detached before its content and overlay views are released.
        Utils.detach(placeholder);
        Utils.release(placeholder.contentView);
        Utils.release(placeholder.overlayView);
    }

    @Override
    public void onPlaceholderDismiss() {
        ((PlaceholderController) target).placeholder.dismiss();
    }

    @Override
    public FileChannel g() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) target;
        // ParcelFileDescriptor.getStatSize returns -1 when the descriptor does not refer to a
        // regular file, and that case goes to the close path below.
        if (descriptor.getStatSize() != -1L) {
            // AutoCloseInputStream closes the descriptor when the stream or its channel is closed,
            // so the caller owns it from here.
            return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
        }
        descriptor.close();
        com.google.android.gms.internal.auth.a_2.i(descriptor, "Not a file: ");
        return null;
    }

    @Override
    public Object get() {
        Provider provider = (Provider) ((ProviderWrapper) target).provider;
        // A new ProviderValue wrapping the same provider is built on every call.
        return new ProviderValue(provider);
    }

    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream stream = null;
        JSONObject settings = null;
        try {
            File file = (File) target;
            // A missing file returns null after an optional verbose log; read or parse errors are
            // logged and also return null.
            if (file.exists()) {
                stream = new FileInputStream(file);
                settings = new JSONObject(com.google.firebase.crashlytics.internal.common.g.k(stream));
            } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, so the stream is closed whether parsing succeeded, failed or was
            // never attempted.
            com.google.firebase.crashlytics.internal.common.g.b(stream, "Error while closing settings cache file.");
        }
        return settings;
    }

    public void logEvent(Bundle bundle, String appId, String eventName) {
        // Kind 7 treats target as an EventRecorder; every other kind treats it as AppServices.
        switch (kind) {
            case 7: {
                boolean empty = TextUtils.isEmpty(appId);
                EventRecorder recorder = (EventRecorder) target;
                // With no appId, an "_err" event is recorded under the "auto" origin and stamped
                // with the hub's clock; a non-empty appId is rejected through StateChecks.fail.
                if (empty) {
                    recorder.recordEvent("auto", "_err", bundle, true, true,
                            ((ServiceHub) recorder.hub).clock.currentTimeMillis());
                } else {
                    StateChecks.fail("Unexpected call on client side");
                }
                return;
            }
            default: {
                boolean empty = TextUtils.isEmpty(appId);
                AppServices services = (AppServices) target;
                // An empty appId is only logged as an error, and only when a hub is present;
                // otherwise a LogEventTask holding this object is submitted to the worker.
                if (empty) {
                    ServiceHub hub = services.hub;
                    if (hub != null) {
                        DiagnosticLogger logger = hub.logger;
                        ServiceHub.checkInitialized(logger);
                        logger.errors.log("AppId not known when logging event", eventName);
                    }
                } else {
                    services.worker().submit(new LogEventTask(this, appId, eventName, bundle));
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        InitResponse response = (InitResponse) o;
        InitRequester requester = ((InitRequestCallback) target).requester;
        // Resetting to 0 makes the next failure start again at 2 s, and removing the pending retry
        // stops an already scheduled attempt.
        requester.retryDelay = 0L;
        com.facebook.ads.d_2 retryTask = requester.retryTask;
        CoreHandlers.main.removeCallbacks(retryTask);
        InitListener listener = requester.listener;
        if (listener != null) {
            listener.onSuccess(response);
        }
        requester.tracker.eventFinish(TrackEventType.InitLoading, null, null, null);
        StartupStore startupStore = requester.startupStore;
        try {
            // The bm/quality/startup directory is created if needed and then emptied; any error
            // here is ignored, so it cannot affect the success already reported.
            File file = new File(startupStore.context.getFilesDir(), "bm/quality/startup");
            file.mkdirs();
            FileUtils.clear(file);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    @Override
    public void onStateChanged(AdState state) {
    }

    @Override
    public void onPlaceholderClosed() {
        PlaceholderController controller = (PlaceholderController) target;
        h.c(controller.tag, "notifyPlaceholderClosed", false);
        VideoUtils.post(new ControllerTask(controller, 1));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFinished() {
        // Kind 0 reports the detector's result unless the detector was destroyed; every other kind
        // behaves like onPlaceholderClosed.
        switch (kind) {
            case 0: {
                BrokenCreativeDetector detector = (BrokenCreativeDetector) target;
                if (!detector.destroyed.get()) {
                    detector.onComplete.invoke(detector.result);
                }
                return;
            }
            default: {
                PlaceholderController controller = (PlaceholderController) target;
                h.c(controller.tag, "notifyPlaceholderClosed", false);
                VideoUtils.post(new ControllerTask(controller, 1));
                return;
            }
        }
    }

    @Override
    public Shader getShader(boolean flag) {
        // Ignores the flag and returns the stored shader, or null when none was given.
        return (Shader) target;
    }

}
