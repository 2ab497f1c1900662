/*
 * Runs one of many unrelated deferred jobs, chosen by a type code. The constructors store the code
 * with a target and, for most codes, a payload; run() switches on the code, casts both fields to
 * the types that case expects and acts on them. The jobs cover a sequential executor worker,
 * ad-view measurement sessions, video ad callbacks, a countdown barrier, measurement engine and
 * frontend updates, consent and session replies, service connection events, a startup initializer,
 * event storage with a flush, and removal of a loading view. Code 13 runs initialize(), which
 * builds and starts the measurement components on the scheduler's worker thread in a fixed order.
 * toString() gives custom text only for codes 0 and 1.
 */
package analytics.task;

import app.brirezo.EasUtils;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.facebook.internal.e_2;
import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzdh;
import com.google.android.gms.internal.measurement.zzih;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.concurrent.SequentialExecutor;
import com.iab.omid.library.appodeal.adsession.AdSession;
import com.iab.omid.library.appodeal.adsession.AdSessionConfiguration;
import com.iab.omid.library.appodeal.adsession.AdSessionContext;
import com.iab.omid.library.appodeal.adsession.CreativeType;
import com.iab.omid.library.appodeal.adsession.ImpressionType;
import com.iab.omid.library.appodeal.adsession.Owner;
import com.iab.omid.library.appodeal.adsession.Partner;

import core.Signal;

import dispatch.Dispatchable;
import dispatch.Dispatcher;

import errors.ErrorMapper;

import analytics.AppSession;
import analytics.EventPayload;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.ads.networks.adaptiverendering.measurer.d_2;
import io.bidmachine.iab.vast.activity.l;
import io.bidmachine.internal.r0_2;
import io.bidmachine.internal.t0_2;
import io.bidmachine.media3.exoplayer.h1_2;
import io.bidmachine.media3.exoplayer.source.o;
import io.bidmachine.media3.exoplayer.video.m;
import io.bidmachine.util.n_2;
import io.bidmachine.y1_2;

import measurement.AnalyticsFrontend;
import measurement.AppIdentity;
import measurement.AppInfo;
import measurement.AppServices;
import measurement.ConditionalProperty;
import measurement.ConfigFlag;
import measurement.ConfigFlags;
import app.dispatch.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.DelayedTask;
import measurement.DeviceEnvironment;
import measurement.DmaConsent;
import measurement.EngineHolder;
import measurement.EventInterceptor;
import measurement.EventStore;
import measurement.FrontendTask;
import measurement.GoogleAppIds;
import measurement.InitParams;
import measurement.JobFinisher;
import measurement.LogChannel;
import measurement.MeasurementConfig;
import measurement.MeasurementEngine;
import measurement.MeasurementLogger;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.PersistedState;
import measurement.ReferrerClient;
import measurement.ResourcePackages;
import measurement.Scheduler;
import measurement.ScreenInfo;
import measurement.ServiceCall;
import measurement.ServiceClient;
import measurement.ServiceComponent;
import measurement.ServiceConnectionHandler;
import measurement.ServiceTask;
import measurement.SessionManager;
import measurement.TriggerRegistration;
import measurement.TriggerUri;
import measurement.UploadScheduler;

import panel.PanelHelper;

import startup.Initializer;

import support.Failures;

import analytics2.AnalyticsUploader;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.json.JSONObject;

public final class SwitchTask implements Runnable {

    /**
     * Chooses the branch in run() and toString(). Codes 0 through 28 have their own cases in
     * run(); any other value goes to the default branch, which removes a loading view.
     */
    public final int taskType;
    /**
     * The main object the chosen branch acts on. Its runtime type must match what that case casts
     * it to; a mismatch throws ClassCastException when run() reaches the cast.
     */
    public final Object target;
    /**
     * The second operand. It is not final because code 1 reuses it to hold the runnable that
     * drainQueue is running, which toString() reports, and resets it to null after each one.
     */
    public Object payload;

    /**
     * Builds a code 9 countdown: target holds an AtomicInteger and each run() decrements it. With
     * countdown 3 the callback first runs on the third call (3→2→1→0), and it runs again on every
     * later call because the test is <= 0. A countdown of 0 or less fires on the first call.
     */
    public SwitchTask(int countdown, com.mbridge.msdk.config.manager.c_2 callback) {
        this.taskType = 9;
        this.payload = callback;
        this.target = new AtomicInteger(countdown);

    }

    /**
     * Generic form for codes without a dedicated constructor: dupId becomes the type code,
     * sessionId the target and uniqueId the payload.
     */
    public SwitchTask(Object sessionId, Object uniqueId, boolean enabled, int dupId){
        this.taskType = dupId;
        this.target = sessionId;
        this.payload = uniqueId;
    }

    /**
     * Same mapping as the four-argument form with the type code first: uniqueId goes to payload
     * and sessionId to target.
     */
    public SwitchTask(int dupId, Object uniqueId, Object sessionId) {
        this.taskType = dupId;
        this.payload = uniqueId;
        this.target = sessionId;
    }

    /**
     * Builds a code 4 job: callback becomes the payload and asset the target. Case 4 maps the
     * asset through ErrorMapper and reports it as a show failure.
     */
    public SwitchTask(io.bidmachine.iab.vast.i unitId, io.bidmachine.ads.networks.vast.b_2 callback,
                        io.bidmachine.iab.b_2 asset){
        this.taskType = 4;
        this.payload = callback;
        this.target = asset;
    }

    /**
     * Builds a code 12 job with the first request as target and the zzbr as payload. Case 12 reads
     * the package name string from the request's own c field, not from this argument.
     */
    public SwitchTask(com.facebook.internal.c_2 messageRunnable, zzbr packageName,
                        com.facebook.internal.c_2 messageRunnable1
                        ) {
        this.taskType = 12;
        this.payload = packageName;
        this.target = messageRunnable;
    }

    /**
     * Builds a code 1 worker for the executor. Payload stays null until drainQueue polls a
     * runnable, and toString() uses that null to show the executor state instead.
     */
    public SwitchTask(SequentialExecutor sequentialExecutor) {
        this.taskType = 1;
        this.target = sequentialExecutor;
    }

