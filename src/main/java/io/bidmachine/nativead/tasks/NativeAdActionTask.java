/*
 * Runs one of ten small jobs, picked by caseIndex and fed by receiver, firstArg and secondArg. The
 * jobs are: passing a VAST event to a handler's listener; routing a click, a simulated click or a
 * start to an ad element; dispatching a video event unless an animation intercepts it; encoding or
 * decoding images; requesting a script; and loading or saving cache entries. create copies the
 * three values into a fresh instance bound to a new continuation. invoke calls create and then
 * invokeSuspend with Unit, and invokeSuspend switches on caseIndex to run the chosen job. The
 * cache cases 8 and 9 take their scope from create's first argument instead of a constructor
 * value.
 */
package io.bidmachine.nativead.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import app.download.RequestCallback;

import com.google.firebase.crashlytics.internal.common.u;

import d9.p;

import io.bidmachine.iab.utils.ClickParams;
import io.bidmachine.iab.vast.VastEventData;
import io.bidmachine.rendering.internal.Startable;
import io.bidmachine.rendering.internal.ViewController;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.animation.Animation;
import io.bidmachine.rendering.internal.animation.AnimationConfig;
import io.bidmachine.rendering.internal.controller.AdCommand;
import io.bidmachine.rendering.internal.controller.AdPhaseController;
import io.bidmachine.rendering.internal.meanbackground.ImageProcessor;
import io.bidmachine.rendering.internal.repository.MediaRepository;
import io.bidmachine.rendering.model.EncodedImage;
import io.bidmachine.rendering.model.RenderError;
import io.bidmachine.rendering.model.ScriptSource;
import io.bidmachine.rendering.model.VideoEvent;
import io.bidmachine.rendering.utils.VideoUtils;
import io.bidmachine.util.Base64Util;
import io.bidmachine.util.ClickTarget;
import io.bidmachine.util.cache.CacheEntry;
import io.bidmachine.util.cache.CacheIndex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import o9.b0_2;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * Every instance has the same layout, caseIndex plus three value slots, whether it comes from a
 * constructor or from create.
 */
public final class NativeAdActionTask extends v8.i implements p {
    // Selects which of the task bodies below this instance runs.
    public final int caseIndex;
    /**
     * The main object of the job: a handler, controller, dispatcher, processor, repository or
     * script source. For cases 8 and 9 the constructor leaves it unset and create fills it with
     * the scope passed in, so it is not final.
     */
    public Object receiver;
    /**
     * The first operand, which by case is an element id, Uri, event args, bitmap, encoded image,
     * repository, cache file or cache index.
     */
    public final Object firstArg;
    /**
     * The second operand, such as a click target, ClickParams, start argument, event, Rect, decode
     * options, callback, cache index or cache entry.
     */
    public final Object secondArg;

    /**
     * Used for the AdPhaseController cases 1 to 3, where the continuation comes before the
     * argument; the other cases use the constructors further down.
     */
    public NativeAdActionTask(AdPhaseController adPhaseController, String elementId, t8.d_2 continuation, Object argument, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = adPhaseController;
        this.firstArg = elementId;
        this.secondArg = argument;
    }

