/*
 * Tracks the app's started activities through lifecycle callbacks so it can report app launch and
 * foreground time. Started, resumed and paused callbacks add the activity to a list of weak
 * references when it is not already there, and stopped removes it. Once the list is empty, an end
 * event carries the seconds since foregroundStartTime. On a start while DataAgent.ready is false,
 * it also requests remote config (unless it is loaded) and records a launch event on the agent
 * matching the main app id. Pauses ask the uploader to schedule a send at most once per 15
 * seconds.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;

import io.bidmachine.media3.extractor.m;

import rules.RuleParser;

import analytics2.AnalyticsUploader;

import app.core.NetUtils;
import app.download2.HttpRequestTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
	/**
	 * Static, so constructing a tracker resets it; it is restarted whenever the list grows from
	 * empty to one tracked activity.
	 */
	public static long foregroundStartTime;
	public final ArrayList<WeakReference<Activity>> activities = new ArrayList();

	public ActivityTracker() {
		foregroundStartTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Compares list entries by identity and returns true when none refers to the activity. When a
	 * match is found it returns false, removing that entry first if remove is set; cleared
	 * references are skipped but not pruned.
	 */
	public final boolean isUntracked(Activity activity, boolean remove) {
		Iterator it = activities.iterator();
		while (it.hasNext()) {
			WeakReference ref = (WeakReference)it.next();
			if (ref.get() == activity) {
				if (remove) {
					it.remove();
				}
				return false;
			}
		}
		return true;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {
		if(isUntracked(activity, false)) {
			activities.add(new WeakReference(activity));
		}
		
		// Throttle with 15000 ms between checks. lastCheckTime starts at 0, so the first pause
		// always checks; a pause 10 s after a check does nothing.
		if (System.currentTimeMillis() - lastCheckTime > 15000L) {
			lastCheckTime = System.currentTimeMillis();
			if (AnalyticsUploader.getInstance().initialized) {
				try {
					AnalyticsUploader.getInstance().scheduleSend();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

	}
	public long lastCheckTime = 0L;

	@Override
	public void onActivityResumed(Activity activity) {
		if (isUntracked(activity, false)) {
			activities.add(new WeakReference(activity));
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Any exception from tracking or the config request is swallowed, so it never propagates
		// out of the lifecycle callback.
		try {
			if (isUntracked(activity, false)) {
				activities.add(new WeakReference(activity));
				// Only the zero-to-one transition restarts the clock, e.g. returning after every
				// activity had stopped.
				if (activities.size() == 1) {
					foregroundStartTime = android.os.SystemClock.elapsedRealtime();
				}
			}
			if (!DataAgent.ready){
				// Set before the request is made, so later starts do not submit another config
				// request even if this one fails.
				DataAgent.ready = true;
				String appId = SystemProps.getInstance().mainAppId;
				if (!RuleParser.configLoaded) {
					String url = NetUtils.getServerUrl("CONFIG", appId);
					m callback = new m(appId, 3);
					HttpRequestTask task = new HttpRequestTask("GET", url, null, callback, 2);
					NetUtils.EXECUTOR.submit(task);
				}
			}
			if (!DataAgent.started){
				HashMap datas = new HashMap();
				for (Iterator it = DataAgent.cache.values().iterator(); it.hasNext();) {
					DataAgent agent = (DataAgent) it.next();
					if (agent.config.appId.equals(SystemProps.getInstance().mainAppId)){
						DataAgent.started = true;
						LogUtils.d("onActivityStarted launch");
						//启动app事件
						agent.doTrackMap("launch", datas);
					}
				}
			}
		} catch (Exception ignore) {
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		try {
			if (isUntracked(activity, true)) {
				return;
			}

			// Reached only when the stopped activity was tracked and has just been removed; an
			// empty list marks the end of the foreground period.
			if (activities.size() == 0 && foregroundStartTime != 0L) {
				long playTime = (android.os.SystemClock.elapsedRealtime() - foregroundStartTime) / 1000L;
				// Durations under 3 s or above 604800 s (seven days) are reported as 0; e.g. 2 s
				// becomes 0, while 90 s stays 90.
				if (playTime < 3L || playTime > 604800L) {
					playTime = 0L;
				}

				HashMap datas = new HashMap();
				datas.put("__play_time", playTime);
				for (Iterator it = DataAgent.cache.values().iterator(); it.hasNext();) {
					DataAgent agent = (DataAgent) it.next();
					if (agent.appId.equals(SystemProps.getInstance().mainAppId)){
						//退出app事件
						agent.doTrackMap("eas_app_end", datas);
					}
				}
			}
		} catch (Exception ignore) {
		}
	}
}
