// Stand-in for the ByteDance (Pangle) SDK class (not the real SDK): only the members this app calls.
package com.bytedance.adsdk.zb.lt;

public final class a_2 {
}
