package app.config;

/**
 * Purchase verification settings. An order still pending after verifyTimeout ms since it was made
 * is no longer polled.
 */
public final class IapConfig {
    public static long verifyTimeout = 12000L;

    private IapConfig() {
    }
}
