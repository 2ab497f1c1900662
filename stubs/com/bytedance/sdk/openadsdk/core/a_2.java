// Stand-in for the ByteDance (Pangle) SDK class (not the real SDK): only the members this app calls.
package com.bytedance.sdk.openadsdk.core;

public final class a_2 {
    public static Object a() {
        return null;
    }
}
