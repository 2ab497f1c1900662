package analytics;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenratra.sdk.dataacqu.SystemProps;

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

	public String dataType;

	public String userId;

	public String sessionId;

	public JSONObject extras;

	// 时间管理已初始化时为 2，否则为 1
	public final int networkMode = TimeManager.getInstance().initialized?2:1;

	/**
	 * The stored row: sessionId is the app id. A user row carries its operation (appId, e.g.
	 * user_setonce) as __data_type, which the uploader merges by; an event row carries "event" and
	 * the event name (userId). The properties go under "props".
	 */
	public JSONObject toJson() throws JSONException {
		AppSession session = AppSession.getInstance(sessionId);
		JSONObject json = new JSONObject();
		json.put("__appid", sessionId);
		json.put("__data_type", "user".equals(dataType) ? appId : dataType);
		json.putOpt("__event_name", userId);
		json.putOpt("__did", SystemProps.getInstance().__did);
		json.putOpt("__fid", session.fid);
		json.putOpt("__bid", session.bid);
		json.put("__time", serverTimeOffset);
		json.put("__elapsed", startTime);
		json.put("__send_mode", networkMode);
		json.put("props", extras != null ? extras : new JSONObject());
		return json;
	}
}
