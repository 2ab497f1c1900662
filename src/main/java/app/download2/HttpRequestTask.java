/*
 * Runnable that holds four untyped slots and a kind number, and casts the slots to the types that
 * kind needs when run is called. Kinds 0 and 1 pass the slots to static c_2.a methods, each in its
 * own argument order. Any other kind makes one HTTP request: first is the method, second the URL,
 * third an optional body and fourth the listener. The whole response is read as UTF-8 text into a
 * StatusListener, which goes to notifySuccess for a 2xx status and to notifyFailure otherwise.
 */
package app.download2;

import com.vungle.ads.internal.downloader.l;
import com.vungle.ads.internal.load.c_2;
import com.vungle.ads.internal.load.i;

import app.core.ListenerRegistry;
import app.core.NetUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import http.StatusListener;

public final class HttpRequestTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /**
     * Stores the slots unchanged and run decides how each is cast, so the caller must put values
     * of the matching types in the matching slots.
     */
    public HttpRequestTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 1 spreads its arguments over the slots out of order, and case 1 of run reads third,
     * fourth, second and first, which restores the order given here.
     */
    public HttpRequestTask(l downloadRequest, i downloadResponse, c_2 loader, com.vungle.ads.internal.downloader.c_2 listener) {
        this.kind = 1;
        this.third = downloadRequest;
        this.fourth = downloadResponse;
        this.second = loader;
        this.first = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                c_2.a((File) this.first, (c_2) this.second, (l) this.third, (i) this.fourth);
                return;
            case 1:
                c_2.a((l) this.third, (i) this.fourth, (c_2) this.second, (com.vungle.ads.internal.downloader.c_2) this.first);
                return;
            default: {
                String method = (String) this.first;
                String url = (String) this.second;
                String body = (String) this.third;
                ListenerRegistry listener = (ListenerRegistry) this.fourth;
                StatusListener response = new StatusListener();
                BufferedOutputStream bufferedOutput = null;
                HttpURLConnection connection = null;
                OutputStream output = null;
                InputStream input = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each wait at most 30000 ms (30 s) before the call
                    // throws and the catch below records the message.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setRequestMethod(method);
                    if ("POST".equals(method)) {
                        connection.setDoOutput(true);
                    }
                    if (body != null) {
                        // The fixed length is the UTF-8 byte count, not the char count: the body
                        // "é=1" is 3 chars but 4 bytes.
                        connection.setFixedLengthStreamingMode(body.getBytes("UTF-8").length);
                        output = connection.getOutputStream();
                        bufferedOutput = new BufferedOutputStream(output);
                        bufferedOutput.write(body.getBytes("UTF-8"));
                        bufferedOutput.flush();
                    }
                    int responseCode = connection.getResponseCode();
                    try {
                        input = connection.getInputStream();
                    } catch (IOException exception) {
                        // Error responses carry their body on the error stream.
                        input = connection.getErrorStream();
                    }
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    while (true) {
                        // Reads up to 8192 bytes per pass until -1 marks the end. Decoding waits
                        // until every byte is collected, so a multi-byte UTF-8 character split
                        // across two chunks still decodes whole.
                        int read = input.read(chunk, 0, 8192);
                        if (read == -1) {
                            break;
                        }
                        buffer.write(chunk, 0, read);
                    }
                    buffer.flush();
                    byte[] bytes = buffer.toByteArray();
                    input.close();
                    input = null;
                    String text = new String(bytes, "UTF-8");
                    response.code = responseCode;
                    response.body = text;
                } catch (Exception exception) {
                    // On any exception only error is set, and code and body keep the values
                    // StatusListener starts with, so the status check below decides on that
                    // initial code.
                    response.error = exception.getMessage();
                } finally {
                    NetUtils.closeAll(bufferedOutput, output, input, connection);
                }
                int code = response.code;
                // Only 200 to 299 inclusive count as success, so any status of 300 or more, or
                // below 200, goes to notifyFailure.
                if (code < 300 && code >= 200) {
                    listener.notifySuccess(response);
                } else {
                    listener.notifyFailure(response);
                }
                return;
            }
        }
    }
}
