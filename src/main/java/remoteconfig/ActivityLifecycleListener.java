/*
 * Counts started activities and, on the first activity start while the shared RemoteConfig has
 * configRequested unset, starts the remote configuration work: it initialises A/B testing when
 * that is enabled, then calls scheduleRefresh for an immediate request and periodic refreshes. The
 * other lifecycle callbacks do nothing.
 */
package remoteconfig;

import app.abmanager.ABTestManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.facebook.appevents.k;

import app.dispatch3.AppLogger;

public final class ActivityLifecycleListener
        implements Application.ActivityLifecycleCallbacks
{
    public final RemoteConfig remoteConfig;
    /**
     * Number of activities started and not yet stopped. It is clamped at zero, so a stop without a
     * matching start cannot make it negative.
     */
    public int startedCount;

    public ActivityLifecycleListener(RemoteConfig remoteConfig)
    {
        this.remoteConfig = remoteConfig;
        this.startedCount = 0;

        SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        this.startedCount += 1;
        // The flag is set before the work begins, so later starts skip it. A failure during A/B
        // setup is only logged and does not prevent the config request and refresh timer.
        if (!this.remoteConfig.configRequested) {
            this.remoteConfig.configRequested = true;
            k.f("YFRemoteConfigonActivityStarted 开始请求配置");
            try {
                if (this.remoteConfig.abTestEnabled) {
                    ABTestManager.init(RemoteConfig.gameApp, this.remoteConfig.abTestRequest);
                } else {
                    k.f("YFRemoteConfig 当前abTest未打开");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLogger.logError("YFRemoteConfig YFABTest.initABTest error " + ex.getMessage());
            }
            this.remoteConfig.scheduleRefresh();
        }
        if (this.startedCount == 1) {
            SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        this.startedCount -= 1;
        if (this.startedCount < 0) {
            this.startedCount = 0;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }
}
