package http;

/**
 * The outcome of one HttpRequestTask: the status code and body of an answer, or the error text
 * when no answer came (code then stays 0).
 */
public final class StatusListener {
    public int code;
    public String body;
    public String error;
}
