// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.model;

import kotlin.jvm.functions.Function1;

public class m0_2 {
    public static final Function1<Object, Object> j = value -> value;
    public static final Function1<Object, Boolean> k = value -> Boolean.TRUE;
}
