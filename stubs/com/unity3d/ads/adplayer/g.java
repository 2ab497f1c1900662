// Stand-in for a Unity Ads SDK class (not the real SDK): a log message supplier, only the members this app calls.
package com.unity3d.ads.adplayer;

public class g implements io.bidmachine.utils.lazy.b_2 {
    public final String a;
    public final int b;

    public g(String text, int code) {
        this.a = text;
        this.b = code;
    }
}
