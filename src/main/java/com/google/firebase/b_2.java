/*
 * Pairs a boolean gate that threads can block on with unrelated routines chosen by constructor or
 * static call: a mode-tagged setup that touches a Looper, a parser that sets the flag from a
 * buffer's first bytes, and static loaders that copy cached settings and a stored JSON config into
 * GdprConfig. Only j() and k() open the gate and only d() closes it; b() and c() wait on it. All
 * of these except k() hold the instance monitor. The static loaders read the cache in
 * com.explorestack.protobuf.openrtb.a_2.e directly, so it must be set first.
 */
package com.google.firebase;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenratra.utils.AppUtils;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.ImgLoader;
import com.zenratra.utils.LocalUtils;
import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import abtest.ABTestManager;
import app.zaltero.AbstractDecoder;
import gdpr.GdprConfig;
import gdpr.GdprManager;
import gdpr.GeoInfo;

import io.bidmachine.media3.common.util.s;
import io.bidmachine.media3.container.p;
import io.bidmachine.media3.container.q;
import io.bidmachine.media3.container.r;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    /**
     * Mode tag fixed at construction; the buffer-parsing constructor always uses 4.
     */
    public final int a;

    /**
     * True means open, so b() and c() return at once; the field is not volatile, so cross-thread
     * visibility relies on the synchronized methods.
     */
    public boolean b;

    /**
     * Both switch arms make the same assignment without the monitor or notifyAll, so a thread
     * already waiting in b() or c() is not woken by this call.
     */
    public void k(boolean value){
        switch (a){
            case 5:{
                if (this.b != value) {
                    this.b = value;
                }
            }break;
            default:{
                if (this.b != value){
                    this.b = value;
                }
            }break;
        }


    }

    /**
     * The loop re-checks the flag after each wake-up because wait() can return spuriously; an
     * interrupt ends the wait by throwing.
     */
    public synchronized void b() throws InterruptedException {
        while (!this.b) {
            this.wait();
        }
    }

    /**
     * Returns false when the gate was already open, so only the call that actually opened it gets
     * true.
     */
    public synchronized boolean j() {
        if (this.b) {
            return false;
        }
        this.b = true;
        this.notifyAll();
        return true;
    }

    public synchronized void d() {
        this.b = false;
    }

    /**
     * Like b() but keeps waiting through interrupts, then re-asserts the thread's interrupt flag
     * once the gate opens, so callers can still see it.
     */
    public synchronized void c() {
        boolean interrupted = false;
        while (!this.b) {
            try {
                this.wait();
            } catch (InterruptedException ex) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public b_2(int mode) {
        this.a = mode;
    }

    public b_2(boolean ready,int mode) {
        this.a = mode;
        this.b = ready;
    }


    /**
     * Mode 6 only calls getApplicationContext; any other mode builds an ABTestManager and keeps no
     * reference to it. Both then pass the looper and null to HandlerTypeWrapper.a, and the flag
     * stays false.
     */
    public b_2(Context context, Looper looper, s HandlerTypeWrapper,int mode){
        this.a = mode;
        switch (mode){
            case 6:{
                context.getApplicationContext();
                HandlerTypeWrapper.a(looper,null);
            }break;
            default:{
                new ABTestManager(context.getApplicationContext(),2);
                HandlerTypeWrapper.a(looper,null);
            }break;
        }

    }

    /**
     * Copies at most four bytes through a read-only view, so the source buffer's position does not
     * move; a shorter buffer yields a shorter array.
     */
    public b_2(p requirements, r subtitleInputBuffer) throws q {
        this.a = 4;
        io.bidmachine.media3.common.util.a_2.c(subtitleInputBuffer.a == 6 || subtitleInputBuffer.a == 3);
        final int min = Math.min(4, subtitleInputBuffer.b.remaining());
        final byte[] array = new byte[min];
        subtitleInputBuffer.b.asReadOnlyBuffer().get(array);
        final io.bidmachine.media3.common.util.p parsableBitArray = new io.bidmachine.media3.common.util.p(array, min);
        requirements.getClass();
        p.a(false);
        if (parsableBitArray.h()) {
            this.b = false;
            return;
        }
        // Trace: a false next h() sets the flag true. Otherwise bits of 0 or 3 force bit2 true and
        // bits2 to 255, so the flag ends true. Bits of 1 or 2 take bits2 from i(8), and the flag
        // is false only when that value is 0.
        final int bits = parsableBitArray.i(2);
        final boolean bit = parsableBitArray.h();
        p.a(false);
        if (!bit) {
            this.b = true;
            return;
        }
        boolean bit2;
        if (bits == 3 || bits == 0) {
            bit2 = true;
        } else {
            bit2 = parsableBitArray.h();
        }
        parsableBitArray.s();
        p.a(!false);
        if (parsableBitArray.h()) {
            p.a(!false);
            parsableBitArray.s();
        }
        p.a(false);
        if (bits != 3) {
            parsableBitArray.s();
        }
        parsableBitArray.t(0);
        if (bits != 2 && bits != 0 && !bit2) {
            parsableBitArray.t(3);
        }
        int bits2;
        if (bits == 3 || bits == 0) {
            bits2 = 255;
        } else {
            bits2 = parsableBitArray.i(8);
        }
        this.b = (bits2 != 0);
    }


    /**
     * Gives false when any step throws, for example when adtype_ctrl is missing and optJSONObject
     * returns null. A null configLoader throws NullPointerException from getClass before the try.
     */
    public static boolean a(b_2 configLoader,String string){
        configLoader.getClass();
        boolean enabled = true;
        try {

            JSONObject adCtrlSettings = new JSONObject(string).optJSONObject("adtype_ctrl");
            JSONArray jsonArray = adCtrlSettings.optJSONArray("ad_weight");

            // Only single-entry arrays are checked: [{"weight":"0:0"}] gives false, while two
            // entries give true.
            if (jsonArray.length() == 1){
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                String weightString = jsonObject.optString("weight");
                if (TextUtils.isEmpty(weightString) || "0:0".equals(weightString))
                    return false;
            }
        }catch (Exception ex){
            enabled = false;
            LogUtils.e(ex.getMessage());
        }
        return enabled;
    }

    /**
     * An empty channel_adnet returns before the map is cleared, so its previous contents stay.
     */
    public static void e(JSONObject appJsonNode) {

        String channelJsonString = appJsonNode.optString("channel_adnet");
        if (TextUtils.isEmpty(channelJsonString))
            return;

        if (GdprConfig.pattern == null)
            GdprConfig.pattern = new HashMap();
        GdprConfig.pattern.clear();

        try {
            String[] blockArray = channelJsonString.split(";");
            String[] onceBlock;

            for (String str : blockArray) {
                onceBlock = str.split(":");
                // Pieces without exactly one colon are skipped: "AdA:Net1;bad;x:y:z" yields
                // {ada=net1}.
                if (onceBlock.length == 2) {
                    GdprConfig.pattern.put(onceBlock[0].toLowerCase(), onceBlock[1].toLowerCase());
                    LogUtils.d(" channelJson: " + onceBlock[0] + " - " + onceBlock[1]);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * If the cached country is empty, the locale's country is used; the ACCOUNT_TOKEN metadata
     * value is stored with every @ removed.
     */
    public static void f() {

        String country = com.explorestack.protobuf.openrtb.a_2.e.getString("geo_cty");
        GdprConfig.countryCode = TextUtils.isEmpty(country) ? LocalUtils.getCtyByLocale() : country;
        GdprConfig.ip = com.explorestack.protobuf.openrtb.a_2.e.getString("ip");
        GdprConfig.geoRegion = com.explorestack.protobuf.openrtb.a_2.e.getInt("is_eu");
        GdprConfig.language = LocalUtils.getLanguage();
        GdprConfig.totalMemory = DeviceUtils.getTotalMemory(com.explorestack.protobuf.openrtb.a_2.d);

        GdprConfig.userAgreed = com.explorestack.protobuf.openrtb.a_2.e.getBoolean("agree_policy");
        GdprConfig.gdprConfirmed = com.explorestack.protobuf.openrtb.a_2.e.getBoolean("confirm_gdpr");

        String accountTokenKey = AppUtils.getMetaDataInApp(com.explorestack.protobuf.openrtb.a_2.d, "ACCOUNT_TOKEN");
        GdprConfig.retryLimit = com.explorestack.protobuf.openrtb.a_2.e.getInt("agree_children", 20);
        if (TextUtils.isEmpty(accountTokenKey)) {
            LogUtils.d(" ACCOUNT_TOKEN is null.");
        } else {
            GdprConfig.supportEmail = accountTokenKey.replace("@", "");
        }

        // When gdprEnabled is set, a geoRegion of 0 overrides both cached consent flags with true;
        // other regions keep the cached values.
        if (GdprConfig.gdprEnabled) {
            if (GdprConfig.geoRegion == 0) {
                GdprConfig.userAgreed = true;
                GdprConfig.gdprConfirmed = true;
            }
        }

        LogUtils.d("gdpr info confirm_gdpr=" + GdprConfig.gdprConfirmed + ",iseu=" + GdprConfig.geoRegion + ",agree=" + GdprConfig.userAgreed);

        String gdprPubId = com.explorestack.protobuf.openrtb.a_2.e.getString("pubid");
        if (TextUtils.isEmpty(gdprPubId))
            return;
    }

    /**
     * Returns false for a null application, for a targetSdkVersion above 31 (without reading
     * settings), or when the settings read throws.
     */
    public static boolean g(GameApplication application) {
        if (application == null) {
            return false;
        }

        boolean test = false;
        if (application.getApplicationInfo().targetSdkVersion > 31) {
            LogUtils.d("[isTestDeviceDebugModle] 当前targetSdkVersion>31 无法获取蓝牙设备名称开启测试模式");
            return false;
        }
        LogUtils.d("[isTestDeviceDebugModle] start check device modle");
        try {
            ContentResolver localContentResolver = application.getContentResolver();
            String deviceModelKey = "bluetooth_name";
            String deviceName = Settings.Secure.getString(localContentResolver, deviceModelKey);
            test = "examplevendor_Android_Test_Device".equals(deviceName);
        } catch (Exception e) {
            LogUtils.d(e.getLocalizedMessage());
        }
        LogUtils.d("[isTestDeviceDebugModle] Device has open debugModle: " + test);
        return test;
    }

    /**
     * Applies the cached last_app_cfg JSON in one pass. An exception logs and skips every later
     * step, leaving fields set before the failure in place.
     */
    public static void h() {

        String appConfig = com.explorestack.protobuf.openrtb.a_2.e.getString("last_app_cfg");
        if (TextUtils.isEmpty(appConfig))
            return;

        try {
            JSONObject responseJSON = new JSONObject(appConfig);

            if (responseJSON.optInt("debug") == 1) {
                LogUtils.setDebug(true);
            }

            responseJSON.optString("category");
            HashSet allowedType = GdprConfig.allowedCountries;
            responseJSON.optString("servers_url");
            responseJSON.optString("pubaccount");
            responseJSON.optString("appfeature");
            GdprConfig.packageName = responseJSON.optString("icon");
            JSONArray eventArr = responseJSON.optJSONArray("ctrl");

            ArrayList ctrls = new ArrayList();
            if (eventArr != null) {
                try {
                    for (int index = 0; index < eventArr.length(); ++index) {
                        JSONObject ctrlJSON = (JSONObject) eventArr.get(index);
                        com.explorestack.protobuf.openrtb.a_2 ctrl = new com.explorestack.protobuf.openrtb.a_2(25);
                        ctrlJSON.optString("condition");
                        ctrlJSON.optInt("priority", 1);
                        ctrls.add(ctrl);
                    }
                } catch (JSONException exception) {
                    LogUtils.e(exception.getMessage());
                }
            }

            // A non-empty icon becomes a full image address by prefixing a host built from
            // GdprConfig.imageDomain and a fixed path, then goes to ImgLoader for caching.
            if (!TextUtils.isEmpty(GdprConfig.packageName)) {
                GdprConfig.packageName = "http://img." + GdprConfig.imageDomain
                        + "/res/1/" + GdprConfig.packageName;
                ImgLoader.getInstance().cacheImg(GdprConfig.packageName);
            }

            TextUtils.isEmpty(responseJSON.optString("pubid"));
            String appIdValue = responseJSON.optString("appid");
            if (!TextUtils.isEmpty(appIdValue)) {
                CacheUtils cache = com.explorestack.protobuf.openrtb.a_2.e;
                if (cache != null) {
                    cache.put("_pid", appIdValue);
                }
            }

            JSONObject updateJSON = responseJSON.optJSONObject("update");
            if (updateJSON != null) {
                updateJSON.optInt("push");
                updateJSON.optInt("start");
                // Only positive values are applied, so 0 or a missing key keeps the previous
                // geo_update_time and cacheTtl.
                int geoUpdateTime = updateJSON.optInt("geo");
                if (geoUpdateTime > 0) {
                    com.explorestack.protobuf.openrtb.a_2.e.putInt("geo_update_time", geoUpdateTime);
                }

                int resumeUpdateTime = updateJSON.optInt("onresume");
                if (resumeUpdateTime > 0) {
                    GdprConfig.cacheTtl = resumeUpdateTime;
                }
            }

            JSONObject appJsonNode = responseJSON.optJSONObject("app");
            HashMap pattern;
            if (appJsonNode != null) {
                pattern = new HashMap();
                Iterator<String> keys = appJsonNode.keys();
                while (keys.hasNext()) {
                    String key = keys.next().trim();
                    pattern.put(key, appJsonNode.optString(key));
                }
            }

            if (appJsonNode != null) {
                e(appJsonNode);
            }

            JSONObject adCtrlSettings = responseJSON.optJSONObject("adtype_ctrl");
            if (adCtrlSettings != null) {
                long startTime = com.explorestack.protobuf.openrtb.a_2.e.getLong("app_first_start_time");
                HashSet countries = GdprConfig.allowedCountries;
                // The first-start time is written once: a stored value above zero is kept,
                // otherwise the current time is saved.
                if (startTime <= 0L) {
                    startTime = System.currentTimeMillis();
                    com.explorestack.protobuf.openrtb.a_2.e.putLong("app_first_start_time", startTime);
                }

                adCtrlSettings.optString("adjust_purchase_token");
                adCtrlSettings.optString("adjust_sku_token");

                if (adCtrlSettings.has("sys_log_ctrl")) {
                    String sysLogCtrl = adCtrlSettings.optString("sys_log_ctrl");
                    if (!TextUtils.isEmpty(sysLogCtrl))
                        AbstractDecoder.applyZalteRo(sysLogCtrl);
                }
            }

            JSONArray appInfoJSONArray = responseJSON.optJSONArray("appinfo");
            // A missing appinfo array still replaces extraParams, with the empty map from i().
            GdprConfig.extraParams = i(appInfoJSONArray);
            GdprConfig.forceFlush = true;
            com.google.protobuf.a_2 protoConfig = GdprManager.protoConfig;
            if (protoConfig != null)
                protoConfig.p();
        } catch (Exception exception) {
            LogUtils.e(exception.getMessage());
        }
    }

    /**
     * A repeated name keeps the last element, and a JSONException midway returns the entries built
     * so far.
     */
    public static HashMap i(JSONArray eventArr) {
        HashMap asMap = new HashMap();
        if (eventArr == null || eventArr.length() == 0) {
            return asMap;
        }
        try {
            for (int index = 0; index < eventArr.length(); ++index) {
                // A non-object element throws ClassCastException, which this catch does not
                // handle, so it propagates to the caller.
                JSONObject eventJSON = (JSONObject) eventArr.get(index);
                GeoInfo event = new GeoInfo();
                event.country = eventJSON.optString("name");
                event.city = eventJSON.optString("pkgname");
                eventJSON.optString("uri");
                eventJSON.optString("weburl");
                asMap.put(event.country, event);
            }
        } catch (JSONException exception) {
            LogUtils.e(exception.getMessage());
        }
        return asMap;
    }

}
