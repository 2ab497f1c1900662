/*
 * Static helpers that read screen size, density, memory and network state from the Context's
 * resources and system services. Network questions go through NetworkUtils, so a missing or
 * unreadable connectivity service counts as no network. No fields are kept, so every call reads
 * the values fresh.
 */
package com.zenratra.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to pixels at the screen density, rounded to the nearest pixel. */
    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.0 and so 28 px, where a bare cast would give 27.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A large or extra-large screen counts as a pad.
     */
    public static boolean isPad(Context context) {
        // Masking keeps only the size bits of screenLayout; the size constants rise from small
        // through normal and large to xlarge, so the >= test accepts both large and extra-large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Total memory in GB, rounded up (a 4 GB device reports a little under 4 GB); 0 if unknown.
     */
    public static int getTotalMemory(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            // Dividing by 1024.0 keeps the math in floating point: 3,900,000,000 bytes is about
            // 3.63 GB, and ceil makes it 4. Any exception, such as a null service, gives 0.
            return (int) Math.ceil(info.totalMem / (1024.0 * 1024 * 1024));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g", "mobile" for another cellular type, "other", or "none".
     */
    public static String getNetType(Context context) {
        NetworkInfo info = NetworkUtils.activeNetwork(context);
        // A missing or not-yet-connected network answers "none" before its type is looked at.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any type that is neither Wi-Fi nor mobile, such as ethernet or Bluetooth, is "other"
        // without checking its subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "other";
        }
        // The subtype is grouped by generation; IWLAN counts as "4g", and any subtype not listed,
        // including unknown, falls to "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }
}
