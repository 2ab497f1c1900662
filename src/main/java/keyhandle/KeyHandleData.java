package keyhandle;

import app.core.CrashHandler;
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
     * runs it once, and the network monitor starts it again when a network comes back. Installs
     * the crash handler (its constructor makes it the default handler), which records the end of
     * the session before a crash goes on to the handler it replaced.
     */
    public static void initialize() {
        TimeManager.getInstance().sync();
        new CrashHandler();
    }
}
