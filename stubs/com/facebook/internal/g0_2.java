// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

public final class g0_2 {
    public static com.explorestack.protobuf.openrtb.a_2 c;
}
