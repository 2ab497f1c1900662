/*
 * A single WebViewClient whose behavior is picked by the integer mode given at construction. Each
 * callback switches on mode and casts target to the type that mode expects: x0_2 for 0, GdprDialog
 * for 1, i0_2 for 2 and p for 3. The public overrides at the bottom first report to SafeDK's
 * BrandSafetyUtils or CreativeInfoManager and then call the handle methods, which hold the
 * per-mode logic. Modes that a callback does not list fall through to WebViewClient's own
 * behavior. A target whose type does not match the mode fails with ClassCastException on the first
 * callback that casts it.
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.n_2;
import com.facebook.v_2;
import com.facebook.x_2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import gdpr.GdprDialog;

import io.bidmachine.iab.b_2;
import io.bidmachine.iab.bridge.a_2;
import io.bidmachine.iab.bridge.c_2;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.g0_2;
import io.bidmachine.iab.mraid.h0_2;
import io.bidmachine.iab.mraid.i;
import io.bidmachine.iab.mraid.i0_2;
import io.bidmachine.iab.mraid.k;
import io.bidmachine.iab.mraid.s;
import io.bidmachine.iab.mraid.w_2;
import io.bidmachine.iab.utils.a0_2;
import io.bidmachine.iab.vast.activity.p;
import io.bidmachine.iab.vast.d_2;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * Stateless apart from the two final fields, so one instance can serve one WebView for its whole
 * life; all per-load state lives on the target object.
 */
public final class MultiModeWebViewClient extends WebViewClient {
    /**
     * Selects the x0_2 branches; modes 1 to 3 are used as bare numbers in the switches.
     */
    public static final int MODE_DIALOG = 0;

    public final int mode;
    /**
     * Cast to a different type in each mode, so the caller must pair mode and target correctly
     * when constructing.
     */
    public final Object target;

