// Stand-in for the TikTok SDK class (not the real SDK): only the members this app calls.
package com.tiktok.appevents;

import org.json.JSONObject;

public final class TTAppEventLogger {
    public static void f(String event, JSONObject properties, JSONObject extra) {
    }
}
