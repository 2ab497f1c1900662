/*
 * Runs one of two kinds of background work as a TaskBase: a task built from an AdElement loads it,
 * and one built from an HttpRequest performs the request. The request path opens a connection to
 * the URL built from the request's url and parameters and reads the response code. It then either
 * delivers a result to the request or builds a RenderError and launches a SuspendTask carrying it
 * through Launcher. The connection is closed in a finally block on every outcome.
 */
package io.bidmachine.rendering.internal.controller;

import com.google.firebase.messaging.s;
import com.safedk.android.internal.partials.BidMachineNetworkBridge;
import coroutines.Launcher;
import coroutines.Scope;
import io.bidmachine.media3.exoplayer.source.o;
import io.bidmachine.rendering.internal.ClientConfig;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.model.RenderError;
import io.bidmachine.rendering.utils.HttpRequest;
import io.bidmachine.rendering.utils.taskmanager.TaskBase;
import java.net.HttpURLConnection;

import network.ConnectionUtils;
import requests.UrlBuilder;
import app.coroutines.SuspendTask;

public final class HttpTask extends TaskBase {
    // Selects which action this task performs.
    public final int kind;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final Object target;

    /**
     * Each constructor fixes the kind from its argument type, 0 for an AdElement and 1 for an
     * HttpRequest, so the cast in doWork always matches.
     */
    public HttpTask(AdElement override_target) {
        super(0);
        this.kind = 0;
        this.target = override_target;
    }

    public HttpTask(HttpRequest override_target) {
        super(0);
        this.kind = 1;
        this.target = override_target;
    }

    @Override
    public final void doWork() {
        final int i = this.kind;
        switch (i) {
            case 0:
                try {
                    ((AdElement) this.target).load();
                } catch (Throwable th) {
                    // A failure while loading the element goes to h.f and is not rethrown, so
                    // doWork returns normally.
                    com.facebook.appevents.h.f(th);
                }
                return;
            default:
                HttpURLConnection connection = null;
                // Read before the try so every failure branch, the outer catch included, can reach
                // it; when it is null, errors are built but not dispatched.
                s callback = ((HttpRequest) this.target).callback;
                try {
                    HttpRequest httpRequest = (HttpRequest) this.target;
                    connection = httpRequest.openConnection(UrlBuilder.build(httpRequest.url, httpRequest.parameters));
                    int code = BidMachineNetworkBridge.httpUrlConnectionGetResponseCode(connection);
                    // A 200 with a parser delivers the parsed body, and a 200 without one or a 204
                    // delivers null. Any other code, e.g. 404, becomes "Server response code - 404
                    // " followed by the response message.
                    if (code == 200) {
                        o parser = ((HttpRequest) this.target).responseParser;
                        if (parser != null) {
                            try {
                                HttpRequest httpRequest2 = (HttpRequest) this.target;
                                httpRequest2.deliverResult(parser.B(connection));
                            } catch (Throwable th) {
                                // A parse failure is reported like a connection failure, using the
                                // exception's message or "Unknown error" when that message is
                                // null.
                                RenderError renderError = new RenderError(th.getMessage() != null ? th.getMessage() : "Unknown error", 0);
                                if (callback != null) {
                                    Launcher.launch((Scope) callback.d, ((ClientConfig) callback.e).getCoroutineContext(), null, new SuspendTask(callback, renderError, null, 7), 2);
                                }
                            }
                        } else {
                            HttpRequest httpRequest3 = (HttpRequest) this.target;
                            httpRequest3.deliverResult(null);
                        }
                    } else if (code != 204) {
                        RenderError renderError2 = new RenderError("Server response code - " + code + " " + connection.getResponseMessage(), 0);
                        if (callback != null) {
                            Launcher.launch((Scope) callback.d, ((ClientConfig) callback.e).getCoroutineContext(), null, new SuspendTask(callback, renderError2, null, 7), 2);
                        }
                    } else {
                        HttpRequest httpRequest4 = (HttpRequest) this.target;
                        httpRequest4.deliverResult(null);
                    }
                } catch (Throwable th2) {
                    RenderError renderError3 = new RenderError(th2.getMessage() != null ? th2.getMessage() : "Unknown error", 0);
                    if (callback != null) {
                        Launcher.launch((Scope) callback.d, ((ClientConfig) callback.e).getCoroutineContext(), null, new SuspendTask(callback, renderError3, null, 7), 2);
                    }
                } finally {
                    // Also runs when openConnection itself throws, in which case connection is
                    // still null.
                    ConnectionUtils.close(connection);
                }
                return;
        }
    }
}
