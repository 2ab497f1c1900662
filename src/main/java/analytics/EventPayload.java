package analytics;

import android.os.SystemClock;

import org.json.JSONObject;

import app.core.TimeManager;

/**
 * 单条上报事件的数据
 */
public final class EventPayload {
	/**
	 * Both times are taken at construction: the elapsed time since boot and the managed clock's
	 * current time.
	 */
	public final long startTime = SystemClock.elapsedRealtime();
	public final long serverTimeOffset =  TimeManager.getInstance().currentTimeMillis();

	public String appId;

	public String type;

	public String userId;

	public String sessionId;

	public JSONObject extras;

	// 时间管理已初始化时为 2，否则为 1
	public final int networkMode = TimeManager.getInstance().initialized?2:1;
}
