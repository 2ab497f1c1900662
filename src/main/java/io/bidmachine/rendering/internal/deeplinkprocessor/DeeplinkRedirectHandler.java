/*
 * Carries one deeplink request through its network and open steps and reports the final result to
 * the caller's ResultCallback. As a ResponseListener it checks the HTTP response and opens the
 * first Location header value. As a ResultCallback it fires the decoded primaryTrackingUrl on
 * success, or opens the decoded fallbackUrl on failure. For the redirect step, onResponse creates
 * a second handler over the same uri and callback, so results of the redirect step reach the
 * caller only after passing through execute.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import abtest.ABTestManager;

import collections.CollectionUtils;

import com.google.firebase.messaging.t;

import http.HttpResponse;

import io.bidmachine.UserAgentManager;
import io.bidmachine.rendering.RenderingCore;
import io.bidmachine.rendering.utils.UriOpener;
import io.bidmachine.util.CallbackDispatcher;
import io.bidmachine.util.ProcessResult;
import io.bidmachine.util.ResultCallback;
import io.bidmachine.util.UrlUtils;
import io.bidmachine.util.Utils;
import io.bidmachine.util.network.ResponseListener;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasks.TaskResultHolder;

public final class DeeplinkRedirectHandler implements ResponseListener, ResultCallback {

    public final Uri uri;
    public final ResultCallback callback;
    public final Context context;

    public DeeplinkRedirectHandler(Context context, Uri uri, ResultCallback callback, int kind) {
        // Every kind is set up the same way.
        this.uri = uri;
        this.callback = callback;
        // Only the application context is stored, so an Activity passed in is not kept alive by
        // this handler.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onResponse(HttpResponse httpResponse) {
        // A null response goes straight to the original callback, so no fallbackUrl is tried in
        // this case.
        if (httpResponse == null) {
            CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
            return;
        }

        int statusCode = httpResponse.statusCode;
        // HTTP 204 also fails directly to the caller without trying the fallback.
        if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
            return;
        }

        // Dispatching to this handler runs its execute method, so the failures below go through
        // the fallbackUrl path instead of ending at once.
        DeeplinkRedirectHandler redirectHandler = new DeeplinkRedirectHandler(context, uri, callback, 1);
        // A status such as 404 or 503 leads to the fallback, while a 302 with a Location header
        // goes on to be opened.
        if (400 <= statusCode && statusCode < 600) {
            CallbackDispatcher.dispatch(ProcessResult.FAILURE, redirectHandler);
            return;
        }

        Uri redirectUri = null;
        Map headers = (Map) httpResponse.headers;
        if (headers != null) {
            List locations = (List) headers.get("Location");
            // Only the first Location value is used; a response such as 200 with no Location
            // leaves redirectUri null and leads to the fallback below.
            String location = locations != null ? (String) CollectionUtils.firstOrNull(locations) : null;
            if (location != null) {
                try {
                    // An unparsable Location value is ignored and treated like a missing one.
                    redirectUri = Utils.parseUri(location);
                } catch (Throwable ignored) {
                }
            }
        }

        if (redirectUri == null) {
            CallbackDispatcher.dispatch(ProcessResult.FAILURE, redirectHandler);
            return;
        }

        // The result of opening the redirect comes back to execute on redirectHandler.
        UriOpener.open(
                context,
                redirectUri,
                redirectHandler
        );
    }

    @Override
    public void execute(Object o) {
        ProcessResult result = (ProcessResult) o;
        if (result.success) {
            // The tracking URL is decoded first; when it is absent or empty, tracking is skipped
            // but success is still passed on.
            String primaryTrackingUrl = UrlUtils.decode(uri.getQueryParameter("primaryTrackingUrl"));
            if (primaryTrackingUrl != null && primaryTrackingUrl.length() != 0) {
                t trackingRequest = new t(primaryTrackingUrl);
                String userAgent = null;
                // A User-Agent header is added only when RenderingCore.abTestManager is set and
                // yields a non-empty agent string.
                ABTestManager abTestManager = RenderingCore.abTestManager;
                if (abTestManager != null) {
                    userAgent = UserAgentManager.getUserAgent(abTestManager.context);
                }
                if (!TextUtils.isEmpty(userAgent)) {
                    ((HashMap) trackingRequest.c).put("User-Agent", userAgent);
                }
                trackingRequest.f();
            }
            // The same success result object is forwarded to the caller whether or not tracking
            // fired.
            CallbackDispatcher.dispatch(result, callback);
            return;
        }

        // On failure, a missing or empty fallbackUrl ends with FAILURE to the caller.
        String fallbackUrl = uri.getQueryParameter("fallbackUrl");
        if (fallbackUrl == null || fallbackUrl.length() == 0) {
            CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
            return;
        }

        Uri fallbackUri = null;
        try {
            fallbackUri = Uri.parse(UrlUtils.decode(fallbackUrl));
        } catch (Throwable ignored) {
        }

        if (fallbackUri == null) {
            CallbackDispatcher.dispatch(ProcessResult.FAILURE, callback);
            return;
        }
        // The fallback's open result is handed to a TaskResultHolder built with 28, the original
        // uri and the caller's callback.
        UriOpener.open(
                context,
                fallbackUri,
                new TaskResultHolder(28, uri, callback)
        );
    }
}
