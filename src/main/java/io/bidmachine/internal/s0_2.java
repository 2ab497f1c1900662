package io.bidmachine.internal;

import android.content.Context;
import android.text.TextUtils;

import app.storage.DbManager;
import cloudconfig.CloudConfig;
import remoteconfig.RemoteConfigHolder;

/**
 * Activates the online parameters just stored; RemoteConfig.updateConfig runs it with c set to
 * the application. The newest stored row becomes the only active one, then the config applies it.
 */
public final class s0_2 implements Runnable {
    public Object c;

    @Override
    public void run() {
        DbManager db = DbManager.getInstance((Context) c);
        CloudConfig latest = db.getLatestConfig();
        if (!TextUtils.isEmpty(latest.timeStamp)) {
            db.activateConfig(latest.timeStamp);
            db.deactivateOtherConfigs(latest.timeStamp);
        }
        RemoteConfigHolder.instance.activate(true);
    }
}
