/*
 * Constant host lists shared by callers: five time-server host names and two arrays, each holding
 * three log upload base URLs that differ in domain and path.
 */
package analytics;

/**
 * URL外部访问变量 定义外部可访问参数
 */
public abstract class TrackingEndpoints {
	public static final String[] ntpServers = { "time.google.com", "time.apple.com", "time.windows.com", "ntp.aliyun.com", "ntp.tencent.com" };
	public static final String[] logHostsCn = { "https://e5log1.logs-cn.example/track/app/", "https://e5log2.logs-cn.example/track/app/", "https://e5log3.logs-cn.example/track/app/" };
	public static final String[] logHostsGlobal = { "https://e3log1.logs.example/track/v2/", "https://e3log2.logs.example/track/v2/", "https://e3log3.logs.example/track/v2/" };
}
