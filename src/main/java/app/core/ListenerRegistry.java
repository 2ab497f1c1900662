package app.core;

import events.StatusListener;

public interface ListenerRegistry {
    /**
     * Registers a listener for status updates; removeListener undoes it.
     */
    void addListener(StatusListener listener);

    void removeListener(StatusListener listener);
}
