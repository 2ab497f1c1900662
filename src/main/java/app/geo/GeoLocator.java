/*
 * Fetches a geo record over HTTP, caches its fields in Prefs, updates ConsentConfig's EU flag and
 * consent state, then notifies the stored callback. refreshGeo is the entry point: it skips the
 * request when a listener is given and the cache is still fresh, otherwise picks a URL and calls
 * requestGeo. A failed request is retried once against the default URL.
 */
package app.geo;

import app.consent.ConsentCallback;
import app.consent.ConsentConfig;
import app.consent.Prefs;

import android.text.TextUtils;

import biz.Geo;

import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public abstract class GeoLocator {

    /**
     * Overwritten by each refreshGeo call and read when a response arrives, so a later call
     * replaces the callback of an earlier pending request.
     */
    private static ConsentCallback listener;
    /**
     * Never reset, so only the first failure in the process gets a retry.
     */
    private static boolean fallbackUsed;

    private static void requestGeo(String url) {
        LogUtils.d("requestGeo url=" + url);
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.d("更新请求geo失败，onFailure：" + e.getMessage());
                // retry once with the default geo url
                if (!fallbackUsed) {
                    fallbackUsed = true;
                    requestGeo(ConsentConfig.getGeoUrl());
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    LogUtils.d("_更新请求geo成功，onSuccess");
                    Geo.Response resp = Geo.Response.parseFrom(response.responseContent);
                    Prefs.store.putString("geo_cty", resp.getCty());
                    Prefs.store.putString("geo_areacode", resp.getCode());
                    Prefs.store.putString("ip", resp.getIP());
                    Prefs.store.putString("ipfeature", resp.getIpfeature());
                    ConsentConfig.countryCode = CountryCode.current();
                    ConsentConfig.appVersion = Prefs.store.getString("ip");
                    ConsentConfig.osVersion = Prefs.store.getString("ipfeature");
                    // A non-numeric value makes valueOf throw; only protobuf parse errors are
                    // caught below.
                    int isEu = Integer.valueOf(resp.getIsEu());
                    if(ConsentConfig.gdprEnabled) {
                        // Consent is revoked only on a change from non-EU (0) to EU; a device
                        // already marked EU keeps its answers, while a non-EU result grants
                        // consent.
                        if (isEu == 1 && ConsentConfig.isEu == 0) {
                            ConsentConfig.agreed = false;
                            ConsentConfig.gdprConfirmed = false;
                        } else if (isEu == 0) {
                            ConsentConfig.agreed = true;
                            ConsentConfig.gdprConfirmed = true;
                        }
                    }
                    ConsentConfig.isEu = isEu;
                    Prefs.store.putInt("is_eu", ConsentConfig.isEu);
                    Prefs.store.putLong("geo_last_update_time", System.currentTimeMillis());

                    if (listener != null) {
                        listener.onReady();
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void refreshGeo(ConsentCallback _listener) {
        listener = _listener;
        long lastUpdateTime = Prefs.store.getLong("geo_last_update_time");
        int geoUpdateTime = Prefs.store.getInt("geo_update_time");
        String cty = Prefs.store.getString("geo_cty");

        long now = System.currentTimeMillis();
        // refresh interval in seconds, one week by default
        long intervalTime = geoUpdateTime > 0 ? geoUpdateTime : 60 * 60 * 24 * 7;
        // Without a listener the cache is ignored and a request always goes out. Example: interval
        // 604800 s, last update three days ago gives 259200 <= 604800, so no request is made.
        if (listener != null && ((now - lastUpdateTime) / 1000 <= intervalTime)) {
            // appVersion is filled from the stored ip on each response; while it is empty, onReady
            // is not called here.
            if (!TextUtils.isEmpty(ConsentConfig.appVersion)) {
                listener.onReady();
            }
            return;
        }
        String url_cn = ConsentConfig.getGeoUrlCn();
        // An empty or "cn" cached country selects the CN URL; any other country selects the
        // default.
        String url = !(TextUtils.isEmpty(cty) || "cn".equals(cty)) ? ConsentConfig.getGeoUrl() : url_cn;
        // A gdprSwitch of 0 overrides the country-based choice.
        if (ConsentConfig.gdprSwitch == 0) {
            url = ConsentConfig.getGeoUrl();
        }
        requestGeo(url);
    }
}
