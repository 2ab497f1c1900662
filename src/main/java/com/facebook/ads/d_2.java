/*
 * Packs many small deferred actions into one Runnable. The int b chosen at construction selects a
 * branch of run(), and c holds the single object that branch casts and works on. Callers post or
 * schedule an instance, and each run() performs that one action; only the two progress-timer
 * branches post the same instance again to keep ticking. The branches cover ad request completion,
 * view fades and countdowns, image delivery, measurement-service lifecycle and upload scheduling,
 * wake-lock timeouts, play-time tracking and event-queue flushing, loading-window sizing, service
 * disconnection and overlay teardown. Nothing checks that b matches the type of c, so a mismatched
 * pair fails with ClassCastException inside run(). Any b without its own case treats c as a
 * TaskCompletionSource and fails it with a timeout.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.internal.e_2;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.player.S0;
import com.unity3d.player.e0_2;

import util.TextChecks;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdResponse;
import io.bidmachine.TrackEventType;
import io.bidmachine.a2_2;
import io.bidmachine.core.h;
import io.bidmachine.core.i;
import io.bidmachine.core.j_2;
import io.bidmachine.iab.utils.s;
import io.bidmachine.iab.utils.u;
import io.bidmachine.iab.utils.w_2;
import io.bidmachine.iab.vast.activity.o;
import io.bidmachine.j1_2;
import io.bidmachine.media3.exoplayer.upstream.l;
import io.bidmachine.x0_2;
import io.bidmachine.z1_2;

import dispatch.AppInfo;
import dispatch.AppInfoTask;
import dispatch.AppServices;
import dispatch.AppSettingsStore;
import dispatch.AppStateManager;
import dispatch.BackgroundEvent;
import app.dispatch.CachedFlag;
import dispatch.CancelableTask;
import dispatch.ClientTask;
import dispatch.ConfigComponent;
import dispatch.DelayedTask;
import dispatch.DiagnosticLogger;
import dispatch.Flags;
import dispatch.HubCallbacks;
import dispatch.HubComponent;
import dispatch.HubOptions;
import dispatch.HubPreferences;
import dispatch.LifecycleTracker;
import dispatch.MeasurementConnection;
import app.dispatch.MeasurementSession;
import dispatch.MeasurementUtils;
import dispatch.PersistedConfig;
import app.dispatch.PlayStoreVersionChecker;
import dispatch.Scheduler;
import dispatch.ServiceClient;
import dispatch.ServiceHub;
import dispatch.TriggerTask;
import dispatch.UploadComponent;
import dispatch.UploadTrigger;

import analytics.ActivityTracker;
import analytics.DataAgent;
import analytics.EventRecord;
import analytics2.AnalyticsUploader;
import analytics.task.SwitchTask;

import ui.PlayerCallback;
import ui.ScreenshotView;
import ui.VideoPlayerController;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import binding.ServiceCallbacks;

import display.DisplayUtils;

import hsdp.HsdpClient;
import hsdp.Overlay;
import hsdp.ServiceConnectionManager;

import app.registration.RegistrationHolder;

import wakelock.WakeLockHolder;

import org.json.JSONObject;

/**
 * Dispatches on b alone, so each instance keeps the one action picked by its constructor for its
 * whole life.
 */
public final class d_2 implements Runnable {

    /**
     * Branch selector read by run(): 0 to 27 pick an explicit case, and any other value falls to
     * the TaskCompletionSource timeout.
     */
    public final int       b;
    /**
     * Target of the selected branch; its runtime type must match what that case casts it to, and
     * for b == 11 it is a WeakReference wrapping the loader.
     */
    public final Object    c;

    /**
     * Holds the loader only through a WeakReference, so a queued runnable does not keep the loader
     * reachable; run() skips the work if the loader has already been collected.
     */
    public d_2(a2_2 adLoader) {
        this.b    = 11;
        this.c    = new WeakReference<>(adLoader);
    }

    /**
     * General form: the caller supplies both the branch number and a target object of the type
     * that branch expects.
     */
    public d_2( Object obj, int i) {
        this.b    = i;
        this.c    = obj;
    }

