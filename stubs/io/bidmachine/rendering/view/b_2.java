// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.view;

import java.lang.ref.WeakReference;

public class b_2 {
    public static WeakReference d;
}
