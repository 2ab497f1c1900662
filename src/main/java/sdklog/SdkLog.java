package sdklog;

/**
 * The SDK's debug-log switch, turned on by AndroidWithUnity.enableSdkLog.
 */
public final class SdkLog {

    public static boolean debug;

    private SdkLog() {
    }
}