    @Override
    public final t8.d_2 create(Object obj, t8.d_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                return new NativeAdActionTask((VastHandler) this.receiver, (Uri) this.firstArg, (VastEventData) this.secondArg, continuation, 0);
            case 1:
                return new NativeAdActionTask((AdPhaseController) this.receiver, (String) this.firstArg, continuation, (ClickTarget) this.secondArg, 1);
            case 2:
                return new NativeAdActionTask((AdPhaseController) this.receiver, (String) this.firstArg, continuation, (ClickParams) this.secondArg, 2);
            case 3:
                return new NativeAdActionTask((AdPhaseController) this.receiver, (String) this.firstArg, continuation, (String) this.secondArg, 3);
            case 4:
                return new NativeAdActionTask((u) this.receiver, (Object[]) this.firstArg, (VideoEvent) this.secondArg, continuation, 4);
            case 5:
                return new NativeAdActionTask((ImageProcessor) this.receiver, (Bitmap) this.firstArg, (Rect) this.secondArg, continuation, 5);
            case 6:
                return new NativeAdActionTask((MediaRepository) this.receiver, (EncodedImage) this.firstArg, (BitmapFactory.Options) this.secondArg, continuation, 6);
            case 7:
                return new NativeAdActionTask((ScriptSource) this.receiver, (MediaRepository) this.firstArg, (com.facebook.appevents.f) this.secondArg, continuation, 7);
            case 8:
                // The two-value constructor leaves receiver null, so the scope passed in obj is
                // put there afterwards.
                NativeAdActionTask nativeAdActionTask = new NativeAdActionTask((File) this.firstArg, (CacheIndex) this.secondArg, continuation, 8);
                nativeAdActionTask.receiver = obj;
                return nativeAdActionTask;
            default:
                // Any caseIndex not matched above lands here and is rebuilt as case 9.
                NativeAdActionTask nativeAdActionTask2 = new NativeAdActionTask((CacheIndex) this.firstArg, (CacheEntry) this.secondArg, continuation, 9);
                nativeAdActionTask2.receiver = obj;
                return nativeAdActionTask2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.caseIndex;
        b0_2 scope = (b0_2) obj;
        t8.d_2 continuation = (t8.d_2) obj2;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 1:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 2:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 3:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 4:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 5:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 6:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 7:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            case 8:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((NativeAdActionTask) create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // intercepted is set only by case 4. result is filled by cases 6 and 8 and stays null when
        // they find nothing.
        boolean intercepted = false;
        Object result = null;
        switch (this.caseIndex) {
            case 0:
                p8.a_2.f(obj);
                VastHandler vastHandler = (VastHandler) this.receiver;
                // Forwards the Uri and event data to the handler's listener, passing the handler
                // itself first.
                vastHandler.listener.onVastEvent(vastHandler, (Uri) this.firstArg, (VastEventData) this.secondArg);
                return Unit.INSTANCE;
            case 1:
                p8.a_2.f(obj);
                AdPhaseController adPhaseController = (AdPhaseController) this.receiver;
                String elementId = (String) this.firstArg;
                // Cases 1 to 3 share one shape. They look up the target by element id and report
                // it as missing when it is null. They post an AdCommand of kind 0, 1 or 2 when the
                // target has the expected type, and otherwise report the wrong type under the
                // action name.
                Object target = adPhaseController.getTarget(elementId);
                if (target == null) {
                    AdPhaseController.reportMissing(adPhaseController, "onClickResolved", elementId);
                } else if (ViewController.class.isInstance(target)) {
                    if (ViewController.class.isInstance(target)) {
                        // The command is handed to VideoUtils.post rather than run here; kind 0
                        // carries the ClickTarget.
                        VideoUtils.post(new AdCommand(0, target, (ClickTarget) this.secondArg));
                    }
                } else {
                    AdPhaseController.reportWrongType(adPhaseController, "onClickResolved", elementId, "TargetObject");
                }
                return Unit.INSTANCE;
            case 2:
                p8.a_2.f(obj);
                AdPhaseController adPhaseController2 = (AdPhaseController) this.receiver;
                String elementId2 = (String) this.firstArg;
                Object target2 = adPhaseController2.getTarget(elementId2);
                if (target2 == null) {
                    AdPhaseController.reportMissing(adPhaseController2, "simulateClick", elementId2);
                } else if (AdElement.class.isInstance(target2)) {
                    if (AdElement.class.isInstance(target2)) {
                        // Kind 1 carries the ClickParams for a simulated click on an AdElement.
                        VideoUtils.post(new AdCommand(1, target2, (ClickParams) this.secondArg));
                    }
                } else {
                    AdPhaseController.reportWrongType(adPhaseController2, "simulateClick", elementId2, "AdElement");
                }
                return Unit.INSTANCE;
            case 3:
                p8.a_2.f(obj);
                AdPhaseController adPhaseController3 = (AdPhaseController) this.receiver;
                String elementId3 = (String) this.firstArg;
                Object target3 = adPhaseController3.getTarget(elementId3);
                if (target3 == null) {
                    AdPhaseController.reportMissing(adPhaseController3, "start", elementId3);
                } else if (Startable.class.isInstance(target3)) {
                    if (Startable.class.isInstance(target3)) {
                        // Kind 2 carries the string argument to a Startable target.
                        VideoUtils.post(new AdCommand(2, target3, (String) this.secondArg));
                    }
                } else {
                    AdPhaseController.reportWrongType(adPhaseController3, "start", elementId3, "Startable");
                }
                return Unit.INSTANCE;
            case 4:
                Unit unit = Unit.INSTANCE;
                p8.a_2.f(obj);
                u eventDispatcher = (u) this.receiver;
                // The dispatcher's d field holds the AnimationConfig whose requestCallback keeps
                // the animation map keyed by view id.
                AnimationConfig animationConfig = (AnimationConfig) eventDispatcher.d;
                Object[] args = (Object[]) this.firstArg;
                ArrayList eventArgs = new ArrayList(q8.k.e0(args));
                VideoEvent videoEvent = (VideoEvent) this.secondArg;
                // The event is put in front of the caller's args, so eventArgs holds the event
                // followed by args; eventArgs is used only for the intercept test.
                eventArgs.add(0, videoEvent);
                RequestCallback requestCallback = animationConfig.requestCallback;
                Object eventType = q8.l.o0(0, eventArgs);
                if (eventType instanceof VideoEvent) {
                    Object viewId = q8.l.o0(1, eventArgs);
                    // Only an event listed in interceptedTypes with an Integer view id is checked;
                    // anything else is never intercepted.
                    if (viewId instanceof Integer && AnimationConfig.interceptedTypes.contains(eventType)) {
                        // Intercept while the current view or the event's view is animating.
                        Integer currentId = (Integer) animationConfig.idProvider.invoke();
                        boolean currentAnimating = false;
                        // A null or -1 id from idProvider is skipped, so only the event's own view
                        // is checked. For example, a current id of -1 and view 5 with an active
                        // animation gives intercepted=true.
                        if (currentId != null && currentId.intValue() != -1) {
                            Animation current = (Animation) ((ConcurrentHashMap) requestCallback.animations).get(currentId.intValue());
                            currentAnimating = current != null && current.active.get();
                        }
                        Animation animation = (Animation) ((ConcurrentHashMap) requestCallback.animations).get(((Number) viewId).intValue());
                        boolean viewAnimating = animation != null && animation.active.get();
                        intercepted = currentAnimating || viewAnimating;
                        // The decision is logged whether it is true or false.
                        com.facebook.appevents.h.c("AdAnimationEventInterceptor", "Intercept result=" + intercepted + "; eventType=" + eventType + "; viewId=" + viewId, false);
                    }
                }
                if (!intercepted) {
                    // Listeners are looked up by the event; when none are registered, nothing
                    // happens.
                    List list = (List) ((Map) eventDispatcher.h_2).get(videoEvent);
                    if (list != null) {
                        // Listeners get a copy of the original args, without the event that was
                        // prepended for the intercept test.
                        u.a(eventDispatcher, list, videoEvent, Arrays.copyOf(args, args.length));
                    }
                }
                return unit;
            case 5:
                p8.a_2.f(obj);
                // The encoder's int result is boxed, so the caller receives an Integer.
                return new Integer(((ImageProcessor) this.receiver).encoder.encode((Bitmap) this.firstArg, (Rect) this.secondArg));
            case 6:
                p8.a_2.f(obj);
                String base64 = ((EncodedImage) this.firstArg).base64;
                // A null result from Base64Util.decode skips BitmapFactory and goes straight to
                // the failure value.
                byte[] bytes = Base64Util.decode(2, base64);
                if (bytes != null) {
                    try {
                        // Any throwable from decoding is swallowed. A null bitmap from
                        // BitmapFactory is treated the same as a failure below.
                        result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, (BitmapFactory.Options) this.secondArg);
                    } catch (Throwable unused) {
                    }
                }
                if (result == null) {
                    // Missing bytes, a thrown error and a null bitmap all end here, so the caller
                    // gets an exception value instead of null.
                    result = new p8.j_2(new Exception("Can't decode image from base64"));
                }
                // Both the bitmap and the failure value leave wrapped in p8.k.
                return new p8.k(result);
            case 7:
                com.facebook.appevents.f callback = (com.facebook.appevents.f) this.secondArg;
                p8.a_2.f(obj);
                String url = (String) q8.l.l0(((ScriptSource) this.receiver).urls);
                io.bidmachine.media3.exoplayer.source.o sourceOption = new io.bidmachine.media3.exoplayer.source.o(20);
                // The RenderError is built in advance and handed, with the callback, to the
                // handler that the request is given.
                RenderError renderError = new RenderError("Uri is null", 0);
                MediaRepository mediaRepository = (MediaRepository) this.firstArg;
                com.google.firebase.messaging.t request = new com.google.firebase.messaging.t(url);
                request.f = sourceOption;
                // The handler also gets the repository's scope and config. Both request fields are
                // assigned before f() is called.
                request.g_2 = new com.google.firebase.messaging.s(callback, renderError, mediaRepository.scope, mediaRepository.config);
                request.f();
                return Unit.INSTANCE;
            case 8:
                p8.a_2.f(obj);
                b0_2 scope = (b0_2) this.receiver;
                // A file that no longer exists yields null without touching the index.
                if (((File) this.firstArg).exists()) {
                    CacheIndex cacheIndex = (CacheIndex) this.secondArg;
                    File file = (File) this.firstArg;
                    CacheEntry cachedEntry;
                    // The lookup, the meta file read and the store into entries run under
                    // cacheIndex.lock as one step.
                    synchronized (cacheIndex.lock) {
                        // Entries are keyed by the file name only, not by the full path.
                        cachedEntry = (CacheEntry) cacheIndex.entries.get(file.getName());
                        if (cachedEntry == null) {
                            try {
                                File metaFile = CacheIndex.metaFileFor(file);
                                // A missing or empty meta file counts as no metadata; a read or
                                // JSON error is caught below and counts the same.
                                if (metaFile.exists() && metaFile.length() != 0L) {
                                    cachedEntry = CacheIndex.fromJson(new JSONObject(a9.k.X(metaFile)));
                                } else {
                                    cachedEntry = null;
                                }
                            } catch (Throwable unused) {
                                cachedEntry = null;
                            }
                            if (cachedEntry == null) {
                                // No stored metadata: build an entry from the file itself.
                                CacheEntry fallbackEntry;
                                try {
                                    long length = file.length();
                                    int initMarker = n9.a_2.e;
                                    n9.c_2 millis = n9.c_2.MILLISECONDS;
                                    long firstZeroDuration = w.c_2.r(0, millis);
                                    long secondZeroDuration = w.c_2.r(0, millis);
                                    Date lastModified = new Date(file.lastModified());
                                    Date lastModifiedAgain = new Date(file.lastModified());
                                    // For example, a 1024-byte file gets an entry with size 1024,
                                    // an empty string, 0, two zero durations, and its
                                    // last-modified time for both dates.
                                    fallbackEntry = new CacheEntry(file, "", length, 0L, firstZeroDuration, secondZeroDuration, lastModified, lastModifiedAgain);
                                } catch (Throwable unused) {
                                    fallbackEntry = null;
                                }
                                if (fallbackEntry != null) {
                                    cacheIndex.addEntry(fallbackEntry);
                                    result = fallbackEntry;
                                }
                                // Returning here leaves the synchronized block and releases the
                                // lock. result is null if building the entry threw.
                                return result;
                            }
                            Map map = (Map) cacheIndex.entries;
                            String name = file.getName();
                            // An entry parsed from metadata is kept in the map, so later lookups
                            // for this name find it without reading the file.
                            map.put(name, cachedEntry);
                        }
                    }
                    result = cachedEntry;
                }
                return result;
            default:
                p8.a_2.f(obj);
                b0_2 coroutineScope = (b0_2) this.receiver;
                CacheIndex cacheIndex2 = (CacheIndex) this.firstArg;
                CacheEntry entry = (CacheEntry) this.secondArg;
                try {
                    // Writes the entry's JSON, indented by two spaces, to the meta file derived
                    // from entry.path. Any failure is swallowed and Unit is returned either way.
                    File metaFile = CacheIndex.metaFileFor(entry.path);
                    String json = CacheIndex.toJson(cacheIndex2, entry).toString(2);
                    a9.k.Z(metaFile, json);
                } catch (Throwable unused) {
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Used for cases 0 and 4 to 7, where the continuation follows all three values.
     */
    public NativeAdActionTask(Object obj, Object obj2, Object obj3, t8.d_2 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.receiver = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    /**
     * Used for cases 8 and 9; receiver is set afterwards by create.
     */
    public NativeAdActionTask(Object obj, Object obj2, t8.d_2 continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
