/*
 * Sends GET and POST requests over HttpURLConnection on one shared pool of daemon threads and
 * hands the result to a callback. Both go through send, which writes any body, reads status,
 * headers and body into a Response, and disconnects in every case. get reports a transport
 * IOException through onFailure and every HTTP answer through onResponse; post turns a transport
 * error into a Response with code -1 and splits on 2xx. Only post can move delivery to the main
 * thread.
 */
package com.zenratra.utils.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HttpURLConnection client. Each request runs on a background thread of its own pool, and
 * its callback runs on that thread, unless post is asked to answer on the main thread.
 */
public class HttpUtils {
    /**
     * Used for both connecting and reading, so a stalled request ends in an IOException instead of
     * holding a pool thread.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * The cached pool starts threads as needed and reuses idle ones; daemon threads do not keep
     * the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * GET url; the callback gets any HTTP answer through onResponse.
     */
    public static void get(final String url, final Callback callback) {
        EXECUTOR.execute(() -> {
            Response response;
            try {
                response = send("GET", url, null, null, null);
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(new Request("GET", url), e);
                }
                return;
            }
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * POST body to url.
     *
     * @param version     API version, sent in the "version" header when not null
     * @param params      query parameters added to the url, may be null
     * @param mainThread  true to run the callback on the main thread
     * @param headers     request headers, may be null; the body defaults to application/octet-stream
     */
    public static void post(final String url, final String version, final Map<String, String> params,
                            final boolean mainThread, final Map<String, String> headers,
                            final byte[] body, final XCallback callback) {
        EXECUTOR.execute(() -> {
            Response response;
            String message;
            try {
                // A null body becomes an empty array, so every POST still sends a body with
                // Content-Length 0.
                response = send("POST", withParams(url, params), headers, body == null ? new byte[0] : body, version);
                message = "HTTP " + response.responseCode;
            } catch (IOException e) {
                // A transport failure is shaped like an answer, codes -1 and empty content, with
                // the exception text as message.
                response = new Response();
                response.responseCode = -1;
                response.errorCode = -1;
                message = String.valueOf(e);
            }
            // With no callback the request is still sent and its result dropped.
            if (callback == null) {
                return;
            }
            final Response answer = response;
            final String errorMsg = message;
            Runnable deliver = () -> {
                // Only 2xx counts as success; a 3xx the connection did not follow reaches
                // onFailure with its own code as errorCode.
                if (answer.responseCode >= 200 && answer.responseCode < 300) {
                    callback.onResponse(answer);
                } else {
                    callback.onFailure(answer, answer.errorCode, errorMsg);
                }
            };
            if (mainThread) {
                // The pool thread only queues deliver on the main looper and finishes without
                // waiting for it.
                new Handler(Looper.getMainLooper()).post(deliver);
            } else {
                deliver.run();
            }
        });
    }

    private static String withParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // appendQueryParameter encodes each pair and adds it after any query already in url, in
        // the map's iteration order.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    private static Response send(String method, String url, Map<String, String> headers, byte[] body,
                                 String version) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (version != null) {
                // Set before the caller's headers, so a "version" entry in headers replaces it.
                connection.setRequestProperty("version", version);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // Read after the caller's headers are set, so a Content-Type they give is kept and
                // the default only fills a gap.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                }
                connection.setDoOutput(true);
                // Fixed-length mode sends Content-Length up front without buffering; it must come
                // before getOutputStream.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            Response response = new Response();
            response.responseCode = connection.getResponseCode();
            if (response.responseCode < 200 || response.responseCode >= 300) {
                // errorCode stays 0 for 2xx and takes the HTTP code otherwise.
                response.errorCode = response.responseCode;
            }
            // The case-insensitive TreeMap makes "Date" and "date" one key; the null key, which
            // holds the status line, is skipped because this map cannot store it.
            Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    fields.put(field.getKey(), field.getValue());
                }
            }
            response.responseHeader = fields;
            // For 4xx and 5xx getInputStream throws, so the error stream is read instead; it may
            // be null, which readAll turns into empty content.
            InputStream in = response.responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.responseContent = readAll(in);
            return response;
        } finally {
            // Runs after the whole body is in memory, and also when an exception ends the request.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        // The stream is read in 8 KB chunks until read returns -1 and is closed by
        // try-with-resources.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
