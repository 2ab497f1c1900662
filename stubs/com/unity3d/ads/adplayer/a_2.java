// Stand-in for a Unity Ads SDK class (not the real SDK): a log message supplier, only the members this app calls.
package com.unity3d.ads.adplayer;

public class a_2 implements io.bidmachine.utils.lazy.b_2 {
    public final Object a;
    public final int b;

    public a_2(Object value, int code) {
        this.a = value;
        this.b = code;
    }
}
