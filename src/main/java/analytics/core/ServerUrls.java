/*
 * Static lists of time-server hosts and upload endpoints.
 */
package analytics.core;

public abstract class ServerUrls {
    /**
     * Host names of public NTP time servers.
     */
    public static final String[] ntpServers = {
            "ntp.aliyun.com",
            "ntp.tencent.com",
            "time.google.com",
            "time.windows.com",
            "time.apple.com"
    };

    /**
     * Config uses the first entry of each list as its default; the global, CN and v2 lists each
     * hold three endpoints.
     */
    public static final String[] trackUrlsCom = {
            "https://e5log1.tracker-global.example/track/app/",
            "https://e5log2.tracker-global.example/track/app/",
            "https://e5log3.tracker-global.example/track/app/"
    };

    public static final String[] trackUrlsCn = {
            "https://e5log1.tracker-cn.example/track/app/",
            "https://e5log2.tracker-cn.example/track/app/",
            "https://e5log3.tracker-cn.example/track/app/"
    };

    public static final String[] trackUrlsV2 = {
            "https://e3log1.tracker-global.example/track/v2/",
            "https://e3log2.tracker-global.example/track/v2/",
            "https://e3log3.tracker-global.example/track/v2/"
    };
}
