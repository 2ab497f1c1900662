/*
 * Handles the result of the geo lookup request. A failure triggers one retry with a new callback,
 * tracked by the shared GeoRequestState.retried flag. A parsed response is stored key by key, then
 * copied into GdprConfig's country, ip and region fields and used to reset or grant GDPR consent.
 * Finally F is called on the listener in GeoRequestState, if one is set.
 */
package app.geo;

import android.text.TextUtils;

import biz.Geo;

import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;
import com.google.protobuf.InvalidProtocolBufferException;

import gdpr.GdprConfig;

import geostate.GeoRequestState;

import java.io.IOException;
import java.util.HashSet;

public final class GeoResponseCallback implements Callback {
    public GeoResponseCallback() {
    }

    @Override // com.zenratra.utils.http.Callback
    public final void onFailure(Request request, IOException e) {
        LogUtils.d("更新请求geo失败，onFailure：" + e.getMessage());
        // the request is retried only once
        if (GeoRequestState.retried) {
            return;
        }
        GeoRequestState.retried = true;
        // reading the field makes sure GdprConfig is initialised
        HashSet idSet = GdprConfig.allowedCountries;
        LogUtils.d("requestGeo url=https://geo-service.example/getgeo");
        // The new callback reads the same static flag, so a second failure returns at the check
        // above.
        HttpUtils.get("https://geo-service.example/getgeo", new GeoResponseCallback());
    }

    @Override // com.zenratra.utils.http.Callback
    public final void onResponse(Response response) {
        try {
            LogUtils.d("_更新请求geo成功，onSuccess");
            // A parse failure lands in the catch below, which only prints the stack trace: nothing
            // is stored and no listener is called.
            Geo.Response geoResponse = Geo.Response.parseFrom(response.responseContent);
            String ctyString = geoResponse.getCty();
            com.explorestack.protobuf.openrtb.a_2.e.putString("geo_cty", ctyString);
            String ostmpString = geoResponse.getCode();
            com.explorestack.protobuf.openrtb.a_2.e.putString("geo_areacode", ostmpString);
            String ipString = geoResponse.getIP();
            com.explorestack.protobuf.openrtb.a_2.e.putString("ip", ipString);
            String ipfeature = geoResponse.getIpfeature();
            com.explorestack.protobuf.openrtb.a_2.e.putString("ipfeature", ipfeature);
            String geo_cty = com.explorestack.protobuf.openrtb.a_2.e.getString("geo_cty");
            // An empty stored country falls back to the country of the device locale.
            GdprConfig.countryCode = TextUtils.isEmpty(geo_cty) ? LocalUtils.getCtyByLocale() : geo_cty;
            GdprConfig.ip = com.explorestack.protobuf.openrtb.a_2.e.getString("ip");
            int iseu = Integer.valueOf(geoResponse.getIsEu()).intValue();
            // Consent changes only when GDPR is enabled. Moving from region 0 to an EU result
            // (iseu 1) clears both flags. iseu 0 grants both, in memory only. An EU result while
            // the region is already 1 keeps the current choice.
            if (GdprConfig.gdprEnabled) {
                if (iseu == 1 && GdprConfig.geoRegion == 0) {
                    GdprConfig.userAgreed = false;
                    GdprConfig.gdprConfirmed = false;
                    // Stored too: the listener below reloads the consent from storage.
                    com.explorestack.protobuf.openrtb.a_2.e.putBoolean("agree_policy", false);
                    com.explorestack.protobuf.openrtb.a_2.e.putBoolean("confirm_gdpr", false);
                } else if (iseu == 0) {
                    GdprConfig.userAgreed = true;
                    GdprConfig.gdprConfirmed = true;
                }
            }
            // Assigned only after the check above, because that check needs the previous region.
            GdprConfig.geoRegion = iseu;
            com.explorestack.protobuf.openrtb.a_2.e.putInt("is_eu", iseu);
            com.explorestack.protobuf.openrtb.a_2.e.putLong("geo_last_update_time", System.currentTimeMillis());
            com.explorestack.protobuf.openrtb.a_2 listener = GeoRequestState.listener;
            if (listener != null) {
                listener.F();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
