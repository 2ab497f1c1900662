package codec;

/**
 * The shared instance EasUtils.codecCache holds for the WeChat login code; EasUtils only creates
 * it, and the WeChat classes add what they read from it.
 */
public final class CodecCache {
    /** The WeChat app id; nothing in the app sets one, so WeChat registration is skipped. */
    public String appId;

    public String getAppId() {
        return appId;
    }
}