    public MultiModeWebViewClient(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (mode) {
            case 0:
                // getClass() works as a null check here: a null webView or url throws
                // NullPointerException before any state changes.
                webView.getClass();
                url.getClass();
                super.onPageFinished(webView, url);
                x0_2 webDialog = (x0_2) target;
                Dialog spinner;
                // Dismisses the Dialog in f only while k_2 is false, the same condition under
                // which handlePageStarted shows it, so show and dismiss stay paired.
                if (!webDialog.k_2 && (spinner = webDialog.f) != null) {
                    spinner.dismiss();
                }
                View view = webDialog.h;
                if (view != null) {
                    // Color 0 is fully transparent; 0 passed to setVisibility below is
                    // View.VISIBLE.
                    view.setBackgroundColor(0);
                }
                View view2 = webDialog.e;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                ImageView imageView = webDialog.g_2;
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                // Set on every finished page in this mode, not only the first one.
                webDialog.l = true;
                return;
            case 1:
                super.onPageFinished(webView, url);
                GdprDialog gdprDialog = (GdprDialog) target;
                // 8 is View.GONE: the progress bar disappears and the WebView becomes visible once
                // the page has loaded.
                gdprDialog.progressBar.setVisibility(8);
                gdprDialog.webView.setVisibility(0);
                return;
            case 2:
                super.onPageFinished(webView, url);
                s.a("MraidWebViewController", new com.unity3d.services.core.di.f(24));
                i0_2 controller = (i0_2) target;
                // compareAndSet lets only the first finished page pass; later finishes, such as
                // redirects or further navigations, just log. That first pass hands the url to
                // controller.a and sets e on the bridge handler before calling c().
                if (controller.d.compareAndSet(false, true)) {
                    controller.a.m(url);
                    g0_2 bridgeHandler = controller.c;
                    bridgeHandler.e = true;
                    bridgeHandler.c();
                    return;
                }
                return;
            default:
                // Any other mode makes the WebView transparent and switches it to layer type 1
                // (software rendering), without calling super.
                webView.setBackgroundColor(0);
                webView.setLayerType(1, null);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (mode) {
            case 0:
                webView.getClass();
                sslErrorHandler.getClass();
                sslError.getClass();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling stops the load over the failed certificate; the target is then told
                // through e with an n_2 built from code -11 and no description or url.
                sslErrorHandler.cancel();
                ((x0_2) target).e(new n_2(null, -11, null));
                return;
            default:
                // WebViewClient's default response to an SSL error is to cancel the load.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (mode) {
            // The controller is cleaned up through g(), then one of three listener methods gets
            // the error: e and g_2 both set calls a, e set without g_2 calls o, and e unset calls
            // i.
            case 2:
                s.a("MraidWebViewController", new com.unity3d.services.core.di.f(25));
                i0_2 controller = (i0_2) target;
                controller.g();
                k mraidBaseListener = controller.a;
                b_2 error = b_2.a("WebViewClient - onRenderProcessGone");
                s.a("MraidAdView", new com.unity3d.ads.adplayer.a_2(error, 12));
                MraidAdView mraidAdView = (MraidAdView) mraidBaseListener.b;
                int unusedValue = MraidAdView.u;
                i adViewListener = mraidAdView.o;
                if (mraidAdView.e.get()) {
                    if (mraidAdView.g_2.get()) {
                        adViewListener.a(mraidAdView, error);
                    } else {
                        adViewListener.o(mraidAdView, error);
                    }
                } else {
                    adViewListener.i(mraidAdView, error);
                }
                // Returning true tells Android the crash was handled, so the app process keeps
                // running.
                return true;
            case 3:
                // The FrameLayout in p is removed with a0_2.f and the field cleared so later calls
                // do not touch the dead view.
                p vastView = (p) target;
                FrameLayout frameLayout = vastView.p;
                if (frameLayout != null) {
                    a0_2.f(frameLayout);
                    vastView.p = null;
                }
                return true;
            default:
                // The base implementation returns false, which lets the system terminate the app
                // process.
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    /**
     * Reached from onPageStarted after the page start has been reported; in mode 0 it shows the
     * Dialog in f unless k_2 is set.
     */
    public void handlePageStarted(WebView webView, String url, Bitmap bitmap) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                webView.getClass();
                url.getClass();
                v_2 globalLocks = v_2.a;
                super.onPageStarted(webView, url, bitmap);
                x0_2 webDialog = (x0_2) obj;
                Dialog spinner;
                if (webDialog.k_2 || (spinner = webDialog.f) == null) {
                    return;
                }
                spinner.show();
                return;
            case 2:
                super.onPageStarted(webView, url, bitmap);
                s.a("MraidWebViewController", new com.unity3d.services.core.di.f(26));
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    /**
     * Handles the older error callback. Mode 0 ends the dialog flow with an n_2 carrying code,
     * description and url, while mode 2 only flags the controller.
     */
    public void handleReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 0:
                webView.getClass();
                // In mode 0 a null description throws here, whereas mode 2 tolerates a null
                // description.
                description.getClass();
                failingUrl.getClass();
                super.onReceivedError(webView, errorCode, description, failingUrl);
                ((x0_2) target).e(new n_2(description, errorCode, failingUrl));
                return;
            case 2:
                s.a("MraidWebViewController", new h0_2(failingUrl, description, errorCode));
                boolean disconnected = false;
                // A lost connection is recognized only by this text in the description, for
                // example "net::ERR_INTERNET_DISCONNECTED"; other failures leave h unchanged.
                if (description != null && description.contains("ERR_INTERNET_DISCONNECTED")) {
                    disconnected = true;
                }
                if (disconnected) {
                    ((i0_2) this.target).h = true;
                }
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    public WebResourceResponse handleInterceptRequest(WebView webView, String url) {
        switch (mode) {
            case 2:
                return "mraid.js".equals(Uri.parse(url.toLowerCase(Locale.US)).getLastPathSegment())
                    ? new WebResourceResponse("text/javascript", StandardCharsets.UTF_8.name(), new ByteArrayInputStream(w_2.c().getBytes(StandardCharsets.UTF_8)))
                    : super.shouldInterceptRequest(webView, url);
            default:
                return super.shouldInterceptRequest(webView, url);
        }
    }

    public boolean handleOverrideUrlLoading(WebView webView, String url) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                x0_2 webDialog = (x0_2) obj;
                webView.getClass();
                url.getClass();
                v_2 globalLocks = v_2.a;
                Uri uri = Uri.parse(url);
                // The optional version prefix is reluctant: "/v2.0/dialog/oauth" and
                // "/dialog/share" match, "/login" and "/v2/dialog/x" do not.
                boolean isDialogPath = uri.getPath() != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.getPath());
                // A URL starting with the prefix in c ends the dialog; its parameters, parsed by
                // webDialog.c, decide between success, cancel and error.
                if (StringsKt.startsWith(url, webDialog.c, false)) {
                    Bundle values = webDialog.c(url);
                    String error = values.getString("error");
                    if (error == null) {
                        error = values.getString("error_type");
                    }
                    // The message comes from the first present key among error_msg, error_message
                    // and error_description.
                    String errorMessage = values.getString("error_msg");
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message");
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description");
                    }
                    String errorCodeString = values.getString("error_code");
                    int errorCode;
                    // A missing, rejected or non-numeric code becomes -1; for example "abc" gives
                    // -1 and "4201" gives 4201.
                    if (errorCodeString != null && !p0_2.A(errorCodeString)) {
                        try {
                            errorCode = Integer.parseInt(errorCodeString);
                        } catch (NumberFormatException e) {
                            errorCode = -1;
                        }
                    } else {
                        errorCode = -1;
                    }
                    // Success needs every error field to pass p0_2.A and no code; j ensures the
                    // callback and dismiss happen at most once even if the redirect is seen again.
                    if (p0_2.A(error) && p0_2.A(errorMessage) && errorCode == -1) {
                        ResultCallback resultCallback = webDialog.d;
                        if (resultCallback != null && !webDialog.j) {
                            webDialog.j = true;
                            resultCallback.onCompleted(values, null);
                            webDialog.dismiss();
                        }
                    } else if (error != null && (error.equals("access_denied") || error.equals("OAuthAccessDeniedException"))) {
                        webDialog.cancel();
                    } else if (errorCode == 4201) {
                        webDialog.cancel();
                    } else {
                        com.facebook.s requestError = new com.facebook.s(errorCode, error, errorMessage);
                        // All remaining combinations, for example error "server_error" with code
                        // 2, are reported through e as an x_2 wrapping a com.facebook.s.
                        webDialog.e(new x_2(requestError, errorMessage));
                    }
                } else if (StringsKt.startsWith(url, "fbconnect://cancel", false)) {
                    webDialog.cancel();
                } else {
                    // Dialog pages and URLs containing "touch" return false so the WebView loads
                    // them in place; any other URL is sent to the system through an ACTION_VIEW
                    // intent.
                    if (isDialogPath || StringsKt.contains(url, "touch", false)) {
                        return false;
                    }
                    try {
                        startActivityTracked(webDialog.getContext(), new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // With no app able to open the URL, the WebView loads it itself instead.
                        return false;
                    }
                }
                // True tells the WebView not to load the URL, since it was consumed above.
                return true;
            case 2:
                i0_2 controller = (i0_2) obj;
                if (url.startsWith("mraid://")) {
                    s.a("MraidWebViewController", new com.unity3d.ads.adplayer.g(url, 10));
                    try {
                        HashMap<String, String> params = w_2.e(url, w_2.c);
                        if (params == null) {
                            return true;
                        }
                        String command = params.get("command");
                        if (command == null) {
                            s.f("MraidWebViewController", new com.unity3d.services.core.di.f(18));
                            return true;
                        }
                        controller.a(command, params);
                    } catch (Throwable failure) {
                        s.d("MraidWebViewController", failure);
                    }
                    // Runs after a command succeeds or throws, so the page's command queue is
                    // released either way.
                    controller.h("mraid.nativeCallComplete();");
                } else {
                    // Other URLs are checked for a bridge match; a_2.a is evaluated again inside
                    // the try, and anything that is not a bridge URL goes to controller.f.
                    c_2 bridgeMatch = a_2.a(url);
                    if (bridgeMatch != null) {
                        g0_2 bridgeHandler = controller.c;
                        s.a("JsBridgeHandler", new com.unity3d.ads.adplayer.g(url, 2));
                        try {
                            c_2 bridge = a_2.a(url);
                            if (bridge != null) {
                                HashMap<String, String> bridgeParams = w_2.e(url, bridge.a);
                                if (bridgeParams != null) {
                                    String bridgeCommand = bridgeParams.get("command");
                                    if (bridgeCommand != null) {
                                        c_2.a(bridgeHandler, bridgeCommand, bridgeParams);
                                    } else {
                                        s.f("JsBridgeHandler", new com.unity3d.services.core.di.f(14));
                                    }
                                }
                            }
                        } catch (Throwable bridgeFailure) {
                            s.d("JsBridgeHandler", bridgeFailure);
                        }
                    } else {
                        controller.f(url);
                    }
                }
                // Mode 2 consumes every URL, so the WebView never navigates on its own.
                return true;
            case 3:
                p vastView = (p) obj;
                // Only WebViews recorded in O by the request overload, which means the user made a
                // gesture, count as a banner click; other navigations are swallowed without
                // action.
                if (vastView.O.contains(webView)) {
                    d_2.a(vastView.b, "banner clicked");
                    p.f(vastView, vastView.q, url);
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Same script substitution as the String overload, but the last segment is compared
     * case-sensitively, so "MRAID.js" is not matched here.
     */
    public WebResourceResponse handleInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
            case 2:
                return "mraid.js".equals(webResourceRequest.getUrl().getLastPathSegment())
                    ? new WebResourceResponse("text/javascript", StandardCharsets.UTF_8.name(), new ByteArrayInputStream(w_2.c().getBytes(StandardCharsets.UTF_8)))
                    : super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    public void handleReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (mode) {
            case 2:
                Uri url = webResourceRequest.getUrl();
                String failingUrl = url != null ? url.toString() : null;
                // Only the disconnected text is acted on; the url, description and code are used
                // for the log entry.
                String description = webResourceError.getDescription().toString();
                int errorCode = webResourceError.getErrorCode();
                s.a("MraidWebViewController", new h0_2(failingUrl, description, errorCode));
                if (description != null && description.contains("ERR_INTERNET_DISCONNECTED")) {
                    ((i0_2) this.target).h = true;
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    public boolean handleOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
            case 3:
                // Recording the WebView before the String overload runs is what lets that overload
                // treat the navigation as a click.
                if (webResourceRequest.hasGesture()) {
                    ((p) this.target).O.add(webView);
                }
                // Routed through the public String override, so brand-safety reporting sees the
                // URL a second time before the mode-3 logic runs.
                shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    /**
     * Used by mode 0 to open external URLs; a null intent does nothing, and otherwise the intent
     * is reported as an ad click before the activity starts.
     */
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.facebook");
        context.startActivity(intent);
    }

    // The callbacks below report to SafeDK brand-safety tracking and then delegate to the handlers above.
    @Override
    public void onLoadResource(WebView view, String url) {
        // The resource is reported only after WebViewClient has handled it.
        super.onLoadResource(view, url);
        CreativeInfoManager.onResourceLoaded("com.facebook", view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->onPageStarted(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V");
        // The page start is reported before the per-mode handler shows any Dialog.
        BrandSafetyUtils.onWebViewPageStarted("com.facebook", view, url);
        handlePageStarted(view, url, bitmap);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->onReceivedError(Landroid/webkit/WebView;ILjava/lang/String;Ljava/lang/String;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.facebook", view, errorCode, description, failingUrl);
        handleReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->onReceivedError(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V");
        BrandSafetyUtils.onWebViewReceivedError("com.facebook", view, request, error);
        handleReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->shouldInterceptRequest(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;");
        // The handler's response, which is null when the WebView should load normally, goes
        // through CreativeInfoManager, and whatever that returns is given to the WebView.
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.facebook", view, request,
                handleInterceptRequest(view, request));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->shouldInterceptRequest(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;");
        return CreativeInfoManager.onWebViewResponse("com.facebook", view, url,
                handleInterceptRequest(view, url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z");
        // The handler decides first, and its result is reported along with the request.
        boolean handled = handleOverrideUrlLoading(view, request);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.facebook", view, request, handled);
        return handled;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/internal/r0;->shouldOverrideUrlLoading(Landroid/webkit/WebView;Ljava/lang/String;)Z");
        boolean handled = handleOverrideUrlLoading(view, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading("com.facebook", view, url, handled);
        return handled;
    }
}
