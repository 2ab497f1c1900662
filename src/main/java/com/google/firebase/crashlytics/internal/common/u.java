/*
 * Keeps seven untyped fields whose meaning is fixed by the constructor used, and each method casts
 * them back to the types its own constructor stored. One setup holds session metadata (two
 * key-value holders, a rollout holder and a mutable session id); another loads native ad images
 * and video thumbnails; another carries one auction request and answers its success, failure or
 * cancel; another filters and runs rendering actions for an event; the seven-argument one either
 * yields an uploader from providers in get or coordinates crash reports. On the crash path, k
 * builds the coordinator, o builds an event and enriches it with e then f before storing it, and p
 * reads stored reports and queues them for sending. Calling a method on an instance built by a
 * different constructor fails with a ClassCastException.
 */
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.explorestack.protobuf.openrtb.Response;
import com.explorestack.protobuf.y3_2;
import com.facebook.login.c0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdResponse;
import io.bidmachine.ImageData;
import io.bidmachine.ImageDataImpl;
import io.bidmachine.MediaAssetType;
import io.bidmachine.NetworkAdUnitManager;
import io.bidmachine.UrlProvider;
import io.bidmachine.h1_2;
import io.bidmachine.i2_2;
import io.bidmachine.j1_2;
import io.bidmachine.k1_2;
import io.bidmachine.rendering.model.a0_2;
import io.bidmachine.rendering.model.u0;
import io.bidmachine.rendering.model.z_2;
import io.bidmachine.x_2;

import app.dispatch.DispatchHolder;
import dispatch.TimeSource;

import checks.NullChecks;
import checks.StateChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;

import report.CrashReport;
import report.CrashReportBuilder;
import report.CustomAttribute;
import report.EventApplication;
import report.EventBuilder;
import report.EventException;
import report.EventExecution;
import report.EventImpl;
import report.EventLog;
import report.EventSignal;
import report.EventThread;
import report.ProcessDetails;
import report.ProcessDetailsImpl;
import report.ReportEvent;
import report.RolloutBuilder;
import report.RolloutVariant;
import report.RolloutsState;

import coroutines.CoroutineBuilders;
import coroutines.TaskScope;

import app.dispatch3.ActionDispatcher;
import backend.BackendRegistry;
import callbacks.BoundCallback;
import collections.ArrayUtils;
import collections.CollectionUtils;
import destination.Endpoint;
import diagnostics.CrashLogger;
import download.Transport;
import download.TransportHub;
import download.WorkScheduler;
import encoding.PayloadEncoding;
import functions.ResultListener;
import handlers.ErrorHandler;
import inject.ValueProvider;
import lazy.LazyValue;
import metadata.EventContext;
import metadata.KeyValues;
import metadata.LogStore;
import metadata.MetadataStore;
import metadata.RolloutAssignment;
import metadata.RolloutAssignmentImpl;
import metadata.SessionLogs;
import parsing.StateParser;
import provider.InstanceSource;
import reportstore.ReportStore;
import scheduling.EventUploader;
import sender.ReportQueue;
import sender.ReportSender;
import serialize.ReportSerializer;
import store.EventStore;
import store.HealthMetrics;
import sync.SyncGuard;
import text.StringChecks;

/**
 * Shared holder whose seven fields are interpreted differently depending on the constructor used.
 */
public final class u implements InstanceSource, io.bidmachine.core.b_2, io.bidmachine.core.c_2 {

  /**
   * Per constructor: b is a metadata store, native ad owner, request id, action name or the first
   * provider or captured object; the other fields follow the same constructor-specific order.
   */
  public final Object b;
  /**
   * The only non-final field; the metadata constructor stores the session id here.
   */
  public Object c;
  public final Object d;
  public final Object e;
  public final Object f;
  public final Object g_2;
  public final Object h_2;

  /**
   * Metadata setup: d holds custom keys and e holds the internal keys that method e reads, built
   * with false and true respectively. f is the rollout holder whose j() feeds method f, and g_2
   * starts as an unmarked empty reference.
   */
  public u(String sessionId, FileStore fileStore, CrashlyticsWorkers crashlyticsWorkers) {
    d = new io.bidmachine.iab.vast.processor.c_2(this, false);
    e = new io.bidmachine.iab.vast.processor.c_2(this, true);
    f = new com.facebook.appevents.q((byte) 0, 11);
    g_2 = new AtomicMarkableReference<>(null, false);
    c = sessionId;
    b = new MetadataStore(fileStore);
    this.h_2 = crashlyticsWorkers;
  }

  /**
   * Native ad setup: the first four arguments are null-checked, but videoState and nativeAssets
   * are not, and methods d and n dereference them.
   */
  public u(Context context, Object owner, io.bidmachine.nativead.g nativeConfig, AdProcessCallback adProcessCallback, io.bidmachine.nativead.l videoState, io.bidmachine.nativead.f nativeAssets) {
    Objects.requireNonNull(context);
    Objects.requireNonNull(owner);
    Objects.requireNonNull(nativeConfig);
    Objects.requireNonNull(adProcessCallback);

    this.b = owner;
    this.c = nativeConfig;
    this.d = adProcessCallback;
    this.e = videoState;
    this.f = nativeAssets;
    // The image loader is created from the context on the first getValue call in l, not here.
    g_2 = new LazyValue(new io.bidmachine.u0(context, 2));
    // Pending image tasks; j does nothing while this list is non-empty.
    h_2 = new CopyOnWriteArrayList<>();
  }

  /**
   * Stores arguments in order with no checks. k uses this for the crash coordinator, and get
   * expects every field to be a ValueProvider.
   */
  public u(
      Object first,
      Object second,
      Object third,
      Object fourth,
      Object fifth,
      Object sixth,
      Object seventh) {
    this.b = first;
    this.c = second;
    this.d = third;
    this.e = fourth;
    this.f = fifth;
    this.g_2 = sixth;
    this.h_2 = seventh;
  }

