// Stand-in for the SafeDK class (not the real SDK): only the members this app calls.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Ad-safety tracking hooks; nothing is tracked here. */
public final class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }

    public static void onWebViewPageStarted(String sdkPackage, WebView view, String url) {
    }

    public static void onWebViewReceivedError(String sdkPackage, WebView view, int errorCode, String description, String failingUrl) {
    }

    public static void onWebViewReceivedError(String sdkPackage, WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public static void onShouldOverrideUrlLoading(String sdkPackage, WebView view, WebResourceRequest request, boolean handled) {
    }

    public static void onShouldOverrideUrlLoading(String sdkPackage, WebView view, String url, boolean handled) {
    }
}
