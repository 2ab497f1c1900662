// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

import java.util.concurrent.atomic.AtomicBoolean;

public class MraidAdView {
    public static int u;

    public final AtomicBoolean e = new AtomicBoolean();
    public final AtomicBoolean g_2 = new AtomicBoolean();
    public i o;
}