  /**
   * Auction request setup. The request is held weakly, so it can be collected while the auction
   * runs, and i then returns null.
   */
  public u(String requestId, String auctionUrl, AdRequestParameters adRequestParameters, NetworkAdUnitManager networkAdUnitManager, io.bidmachine.g request) {
    this.b = requestId;
    this.c = auctionUrl;
    this.d = adRequestParameters;
    this.e = networkAdUnitManager;
    this.f = new WeakReference<>(request);
    // g_2 records that the request was already handed out by i; h_2 records that g finished the
    // request.
    this.g_2 = new AtomicBoolean(false);
    this.h_2 = new AtomicBoolean(false);
  }

  /**
   * Rendering setup: name, state holder and dispatchers must be non-null; the filter, animator and
   * event handler are not checked.
   */
  public u(
          String name,
          android.support.v4.media.b_2 actionFilter,
          io.bidmachine.rendering.internal.animation.b_2 animator,
          io.bidmachine.rendering.internal.event.a_2 eventHandler,
          io.bidmachine.rendering.internal.state.b_2 stateHolder,
          io.bidmachine.rendering.internal.d_2 dispatchers,
          Map map) {
    Objects.requireNonNull(name);
    Objects.requireNonNull(stateHolder);
    Objects.requireNonNull(dispatchers);
    this.b = name;
    this.c = actionFilter;
    this.d = animator;
    this.e = eventHandler;
    this.f = stateHolder;
    this.g_2 = dispatchers;
    // A null map is replaced by an empty EnumMap keyed by a0_2, so h_2 is never null for this
    // setup.
    this.h_2 = map == null ? new EnumMap(a0_2.class) : map;
  }

