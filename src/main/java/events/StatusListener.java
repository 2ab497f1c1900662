package events;

/**
 * The outcome of one HTTP request: status code and body, or the error message when no answer came.
 */
public final class StatusListener {
    public int code;
    public String body;
    public String error;
}