    /**
     * Runs the executor's queued tasks until the queue is empty.
     * Worker state 4 means running, 1 means idle.
     */
    public void drainQueue() {
        // z records that this worker has claimed the executor, so the state-4 check and the
        // increment of executor.e happen only on the first pass of the loop.
        boolean z = false;
        // z2 collects whether the thread was interrupted between tasks, so the interrupt flag can
        // be put back once draining ends.
        boolean z2 = false;
        try {
            while (true) {
                SequentialExecutor executor = (SequentialExecutor) this.target;
                ArrayDeque arrayDeque = executor.c;
                // The state check, the claim and the poll all happen under the queue's monitor.
                // Another thread holding the same lock therefore never sees an empty queue while
                // the state is still 4, or a claimed state with a stale queue.
                synchronized (arrayDeque) {
                    if (!z) {
                        // If another worker already holds state 4, this one returns without
                        // polling and leaves the queue to that worker. Only the first pass makes
                        // this check, because z is then true.
                        if (executor.d == 4) {
                            return;
                        }
                        executor.e += 1L;
                        executor.d = 4;
                        z = true;
                    }
                    // The polled runnable is kept in payload so that toString() can name it while
                    // it runs.
                    this.payload = (Runnable) executor.c.poll();
                    // An empty queue ends the worker. State 1 is set inside the same lock as the
                    // empty poll, so the next claim by any worker passes the state-4 check.
                    if (this.payload == null) {
                        executor.d = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag before each task, so an interrupt raised
                // during one task does not reach the next. The OR keeps a record so that the
                // status can be restored at the end.
                z2 |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged at SEVERE and the loop goes on to
                    // the next task. Errors are not caught here; they leave through the finally
                    // blocks and are handled by case 1 of run().
                    SequentialExecutor.g.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // Payload is cleared after every task, even a failing one, so between tasks
                    // toString() falls back to the state text.
                    this.payload = null;
                }
            }
        } finally {
            // The interrupt status absorbed while draining is set again on exit, whether the
            // method returns or throws.
            if (z2) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target and payload to the types its constructor paired with the code and
        // then returns. Nothing checks the pairing before the cast runs.
        switch (this.taskType) {
            case 0: {
                // Blocks until the registration's future is done. An ExecutionException fails the
                // registration with its cause, and any other Throwable fails it with itself; in
                // both cases the frontend is left untouched.
                TriggerRegistration registration = (TriggerRegistration) this.target;
                Future future = (Future) this.payload;
                try {
                    EasUtils.waitUntilDone(future);
                } catch (ExecutionException e) {
                    registration.fail(e.getCause());
                    return;
                } catch (Throwable e11) {
                    registration.fail(e11);
                    return;
                }
                // On success the frontend's state changes are made after its worker-thread check.
                // The registration completes, the pending flag is cleared and the backoff goes
                // back to 1 before processTriggers picks up further triggers.
                AnalyticsFrontend frontend = (AnalyticsFrontend) registration.frontend;
                frontend.checkOnWorkerThread();
                registration.complete();
                frontend.registrationPending = false;
                frontend.registrationBackoff = 1;
                MeasurementLogger logger = ((AppServices) frontend.b).logger;
                AppServices.requireStarted(logger);
                logger.debug.logWithArg("Successfully registered trigger URI", ((TriggerUri) registration.trigger).uri);
                frontend.processTriggers();
                return;
            }
            // If drainQueue throws an Error, the executor state is forced back to 1 under the
            // queue lock before the Error is rethrown. Otherwise it would stay 4, and every later
            // worker would return at drainQueue's state check without running anything.
            case 1:
                try {
                    this.drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SequentialExecutor) this.target).c) {
                        ((SequentialExecutor) this.target).d = 1;
                    }
                    throw e;
                }
            case 2: {
                // Creates an HTML display ad session for the WebView payload only when t0_2.c
                // supplies a partner and tracker.e is still null. Any Throwable, including one
                // from the measurement library, goes to a_2.i instead of propagating.
                d_2 tracker = (io.bidmachine.ads.networks.adaptiverendering.measurer.a_2) this.target;
                try {
                    Partner partner = t0_2.c;
                    if (partner != null && !(tracker.e != null)) {
                        CreativeType creativeType = CreativeType.HTML_DISPLAY;
                        ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;
                        Owner owner = Owner.NATIVE;
                        // Impression and media-event owners are both NATIVE. The final false is
                        // the isolateVerificationScripts argument of the OM SDK session
                        // configuration.
                        AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, owner, owner, false);
                        // The two empty strings fill the content URL and custom reference data
                        // arguments of the HTML session context.
                        AdSessionContext sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, (WebView) this.payload, "", "");
                        tracker.i(configuration, sessionContext);
                    }
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            case 3: {
                // Registers the ViewGroup payload only with an existing session. When tracker.e is
                // null the view is dropped; code 8 instead keeps it in a weak reference.
                d_2 tracker = (d_2) this.target;
                try {
                    AdSession session = tracker.e;
                    if (session != null) {
                        session.registerAdView((ViewGroup) this.payload);
                        tracker.g("registerView");
                    }
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            case 4: {
                // A null listener makes this job do nothing. Otherwise the target error is mapped
                // by ErrorMapper and passed to processShowFail on the AdProcessCallback reached
                // through listener.a.
                io.bidmachine.ads.networks.vast.b_2 listener = (io.bidmachine.ads.networks.vast.b_2) this.payload;
                if (listener != null) {
                    io.bidmachine.iab.b_2 error = (io.bidmachine.iab.b_2) this.target;
                    io.bidmachine.unified.h callback = listener.a;
                    io.bidmachine.utils.a_2 mappedError = ErrorMapper.map(error);
                    io.bidmachine.iab.mraid.k wrapper = (io.bidmachine.iab.mraid.k) callback;
                    ((AdProcessCallback) wrapper.b).processShowFail(mappedError);
                }
                return;
            }
            case 5: {
                // Forwards the processed result to the video's listener f_2, if one is set,
                // together with the video and listener.b.
                io.bidmachine.iab.vast.i video = (io.bidmachine.iab.vast.i) this.target;
                l listener = video.f_2;
                if (listener != null) {
                    io.bidmachine.iab.vast.processor.b_2 result = (io.bidmachine.iab.vast.processor.b_2) this.payload;
                    ((io.bidmachine.iab.vast.activity.p) listener.d).d(video, result, listener.b);
                }
                return;
            }
            case 6: {
                // Builds a new error whose text joins the listener's reason and the load error.
                // For example, reason R and error E give "Error loading video after showing with R
                // - E", with 5 as the first constructor argument. It is reported through
                // activity.m with the activity's current view.
                io.bidmachine.iab.vast.i video = (io.bidmachine.iab.vast.i) this.target;
                l listener = video.f_2;
                if (listener != null) {
                    io.bidmachine.iab.b_2 error = (io.bidmachine.iab.b_2) this.payload;
                    io.bidmachine.iab.vast.activity.p activity = (io.bidmachine.iab.vast.activity.p) listener.d;
                    io.bidmachine.iab.vast.m view = activity.w;
                    io.bidmachine.iab.a_2 reason = (io.bidmachine.iab.a_2) listener.c;
                    StringBuilder message = new StringBuilder();
                    message.append("Error loading video after showing with ");
                    message.append((Object) reason);
                    message.append(" - ");
                    message.append((Object) error);
                    String text = message.toString();
                    io.bidmachine.iab.b_2 loadError = new io.bidmachine.iab.b_2(5, text);
                    activity.m(view, video, loadError);
                }
                return;
            }
            case 7: {
                // Same session setup as code 2, but for an o0_2 target, and it calls tracker.c
                // instead of tracker.i. It uses the same partner and null checks and the same
                // a_2.i error path.
                r0_2 tracker = (io.bidmachine.internal.o0_2) this.target;
                try {
                    Partner partner = t0_2.c;
                    if (partner != null && !(tracker.e != null)) {
                        CreativeType creativeType = CreativeType.HTML_DISPLAY;
                        ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;
                        Owner owner = Owner.NATIVE;
                        AdSessionConfiguration configuration = AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, owner, owner, false);
                        AdSessionContext sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, (WebView) this.payload, "", "");
                        tracker.c(configuration, sessionContext);
                    }
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            case 8: {
                // With a session, the view is registered at once. Without one it is kept in
                // tracker.h as a WeakReference, which does not stop the view from being garbage
                // collected.
                ViewGroup adView = (ViewGroup) this.payload;
                try {
                    r0_2 tracker = (r0_2) this.target;
                    AdSession session = tracker.e;
                    if (session != null) {
                        session.registerAdView(adView);
                        r0_2.d("registerAdView");
                    } else {
                        tracker.h = new WeakReference<>(adView);
                    }
                } catch (Throwable e) {
                    io.bidmachine.core.a_2.i(e);
                }
                return;
            }
            case 9:
                // Runs the callback once the countdown reaches zero.
                if (((AtomicInteger) this.target).decrementAndGet() <= 0) {
                    ((com.mbridge.msdk.config.manager.c_2) this.payload).run();
                }
                return;
            case 10: {
                // Removes the task from the registry map b before running it. A Throwable from the
                // removal is swallowed so that the task still runs; exceptions from task.run()
                // itself propagate to the caller.
                io.bidmachine.utils.task.a_2 taskRegistry = (io.bidmachine.utils.task.a_2) this.target;
                Runnable task = (Runnable) this.payload;
                try {
                    Future<?> pending = (Future<?>) taskRegistry.b.remove(task);
                } catch (Throwable ignored) {

                }
                task.run();
                return;
            }
            case 11: {
                // When o.P() is true, this same object is posted again to the component's
                // scheduler instead of running here. Otherwise scheduledTime is reset to 0 before
                // execute(), so a second run finds 0 and does nothing unless something sets the
                // time again.
                ServiceComponent component = (ServiceComponent) this.payload;
                component.ensureInitialized();
                if (o.P()) {
                    component.getScheduler().post(this);
                } else {
                    DelayedTask delayedTask = (DelayedTask) this.target;
                    boolean wasScheduled = delayedTask.scheduledTime != 0L;
                    delayedTask.scheduledTime = 0L;
                    if (wasScheduled) {
                        delayedTask.execute();
                    }
                }
                return;
            }
            case 12: {
                // Reads the package name from the request's c field and requires the scheduler's
                // worker thread. It then calls zze with a bundle that holds only package_name; a
                // null response or any Exception is logged at error level rather than thrown.
                com.facebook.internal.c_2 request = (com.facebook.internal.c_2) this.target;
                String packageName = (String) request.c;
                AppServices services = ((ReferrerClient) request.d).services;
                Scheduler scheduler = services.scheduler;
                AppServices.requireStarted(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                zzbr referrerService = (zzbr) this.payload;
                try {
                    if (referrerService.zze(bundle) == null) {
                        MeasurementLogger logger = services.logger;
                        AppServices.requireStarted(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    MeasurementLogger logger = services.logger;
                    AppServices.requireStarted(logger);
                    logger.error.logWithArg("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                Scheduler scheduler2 = services.scheduler;
                AppServices.requireStarted(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 13:
                // initialize() checks on its own that it runs on the scheduler's worker thread, so
                // posting code 13 anywhere else fails inside that check.
                initialize();
                return;
            case 14: {
                // A property whose userProperty.zza() is null is cleared; a non-null one is set.
                // In both branches a null appId throws from checkNotNull, and a missing AppInfo
                // for that id makes the call do nothing.
                MeasurementEngine engine = ((EngineHolder) this.target).engine;
                engine.checkReady();
                ConditionalProperty property = (ConditionalProperty) this.payload;
                if (property.userProperty.zza() == null) {
                    AppInfo appInfo = engine.loadAppInfo(Preconditions.checkNotNull(property.appId));
                    if (appInfo != null) {
                        engine.clearConditionalProperty(property, appInfo);
                    }
                } else {
                    AppInfo appInfo = engine.loadAppInfo(Preconditions.checkNotNull(property.appId));
                    if (appInfo != null) {
                        engine.setConditionalProperty(property, appInfo);
                    }
                }
                return;
            }
            case 15: {
                // Stores the new user id and calls onUserIdChanged only when an earlier id existed
                // and differs. Traced: null to "a" stores quietly, "a" to "b" notifies, "a" to "a"
                // does nothing more, and "a" to null notifies, because equals(null) is false.
                AppServices appServices = (AppServices) ((AnalyticsFrontend) this.payload).b;
                AppIdentity appIdentity = appServices.getIdentity();
                String userId = (String) this.target;
                String previousUserId = appIdentity.userId;
                boolean changed = previousUserId != null && !previousUserId.equals(userId);
                appIdentity.userId = userId;
                if (changed) {
                    appServices.getIdentity().onUserIdChanged();
                }
                return;
            }
            case 16: {
                // Runs only on API level 30 or higher; below that the trigger list is ignored. For
                // example, a stored timestamp 100 for a trigger's source skips a trigger stamped
                // 100 but queues one stamped 101, and a source with no stored timestamp is always
                // queued.
                AnalyticsFrontend frontend = (AnalyticsFrontend) this.payload;
                frontend.checkOnWorkerThread();
                if (Build.VERSION.SDK_INT >= 30) {
                    List triggers = (List) this.target;
                    PersistedState state = ((AppServices) frontend.b).persistedState;
                    AppServices.requireReady(state);
                    SparseArray timestamps = state.getTriggerTimestamps();
                    for (TriggerUri trigger : (List<TriggerUri>) triggers) {
                        int source = trigger.source;
                        // Skip triggers that are not newer than the stored timestamp of their source.
                        if (timestamps.contains(source) && (Long) timestamps.get(source) >= trigger.timestamp) {
                            continue;
                        }
                        frontend.getPendingTriggers().add(trigger);
                    }
                    // processTriggers runs once after the loop, even when every trigger was
                    // skipped.
                    frontend.processTriggers();
                }
                return;
            }
            case 17: {
                // Answers a session id request on the receiver. An id goes back only when
                // analytics storage consent is granted, the session has not expired at the current
                // clock time and the stored id is not 0; every other case replies with null.
                zzcy receiver = (zzcy) this.payload;
                io.bidmachine.iab.mraid.k frontend = (AnalyticsFrontend) this.target;
                SessionManager sessionManager = ((AppServices) frontend.b).sessionManager;
                AppServices.requireModule(sessionManager);
                AppServices sessionServices = (AppServices) sessionManager.b;
                PersistedState state = sessionServices.persistedState;
                AppServices.requireReady(state);
                Long sessionId;
                if (!state.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementLogger logger = sessionServices.logger;
                    AppServices.requireStarted(logger);
                    logger.notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    AppServices.requireReady(state);
                    if (!state.isSessionExpired(sessionServices.clock.currentTimeMillis())) {
                        AppServices.requireReady(state);
                        if (state.sessionId.e() != 0L) {
                            AppServices.requireReady(state);
                            sessionId = state.sessionId.e();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                // A non-null id is sent through utils.returnLong. The null reply goes straight to
                // receiver.zze, and only that path catches RemoteException, which it logs.
                if (sessionId != null) {
                    MeasurementUtils utils = ((AppServices) frontend.b).utils;
                    AppServices.requireReady(utils);
                    utils.returnLong(receiver, sessionId);
                } else {
                    try {
                        receiver.zze(null);
                    } catch (RemoteException e2) {
                        MeasurementLogger logger = ((AppServices) frontend.b).logger;
                        AppServices.requireStarted(logger);
                        logger.error.logWithArg("getSessionId failed with exception", e2);
                    }
                }
                return;
            }
            case 18:
                ((AnalyticsFrontend) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            case 19: {
                // Replaces the stored DMA consent only when the proposed source has precedence
                // over the stored one according to ConsentSettings.hasPrecedence. Otherwise the
                // proposal is logged with its source and dropped.
                AppServices appServices = (AppServices) ((AnalyticsFrontend) this.target).b;
                PersistedState state = appServices.persistedState;
                MeasurementLogger logger = appServices.logger;
                AppServices.requireReady(state);
                state.checkOnWorkerThread();
                state.checkOnWorkerThread();
                // The stored value is read from the same dma_consent_settings key that an accepted
                // proposal overwrites below, so the precedence test always compares against the
                // last accepted settings.
                DmaConsent storedConsent = DmaConsent.parse(state.getPreferences().getString("dma_consent_settings", null));
                DmaConsent proposedConsent = (DmaConsent) this.payload;
                int proposedSource = proposedConsent.source;
                if (ConsentSettings.hasPrecedence(proposedSource, storedConsent.source)) {
                    SharedPreferences.Editor editor = state.getPreferences().edit();
                    editor.putString("dma_consent_settings", proposedConsent.settings);
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so reads on this thread see the new settings right away.
                    editor.apply();
                    AppServices.requireStarted(logger);
                    logger.verbose.logWithArg("Setting DMA consent(FE)", proposedConsent);
                    // A client that supports DMA consent gets ServiceTask(client, 1) queued.
                    // Otherwise a ServiceCall with the app info is queued only when
                    // isServiceReady() is true, so nothing is queued for a service that is not
                    // ready.
                    if (appServices.getServiceClient().supportsDmaConsent()) {
                        ServiceClient client = appServices.getServiceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        client.enqueue(new ServiceTask(client, 1));
                    } else {
                        ServiceClient client = appServices.getServiceClient();
                        client.checkOnWorkerThread();
                        client.checkInitialized();
                        if (client.isServiceReady()) {
                            AppInfo appInfo = client.getAppInfo(false);
                            client.enqueue(new ServiceCall(client, appInfo, 4));
                        }
                    }
                } else {
                    AppServices.requireStarted(logger);
                    logger.info.logWithArg("Lower precedence consent source ignored, proposed source", proposedSource);
                }
                return;
            }
            case 20: {
                // Sets the frontend's event interceptor. Setting one when none exists, or setting
                // the same one again, passes. Replacing an existing interceptor with a different
                // one fails checkState, and that includes clearing it with null.
                AnalyticsFrontend analyticsConnectorHandle = ((AppMeasurementDynamiteService) this.target).b.frontend;
                AppServices.requireModule(analyticsConnectorHandle);
                io.bidmachine.rendering.internal.event.a_2 interceptor = (io.bidmachine.rendering.internal.event.a_2) this.payload;
                analyticsConnectorHandle.checkOnWorkerThread();
                analyticsConnectorHandle.checkInitialized();
                EventInterceptor current = analyticsConnectorHandle.interceptor;
                if (interceptor != current) {
                    Preconditions.checkState(current == null, "EventInterceptor already set.");
                }
                analyticsConnectorHandle.interceptor = interceptor;
                return;
            }
            case 21: {
                // With no bound service only an error is logged. Otherwise the screen is sent with
                // the app's package name, and a null ScreenInfo is sent as id 0 with null name and
                // class. markActive runs only after a send that did not throw.
                ServiceClient client = (ServiceClient) this.target;
                MeasurementService service = client.service;
                AppServices appServices = (AppServices) client.b;
                if (service == null) {
                    MeasurementLogger logger = appServices.logger;
                    AppServices.requireStarted(logger);
                    logger.error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenInfo screen = (ScreenInfo) this.payload;
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, appServices.context.getPackageName());
                        } else {
                            service.setCurrentScreen(screen.id, screen.name, screen.className, appServices.context.getPackageName());
                        }
                        client.markActive();
                    } catch (RemoteException e4) {
                        MeasurementLogger logger = ((AppServices) client.b).logger;
                        AppServices.requireStarted(logger);
                        logger.error.logWithArg("Failed to send current screen to the service", e4);
                    }
                }
                return;
            }
            case 22:
                // Hands the component name from the connection event to
                // ServiceClient.onDisconnected for the handler's client.
                ServiceClient.onDisconnected(((ServiceConnectionHandler) this.target).client, (ComponentName) this.payload);
                return;
            case 23: {
                // The service reference is cleared first, so code 21 and other readers of
                // client.service find no service while the retry or the failure handling runs.
                ServiceClient client = ((ServiceConnectionHandler) this.target).client;
                client.service = null;
                // Error 7777 is retried after a delay instead of being handled as a failed connection.
                if (((AppServices) client.b).config.isFlagEnabled(null, ConfigFlags.retryUnavailableService)
                        && ((ConnectionResult) this.payload).getErrorCode() == 7777) {
                    // The retry pool is a single-thread scheduled executor, created on first need
                    // and reused for later retries. The delay comes from
                    // ConfigFlags.serviceRetryDelay in milliseconds, and the scheduled d_2 is
                    // given this task and 14.
                    if (client.retryExecutor == null) {
                        client.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    client.retryExecutor.schedule(new com.facebook.ads.d_2(this, 14),
                            ((Long) ConfigFlags.serviceRetryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    client.handleConnectionFailure();
                }
                return;
            }
            case 24: {
                // Logs on the FA tag and tells the job holder's service that the job with these
                // parameters is done. The service in jobHolder.b must implement JobFinisher, or
                // the cast fails.
                io.bidmachine.utils.data.a_2 jobHolder = (io.bidmachine.utils.data.a_2) this.payload;
                JobParameters params = (JobParameters) this.target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobFinisher) ((Service) jobHolder.b)).onJobFinished(params);
                return;
            }
            case 25: {
                // Runs only after checkReady and the worker-thread check. The list is created on
                // first use, and drainPendingTasks runs right after each add, so a task may run at
                // once or wait in the list, depending on that method.
                MeasurementEngine engine = (MeasurementEngine) this.payload;
                engine.checkReady();
                Runnable task = (Runnable) this.target;
                engine.scheduler().checkOnWorkerThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(task);
                engine.drainPendingTasks();
                return;
            }
            case 26: {
                // Bridges Initializer.initialize to a Task: success completes it with a null
                // result, and any Exception becomes its failure. Errors are not caught here.
                Context context = (Context) this.payload;
                TaskCompletionSource completion = (TaskCompletionSource) this.target;
                try {
                    Initializer.initialize(context);
                    completion.setResult(null);
                } catch (Exception e5) {
                    completion.setException(e5);
                }
                return;
            }
            case 27:
                ((Dispatcher) this.target).resume((Dispatchable) this.payload, Signal.INSTANCE);
                return;
            case 28:
                try {
                    // The pass rules are tried first. The filtering rules are tried only when the
                    // pass rules return false, and a dropped event returns before the flush
                    // check.
                    JSONObject eventJson = ((EventPayload) this.payload).toJson();
                    // Events taken by neither rule are stored for a later flush.
                    if (AnalyticsUploader.failsPassRules((AnalyticsUploader) this.target,
                            AppSession.getInstance(((EventPayload) this.payload).sessionId).passRules, eventJson)
                            || AnalyticsUploader.matchesFilteringRules((AnalyticsUploader) this.target,
                            AppSession.getInstance(((EventPayload) this.payload).sessionId).removeRules, eventJson)) {
                        return;
                    }
                    AnalyticsUploader.eventStore.add(((EventPayload) this.payload).dataType, eventJson);
                } catch (Exception e) {
                    // If building the JSON or testing the rules throws, the error is logged and
                    // the event is not stored, but the flush check below still runs.
                    LogUtils.e("storeEvent failed exception: " + e.getMessage());
                }
                // Flush once the stored event count reaches the limit.
                try {
                    // A flush happens only when the stored count reaches SystemProps.limit while
                    // no V5 send is in flight.
                    if (AnalyticsUploader.eventStore.size() >= SystemProps.limit && AnalyticsUploader.hasSend) {
                        ((AnalyticsUploader) this.target).sendData(2);
                    }
                } catch (Exception e) {
                    // Reached when size() or sendData(2) throws. Example of the check above: with
                    // SystemProps.limit 50 and hasSend true, a store of 50 events calls
                    // sendData(2), while 49 events, or hasSend false, skip it.
                    LogUtils.e("getEventCount failed exception: " + e.getMessage());
                }
                return;
            default: {
                // Any code without its own case removes the payload panel's loading view from its
                // WindowManager. A RuntimeException from the removal is logged instead of thrown,
                // and panel.current is cleared afterwards.
                PanelHelper panel = (PanelHelper) this.payload;
                View loadingView = (View) this.target;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // A null parent is taken to mean the view is already detached, so hiding twice
                    // does not call removeView on a view that is no longer attached.
                    if (loadingView.getParent() != null) {
                        ((WindowManager) panel.windowManager).removeView(loadingView);
                    }
                } catch (RuntimeException e) {
                    Log.e(
                            "HsdpLoadingPanel",
                            "Error removing view from WindowManager",
                            e);
                }
                panel.current = null;
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only codes 0 and 1 have custom text; every other code uses Object.toString().
        switch (this.taskType) {
            case 0: {
                // Builds its text with a PanelHelper named after this class, chaining in a new n_2
                // that holds the registration.
                PanelHelper helper = new PanelHelper(SwitchTask.class.getSimpleName());
                TriggerRegistration registration = (TriggerRegistration) this.target;
                n_2 holder = new n_2(8);
                ((n_2) helper.current).d = holder;
                helper.current = holder;
                holder.c = registration;
                return helper.toString();
            }
            case 1: {
                // While a runnable is running, its own toString() is shown. Otherwise the state
                // maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED, 4 to RUNNING and anything else to the
                // text null; state 3, for example, gives SequentialExecutorWorker{state=QUEUED}.
                Runnable running = (Runnable) this.payload;
                String description;
                if (running != null) {
                    description = "SequentialExecutorWorker{running=" + running + "}";
                } else {
                    StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) this.target).d;
                    description = builder.append(state != 1
                            ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                            .append("}").toString();
                }
                return description;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Builds the measurement components in a fixed order, then applies consent, DMA consent and
     * TCF settings, keeps track of the app ids, and schedules trigger fetching. A component that
     * is already initialized triggers Failures.illegalState, and the method then returns early,
     * skipping every later step. Each completed component adds one to initializedComponents, which
     * is later compared with expectedComponents.
     */
    private void initialize() {
        AppServices appServices = (AppServices) this.target;
        InitParams delegateParams = (InitParams) this.payload;
        Scheduler scheduler = appServices.scheduler;
        MeasurementLogger appDelegateLogger = appServices.logger;
        PersistedState appPreferences = appServices.persistedState;
        MeasurementUtils appUtils = appServices.utils;
        AppServices.requireStarted(scheduler);
        scheduler.checkOnWorkerThread();

        MeasurementConfig h2 = appServices.config;

        // Environment, identity, event store and service client are each built from appServices,
        // initialized at once and attached, before utils, preferences and identity finish their
        // own setup below.
        DeviceEnvironment qc = new DeviceEnvironment(appServices);
        qc.initializeEarly();
        appServices.environment = qc;

        zzdh initParams = delegateParams.initializationParams;
        // Without initialization parameters, the version passed to AppIdentity is 0.
        long initParamsVersion = initParams == null ? 0L : initParams.zza;

        AppIdentity identity = new AppIdentity(appServices, delegateParams.moduleVersion, initParamsVersion);
        identity.initialize();
        appServices.identity = identity;

        EventStore eventStore = new EventStore(appServices);
        eventStore.initialize();
        appServices.eventStore = eventStore;

        ServiceClient qc2 = new ServiceClient(appServices);
        qc2.initialize();
        appServices.serviceClient = qc2;

        AppServices utilsServices = (AppServices) appUtils.b;
        // Utils setup draws a seed from SecureRandom. A seed of 0 is drawn once more, and a second
        // 0 only logs a warning before the value is stored.
        if (appUtils.initialized) {
            Failures.illegalState("Can't initialize twice");
            return;
        }
        appUtils.checkOnWorkerThread();
        Random appRateRand = new SecureRandom();
        long randomSeed = appRateRand.nextLong();
        if (randomSeed == 0L) {
            randomSeed = appRateRand.nextLong();
            if (randomSeed == 0L) {
                MeasurementLogger utilsLogger = ((AppServices) appUtils.b).logger;
                AppServices.requireStarted(utilsLogger);
                utilsLogger.warning.log("Utils falling back to Random for random id");
            }
        }
        appUtils.randomSeed.set(randomSeed);
        utilsServices.initializedComponents.incrementAndGet();
        appUtils.initialized = true;

        if (appPreferences.initialized) {
            Failures.illegalState("Can't initialize twice");
            return;
        }
        String preference = "has_been_opened";
        // Opens the measurement preferences in private mode (0). A first start writes
        // has_been_opened as true, so hasBeenOpened reads false only on that first start.
        appPreferences.preferences = ((AppServices) appPreferences.b).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        appPreferences.hasBeenOpened = appPreferences.preferences.getBoolean(preference, false);
        if (!appPreferences.hasBeenOpened) {
            SharedPreferences.Editor preferenceInfo = appPreferences.preferences.edit();
            preferenceInfo.putBoolean(preference, true);
            preferenceInfo.apply();
        }
        // The monitor interval is clamped at zero, so a negative monitorInterval flag becomes 0.
        appPreferences.sessionMonitor = new m(appPreferences, Math.max(0L, ((Long) ConfigFlags.monitorInterval.get(null)).longValue()));
        ((AppServices) appPreferences.b).initializedComponents.incrementAndGet();
        appPreferences.initialized = true;

        if (identity.initialized) {
            Failures.illegalState("Can't initialize twice");
            return;
        }
        AppServices identityServices = (AppServices) identity.b;
        MeasurementLogger identityLogger = identityServices.logger;
        MeasurementConfig identityConfig = identityServices.config;
        AppServices.requireStarted(identityLogger);
        identityLogger.verbose.logWithArgs(identity.sdkVersion, identity.dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");

        Context context = identityServices.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Defaults kept when lookups fail. versionCode uses Integer.MIN_VALUE as its unknown value
        // and is assigned in every branch below.
        String installer = "unknown";
        String versionName = "Unknown";
        String appName;
        int versionCode;
        if (packageManager != null) {
            try {
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                AppServices.requireStarted(identityLogger);
                identityLogger.error.logWithArg("Error retrieving app installer package name. appId",
                        MeasurementLogger.safeAppId(packageName));
            }
            // A null installer is recorded as manual_install and com.android.vending as an empty
            // string. An IllegalArgumentException from the lookup leaves it at unknown.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // A null PackageInfo or NameNotFoundException gives appName Unknown and
                // versionCode MIN_VALUE, with versionName left at Unknown. An empty label also
                // gives Unknown.
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    appName = "Unknown";
                    versionName = "Unknown";
                    versionCode = Integer.MIN_VALUE;
                }
            } catch (PackageManager.NameNotFoundException e) {
                appName = "Unknown";
                AppServices.requireStarted(identityLogger);
                identityLogger.error.logWithArgs(MeasurementLogger.safeAppId(packageName), appName,
                        "Error retrieving package info. appId, appName");
                versionCode = Integer.MIN_VALUE;
            }
        } else {
            AppServices.requireStarted(identityLogger);
            identityLogger.error.logWithArg("PackageManager is null, app identity information might be inaccurate. appId",
                    MeasurementLogger.safeAppId(packageName));
            appName = "Unknown";
            versionName = "Unknown";
            versionCode = Integer.MIN_VALUE;
        }
        identity.packageName = packageName;
        identity.installerPackage = installer;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.appName = appName;
        // installTime is always set to 0 here.
        identity.installTime = 0L;

        ConfigFlag ignoreAdMobAppId = ConfigFlags.ignoreAdMobAppId;
        // The preset id is used only when ignoreAdMobAppId is off, a preset id exists and the
        // origin is "am". The inner conditional re-reads the same flag, so whenever the first test
        // holds it yields the origin.
        boolean usePresetAdMobAppId = !identityConfig.isFlagEnabled(null, ignoreAdMobAppId)
                && !TextUtils.isEmpty(identityServices.getPresetAdMobAppId())
                && "am".equals(identityConfig.isFlagEnabled(null, ignoreAdMobAppId) ? null : identityServices.origin);
        int measurementState = identityServices.getMeasurementState();
        String resourcePackage = identityServices.resourcePackageName;
        AppServices.requireStarted(identityLogger);
        // Only state 0 means enabled. Codes 1, 3, 4, 6, 7 and 8 log their own message, and any
        // other code, such as 2 or 5, logs a disabled message and an internal error.
        switch (measurementState) {
            case 0:
                identityLogger.verbose.log("App measurement collection enabled");
                break;
            case 1:
                identityLogger.info.log("App measurement deactivated via the manifest");
                break;
            case 3:
                identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                identityLogger.info.log("App measurement disabled via the manifest");
                break;
            case 6:
                identityLogger.notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                identityLogger.info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                identityLogger.info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                identityLogger.info.log("App measurement disabled");
                AppServices.requireStarted(identityLogger);
                identityLogger.internalError.log("Invalid scion state in identity");
                break;
        }
        // Both ids start empty. The preset id is applied first and may be replaced below by the
        // admob_app_id string resource.
        identity.googleAppId = "";
        identity.adMobAppId = "";
        if (usePresetAdMobAppId) {
            identity.adMobAppId = identityServices.getPresetAdMobAppId();
        }
        try {
            // When ignoreAdMobAppId is off and a Google app id was found, admob_app_id is looked
            // up in resourcePackage or, if that is empty, in the package from
            // ResourcePackages.resolve. A missing resource sets adMobAppId to null, which also
            // replaces a preset id.
            String googleAppId = GoogleAppIds.read(context, resourcePackage);
            identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            if (!identityConfig.isFlagEnabled(null, ignoreAdMobAppId) && !TextUtils.isEmpty(googleAppId)) {
                Preconditions.checkNotNull(context);
                Resources resources = context.getResources();
                int identifier = resources.getIdentifier("admob_app_id", "string",
                        TextUtils.isEmpty(resourcePackage) ? ResourcePackages.resolve(context) : resourcePackage);
                String adMobAppId;
                if (identifier != 0) {
                    try {
                        adMobAppId = resources.getString(identifier);
                    } catch (Resources.NotFoundException e) {
                        adMobAppId = null;
                    }
                } else {
                    adMobAppId = null;
                }
                identity.adMobAppId = adMobAppId;
            }
            if (measurementState == 0) {
                AppServices.requireStarted(identityLogger);
                identityLogger.verbose.logWithArgs(identity.packageName,
                        TextUtils.isEmpty(identity.googleAppId) ? identity.adMobAppId : identity.googleAppId,
                        "App measurement enabled for app package, google app id");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException while reading the ids is logged, and whatever ids were set
            // before it stay in place.
            AppServices.requireStarted(identityLogger);
            identityLogger.error.logWithArgs(MeasurementLogger.safeAppId(packageName), e,
                    "Fetching Google App Id failed with exception. appId");
        }

        // The safelist comes from a string-array resource whose id is stored under the
        // analytics.safelisted_events metadata key. A null bundle, a missing key or a missing
        // resource each leave the list null, and an empty list is ignored with a notice.
        identity.safelistedEvents = null;
        AppServices configServices = (AppServices) identityConfig.b;
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadata = identityConfig.getMetadata();
        Integer safelistResource;
        if (metadata == null) {
            MeasurementLogger configLogger = configServices.logger;
            AppServices.requireStarted(configLogger);
            configLogger.error.log("Failed to load metadata: Metadata bundle is null");
            safelistResource = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            safelistResource = metadata.getInt("analytics.safelisted_events");
        } else {
            safelistResource = null;
        }
        List safelistedEvents;
        if (safelistResource != null) {
            try {
                String[] stringArray = configServices.context.getResources().getStringArray(safelistResource);
                if (stringArray != null) {
                    safelistedEvents = Arrays.asList(stringArray);
                } else {
                    safelistedEvents = null;
                }
            } catch (Resources.NotFoundException e) {
                MeasurementLogger configLogger = configServices.logger;
                AppServices.requireStarted(configLogger);
                configLogger.error.logWithArg("Failed to load string array from metadata: resource not found", e);
                safelistedEvents = null;
            }
        } else {
            safelistedEvents = null;
        }
        if (safelistedEvents != null) {
            if (safelistedEvents.isEmpty()) {
                AppServices.requireStarted(identityLogger);
                identityLogger.notice.log("Safelisted event list is empty. Ignoring");
            } else {
                // The list is kept only if every event name is valid.
                boolean allValid = true;
                for (Object event : safelistedEvents) {
                    MeasurementUtils eventUtils = identityServices.utils;
                    AppServices.requireReady(eventUtils);
                    if (!eventUtils.isValidName("safelisted event", (String) event)) {
                        allValid = false;
                        break;
                    }
                }
                if (allValid) {
                    identity.safelistedEvents = safelistedEvents;
                }
            }
        }
        if (packageManager != null) {
            // instantApp is 1 or 0, and it is forced to 0 when there is no PackageManager.
            identity.instantApp = InstantApps.isInstantApp(context) ? 1 : 0;
        } else {
            identity.instantApp = 0;
        }
        identityServices.initializedComponents.incrementAndGet();
        identity.initialized = true;

        UploadScheduler uploadScheduler = new UploadScheduler(appServices);
        uploadScheduler.initialize();
        appServices.uploadScheduler = uploadScheduler;
        if (uploadScheduler.initialized) {
            Failures.illegalState("Can't initialize twice");
            return;
        }
        // The job scheduler is fetched with the jobscheduler service name and kept for later
        // upload scheduling.
        uploadScheduler.jobScheduler = (JobScheduler) ((AppServices) uploadScheduler.b).context.getSystemService("jobscheduler");
        ((AppServices) uploadScheduler.b).initializedComponents.incrementAndGet();
        uploadScheduler.initialized = true;

        AppServices.requireStarted(appDelegateLogger);
        LogChannel debugLog = appDelegateLogger.debug;
        LogChannel infoLog = appDelegateLogger.info;
        LogChannel verboseLog = appDelegateLogger.verbose;
        LogChannel errorLog = appDelegateLogger.error;
        h2.version();
        infoLog.logWithArg("App measurement initialized, version", 119002L);
        AppServices.requireStarted(appDelegateLogger);
        infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appPackage = identity.getAppPackage();
        // Debug-mode hints are logged only when appIdOverride is empty. Which hint appears depends
        // on whether the package matches h2.debugAppPackage.
        if (TextUtils.isEmpty(appServices.appIdOverride)) {
            if (appUtils.matchesDebugApp(appPackage, h2.debugAppPackage)) {
                AppServices.requireStarted(appDelegateLogger);
                infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                AppServices.requireStarted(appDelegateLogger);
                infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        .concat(String.valueOf(appPackage)));
            }
        }
        AppServices.requireStarted(appDelegateLogger);
        debugLog.log("Debug-level message logging enabled");
        int expectedComponents = appServices.expectedComponents;
        AtomicInteger initializedComponents = appServices.initializedComponents;
        // A mismatch between expected and initialized component counts is only logged; started is
        // set to true either way.
        if (expectedComponents != initializedComponents.get()) {
            AppServices.requireStarted(appDelegateLogger);
            errorLog.logWithArgs(appServices.expectedComponents, initializedComponents.get(), "Not all components initialized");
        }
        appServices.started = true;
        long startTime = appServices.startTimeMillis;
        AnalyticsFrontend frontend = appServices.frontend;
        AppServices.requireStarted(scheduler);
        scheduler.checkOnWorkerThread();

        ConfigFlag clientUpload = ConfigFlags.clientUpload;
        boolean uploadEligible;
        // Upload eligibility needs the clientUpload flag and the scheduler reporting
        // CLIENT_UPLOAD_ELIGIBLE. Trigger support needs the triggerUris flag and
        // getTriggerSupport() returning 1.
        if (h2.isFlagEnabled(null, clientUpload)) {
            AppServices.requirePresent(appServices.uploadScheduler);
            uploadEligible = appServices.uploadScheduler.getUploadEligibility() == zzih.CLIENT_UPLOAD_ELIGIBLE;
        } else {
            uploadEligible = false;
        }
        zzqr.zzb();
        boolean triggersSupported = false;
        if (h2.isFlagEnabled(null, ConfigFlags.triggerUris)) {
            appUtils.checkOnWorkerThread();
            if (appUtils.getTriggerSupport() == 1L) {
                triggersSupported = true;
            }
        }
        // If either holds, one exported receiver is registered for TRIGGERS_AVAILABLE, plus
        // BATCHES_AVAILABLE when clientUpload is on in the utils' config. An upload is scheduled
        // with the uploadDelay flag only when eligible.
        if (triggersSupported || uploadEligible) {
            appUtils.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            if (utilsServices.config.isFlagEnabled(null, clientUpload)) {
                filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            }
            e_2 receiver = new e_2(utilsServices);
            ContextCompat.registerReceiver(utilsServices.context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
            MeasurementLogger utilsLogger = utilsServices.logger;
            AppServices.requireStarted(utilsLogger);
            utilsLogger.debug.log("Registered app receiver");
            if (uploadEligible) {
                AppServices.requirePresent(appServices.uploadScheduler);
                appServices.uploadScheduler.scheduleUpload((Long) ConfigFlags.uploadDelay.get(null));
            }
        }

        io.bidmachine.iab.vast.processor.c_2 appInstanceId = appPreferences.appInstanceId;
        ConsentSettings storedConsent = appPreferences.getConsentSettings();
        int storedSource = storedConsent.source;
        ConsentStatus adStorage = h2.getDefaultConsent("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = h2.getDefaultConsent("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        ConsentSettings consent = null;
        // Manifest defaults come first. If either the ad or the analytics default is set and
        // source -10 has precedence over the stored consent_source (100 when absent), those two
        // values become the new consent at source -10.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                && ConsentSettings.hasPrecedence(-10, appPreferences.getPreferences().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(analyticsType, analyticsStorage);
            consent = new ConsentSettings(map, -10);
        } else if (!TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId())
                && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
            // Otherwise, with a Google app id and a stored source of 0, 10, 30 or 40, the frontend
            // gets a ConsentSettings built from -10 alone through setConsent with false, and
            // consent stays null.
            AppServices.requireModule(frontend);
            frontend.setConsent(new ConsentSettings(-10), false);
        } else if (!h2.isFlagEnabled(null, ConfigFlags.ignoreAdMobAppId)
                && TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId()) && initParams != null) {
            // Last case: no Google app id, ignoreAdMobAppId off and init parameters present. The
            // zzg bundle is read at source 30 when 30 has precedence over the stored
            // consent_source.
            Bundle zzg = initParams.zzg;
            if (zzg != null && ConsentSettings.hasPrecedence(30, appPreferences.getPreferences().getInt("consent_source", 100))) {
                ConsentSettings bundleConsent = ConsentSettings.fromBundle(30, zzg);
                // The bundle consent is used only if it sets at least one value.
                Iterator iterator = bundleConsent.consents.values().iterator();
                while (iterator.hasNext()) {
                    if ((ConsentStatus) iterator.next() != uninitialized) {
                        consent = bundleConsent;
                        break;
                    }
                }
            }
        }
        // A chosen consent goes through setConsent with true. When none was chosen, including
        // after the false call above, the stored settings are passed to applyConsent.
        if (consent != null) {
            AppServices.requireModule(frontend);
            frontend.setConsent(consent, true);
        } else {
            consent = storedConsent;
        }
        AppServices.requireModule(frontend);
        AppServices frontendServices = (AppServices) frontend.b;
        frontend.applyConsent(consent);

        appPreferences.checkOnWorkerThread();
        int dmaSource = DmaConsent.parse(appPreferences.getPreferences().getString("dma_consent_settings", null)).source;
        // The ad personalization default is only logged here.
        ConsentStatus adPersonalization = h2.getDefaultConsent("google_analytics_default_allow_ad_personalization_signals", true);
        if (adPersonalization != uninitialized) {
            AppServices.requireStarted(appDelegateLogger);
            verboseLog.logWithArg("Default ad personalization consent from Manifest", adPersonalization);
        }
        ConsentStatus adUserData = h2.getDefaultConsent("google_analytics_default_allow_ad_user_data", true);
        // The DMA defaults follow the same order. The manifest ad_user_data value is used when -10
        // has precedence over the stored DMA source; otherwise, with a Google app id and a stored
        // DMA source of 0 or 30, a source -10 DmaConsent is set.
        if (adUserData != uninitialized && ConsentSettings.hasPrecedence(-10, dmaSource)) {
            AppServices.requireModule(frontend);
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserData);
            frontend.setDmaConsent(new DmaConsent(map, -10, null, null), true);
        } else if (!TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            AppServices.requireModule(frontend);
            frontend.setDmaConsent(new DmaConsent(-10, null, null, null), true);
        } else {
            // Without a Google app id, the zzg bundle supplies DMA consent at source 30 only if it
            // sets at least one value. Separately, allow_personalized_ads from the bundle is
            // stored as a user property when no personalized-ads value is saved yet.
            if (TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId()) && initParams != null) {
                Bundle zzg = initParams.zzg;
                if (zzg != null && ConsentSettings.hasPrecedence(30, dmaSource)) {
                    DmaConsent bundleDma = DmaConsent.fromBundle(30, zzg);
                    Iterator iterator = bundleDma.consents.values().iterator();
                    while (iterator.hasNext()) {
                        if ((ConsentStatus) iterator.next() != uninitialized) {
                            AppServices.requireModule(frontend);
                            frontend.setDmaConsent(bundleDma, true);
                            break;
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId()) && initParams != null) {
                Bundle zzg = initParams.zzg;
                if (zzg != null && appPreferences.personalizedAds.f() == null) {
                    Boolean allowPersonalizedAds = DmaConsent.personalizationFromBundle(zzg);
                    if (allowPersonalizedAds != null) {
                        AppServices.requireModule(frontend);
                        frontend.setUserProperty(initParams.zze, "allow_personalized_ads", allowPersonalizedAds.toString(), false,
                                frontendServices.clock.currentTimeMillis());
                    }
                }
            }
        }

        Boolean tcfEnabled = h2.getManifestFlag("google_analytics_tcf_data_enabled");
        // A missing manifest flag counts as enabled, so only an explicit false skips TCF. The
        // listener and its task are created once and reused; the listener is registered on the TCF
        // preferences on each start, and then refreshTcf runs.
        if (tcfEnabled == null || tcfEnabled) {
            AppServices.requireStarted(appDelegateLogger);
            debugLog.log("TCF client enabled.");
            AppServices.requireModule(frontend);
            frontend.checkOnWorkerThread();
            MeasurementLogger frontendLogger = frontendServices.logger;
            AppServices.requireStarted(frontendLogger);
            frontendLogger.debug.log("Register tcfPrefChangeListener.");
            if (frontend.tcfListener == null) {
                frontend.tcfTask = new FrontendTask(frontend, frontendServices, 2);
                frontend.tcfListener = new y1_2(frontend, 1);
            }
            PersistedState frontendState = frontendServices.persistedState;
            AppServices.requireReady(frontendState);
            frontendState.getTcfPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfListener);
            AppServices.requireModule(frontend);
            frontend.refreshTcf();
        }
        h1_2 firstOpenTime = appPreferences.firstOpenTime;
        // First open time is written only when the stored value is 0, and it uses this start's
        // startTimeMillis.
        if (firstOpenTime.e() == 0L) {
            AppServices.requireStarted(appDelegateLogger);
            verboseLog.logWithArg("Persisting first open", startTime);
            firstOpenTime.f(startTime);
        }
        AppServices.requireModule(frontend);
        io.bidmachine.utils.data.a_2 consentTracker = frontend.consentTracker;
        // When both consentTracker.g() and h() are true, the stored consentFlag is reset to null.
        if (consentTracker.g() && consentTracker.h()) {
            PersistedState trackerState = ((AppServices) consentTracker.b).persistedState;
            AppServices.requireReady(trackerState);
            trackerState.consentFlag.h(null);
        }

        // If uploading is impossible but measurement is enabled, a missing INTERNET or
        // ACCESS_NETWORK_STATE permission is logged. Outside instant apps, and unless component
        // checks are skipped, a missing receiver or service is logged too, followed by a final
        // error.
        if (!appServices.canUpload()) {
            if (appServices.isEnabled()) {
                if (!appUtils.hasPermission("android.permission.INTERNET")) {
                    AppServices.requireStarted(appDelegateLogger);
                    errorLog.log("App is missing INTERNET permission");
                }
                if (!appUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AppServices.requireStarted(appDelegateLogger);
                    errorLog.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context appContext = appServices.context;
                if (!Wrappers.packageManager(appContext).isCallerInstantApp() && !h2.skipsComponentChecks()) {
                    if (!MeasurementUtils.isReceiverAvailable(appContext)) {
                        AppServices.requireStarted(appDelegateLogger);
                        errorLog.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceAvailable(appContext)) {
                        AppServices.requireStarted(appDelegateLogger);
                        errorLog.log("AppMeasurementService not registered/enabled");
                    }
                }
                AppServices.requireStarted(appDelegateLogger);
                errorLog.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            // Keeping track of app ids needs a Google app id, or an AdMob app id while
            // ignoreAdMobAppId is off.
            if (!TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId())
                    || !h2.isFlagEnabled(null, ConfigFlags.ignoreAdMobAppId) && !TextUtils.isEmpty(appServices.getIdentity().getAdMobAppId())) {
                ConfigFlag ignoreFlag = ConfigFlags.ignoreAdMobAppId;
                boolean appIdChanged;
                // With ignoreAdMobAppId on, a change means both the new and the stored gmp_app_id
                // are non-empty and differ, for example "x" stored and "y" now; an empty value on
                // either side never counts as a change. Otherwise hasAppIdChanged compares both
                // ids with their stored copies.
                if (h2.isFlagEnabled(null, ignoreFlag)) {
                    String googleAppId = appServices.getIdentity().getGoogleAppId();
                    appPreferences.checkOnWorkerThread();
                    String storedAppId = appPreferences.getPreferences().getString("gmp_app_id", null);
                    boolean empty = TextUtils.isEmpty(googleAppId);
                    boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                    if (!empty && !storedEmpty) {
                        Preconditions.checkNotNull(googleAppId);
                        appIdChanged = !googleAppId.equals(storedAppId);
                    } else {
                        appIdChanged = false;
                    }
                } else {
                    String googleAppId = appServices.getIdentity().getGoogleAppId();
                    appPreferences.checkOnWorkerThread();
                    String storedAppId = appPreferences.getPreferences().getString("gmp_app_id", null);
                    String adMobAppId = appServices.getIdentity().getAdMobAppId();
                    appPreferences.checkOnWorkerThread();
                    appIdChanged = appUtils.hasAppIdChanged(googleAppId, storedAppId, adMobAppId,
                            appPreferences.getPreferences().getString("admob_app_id", null));
                }
                if (appIdChanged) {
                    AppServices.requireStarted(appDelegateLogger);
                    infoLog.log("Rechecking which service to use due to a GMP App Id change");
                    appPreferences.checkOnWorkerThread();
                    appPreferences.checkOnWorkerThread();
                    // Keeps only the measurement_enabled setting while the other stored values are cleared.
                    Boolean measurementEnabled;
                    if (appPreferences.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = appPreferences.getPreferences().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    // The clear and the later put are separate apply() calls, which take effect in
                    // memory in order, so the restored measurement_enabled survives the clear.
                    SharedPreferences.Editor editor = appPreferences.getPreferences().edit();
                    editor.clear();
                    editor.apply();
                    if (measurementEnabled != null) {
                        appPreferences.checkOnWorkerThread();
                        SharedPreferences.Editor editor2 = appPreferences.getPreferences().edit();
                        editor2.putBoolean("measurement_enabled", measurementEnabled);
                        editor2.apply();
                    }
                    // After the clear, the data store and the service's analytics data are reset
                    // and the service is disconnected. First open time is then set to this start
                    // and the app instance id is removed.
                    appServices.getDataStore().reset();
                    appServices.serviceClient.resetAnalyticsData();
                    appServices.serviceClient.disconnect();
                    firstOpenTime.f(startTime);
                    appInstanceId.h(null);
                }
                // The current ids are saved on every start so that the next start compares against
                // them. admob_app_id is saved as null while ignoreAdMobAppId is on.
                String googleAppId = appServices.getIdentity().getGoogleAppId();
                appPreferences.checkOnWorkerThread();
                SharedPreferences.Editor editor = appPreferences.getPreferences().edit();
                editor.putString("gmp_app_id", googleAppId);
                editor.apply();
                if (h2.isFlagEnabled(null, ignoreFlag)) {
                    appPreferences.checkOnWorkerThread();
                    SharedPreferences.Editor editor2 = appPreferences.getPreferences().edit();
                    editor2.putString("admob_app_id", null);
                    editor2.apply();
                } else {
                    String adMobAppId = appServices.getIdentity().getAdMobAppId();
                    appPreferences.checkOnWorkerThread();
                    SharedPreferences.Editor editor2 = appPreferences.getPreferences().edit();
                    editor2.putString("admob_app_id", adMobAppId);
                    editor2.apply();
                }
            }
            if (!appPreferences.getConsentSettings().isGranted(analyticsType)) {
                // Without analytics storage consent, the saved app instance id is cleared before
                // its value is copied into the frontend's cache.
                appInstanceId.h(null);
            }
            AppServices.requireModule(frontend);
            String cachedId = appInstanceId.f();
            frontend.cachedAppInstanceId.set(cachedId);
            try {
                // loadClass only tests whether the remote config class is present. When it is
                // absent, any saved feature rollouts are cleared with a warning.
                utilsServices.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                io.bidmachine.iab.vast.processor.c_2 featureRollouts = appPreferences.featureRollouts;
                if (!TextUtils.isEmpty(featureRollouts.f())) {
                    AppServices.requireStarted(appDelegateLogger);
                    appDelegateLogger.warning.log("Remote config removed with active feature rollouts");
                    featureRollouts.h(null);
                }
            }
            if (!TextUtils.isEmpty(appServices.getIdentity().getGoogleAppId())
                    || !h2.isFlagEnabled(null, ConfigFlags.ignoreAdMobAppId) && !TextUtils.isEmpty(appServices.getIdentity().getAdMobAppId())) {
                boolean enabled = appServices.isEnabled();
                SharedPreferences preferences = appPreferences.preferences;
                // deferred_analytics_collection is written only when it was never saved, or
                // preferences are null, and no collection override exists. Its value is the
                // inverse of isEnabled().
                if ((preferences == null ? true : !preferences.contains("deferred_analytics_collection")) && !h2.hasCollectionOverride()) {
                    appPreferences.setDeferredCollection(!enabled);
                }
                // Collection starts only when enabled, but the engagement start, the app instance
                // id fetch and the default parameter send run either way.
                if (enabled) {
                    AppServices.requireModule(frontend);
                    frontend.startCollection();
                }
                SessionManager sessionManager = appServices.sessionManager;
                AppServices.requireModule(sessionManager);
                sessionManager.engagement.start();
                appServices.getServiceClient().fetchAppInstanceId(new AtomicReference<>());
                appServices.getServiceClient().sendDefaultParameters(appPreferences.defaultEventParams.read());
            }
        }

        zzqr.zzb();
        if (h2.isFlagEnabled(null, ConfigFlags.triggerUris)) {
            appUtils.checkOnWorkerThread();
            if (appUtils.getTriggerSupport() == 1L) {
                // Waits until some time after boot, with up to 5 s of random jitter.
                long delay = Math.max(500L,
                        ((Integer) ConfigFlags.triggerBootDelay.get(null)).intValue() * 1000L + new Random().nextInt(5000)
                        - appServices.clock.elapsedRealtime());
                // Example: with triggerBootDelay 60, a jitter of 2000 ms and elapsedRealtime 30000
                // ms, delay is 60000 + 2000 - 30000 = 32000 ms. Long after boot the sum turns
                // negative and is raised to 500 ms, which is not logged as a wait.
                if (delay > 500L) {
                    AppServices.requireStarted(appDelegateLogger);
                    verboseLog.logWithArg("Waiting to fetch trigger URIs until some time after boot. Delay in millis", delay);
                }
                AppServices.requireModule(frontend);
                frontend.checkOnWorkerThread();
                // The trigger task is created once per frontend and reused for every later
                // schedule.
                if (frontend.triggerTask == null) {
                    frontend.triggerTask = new FrontendTask(frontend, frontendServices, 0);
                }
                frontend.triggerTask.schedule(delay);
            }
        }
        // startupComplete is set only when the method reaches its end; an early return for a
        // component that was already initialized leaves it unset.
        appPreferences.startupComplete.set(true);
    }


}