    /**
     * Only the hub is kept; the options argument is not stored, and b = 16 runs the hub's full
     * component initialization.
     */
    public d_2(ServiceHub serviceHub, HubOptions options) {
        this.b    = 16;
        this.c    = serviceHub;
    }

    /**
     * Only the callback is kept; the vast item argument is not stored, and b = 5 reports a load
     * success through the callback.
     */
    public d_2(io.bidmachine.iab.vast.i vastItem, com.facebook.appevents.f callback) {
        this.b    = 5;
        this.c    = callback;
    }

    /**
     * Only the trigger is kept; the flag is not stored, and b = 12 asks the trigger's hub to
     * schedule an upload.
     */
    public d_2(UploadTrigger trigger, boolean flag) {
        this.b    = 12;
        this.c    = trigger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Most cases return directly, and the few that break fall out the same way, so each call
        // performs exactly one branch.
        switch (this.b) {
            case 0 :
                {
                    // Discards the current child views and component API, then loads a fresh
                    // media-view API. It must be attached before initialize() runs, so
                    // initialization happens with the view already wired in.
                    MediaView mediaView = (MediaView) this.c;
                    mediaView.removeAllViews();
                    mediaView.mAdComponentViewApi = null;
                    mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext())
                            .createMediaViewApi();
                    mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                    mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                    break;
                }
            case 1 :
                {
                    // Looks up a stored bidding response for these request parameters instead of
                    // making a network call.
                    j1_2 biddingStore = j1_2.a();
                    AdRequest adRequest = (AdRequest) this.c;
                    AdResponse availableHeaderBiddingResponse = biddingStore.e(adRequest.adRequestParameters);
                    // With no stored response the request is failed and then cancelled, and
                    // processApiRequestSuccess is not reached.
                    if (availableHeaderBiddingResponse == null) {
                        adRequest.processApiRequestFail(io.bidmachine.utils.a_2.f, false);
                        adRequest.cancel();
                        return;
                    }
                    adRequest.processApiRequestSuccess(availableHeaderBiddingResponse);
                    break;
                }
            case 2 :
                {
                    i request = (i) this.c;
                    // Runs the accessor on the request before the callbacks are read, so any state
                    // it updates is seen by the success/error choice below.
                    i._access$100(request);
                    // A cancelled request, or one with no callback, completes silently; otherwise
                    // the final state picks exactly one of the two callbacks.
                    if (request.callback != null && !request.isCanceled()) {
                        if (request.currentState == h.Success) {
                            request.callback.onSuccess(request.requestResult);
                        } else {
                            request.callback.c(request.errorResult);
                        }
                    }
                    return;
                }
            case 3 :
                {
                    // Clears flag d before the fade starts; the 400 ms fade to alpha 0 starts only
                    // when both view b and field c are set, and listener f receives the animation
                    // events.
                    s fader = (s) this.c;
                    fader.d = false;
                    View view = fader.b;
                    if (view != null && fader.c != null) {
                        view.animate().alpha(0.0f).setDuration(400).setListener(fader.f).withLayer();
                        return;
                    }
                    return;
                }
            case 4 :
                {
                    // Progress ticker that reposts itself every 16 ms until the elapsed time f
                    // reaches the duration e.
                    w_2 timer = (w_2) this.c;
                    u listener = timer.b;
                    long elapsed = timer.f;
                    View view2 = timer.a;
                    // While the view is hidden, elapsed time does not advance, yet the ticker
                    // keeps reposting, so progress pauses rather than stops.
                    if (view2.isShown()) {
                        // Clamped to the duration, so the last tick lands exactly on e. For
                        // example, e = 1000 and f = 992 gives 1000 and a reported 100.0 percent.
                        elapsed = Math.min(timer.e, elapsed + 16);
                        timer.f = elapsed;
                        long duration = timer.e;
                        listener.b(elapsed, duration, elapsed * 100.0F / duration);
                    }
                    // Finishing is checked even when the view is hidden, so a timer already at its
                    // duration completes without another tick.
                    if (elapsed >= timer.e) {
                        listener.a();
                        return;
                    } else {
                        view2.postDelayed(this, 16);
                        return;
                    }
                }
            case 5 :
                {
                    // The getClass() call throws NullPointerException on a null callback before
                    // the cast chain reaches processLoadSuccess().
                    com.facebook.appevents.f callback = (com.facebook.appevents.f) this.c;
                    callback.getClass();
                    ((AdProcessCallback) ((x0_2) (io.bidmachine.unified.h) callback.b).b).processLoadSuccess();
                    return;
                }
            case 6 :
                {
                    // Passes the task's own field e back into its a() method.
                    o vastTask = (o) this.c;
                    vastTask.a(vastTask.e);
                    return;
                }
            case 7 :
                {
                    // Countdown ticker with a 50 ms step; when progress listener d_4 is null,
                    // nothing runs and no tick is reposted, so the countdown stops.
                    io.bidmachine.iab.view.d_2 countdownView = (io.bidmachine.iab.view.d_2) this.c;
                    io.bidmachine.iab.view.c_2 state = countdownView.b;
                    if (countdownView.d_4 != null) {
                        long elapsed = state.d;
                        // Time advances only while the view is shown, just as in the 16 ms ticker.
                        if (countdownView.isShown()) {
                            elapsed += 50;
                            state.d = elapsed;
                            io.bidmachine.iab.utils.o progressListener = countdownView.d_4;
                            long duration = state.c;
                            // Reports an integer percentage and the whole seconds remaining,
                            // rounded up. For example, elapsed 1250 of 5000 ms gives 25 and
                            // ceil(3.75) = 4.
                            progressListener.j((int) (100L * elapsed / duration), (int) Math.ceil((duration - elapsed) / 1000.0));
                        }
                        // On reaching the duration, c() runs first; close listener f is notified
                        // only when state field b is positive.
                        if (elapsed >= state.c) {
                            countdownView.c();
                            if (state.b > 0.0f) {
                                io.bidmachine.iab.view.a_2 closeListener = countdownView.f;
                                if (closeListener != null) {
                                    closeListener.a();
                                }
                            }
                            return;
                        }
                        countdownView.postDelayed(this, 50);
                    }
                    return;
                }
            // Passes the stored object to its onLoaderReleased() callback.
            case 8 :
                ((l) this.c).onLoaderReleased();
                return;
            // Hands the stored object to the static e() method of its own class.
            case 9 :
                io.bidmachine.nativead.f.e((io.bidmachine.nativead.f) this.c);
                return;
            case 10 :
                {
                    // Field e holds the target ImageView through a WeakReference and g holds the
                    // decoded drawable; the view may have been collected while the image loaded.
                    io.bidmachine.nativead.utils.a_2 loadTask = (io.bidmachine.nativead.utils.a_2) this.c;
                    io.bidmachine.media3.exoplayer.source.o source = (io.bidmachine.media3.exoplayer.source.o) loadTask.f;
                    ImageView imageView = (ImageView) ((WeakReference) loadTask.e).get();
                    BitmapDrawable bitmapDrawable = imageView == null ? null : (BitmapDrawable) loadTask.g;
                    // A collected view or a missing drawable is logged as an error and nothing is
                    // set; getClass() on the source only forces a null check.
                    if (imageView == null || bitmapDrawable == null) {
                        source.getClass();
                        io.bidmachine.core.a_2.d("Target ImageView or Bitmap is invalid");
                        return;
                    } else {
                        source.getClass();
                        imageView.setImageDrawable(bitmapDrawable);
                        return;
                    }
                }
            case 11 :
                {
                    // Resolves the weakly held loader and does nothing if it has been
                    // garbage-collected.
                    a2_2 adLoader = (a2_2) ((WeakReference) this.c).get();
                    if (adLoader != null) {
                        // Records the start of the InitLoading event before the loading work is
                        // handed to j_2.l.
                        adLoader.c.eventStart(TrackEventType.InitLoading, null);
                        j_2.l(new z1_2(adLoader));
                        return;
                    }
                    return;
                }
            // Asks the hub that owns the upload trigger to schedule an upload.
            case 12 :
                ((UploadTrigger) this.c).hub.scheduleUpload();
                return;
            case 13 :
                {
                    // Reports a disconnect for a ComponentName built from the client's context and
                    // a fixed service class name.
                    ServiceClient client = ((MeasurementConnection) this.c).client;
                    Context context = ((AppServices) client.services).context;
                    ServiceClient.handleDisconnect(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                    return;
                }
            case 14 :
                {
                    // c is a switch task whose target is the measurement connection; a ClientTask
                    // with mode 2 is posted to the client's scheduler, which must be initialized
                    // first.
                    ServiceClient client = ((MeasurementConnection) ((SwitchTask) this.c).target).client;
                    Scheduler scheduler = ((AppServices) client.services).scheduler;
                    AppServices.requireServiceInitialized(scheduler);
                    scheduler.post(new ClientTask(client, 2));
                    return;
                }
            case 15 :
                {
                    // Handles the app moving to the background, on the worker thread, using the
                    // timestamps captured in the event.
                    BackgroundEvent event = (BackgroundEvent) this.c;
                    LifecycleTracker tracker = (LifecycleTracker) event.owner.tracker;
                    long timestampMillis = event.timestampMillis;
                    long elapsedMillis = event.elapsedMillis;
                    tracker.assertWorkerThread();
                    AppServices appServices = (AppServices) tracker.services;
                    DiagnosticLogger diagnosticLogger = appServices.logger;
                    Context context = appServices.context;
                    AppServices.requireServiceInitialized(diagnosticLogger);
                    diagnosticLogger.verbose.log("Application going to the background");
                    PersistedConfig config = appServices.config;
                    AppServices.requireInitialized(config);
                    // The background state is recorded twice: in the persisted config flag and in
                    // the tracker's in-memory field.
                    config.backgrounded.set(true);
                    tracker.assertWorkerThread();
                    tracker.inBackground = true;
                    MeasurementSession measurementSession = appServices.session;
                    // Unless the session is kept across backgrounding, the session timer is first
                    // updated with the elapsed time and then has its delayed task cancelled.
                    if (!measurementSession.keepsSessionOnBackground()) {
                        io.bidmachine.media3.exoplayer.source.y0_2 sessionTimer = tracker.sessionTimer;
                        sessionTimer.a(elapsedMillis, false, false);
                        ((DelayedTask) sessionTimer.d).cancel();
                    }
                    AppServices.requireServiceInitialized(diagnosticLogger);
                    diagnosticLogger.debug.logValue("Application backgrounded at: timestamp_millis", timestampMillis);
                    AppStateManager stateManager = appServices.stateManager;
                    AppServices.requireComponentInitialized(stateManager);
                    stateManager.assertWorkerThread();
                    AppServices stateServices = (AppServices) stateManager.services;
                    stateManager.assertInitialized();
                    ServiceClient client = stateServices.getServiceClient();
                    client.assertWorkerThread();
                    client.assertInitialized();
                    // Older measurement services don't get the app info on backgrounding
                    sendAppInfo: {
                        // A labeled block: breaking out skips only the app-info send, and the
                        // batch-upload scheduling below still runs.
                        if (client.usesRemoteService()) {
                            MeasurementUtils utils = ((AppServices) client.services).utils;
                            AppServices.requireInitialized(utils);
                            // A remote service reporting a version below 242600 leaves the block
                            // here.
                            if (utils.getServiceVersion() < 242600) {
                                break sendAppInfo;
                            }
                        }
                        ServiceClient appInfoClient = stateServices.getServiceClient();
                        appInfoClient.assertWorkerThread();
                        appInfoClient.assertInitialized();
                        // Builds the app info with true as its argument and queues the send to run
                        // once the client is connected.
                        AppInfo appInfo = appInfoClient.buildAppInfo(true);
                        appInfoClient.runWhenConnected(new AppInfoTask(appInfoClient, appInfo, 2));
                    }
                    // Batch-upload scheduling is gated by a flag and otherwise nothing more
                    // happens on backgrounding.
                    if (measurementSession.getBoolean(null, Flags.SGTM_BATCH_UPLOAD)) {
                        MeasurementUtils utils = appServices.utils;
                        AppServices.requireInitialized(utils);
                        long latencyMillis;
                        // Apps classed as fast-upload use a fixed 1000 ms minimum latency, and
                        // others read the latency from a per-package flag.
                        if (utils.isFastUploadApp(context.getPackageName(), measurementSession.configSource)) {
                            latencyMillis = 1000L;
                        } else {
                            latencyMillis = measurementSession.getLong(context.getPackageName(), Flags.SGTM_UPLOAD_LATENCY);
                        }
                        AppServices.requireServiceInitialized(diagnosticLogger);
                        diagnosticLogger.info.logValue("[sgtm] Scheduling batch upload with minimum latency in millis", latencyMillis);
                        AppServices.requireCreated(appServices.uploadTask);
                        appServices.uploadTask.schedule(latencyMillis);
                        return;
                    }
                    return;
                }
            case 16 :
                {
                    // Initializes the hub on its worker thread; each component is built,
                    // initialized, and only then stored on the hub, in a fixed order.
                    ServiceHub serviceHub = (ServiceHub) this.c;
                    serviceHub.getScheduler().assertWorkerThread();
                    serviceHub.playStoreChecker = new PlayStoreVersionChecker(serviceHub);
                    AppSettingsStore q = new AppSettingsStore(serviceHub);
                    q.initialize();
                    serviceHub.settingsStore = q;
                    HubCallbacks callbacks = serviceHub.callbacks;
                    // checkNotNull throws NullPointerException on null callbacks, so the registry
                    // never receives a null.
                    serviceHub.getRegistry().callbacks = Preconditions.checkNotNull(callbacks);
                    HubPreferences hubPreferences = new HubPreferences(serviceHub);
                    hubPreferences.initialize();
                    serviceHub.preferences = hubPreferences;
                    ConfigComponent configComponent = new ConfigComponent(serviceHub);
                    configComponent.initialize();
                    serviceHub.configComponent = configComponent;
                    HubComponent hubComponent = new HubComponent(serviceHub, 1);
                    hubComponent.initialize();
                    serviceHub.hubComponent = hubComponent;
                    UploadComponent uploadComponent = new UploadComponent(serviceHub);
                    uploadComponent.initialize();
                    serviceHub.uploadComponent = uploadComponent;
                    serviceHub.uploadTrigger = new UploadTrigger(serviceHub);
                    // A shortfall in initialized components is logged as an error, but the hub is
                    // still marked initialized below.
                    if (serviceHub.componentsInitialized != serviceHub.componentsTotal) {
                        serviceHub.getLogger().error.logValues(serviceHub.componentsInitialized, serviceHub.componentsTotal, "Not all upload components initialized");
                    }
                    serviceHub.initialized.set(true);
                    serviceHub.getLogger().info.log("UploadController is now fully initialized");
                    serviceHub.getScheduler().assertWorkerThread();
                    q = serviceHub.settingsStore;
                    ServiceHub.checkComponent(q);
                    // Runs store maintenance before the stale-row cleanup, against the same
                    // settings store.
                    q.runMaintenance();
                    q = serviceHub.settingsStore;
                    ServiceHub.checkComponent(q);
                    q.assertWorkerThread();
                    q.assertInitialized();
                    // The stale trigger-URI cleanup runs only when the store is available and the
                    // age flag is non-zero.
                    if (q.isAvailable()) {
                        CachedFlag staleAgeFlag = Flags.STALE_TRIGGER_URI_AGE;
                        if (((Long) staleAgeFlag.get(null)).longValue() != 0L) {
                            SQLiteDatabase database = q.getDatabase();
                            AppServices storeServices = (AppServices) q.services;
                            String[] args = new String[]{String.valueOf(storeServices.clock.currentTimeMillis()), String.valueOf(staleAgeFlag.get(null))};
                            // Deletes rows whose timestamp differs from now by more than the age
                            // in either direction. For example, now 10000 and age 3000 delete rows
                            // at 6000 and at 14000 and keep a row at 8000.
                            int rowsDeleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", args);
                            if (rowsDeleted > 0) {
                                DiagnosticLogger diagnosticLogger2 = storeServices.logger;
                                AppServices.requireServiceInitialized(diagnosticLogger2);
                                diagnosticLogger2.info.logValue("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                            }
                        }
                    }
                    // Init time is written only on the first run, when it still holds 0, so later
                    // runs keep the original value.
                    if (serviceHub.preferences.initTime.get() == 0) {
                        serviceHub.preferences.initTime.set(serviceHub.getClock().currentTimeMillis());
                    }
                    // Upload scheduling is the last step, after every component and the cleanup
                    // are in place.
                    serviceHub.scheduleUpload();
                    return;
                }
            case 17 :
                {
                    AppServices appServices3 = (AppServices) this.c;
                    MeasurementUtils utils = appServices3.utils;
                    AppStateManager stateManager = appServices3.stateManager;
                    AppServices.requireInitialized(utils);
                    utils.assertWorkerThread();
                    // Only an eligibility value of exactly 1 registers the trigger, and any other
                    // value just logs a warning.
                    if (utils.getTriggerEligibility() == 1L) {
                        AppServices.requireComponentInitialized(stateManager);
                        stateManager.assertWorkerThread();
                        // Cancels any pending task first, so only the newly started TriggerTask
                        // (mode 3) runs; it runs on a new thread, not the scheduler.
                        CancelableTask pendingTask = stateManager.pendingTask;
                        if (pendingTask != null) {
                            pendingTask.cancel();
                        }
                        AppServices.requireComponentInitialized(stateManager);
                        TriggerTask triggerTask = new TriggerTask(stateManager, 3);
                        new Thread(triggerTask).start();
                    } else {
                        DiagnosticLogger diagnosticLogger = appServices3.logger;
                        AppServices.requireServiceInitialized(diagnosticLogger);
                        diagnosticLogger.warning.log("registerTrigger called but app not eligible");
                    }
                    return;
                }
            case 18 :
                {
                    // Schedules the upload task with the delay taken from the UPLOAD_DELAY flag.
                    AppServices appServices4 = (AppServices) ((e_2) this.c).b;
                    AppServices.requireCreated(appServices4.uploadTask);
                    appServices4.uploadTask.schedule((Long) Flags.UPLOAD_DELAY.get(null));
                    return;
                }
            case 19 :
                {
                    // LayerDrawable draws its layers in array order, so this solid color sits
                    // beneath the screenshot bitmap and shows through its transparent areas.
                    ColorDrawable colorDrawable = new ColorDrawable(-16777216);
                    io.bidmachine.rendering.internal.screenshot.a_2 capture = (io.bidmachine.rendering.internal.screenshot.a_2) this.c;
                    Resources resources = ((ScreenshotView) capture.c).getResources();
                    Bitmap bitmap = ((ScreenshotView) capture.c).bitmap;
                    BitmapDrawable bitmapDrawable2 = new BitmapDrawable(resources, bitmap);
                    View screenshotView = (ScreenshotView) capture.c;
                    screenshotView.setBackground(new LayerDrawable(new Drawable[]{colorDrawable, bitmapDrawable2}));
                    return;
                }
            case 20 :
                {
                    PlayerCallback playerCallback = (PlayerCallback) this.c;
                    // Tears down the video player if there is one: its view is removed, it is
                    // destroyed and cleared, and then the completion listener is notified.
                    VideoPlayerController controller = playerCallback.owner.videoController;
                    S0 videoPlayer = controller.videoPlayer;
                    if (videoPlayer != null) {
                        controller.player.removeViewFromPlayer(videoPlayer);
                        controller.videoShown = false;
                        controller.videoPlayer.destroyPlayer();
                        controller.videoPlayer = null;
                        e0_2 completionListener = controller.completionListener;
                        if (completionListener != null) {
                            completionListener.a();
                        }
                    }
                    // The player is resumed whether or not a video player was present.
                    playerCallback.owner.videoController.player.onResume();
                    return;
                }
            case 21 :
                {
                    WakeLockHolder wakeLock = (WakeLockHolder) this.c;
                    // Everything below runs under the holder's lock, so it cannot interleave with
                    // other code that locks the same object.
                    synchronized (wakeLock.lock) {
                        if (wakeLock.isHeld()) {
                            Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                            wakeLock.clearReferences();
                            // If clearing references still leaves the lock held, the count is set
                            // to 1 and release() is called.
                            if (wakeLock.isHeld()) {
                                wakeLock.count = 1;
                                wakeLock.release();
                            }
                        }
                    }
                    return;
                }
            case 22 :
                // Track app end with the play time in seconds
                if (ActivityTracker.foregroundStartTime != 0) {
                    // foregroundStartTime of 0 means no foreground start is recorded, so no event
                    // is sent.
                    HashMap<String, Object> properties = new HashMap<>();
                    // Whole seconds since the foreground start. For example, 125400 ms gives 125,
                    // which is sent as is.
                    long delta = (SystemClock.elapsedRealtime() - ActivityTracker.foregroundStartTime) / 1000;
                    // Durations under 3 s or over 604800 s (seven days) are reported as 0.
                    long playTime = (delta < 3 || delta > 604800) ? 0 : delta;
                    properties.put("__play_time", playTime);
                    ((DataAgent) this.c).doTrackMap("eas_app_end", properties);
                }
                // The thread then sleeps one second after tracking; an interruption is only
                // printed, and the branch returns as usual.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            // Here c must be the app key String that a() reads.
            case 23 :
                // Flush event caches
                a();
                return;
            // Calls sendData with argument 4; any exception is caught and logged, so it does not
            // escape run().
            case 24 :
                // Send data
                try {
                    ((AnalyticsUploader) this.c).sendData(4);
                } catch (Exception e) {
                    LogUtils.e("sendData threadPoolExecutor execute failed exception: " + e.getMessage());
                }
                return;
            case 25 :
                {
                    // The holder's first, second and third values are the activity, its
                    // WindowManager and the loading view; with no view there is nothing to resize.
                    RegistrationHolder panel = (RegistrationHolder) this.c;
                    Activity activity = (Activity) panel.first;
                    View loadingView = (View) panel.third;
                    if (loadingView == null) {
                        return;
                    }

                    // Handle view layout updates
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode()) {
                        panel.hideLoading();
                    } else {
                        try {
                            // The cast and updateViewLayout can throw runtime exceptions, for
                            // example when the view is not attached to the window manager; the
                            // catch below logs them.
                            android.view.WindowManager.LayoutParams layoutParams = (android.view.WindowManager.LayoutParams) loadingView.getLayoutParams();
                            if (layoutParams != null) {
                                // Set height
                                final int maxHeight = (int) (com.zenratra.utils.DeviceUtils.getHeightPixels(activity) * 0.6F);
                                layoutParams.height = Math.min(
                                    activity.getResources().getDimensionPixelSize(com.norrivex.foodgame.catcookingbar.R.dimen.sdk_hsdp_loading_ui_height),
                                    maxHeight
                                );

                                // Set width
                                final android.content.res.Configuration config = activity.getResources().getConfiguration();
                                // Wide screens get a fixed 640 dp width; for example, at 800 dp
                                // the width is dpToPx(640), and at 400 dp it fills the parent.
                                if (config.screenWidthDp > 640) {
                                    layoutParams.width = DisplayUtils.dpToPx(activity, 640);
                                } else {
                                    layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                                }

                                // Update view layout
                                ((android.view.WindowManager) panel.second).updateViewLayout(loadingView, layoutParams);

                                android.util.Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                            }
                        } catch (RuntimeException ex) {
                            android.util.Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", ex);
                        }
                    }
                    return;
                }
            case 26 :
                {
                    // Unlinks the death recipient before dropping the binder and notifies
                    // listeners only when a service was held; bound is cleared either way.
                    ServiceConnectionManager manager = (ServiceConnectionManager) ((ServiceCallbacks) this.c).manager;
                    if (manager.service != null) {
                        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
                            Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                        }
                        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                        manager.service = null;
                        Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                        manager.notifyDisconnected();
                    }
                    manager.bound = false;
                    return;
                }
            case 27 :
                {
                    // Removing through the iterator empties the map while walking it without a
                    // ConcurrentModificationException; each overlay is dismissed with code 4
                    // first.
                    Iterator iterator = ((HsdpClient) this.c).overlays.values().iterator();
                    while (iterator.hasNext()) {
                        ((Overlay) iterator.next()).dismiss(4);
                        iterator.remove();
                    }
                    Log.d("HsdpClientImpl", "HSDP overlays: empty");
                    break;
                }
            default :
                {
                    // trySetException returns false when the task is already complete, so the "No
                    // response" warning appears only when this timeout actually fails the task.
                    IOException timeoutException = new IOException("TIMEOUT");
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.c;
                    if (taskCompletionSource.trySetException(timeoutException)) {
                        Log.w("Rpc", "No response");
                        break;
                    }
                    break;
                }
        }
    }

