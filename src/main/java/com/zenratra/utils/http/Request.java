package com.zenratra.utils.http;

/**
 * The request a Callback failure belongs to.
 */
public class Request {
    public final String method;
    public final String url;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