  /**
   * Filters the actions, handles a permission request action separately and runs the rest.
   */
  public static final void a(u controller, List actions, a0_2 event, Object... args) {
    // First pass: an action with no conditions is kept, and one with conditions is kept only if
    // the groups object matches at least one condition name. For example, conditions [x, y] with
    // only y matched keep the action, and none matched drops it.
    ArrayList allowed = new ArrayList<>();
    Iterator iterator = actions.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      z_2 action = (z_2) item;
      android.support.v4.media.b_2 filter = (android.support.v4.media.b_2) controller.c;
      List conditions = action.d;
      boolean blocked = false;
      if (!conditions.isEmpty()) {
        // sizeOrDefault gives the initial capacity, with 10 as its default argument.
        ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(conditions, 10));
        Iterator conditionIterator = conditions.iterator();
        while (conditionIterator.hasNext()) {
          names.add(conditionIterator.next().toString());
        }
        io.bidmachine.rendering.internal.groups.a_2 groups = (io.bidmachine.rendering.internal.groups.a_2) filter.c;
        boolean matched = false;
        // Matching runs under the groups' lock, so the name checks see one consistent group state.
        synchronized (groups.b) {
          if (names.isEmpty()) {
            matched = true;
          } else {
            int count = names.size();
            for (int index = 0; index < count; index++) {
              if (groups.a((String) names.get(index))) {
                matched = true;
                break;
              }
            }
          }
        }
        blocked = !matched;
      }
      if (!blocked) {
        allowed.add(item);
      }
    }

    // Second pass works on a copy, so removing the permission action leaves the filtered list
    // untouched.
    ArrayList remaining = new ArrayList<>(allowed);
    int size = remaining.size();
    // Action type 21 requests a permission and is handled on its own.
    z_2 permissionAction = null;
    for (int index = 0; index < size; index++) {
      z_2 candidate = (z_2) remaining.get(index);
      if (candidate.a == 21) {
        permissionAction = candidate;
        break;
      }
    }
    // Only the first type-21 action is removed; any later one stays in remaining and goes to the
    // event callback below.
    if (permissionAction != null) {
      remaining.remove(permissionAction);
    }
    if (permissionAction != null) {
      io.bidmachine.rendering.internal.event.a_2 eventHandler = (io.bidmachine.rendering.internal.event.a_2) controller.e;
      Object firstArg = ArrayUtils.firstOrNull(args);
      String firstText = firstArg != null ? firstArg.toString() : null;
      // The callback receives the event, the actions left after removal and a copy of args. Every
      // path below that starts no network request invokes it directly with null.
      io.bidmachine.rendering.internal.event.b_2 callback = new io.bidmachine.rendering.internal.event.b_2(controller, event,
          remaining, Arrays.copyOf(args, args.length));
      Object value = permissionAction.c;
      String url = value != null ? value.toString() : null;
      // The permission URL comes only from the action's value, and a blank or missing value goes
      // to the error report below.
      if (url != null && !StringChecks.isBlank(url)) {
        eventHandler.j(event, 21, "%s", url);
        DispatchHolder holder = (DispatchHolder) (Object) eventHandler.d;
        String source = (String) eventHandler.c;
        // When io.bidmachine.rendering.b_2.c is set, a request is built with empty header and
        // parameter maps, a response parser that sees the event, source, first argument text and
        // remaining actions, and a success handler wrapping the callback. The method returns once
        // the request is started, so the remaining actions are not run here.
        if (io.bidmachine.rendering.b_2.c != null) {
          HashMap headers = new HashMap<>();
          HashMap params = new HashMap<>();
          com.google.firebase.messaging.s responseParser = new com.google.firebase.messaging.s(event, source, firstText, remaining);
          ErrorHandler errorHandler = new ErrorHandler(5);
          android.support.v4.media.b_2 successHandler = new android.support.v4.media.b_2(callback, 10);
          new io.bidmachine.util.network.e_2(url, 2, headers, params, 3, null, responseParser, errorHandler, successHandler, null)
              .e(io.bidmachine.util.network.e_2.u);
          return;
        }
        // Without a request builder, the error is logged through the controller's b and the flow
        // continues as if there were no response.
        com.facebook.appevents.h.c(((io.bidmachine.rendering.internal.controller.z_2) holder.secondary).b,
            "Can't request PermissionRequest. NetworkRequestBuilder is null", true);
        callback.invoke(null);
        return;
      }
      io.bidmachine.rendering.internal.event.a_2.d(event, 21, "request permission url");
      callback.invoke(null);
      return;
    }
    // With no permission action, the remaining actions run at once and in list order.
    controller.h(remaining, event, Arrays.copyOf(args, args.length));
  }

  /**
   * Stores a thumbnail of the local video as the local image of the native ad.
   */
  public static final void d(u loader, Context context, Uri uri) {
    // Any throwable from the block is rethrown unchanged through sneakyThrow, so checked
    // exceptions need no declaration here.
    try {
      ImageData videoImage = ((io.bidmachine.nativead.l) loader.e).f;
      String remoteUrl = videoImage != null ? videoImage.getRemoteUrl() : null;
      if (uri == null) {
        return;
      }
      String path = uri.getPath();
      // A thumbnail is made only when the uri and its path exist and the video image has no remote
      // URL; an empty remote URL counts as none.
      if (path == null || (remoteUrl != null && remoteUrl.length() != 0) || !new File(path).exists()) {
        return;
      }
      Handler mainHandler = io.bidmachine.core.j_2.a;
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        retriever.setDataSource(context, uri);
        // With no duration metadata, no frame is taken and the image's local uri is set to null
        // below.
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        File thumbnail = null;
        if (duration != null) {
          Bitmap frame = retriever.getFrameAtTime(Long.parseLong(duration),
              MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
          if (frame != null) {
            FileOutputStream stream = null;
            try {
              File directory = new File(context.getCacheDir(), "native_video_thumb");
              // If the cache subdirectory can't be created, directory becomes null, and new
              // File(null, name) then resolves the name relative to the current directory.
              if (!directory.exists() && !directory.mkdirs()) {
                directory = null;
              }
              File file = new File(directory, io.bidmachine.core.j_2.e(uri.toString()));
              stream = new FileOutputStream(file);
              // JPEG at quality 100; thumbnail is set only after compress returns without
              // throwing.
              frame.compress(Bitmap.CompressFormat.JPEG, 100, stream);
              thumbnail = file;
            } catch (Exception exception) {
              // A write failure is logged and leaves thumbnail null, so the image gets a null
              // local uri.
              io.bidmachine.core.a_2.i(exception);
            } finally {
              // Both helpers run whether or not writing worked, and stream is still null if the
              // FileOutputStream constructor threw.
              io.bidmachine.core.j_2.d(stream);
              io.bidmachine.core.j_2.a(stream);
            }
          }
        }
        io.bidmachine.nativead.f assets = (io.bidmachine.nativead.f) loader.f;
        Uri thumbnailUri = thumbnail != null ? Uri.fromFile(thumbnail) : null;
        // The thumbnail goes to the assets' main image n, not to the video's own image.
        ImageDataImpl image = assets.n;
        if (image != null) {
          image.setLocalUri(thumbnailUri);
        }
      } finally {
        // The retriever is released on every path, including when setDataSource throws.
        retriever.release();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void b(a0_2 event, Object... args) {
    // The task runs on the scope held in f with the dispatcher from g_2, so this needs the
    // rendering setup.
    Objects.requireNonNull(event);
    CoroutineBuilders.launch((TaskScope) f, ((io.bidmachine.rendering.internal.d_2) g_2).a(), null, new io.bidmachine.nativead.tasks.i(this, args, event, null, 4), 2);
  }

  /**
   * Creates a coordinator that captures, stores and sends crash reports.
   *
   * @param context app context
   * @return the created instance
   */
  public static u k(
      Context context,
      IdManager idManager,
      FileStore fileStore,
      AppData appData,
      SessionLogs sessionLogs,
      u metadata,
      io.bidmachine.util.n_2 stackTraceTrimmer,
      SettingsProvider settingsProvider,
      OnDemandCounter onDemandCounter,
      CrashlyticsAppQualitySessionsSubscriber appQualitySessionsSubscriber,
      CrashlyticsWorkers crashlyticsWorkers) {
    // Fields of the new coordinator follow the constructor order: this object goes to b, the
    // report store to c, the sender to d, logs to e, metadata to f, the id manager to g_2 and the
    // workers to h_2.
    o dataCapture = new o(context, idManager, appData, stackTraceTrimmer, settingsProvider);
    ReportStore reportStore = new ReportStore(fileStore, settingsProvider, appQualitySessionsSubscriber);
    ReportSerializer serializer = ReportSender.serializer;
    // Initialization must come before getInstance, which reads the hub it set up.
    TransportHub.initialize(context);
    // Reports go out under the transport name FIREBASE_CRASHLYTICS_REPORT with JSON payload
    // encoding through the sender's transform.
    Transport transport = TransportHub.getInstance().newFactory(new Endpoint(ReportSender.urlPrefix, ReportSender.urlSuffix))
        .getTransport("FIREBASE_CRASHLYTICS_REPORT", new PayloadEncoding("json"), ReportSender.transform);

    // The queue takes its settings from settingsProvider.b() and shares the on-demand counter that
    // p increments.
    ReportQueue reportQueue = new ReportQueue(transport, settingsProvider.b(), onDemandCounter);
    ReportSender reportSender = new ReportSender(reportQueue);
    return new u(dataCapture, reportStore, reportSender, sessionLogs, metadata, idManager, crashlyticsWorkers);
  }

  public void j() {
    // While any image task is still listed, no result is reported; the check is outside the lock,
    // and the decision inside it.
    if (!((CopyOnWriteArrayList) h_2).isEmpty()) {
      return;
    }
    synchronized (this) {
      // Success is reported when the config's b flag is off or n() finds every required asset;
      // otherwise the callback receives a "Native assets are invalid" error.
      if (!((io.bidmachine.nativead.g) c).b || n()) {
        ((AdProcessCallback) d).processLoadSuccess();
      } else {
        ((AdProcessCallback) this.d).processLoadFail(io.bidmachine.utils.a_2.c("Native assets are invalid"));
      }
    }
  }

  public void l(ImageData imageData, ResultListener listener) {
    // An image that is already decoded, or one with a null or empty remote URL, adds no task.
    if (imageData == null || imageData.getImage() != null) {
      return;
    }
    String remoteUrl = imageData.getRemoteUrl();
    if (remoteUrl == null || remoteUrl.length() == 0) {
      return;
    }
    // The task is only added to the pending list here; nothing in this method starts it.
    BoundCallback callback = new BoundCallback(listener, this);
    CopyOnWriteArrayList pendingTasks = (CopyOnWriteArrayList) this.h_2;
    io.bidmachine.rendering.d_2 imageLoader = (io.bidmachine.rendering.d_2) ((LazyValue) g_2).getValue();
    Object owner = this.b;
    io.bidmachine.nativead.tasks.e_2 task = new io.bidmachine.nativead.tasks.e_2(owner, imageLoader, callback, remoteUrl);
    pendingTasks.add(task);
  }

  public static List m(Map map) {
    ArrayList sortedList = new ArrayList<>();
    // Presizing avoids regrowth while every entry is copied.
    sortedList.ensureCapacity(map.size());

    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      String key = (String) entry.getKey();
      // A null key or value stops the conversion, and the method returns null if NullChecks.fail
      // returns.
      if (key == null) {
        NullChecks.fail("Null key");
        return null;
      }
      String value = (String) entry.getValue();
      if (value == null) {
        NullChecks.fail("Null value");
        return null;
      }
      sortedList.add(new CustomAttribute(key, value));
    }
    Collections.sort(
        sortedList,
        new androidx.core.provider.a_2(3)); // sort to ensure list is not in random order
    // An empty map yields an empty unmodifiable list.
    return Collections.unmodifiableList(sortedList);
  }

  public h1_2 i() {
    Reference requestReference = (WeakReference) this.f;
    AtomicBoolean taken = (AtomicBoolean) this.g_2;

    // Returns the request only while g has not finished it, it has not been handed out yet, and it
    // is still reachable. After the first non-null result, taken is set, so later calls return
    // null.
    if (((AtomicBoolean) this.h_2).get()
        || taken.get()
        || requestReference.get() == null) {
      return null;
    }
    taken.set(true);
    return (h1_2) requestReference.get();
  }

  public boolean n() {
    io.bidmachine.nativead.f assets = (io.bidmachine.nativead.f) this.f;
    io.bidmachine.nativead.g nativeConfig = (io.bidmachine.nativead.g) this.c;
    try {
      if (nativeConfig.a(MediaAssetType.Icon)
          && (assets.m_2 == null || assets.m_2.getLocalUri() == null)
          && (assets.m_2 == null || assets.m_2.getImage() == null)) {
        return false;
      }
      if (nativeConfig.a(MediaAssetType.Image)
          && (assets.n == null || assets.n.getLocalUri() == null)
          && (assets.n == null || assets.n.getImage() == null)) {
        return false;
      }
      if (nativeConfig.a(MediaAssetType.Video)) {
        return ((io.bidmachine.nativead.l) e).j;
      }
      return true;
    } catch (Exception exception) {
      io.bidmachine.core.a_2.i(exception);
      return false;
    }
  }

  public void g() {
    ((AtomicBoolean) this.h_2).set(true);
    ((WeakReference) this.f).clear();
  }

  @Override
  public Object get() {
    // Each provider is resolved in field order; the two clocks are made here rather than taken
    // from providers.
    Context context = (Context) ((ValueProvider) b).get();
    BackendRegistry backendRegistry = (BackendRegistry) ((ValueProvider) c).get();
    EventStore eventStore = (EventStore) ((ValueProvider) d).get();
    WorkScheduler workScheduler = (WorkScheduler) ((ValueProvider) e).get();
    Executor executor = (Executor) ((ValueProvider) f).get();
    SyncGuard syncGuard = (SyncGuard) ((ValueProvider) g_2).get();
    TimeSource wallClock = new TimeSource(4);
    TimeSource uptimeClock = new TimeSource(3);
    HealthMetrics healthMetrics = (HealthMetrics) ((ValueProvider) h_2).get();
    return new EventUploader(context, backendRegistry, eventStore, workScheduler, executor, syncGuard, wallClock, uptimeClock, healthMetrics);
  }

  /**
   * Runs each action for the given event.
   */
  public void h(ArrayList actions, a0_2 event, Object... args) {
    int size = actions.size();
    int index = 0;
    // Actions run in list order, and one that throws is logged at the end of the loop without
    // stopping those after it.
    while (index < size) {
      Object item = actions.get(index);
      index++;
      z_2 action = (z_2) item;
      io.bidmachine.rendering.internal.event.a_2 eventHandler = (io.bidmachine.rendering.internal.event.a_2) this.e;
      DispatchHolder holder = (DispatchHolder) (Object) eventHandler.d;
      // Each action gets its own copy of the arguments, so a handler that changes its array does
      // not affect the next action.
      Object[] arguments = Arrays.copyOf(args, args.length);
      int type = action.a;
      String target = action.b;
      Object value = action.c;
      String source = (String) eventHandler.c;
      try {
        // The switch uses the index returned by y3_2.i for the type, not the raw type number.
        switch (y3_2.i(type)) {
          case 0:
            eventHandler.k(event, type, value);
            break;
          case 1: {
            String url = value != null ? value.toString() : null;
            // An empty or missing value falls back to the first argument. For example, value null
            // with args ["u"] opens "u", and no args leaves url null and reports "open url".
            if ((url == null || url.length() == 0) && arguments.length != 0) {
              Object first = arguments[0];
              url = first != null ? first.toString() : null;
            }
            if (url != null && !StringChecks.isBlank(url)) {
              eventHandler.j(event, type, "%s", url);
              io.bidmachine.rendering.internal.controller.z_2 adController = (io.bidmachine.rendering.internal.controller.z_2) holder.secondary;
              io.bidmachine.rendering.internal.controller.f listener = adController.i;
              if (listener != null) {
                // The controller's listener, if any, is told before the URL is opened with the
                // holder's context.
                listener.e();
              }
              io.bidmachine.rendering.utils.d_2.b((Context) holder.primary, url, new BoundCallback(27, adController, source));
              break;
            }
            io.bidmachine.rendering.internal.event.a_2.d(event, type, "open url");
            break;
          }
          case 2: {
            // Works like the previous case and differs only in the label reported when no URL is
            // found.
            String url = value != null ? value.toString() : null;
            if ((url == null || url.length() == 0) && arguments.length != 0) {
              Object first = arguments[0];
              url = first != null ? first.toString() : null;
            }
            if (url != null && !StringChecks.isBlank(url)) {
              eventHandler.j(event, type, "%s", url);
              io.bidmachine.rendering.internal.controller.z_2 adController = (io.bidmachine.rendering.internal.controller.z_2) holder.secondary;
              io.bidmachine.rendering.internal.controller.f listener = adController.i;
              if (listener != null) {
                listener.e();
              }
              io.bidmachine.rendering.utils.d_2.b((Context) holder.primary, url, new BoundCallback(27, adController, source));
              break;
            }
            io.bidmachine.rendering.internal.event.a_2.d(event, type, "notify open url");
            break;
          }
          case 3:
            eventHandler.n(event, type);
            break;
          case 4:
            eventHandler.c(event, type);
            break;
          case 5:
            eventHandler.l(event, type, target, Arrays.copyOf(arguments, arguments.length));
            break;
          case 6:
            eventHandler.q(event, type, target, Arrays.copyOf(arguments, arguments.length));
            break;
          case 7: {
            eventHandler.j(event, type, "target - %s", target);
            io.bidmachine.rendering.internal.controller.z_2 adController = (io.bidmachine.rendering.internal.controller.z_2) holder.secondary;
            io.bidmachine.rendering.internal.state.c_2 state = adController.c;
            // This and the later similar launches run on the state's scope and dispatcher; the
            // last integer, 0 here and 1 below, is what tells the two task variants apart.
            CoroutineBuilders.launch(state.h(), state.p.a(), null,
                new io.bidmachine.rendering.internal.controller.t(adController, target, null, 0), 2);
            break;
          }
          case 8:
            eventHandler.o(event, type, target, Arrays.copyOf(arguments, arguments.length));
            break;
          case 9:
            eventHandler.g(event, type, target, Arrays.copyOf(arguments, arguments.length));
            break;
          case 10:
            eventHandler.m(event, type, target, Arrays.copyOf(arguments, arguments.length));
            break;
          case 11:
            eventHandler.e(event, type, target, value);
            break;
          case 12: {
            // A null value skips this action silently, with no error report.
            if (value != null) {
              String text = value.toString();
              if (text == null) {
                break;
              }
              eventHandler.j(event, type, "target - %s, value - %s", target, text);
              io.bidmachine.rendering.internal.controller.z_2 adController = (io.bidmachine.rendering.internal.controller.z_2) holder.secondary;
              io.bidmachine.rendering.internal.state.c_2 state = adController.c;
              CoroutineBuilders.launch(state.h(), state.p.a(), null, new io.bidmachine.nativead.tasks.i(adController, target, null, text, 3), 2);
            }
            break;
          }
          case 13:
            eventHandler.f(event, type, target, value, Arrays.copyOf(arguments, arguments.length));
            break;
          case 14: {
            eventHandler.j(event, type, "target - %s", target);
            io.bidmachine.rendering.internal.controller.z_2 adController = (io.bidmachine.rendering.internal.controller.z_2) holder.secondary;
            io.bidmachine.rendering.internal.state.c_2 state = adController.c;
            CoroutineBuilders.launch(state.h(), state.p.a(), null,
                new io.bidmachine.rendering.internal.controller.t(adController, target, null, 1), 2);
            break;
          }
          case 15:
            eventHandler.i(event, type, target, value);
            break;
          case 16: {
            String stateName = value != null ? value.toString() : null;
            if (stateName != null && !StringChecks.isBlank(stateName)) {
              // A non-blank name that StateParser cannot parse is reported with the label "value",
              // the same as a blank one.
              u0 state = StateParser.parse(stateName);
              if (state == null) {
                io.bidmachine.rendering.internal.event.a_2.d(event, type, "value");
                break;
              }
              eventHandler.j(event, type, "%s", stateName);
              io.bidmachine.rendering.internal.controller.f listener = ((io.bidmachine.rendering.internal.controller.z_2) holder.secondary).i;
              if (listener != null) {
                listener.e(state);
              }
              break;
            }
            io.bidmachine.rendering.internal.event.a_2.d(event, type, "value");
            break;
          }
          case 17:
            eventHandler.h(event, type, value);
            break;
          case 18: {
            eventHandler.j(event, type, null);
            io.bidmachine.rendering.internal.controller.f listener = ((io.bidmachine.rendering.internal.controller.z_2) holder.secondary).i;
            if (listener != null) {
              listener.c();
            }
            break;
          }
          case 19: {
            eventHandler.j(event, type, null);
            io.bidmachine.rendering.internal.controller.f listener = ((io.bidmachine.rendering.internal.controller.z_2) holder.secondary).i;
            if (listener != null) {
              listener.b();
            }
            break;
          }
          case 20:
            // The warning is logged only when com.facebook.appevents.h.i is set; otherwise the
            // action does nothing.
            if (!com.facebook.appevents.h.i) {
              break;
            }
            com.facebook.appevents.h.c("Event",
                "RequestPermission task must not be executed with other tasks! Check integration!",
                true);
            break;
          case 21: {
            Object first = ArrayUtils.firstOrNull(Arrays.copyOf(arguments, arguments.length));
            io.bidmachine.util.j_2 componentName;
            // Only a first argument of type j_2 is passed on, and any other argument gives the
            // listener null.
            if (first instanceof io.bidmachine.util.j_2) {
              componentName = (io.bidmachine.util.j_2) first;
            } else {
              componentName = null;
            }
            eventHandler.j(event, type, "component name - %s", componentName);
            io.bidmachine.rendering.internal.controller.f listener = ((io.bidmachine.rendering.internal.controller.z_2) holder.secondary).i;
            if (listener != null) {
              listener.f(componentName);
            }
            break;
          }
          default:
            break;
        }
      } catch (Throwable thrown) {
        com.facebook.appevents.h.f(thrown);
      }
    }
  }

  @Override
  public void onSuccess(Object obj) {
    Response response = (Response) obj;
    // Each of the three outcomes first passes the request id in b to i2_2.a().d.
    i2_2.a().d((String) this.b);
    // Only a successful response records its auction URL through UrlProvider.
    UrlProvider.setAuctionUrlFromSuccessRequest((String) this.c);
    x_2.a((AdRequestParameters) this.d, (NetworkAdUnitManager) this.e, response, new ActionDispatcher(this, 13));
  }

  @Override
  public void c(Object obj) {
    io.bidmachine.utils.a_2 error = (io.bidmachine.utils.a_2) obj;
    // On failure, the auction result is set to null and cleared before any stored response is
    // looked up.
    i2_2.a().d((String) this.b);
    NetworkAdUnitManager networkAdUnitManager = (NetworkAdUnitManager) this.e;
    networkAdUnitManager.notifyNetworkAuctionResult(null);
    networkAdUnitManager.notifyNetworkClearAuction();
    // A response already stored for these parameters is delivered as a success even though this
    // request failed.
    AdResponse response = j1_2.a().e((AdRequestParameters) this.d);
    if (response != null) {
      h1_2 handler = i();
      if (handler != null) {
        io.bidmachine.g request = (io.bidmachine.g) handler;
        AdRequest adRequest = request.c;
        adRequest.setAuctionUrl(request.a);
        adRequest.processApiRequestSuccess(response);
      } else {
          // When the request is gone or was already handed out, the stored response is set back to
          // Idle instead.
          response.setStatus(k1_2.Idle);
      }
      // g runs on every path, so i gives this request out at most once through this callback.
      g();
      return;
    }
    h1_2 failedHandler = i();
    if (failedHandler != null) {
      io.bidmachine.g request = (io.bidmachine.g) failedHandler;
      request.c.processApiRequestLoadedFail(request.b, error);
    }
    g();
  }

  @Override
  public void onCanceled() {
    // Cancel clears the auction without first setting a null result, unlike the failure path.
    i2_2.a().d((String) this.b);
    ((NetworkAdUnitManager) this.e).notifyNetworkClearAuction();
    h1_2 handler = i();
    if (handler != null) {
      ((io.bidmachine.g) handler).c.processApiRequestCancel();
    }
    g();
  }

  public void o(Throwable e, Thread thread, String sessionId, EventContext sessionData, boolean includeAllThreads) {
    // The string parameter is used as the event type, and the event is fatal exactly when it
    // equals "crash".
    final boolean isFatal = sessionId.equals("crash");
    o dataCapture = (o) this.b;
    final long timestamp = sessionData.timestamp;
    final Context context = dataCapture.a;
    final int orientation = context.getResources().getConfiguration().orientation;

    io.bidmachine.util.n_2 stackTraceTrimmer = dataCapture.d;
    // The outermost throwable is pushed first, so popping starts at the innermost cause. For A
    // caused by B, B is wrapped first with null, then A wraps that result, giving a chain that
    // starts at A.
    Stack causes = new Stack();
    for (Throwable exception = e; exception != null; exception = exception.getCause()) {
      causes.push(exception);
    }

    com.google.firebase.messaging.s trimmed = null;
    while (!causes.isEmpty()) {
      Throwable cause = (Throwable) causes.pop();
      trimmed = new com.google.firebase.messaging.s(cause.getLocalizedMessage(), cause.getClass().getName(), stackTraceTrimmer.g(cause.getStackTrace()), trimmed, 19);
    }
    EventBuilder builder = new EventBuilder();
    builder.type = sessionId;
    builder.timestamp = timestamp;
    builder.setFlags |= 1;
    ProcessDetails currentProcess = CrashLogger.processes.currentProcess(context);
    int importance = ((ProcessDetailsImpl) currentProcess).importance;
    // Importance 0 or below gives null, 100 gives false and any other positive value gives true;
    // for example, 200 means background.
    Boolean background = importance > 0 ? Boolean.valueOf(importance != 100) : null;
    List appProcesses = CrashLogger.appProcesses(context);
    byte orientationSet = 1;
    List threads = new ArrayList();
    // The crashing thread's frames come from the outermost throwable's trimmed trace, not from the
    // thread itself.
    StackTraceElement[] frames = (StackTraceElement[]) trimmed.e;
    String threadName = thread.getName();
    if (threadName == null) {
      NullChecks.fail("Null name");
      return;
    }
    byte importanceSet = 1;
    // The crashing thread gets importance 4 and other threads get 0.
    List frameList = o.d(frames, 4);
    if (frameList == null) {
      NullChecks.fail("Null frames");
      return;
    }

    if (importanceSet != 1) {
      StringBuilder sb = new StringBuilder();
      if (importanceSet == 0) {
        sb.append(" importance");
      }
      StateChecks.fail(c0_2.m(sb, "Missing required properties:"));
      return;
    }
    threads.add(new EventThread(4, threadName, frameList));
    if (includeAllThreads) {
      // Other threads are captured only when includeAllThreads is set, and the crashing thread is
      // skipped so it is not listed twice.
      for (final Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
        Thread otherThread = entry.getKey();
        if (!otherThread.equals(thread)) {
          StackTraceElement[] otherFrames = stackTraceTrimmer.g(entry.getValue());
          String otherName = otherThread.getName();
          if (otherName == null) {
            NullChecks.fail("Null name");
            return;
          }
          List otherFrameList = o.d(otherFrames, 0);
          if (otherFrameList == null) {
            NullChecks.fail("Null frames");
            return;
          }
          if (importanceSet == 1) {
            threads.add(new EventThread(0, otherName, otherFrameList));
          } else {
            StringBuilder sb = new StringBuilder();
            if (importanceSet == 0) {
              sb.append(" importance");
            }
            StateChecks.fail(c0_2.m(sb, "Missing required properties:"));
            return;
          }
        }
      }
    }

    List threadList = Collections.unmodifiableList(threads);
    EventException exception = o.c(trimmed, 0);
    EventSignal signal = o.e();
    List binaries = dataCapture.a();
    if (binaries == null) {
      NullChecks.fail("Null binaries");
      return;
    }

    EventExecution execution = new EventExecution(threadList, exception, null, signal, binaries);
    if (orientationSet == 1) {
      // Both key lists start as null here; method e fills them in only when at least one is
      // non-empty.
      builder.app = new EventApplication(execution, null, null, background, currentProcess, appProcesses, orientation);
      builder.device = dataCapture.b(orientation);
      EventImpl event = builder.build();
      Map customKeys = sessionData.customKeys;
      SessionLogs sessionLogs = (SessionLogs) this.e;
      u metadata = (u) this.f;
      // Logs and custom keys are added first, then rollouts, and each step rebuilds the event
      // through its builder.
      ReportEvent finalEvent = f(e(event, sessionLogs, metadata, customKeys), metadata);
      // With includeAllThreads the event is persisted at once on the calling thread; otherwise a
      // task with the event, session data and fatal flag is queued on the workers' b.
      if (includeAllThreads) {
        ((ReportStore) this.c).persistEvent(finalEvent, sessionData.sessionId, isFatal);
      } else {
        ((CrashlyticsWorkers) this.h_2).b.a(new com.applovin.impl.sdk.v_2(this, finalEvent, sessionData, isFatal, 7));
      }
    } else {
      StringBuilder sb = new StringBuilder();
      if (orientationSet == 0) {
        sb.append(" uiOrientation");
      }
      StateChecks.fail(c0_2.m(sb, "Missing required properties:"));
    }
  }

  // SEND REPORTS
  public Task p(String sessionId, Executor executor) {
    // Each report file is read and parsed first, and a file that throws IOException is deleted and
    // skipped.
    ArrayList reportFiles = ((ReportStore) this.c).listReports();
    ArrayList reports = new ArrayList<>();
    int fileIndex = 0;
    int size = reportFiles.size();
    while (fileIndex < size) {
      Object item = reportFiles.get(fileIndex);
      fileIndex++;
      File file = (File) item;
      try {
        String json = ReportStore.readText(file);
        CrashReport crashReport = ReportSerializer.parseReport(json);
        reports.add(new a_2(crashReport, file.getName(), file));
      } catch (IOException ioexception) {
        Log.w("FirebaseCrashlytics", "Could not load report file " + file + "; deleting", ioexception);
        file.delete();
      }
    }
    ArrayList tasks = new ArrayList<>();

    int reportIndex = 0;
    int reportCount = reports.size();
    while (reportIndex < reportCount) {
      Object item = reports.get(reportIndex);
      reportIndex++;
      a_2 report = (a_2) item;

      // A null session id selects every report; otherwise only reports whose b equals it are sent.
      if (sessionId != null && !sessionId.equals(report.b)) {
        continue;
      }
      ReportSender reportSender = (ReportSender) this.d;
      CrashReport crashReport = report.a;
      // If either install id is missing, both are replaced with the values from IdManager.b(true),
      // and the report keeps its name and file.
      if (crashReport.installId == null || crashReport.installationId == null) {
        // Fill in the missing installation ids.
        s installIds = ((IdManager) this.g_2).b(true);
        CrashReportBuilder installIdBuilder = report.a.toBuilder();
        installIdBuilder.installId = installIds.a;
        CrashReport withInstallId = installIdBuilder.build();
        CrashReportBuilder installationIdBuilder = withInstallId.toBuilder();
        installationIdBuilder.installationId = installIds.b;
        report = new a_2(installationIdBuilder.build(), report.b, report.c);
      }
      // A non-null session id makes the send on demand, so it is counted, queued or dropped,
      // rather than passed to sendNow.
      boolean onDemand = sessionId != null;
      ReportQueue reportQueue = reportSender.reportQueue;
      ArrayBlockingQueue pending = reportQueue.pending;
      TaskCompletionSource task;
      // Locking pending keeps the size check and the enqueue together, so two callers can't both
      // take the last free slot.
      synchronized (pending) {
        task = new TaskCompletionSource<>();
        if (onDemand) {
          reportQueue.counter.a.getAndIncrement();
          if (reportQueue.pending.size() < reportQueue.capacity) {
            CrashLogger logger = CrashLogger.instance;
            logger.debug("Enqueueing report: " + report.b);
            logger.debug("Queue size: " + reportQueue.pending.size());
            reportQueue.executor.execute(new io.bidmachine.ads.networks.adaptiverendering.measurer.c_2(reportQueue, report, task, 14));
            logger.debug("Closing task for report: " + report.b);
            // The task completes as soon as the report is queued, not when the send finishes.
            task.trySetResult(report);
          } else {
              reportQueue.onQueueFull();
              String message = "Dropping report due to queue being full: " + report.b;
              if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
              }
              // A dropped report is counted in the second counter, and its task still completes
              // with the report.
              reportQueue.counter.b.getAndIncrement();
              task.trySetResult(report);
          }
        } else {
          reportQueue.sendNow(report, task);
        }
      }
      // Each report's completion is continued on the given executor.
      tasks.add(task.getTask().continueWith(executor, new com.google.android.gms.internal.auth.a_2(this, 14)));
    }
    // The result completes after all continuations complete, and with no matching reports it is
    // already complete.
    return Tasks.whenAll(tasks);
  }

  public static EventImpl e(EventImpl event, SessionLogs sessionLogs, u metadata, Map map) {
    EventBuilder builder = event.toBuilder();
    String log = ((LogStore) sessionLogs.logStore).readLog();
    // A missing log leaves the event's log unchanged and is noted only at verbose level.
    if (log != null) {
      builder.log = new EventLog(log);
    } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", "No log data to include with this event.", null);
    }

    io.bidmachine.iab.vast.processor.c_2 customKeyHolder = (io.bidmachine.iab.vast.processor.c_2) metadata.d;
    Map customKeys;
    // With no event-specific keys, the stored custom keys are used as they are.
    if (map.isEmpty()) {
      customKeys = ((KeyValues) ((AtomicMarkableReference) customKeyHolder.c).getReference()).asMap();
    } else {
      HashMap hashMap = new HashMap<>(((KeyValues) ((AtomicMarkableReference) customKeyHolder.c).getReference()).asMap());
      int ignored = 0;
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        String key = KeyValues.sanitize(1024, (String) entry.getKey());
        // Keys and values are cut by KeyValues.sanitize with limit 1024. A new key is skipped once
        // the merged map holds 64 entries, but an existing key is still overwritten; for example,
        // with 64 stored keys and event keys {old, n1, n2}, old is replaced and 2 are ignored.
        if (hashMap.size() >= 64 && !hashMap.containsKey(key)) {
          ignored = ignored + 1;
        } else {
          hashMap.put(key, KeyValues.sanitize(1024, (String) entry.getValue()));
        }
      }
      if (ignored > 0) {
          Log.w("FirebaseCrashlytics",
              "Ignored " + ignored + " keys when adding event specific keys. Maximum allowable: 1024", null);
      }
      customKeys = Collections.unmodifiableMap(hashMap);
    }

    List sortedList = m(customKeys);
    // Internal keys come from the holder in e and are never merged with event keys.
    List internalList = m(((KeyValues) ((AtomicMarkableReference) ((io.bidmachine.iab.vast.processor.c_2) metadata.e).c).getReference()).asMap());

    boolean isEmpty = sortedList.isEmpty();
    // The app section is rebuilt only if either list has entries, and all its other parts are
    // carried over unchanged.
    if (!isEmpty || !internalList.isEmpty()) {
      EventApplication app = (EventApplication) event.app;
      EventExecution execution = app.execution;
      Boolean background = app.background;
      ProcessDetails currentProcess = app.currentProcess;
      List appProcesses = app.appProcesses;
      int uiOrientation = app.uiOrientation;

      EventApplication newApp = new EventApplication(execution, sortedList, internalList, background, currentProcess, appProcesses, uiOrientation);
      builder.app = newApp;
    }
    return builder.build();
  }

  public static ReportEvent f(EventImpl event, u metadata) {
    // Rollout assignments come from the holder in f of the metadata instance.
    final List assignments = ((com.facebook.appevents.q) metadata.f).j();

    List rollouts = new ArrayList();
    int i = 0;
    while (i < assignments.size()) {
      RolloutAssignment assignment = (RolloutAssignment) assignments.get(i);
      assignment.getClass();
      RolloutBuilder builder = new RolloutBuilder();
      RolloutAssignmentImpl assignmentImpl = (RolloutAssignmentImpl) assignment;
      String variantId = assignmentImpl.variantId;
      // Each assignment must have variant, rollout and parameter key. The first null one logs a
      // failure and makes the whole method return null, which is why i advances only on the
      // success path.
      if (variantId != null) {
        String rolloutId = assignmentImpl.rolloutId;
        if (rolloutId != null) {
          builder.variant = new RolloutVariant(rolloutId, variantId);
          String parameterKey = assignmentImpl.parameterKey;
          if (parameterKey != null) {
            builder.parameterKey = parameterKey;
            builder.parameterValue = assignmentImpl.parameterValue;
            builder.templateVersion = assignmentImpl.templateVersion;
            builder.setFlags |= 1;
            rollouts.add(builder.build());
            i++;
          } else {
            NullChecks.fail("Null parameterKey");
            return null;
          }
        } else {
          NullChecks.fail("Null rolloutId");
          return null;
        }
      } else {
        NullChecks.fail("Null variantId");
        return null;
      }
    }

    // Without assignments the same event is returned and no builder is made.
    if (rollouts.isEmpty()) {
      return event;
    }

    EventBuilder eventBuilder = event.toBuilder();
    eventBuilder.rollouts = new RolloutsState(rollouts);
    return eventBuilder.build();
  }

  /**
   * The cast to T is erased, so the original throwable is thrown as it is, checked or not. Callers
   * write throw sneakyThrow(t) only to satisfy the compiler, since this never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
