// Stand-in for a Unity Ads SDK class (not the real SDK): a log message supplier, only the members this app calls.
package com.unity3d.services.core.di;

public class f implements io.bidmachine.utils.lazy.b_2 {
    public final int a;

    public f(int code) {
        this.a = code;
    }
}
