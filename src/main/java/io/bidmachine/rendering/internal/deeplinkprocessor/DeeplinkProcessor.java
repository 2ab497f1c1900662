/*
 * Handles ad deeplink URIs in one of two modes fixed by `type`. Mode 0 accepts "bmlink" URIs: it
 * reads an encoded primaryUrl query parameter and routes it by the URI host. For "inlineinstalls"
 * it hands the URI to the InlineInstallProcessor or requests it over the network, for "clickproxy"
 * it requests it and follows the redirect, and for any other host it opens it directly. In every
 * mode 0 route, a DeeplinkRedirectHandler receives the outcome and applies tracking or fallback
 * before the caller's callback hears of it. Mode 1 accepts "calendar" URIs, turns an eventJson
 * parameter into a calendar-insert intent and reports SUCCESS once the chooser starts. Each
 * failure path dispatches ProcessResult.FAILURE to the caller's callback.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import com.facebook.appevents.h;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import app.config.ExperimentConfigManager;

import app.download.RequestCallback;

import io.bidmachine.iab.mraid.MraidCalendarEvent;
import io.bidmachine.iab.mraid.MraidCalendarEventParser;
import io.bidmachine.iab.mraid.MraidLog;
import io.bidmachine.iab.utils.IabLogging;
import io.bidmachine.rendering.utils.UriOpener;
import io.bidmachine.util.CallbackDispatcher;
import io.bidmachine.util.ProcessResult;
import io.bidmachine.util.ResultCallback;
import io.bidmachine.util.UrlUtils;
import io.bidmachine.util.Utils;
import io.bidmachine.util.network.NetworkRequest;

import java.lang.ref.Reference;
import java.util.HashMap;

public final class DeeplinkProcessor implements UriProcessor {

    /**
     * Fixed per instance: 0 from the no-argument constructor and 1 from the two-argument one; both
     * processUrl and isSupportedUri switch on it.
     */
    public final int type;
    /**
     * Holds an InlineInstallProcessor in mode 0, which the mode 0 branch of processUrl casts back,
     * and the ExperimentConfigManager in mode 1.
     */
    public final Object handler;

    public DeeplinkProcessor() {
        this.type = 0;
        this.handler = new InlineInstallProcessor();
    }

    public DeeplinkProcessor(ExperimentConfigManager helper, com.facebook.appevents.f factory) {
        this.type = 1;
        this.handler = helper;
    }

    @Override
    public final void processUrl(Context context, Uri uri, ResultCallback callback) {
        switch (type) {
            case 0: {
                InlineInstallProcessor inlineInstallProcessor = (InlineInstallProcessor) this.handler;
                String primaryUrl = uri.getQueryParameter("primaryUrl");
                // A missing or empty primaryUrl fails at once, before any decoding or network
                // work.
                if (primaryUrl == null || primaryUrl.length() == 0) {
                    IabLogging.logger.log(4, "BMDeeplinkProcessor", "processUrl (primaryUrl is null or empty)",
                            new Object[0]);
                    CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
                    return;
                }

                Uri primaryUri = null;
                // Decoding or parsing errors are swallowed and leave primaryUri null, so the check
                // below reports them as one failure case.
                try {
                    primaryUri = Uri.parse(UrlUtils.decode(primaryUrl));
                } catch (Throwable ignored) {
                }

                if (primaryUri == null) {
                    IabLogging.logger.log(4, "BMDeeplinkProcessor", "processUrl (primaryUri is null)", new Object[0]);
                    CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
                    return;
                }

                // A switch on a null String throws, so a host-less URI is mapped to "" and falls
                // through to the default branch, which opens the primary URI directly.
                String uriHost = uri.getHost() != null ? uri.getHost() : "";
                switch (uriHost) {
                    case "inlineinstalls":
                        // Whichever branch runs below reports to this handler, which fires
                        // primaryTrackingUrl on success or tries fallbackUrl on failure before
                        // telling the caller.
                        DeeplinkRedirectHandler deeplinkRedirectHandlerInline = new DeeplinkRedirectHandler(context, uri, callback, 1);
                        if (inlineInstallProcessor.isSupportedUri(primaryUri)) {
                            // Prefer the current activity when one is still alive.
                            Reference activityReference = Utils.activityReference;
                            // The stored activity reference may already be cleared, in which case
                            // the context passed in is used instead.
                            Activity activity = activityReference != null ? (Activity) activityReference.get() : null;
                            inlineInstallProcessor.processUrl(activity != null ? activity : context, primaryUri, deeplinkRedirectHandlerInline);
                        } else {
                            // When the inline-install processor cannot take the URI itself, the
                            // URI is fetched, and RequestCallback receives the response together
                            // with the processor and the redirect handler.
                            new NetworkRequest(
                                    primaryUri.toString(),
                                    1,
                                    new HashMap(),
                                    new HashMap(),
                                    3,
                                    null,
                                    null,
                                    null,
                                    null,
                                    new RequestCallback(context, inlineInstallProcessor, deeplinkRedirectHandlerInline)
                            ).enqueue(NetworkRequest.dispatcher);
                        }
                        break;
                    case "clickproxy":
                        // Here the redirect handler is itself the response listener, so its
                        // onResponse reads the Location header and opens the redirect target.
                        DeeplinkRedirectHandler deeplinkRedirectHandlerClickproxy = new DeeplinkRedirectHandler(context, uri, callback, 0);
                        new NetworkRequest(
                                primaryUri.toString(),
                                1,
                                new HashMap(),
                                new HashMap(),
                                1,
                                null,
                                null,
                                null,
                                null,
                                deeplinkRedirectHandlerClickproxy
                        ).enqueue(NetworkRequest.dispatcher);
                        break;
                    default:
                        DeeplinkRedirectHandler deeplinkRedirectHandlerDefault = new DeeplinkRedirectHandler(context, uri, callback, 1);
                        // UriOpener reports its result to the handler, whose execute method
                        // decides between tracking and fallback.
                        UriOpener.open(
                                context,
                                primaryUri,
                                deeplinkRedirectHandlerDefault
                        );
                }
                break;
            }
            case 1: {
                MraidCalendarEvent event = null;
                try {
                    String eventJson = uri.getQueryParameter("eventJson");
                    // Any error while reading, decoding or parsing eventJson is logged and leaves
                    // event null, which the next check turns into a failure.
                    event = MraidCalendarEventParser.parse(Uri.decode(eventJson));
                } catch (Exception e) {
                    MraidLog.error("MraidNativeFeatureUrlParser", e);
                }

                if (event == null) {
                    IabLogging.logger.log(4, "MraidCalendarDeeplinkProcessor",
                            "processUrl (mraidCalendarEvent is null)", new Object[0]);
                    CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
                    return;
                }
                // Title and begin time are always put; the optional fields below are added only
                // when the parsed event carries them.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, event.title)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start.getTime());

                if (event.end != null) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end.getTime());
                }

                if (event.description != null) {
                    intent.putExtra(CalendarContract.Events.DESCRIPTION, event.description);
                }

                if (event.location != null) {
                    intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location);
                }

                if (event.status != null) {
                    String eventStatus = event.status;
                    int value;
                    // Maps the event status to calendar constants: "confirmed" and "cancelled" map
                    // to their own values, and any other text, such as "tentative", becomes
                    // STATUS_TENTATIVE.
                    if (eventStatus.equals("confirmed")) {
                        value = CalendarContract.Events.STATUS_CONFIRMED;
                    } else if (eventStatus.equals("cancelled")) {
                        value = CalendarContract.Events.STATUS_CANCELED;
                    } else {
                        value = CalendarContract.Events.STATUS_TENTATIVE;
                    }
                    intent.putExtra(CalendarContract.Events.STATUS, value);
                }

                if (event.transparency != null) {
                    String availability = event.transparency;
                    int value;
                    // "transparent" means free and "opaque" means busy; any other value is sent as
                    // AVAILABILITY_TENTATIVE.
                    if (availability.equals("transparent")) {
                        value = CalendarContract.Events.AVAILABILITY_FREE;
                    } else if (availability.equals("opaque")) {
                        value = CalendarContract.Events.AVAILABILITY_BUSY;
                    } else {
                        value = CalendarContract.Events.AVAILABILITY_TENTATIVE;
                    }
                    intent.putExtra(CalendarContract.Events.AVAILABILITY, value);
                }

                if (event.recurrence != null) {
                    intent.putExtra(CalendarContract.Events.RRULE, event.recurrence);
                }

                // The chooser lets the user pick a calendar app, and FLAG_ACTIVITY_NEW_TASK is
                // needed because the activity is started from the application context rather than
                // an Activity.
                intent = Intent.createChooser(intent, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A start failure, for example when no app handles the insert intent, lands in
                    // the catch below and is reported as FAILURE.
                    safedkStartActivity(context.getApplicationContext(), intent);

                    CallbackDispatcher.dispatch(ProcessResult.SUCCESS, callback);
                } catch (Exception e) {
                    h.f(e);
                    CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
                }
            }
        }
    }

    @Override
    public final boolean isSupportedUri(Uri uri) {
        // String.equals returns false for a null scheme, so a URI without a scheme is never
        // supported in either mode.
        switch (type) {
            case 0: {
                return "bmlink".equals(uri.getScheme());
            }
            default: {
                return "calendar".equals(uri.getScheme());
            }
        }
    }

    /**
     * A null intent is ignored; otherwise the intent goes to BrandSafetyUtils.detectAdClick tagged
     * with the io.bidmachine package and is then started on the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "io.bidmachine");
        context.startActivity(intent);
    }

}