    /**
     * Replays the analytics events that were queued before a DataAgent was available; any
     * exception is logged and not rethrown.
     */
    private final void a() {
        String key = (String)this.c;
        try {
            // An empty key is rejected first; the blank check below also covers whitespace-only
            // keys.
            if (TextChecks.isEmpty(key)) {
                LogUtils.e("flushEventCaches failed: appId is empty");
                return;
            }

            // 加载或获取DataAgent实例
            DataAgent dataAgent = null;
            DataAgent instance = DataAgent.instance;
            // A DataAgent is looked up or created only after DataAgent.initialized is set;
            // otherwise dataAgent stays null and the flush is abandoned.
            if (!TextChecks.isBlank(key) && DataAgent.initialized) {
                // The lookup and the insert happen under one lock on the cache, so two flushes for
                // the same key cannot create two agents.
                synchronized(DataAgent.cache) {
                    dataAgent = (DataAgent) DataAgent.cache.get(key);
                    if (dataAgent == null) {
                        dataAgent = new DataAgent(key);
                        DataAgent.cache.put(key, dataAgent);
                    }
                }
            }

            if (dataAgent == null) {
                LogUtils.e("flushEventCaches failed: YFDataAgent is null for appId: " + key);
                return;
            }

            // The size is taken once, so at most this many events are sent; events queued during
            // the flush wait for a later one.
            int queueSize = AnalyticsUploader.pendingQueue.size();
            LogUtils.d("flushEventCaches queue size:" + queueSize);

            for (int i = 0; i < queueSize; ++i) {
                // Pause briefly after every 10 events
                if (i % 10 == 0 && i != 0) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        // On interruption the thread's interrupt flag is restored and the loop
                        // stops, leaving the remaining events in the queue.
                        Thread.currentThread().interrupt();
                        LogUtils.e("flushEventCaches interrupted: " + e.getMessage());
                        break;
                    }
                }

                // poll() returns null once the queue is drained, for example by another consumer,
                // and such iterations do nothing.
                EventRecord pending = (EventRecord) AnalyticsUploader.pendingQueue.poll();
                if (pending != null) {
                    try {
                        String eventName = pending.eventName;
                        JSONObject jsonObj = pending.params;
                        // Events with no name are taken off the queue and dropped with a warning;
                        // a failure while tracking one event is logged and the loop continues.
                        if (eventName != null) {
                            dataAgent.trackEventInternal(eventName, jsonObj);
                        } else {
                            LogUtils.w("flushEventCaches skipped invalid data: eventName=" + eventName);
                        }
                    } catch (Exception e) {
                        LogUtils.e("flushEventCaches trackEvent error: " + e.getMessage());
                    }
                }
            }

            // Logs how many events remain queued after the loop.
            LogUtils.d("for each end size:" + AnalyticsUploader.pendingQueue.size());
        } catch (Exception e) {
            LogUtils.e("flushEventCaches run exception: " + e.getMessage());
        }
    }
}
