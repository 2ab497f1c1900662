package app.core;

import http.StatusListener;

public interface ListenerRegistry {
    /**
     * Receives the finished response of a 2xx answer; notifyFailure receives every other outcome.
     */
    void notifySuccess(StatusListener listener);

    void notifyFailure(StatusListener listener);
}
