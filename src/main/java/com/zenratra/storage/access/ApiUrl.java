/*
 * Builds cloud-save endpoint URLs: buildUrl chooses one of two fixed base addresses according to
 * StorageManager's isCloudEnabled flag and appends the path name held by an Api constant, so every
 * request URL is a base followed by an endpoint name.
 */
package com.zenratra.storage.access;

import app.core.SdkHelper;
import com.zenratra.utils.DLog;

public class ApiUrl {
    public static String getApiVersion() {
        return "2.0";
    }


    public static String buildUrl(Api action) {
        String url;
        if (StorageManager.getInstance().isCloudEnabled()) {
            if (DLog.isDebug()) DLog.d("getUrlAction 当前是国内地址 ：" + SdkHelper.initialized);
            url = "https://api.cloudsave-cn.example/v2/";
        } else {
            if (DLog.isDebug()) DLog.d("getUrlAction 当前是国外地址 ：" + SdkHelper.initialized);
            url = "https://api.cloudsave-global.example/v2/";
        }
        // No separator is added here because both bases already end with a slash; for example,
        // UPDATE yields the chosen base followed by update.
        return url + action.getName();
    }

    public enum Api {
        SETLABEL("setLabel"),
        GETUIDBYSID("getuidbysid"),

        ARCBYSID("existarcbysid"),
        OLD_ARCBYSID("existarcverbysid"),

        GETSIDBYUID("getsidbyuid"),
        OLDARCFET("fetbysid"),

        GETVER("getver"),
        UPDATE("update"),
        FETCH_V("fetch"),
        DELETE_V("delete");

        private final String name;

        Api(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
