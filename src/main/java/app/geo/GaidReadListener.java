/*
 * Receives the advertising id once it has been read, logs it, and stores it under the key
 * gp_ad_id; a null or empty id is logged but not stored.
 */
package app.geo;

import android.text.TextUtils;

import com.zenratra.utils.LogUtils;
import com.zenratra.utils.PlayServicesUtils;

public final class GaidReadListener implements PlayServicesUtils.PlayAdIdReadListener {
    public GaidReadListener() {
    }

    @Override // com.zenratra.utils.PlayServicesUtils.PlayAdIdReadListener
    public final void onPlayAdIdRead(String gaid) {
        LogUtils.d("获取google广告id（gaid）: " + gaid);
        if (!TextUtils.isEmpty(gaid)) {
            com.explorestack.protobuf.openrtb.a_2.e.put("gp_ad_id", gaid);
        }
    }
}
