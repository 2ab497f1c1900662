// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

public final class ConfigFlags {
    public static final ConfigFlag ignoreAdMobAppId = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag triggerUris = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag clientUpload = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag retryUnavailableService = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag triggerBootDelay = new ConfigFlag(0);
    public static final ConfigFlag serviceRetryDelay = new ConfigFlag(0L);
    public static final ConfigFlag monitorInterval = new ConfigFlag(0L);
    public static final ConfigFlag uploadDelay = new ConfigFlag(0L);

    private ConfigFlags() {
    }
}
