/*
 * Keeps per-app session state built from the local cache, with one shared instance per appId. The
 * constructor reads the ids and the active-day count, then reconciles the first start time between
 * the file cache and the registration store. It then applies the cached strategy config, which
 * also overwrites the global SystemProps gap and limit for every app.
 */
package analytics;

import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;

import text.StringUtils;

import app.registration.RegistrationHolder;
import app.core.SdkHelper;

import rules.RuleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 应用配置与会话数据，按 appId 缓存
 */
public final class AppSession {
	public final String appId;
	public String bid = "";
	public String fid = "";
	public int activeDays;
	public long firstStartTime;//当前app的第一次启动时间
	public int enableFlag = 1;
	public List disabledEvents = new ArrayList(0);
	public HashMap removeRules = new HashMap(3);
	public HashMap passRules = new HashMap(3);

	public static final HashMap sessions = new HashMap();

	/**
	 * Creates and caches instances under the sessions lock, so concurrent callers asking for the
	 * same appId receive one shared instance.
	 */
	public static AppSession getInstance(String appId) {
		synchronized(sessions) {
			AppSession session = (AppSession)sessions.get(appId);
			if (session == null) {
				session = new AppSession(appId);
				sessions.put(appId, session);
			}

			return session;
		}
	}

	public AppSession(String appId) {
		this.appId = appId;
		this.bid = SdkHelper.cacheUtils.getString("__bid_" + appId);
		// A per-app fid takes precedence; when it is empty, the shared __fid value is used.
		if (StringUtils.isEmpty(SdkHelper.cacheUtils.getString("__fid_" + appId))) {
			this.fid = SdkHelper.cacheUtils.getString("__fid");
		} else {
			this.fid = SdkHelper.cacheUtils.getString("__fid_" + appId);
		}

		activeDays = SdkHelper.cacheUtils.getInt("activite_days_" + appId, 0);
		SystemProps props = SystemProps.getInstance();
		if (!props.isCachIsnull) {
			firstStartTime = SdkHelper.cacheUtils.getLong("__first_start_time_" + appId, 0);
		}
		// A zero from the file cache (or a skipped read) is restored from the registration store.
		// A non-zero file value is copied to the registration store only when that store has none.
		if(firstStartTime == 0) {
			String dbTime = RegistrationHolder.getCachedValue("__first_start_time_" + appId);
			if(dbTime != null) {				
				firstStartTime = Long.parseLong(dbTime);
				LogUtils.d("当前文件缓存的第一次启动时间为0，数据库缓存的时间不为空 直接使用"+firstStartTime);
			}
		}else {
			if(RegistrationHolder.getCachedValue("__first_start_time_" + appId) == null) {
				LogUtils.d("当前文件缓存的第一次启动时间不是0，数据库缓存的时间也为空，需要进行备份到数据库缓存");
				RegistrationHolder.putCachedValue("__first_start_time_" + appId,String.valueOf(firstStartTime));		
			}
		}
		
		// Any failure, such as a missing or unparsable __enable_config or an absent strategy
		// object, keeps the defaults plus any fields already assigned before the failing step.
		try {
			String rStr = SdkHelper.cacheUtils.getString("__enable_config");
			JSONObject mainObject = new JSONObject(rStr).optJSONObject("strategy");
			// Defaults apply when the keys are absent: gap 25, limit 50, enable 1.
			int com_en = mainObject.optInt("encodeGap", 25);
			int com_to = mainObject.optInt("encodeMount", 50);
			int enable = mainObject.optInt("enable", 1);

			String tep = mainObject.optString("disableEvents");
			String tep_remove = mainObject.optString("removeRules");
			String tep_pass = mainObject.optString("passRules");

			SystemProps.gap = com_en;
			SystemProps.limit = com_to;

			enableFlag = enable;

			// An empty disableEvents string yields a one-element list holding the empty string.
			this.disabledEvents = Arrays.asList(tep.split(","));

			this.removeRules = RuleParser.parseRules(tep_remove);
			this.passRules = RuleParser.parseRules(tep_pass);
			LogUtils.d("init AppConfig " + rStr);
		} catch (Exception ex) {
		}
	}

}
