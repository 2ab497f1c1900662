package keyhandle;

import app.core.TimeManager;

/**
 * Start-up step of the analytics set-up, run after the network monitor is registered and before
 * the upload timer starts.
 */
public final class KeyHandleData {

    private KeyHandleData() {
    }

    /**
     * Starts the clock sync that the uploader and the first-start records wait for; TimeManager
     * runs it once, and the network monitor starts it again when a network comes back.
     */
    public static void initialize() {
        TimeManager.getInstance().sync();
    }
}
