// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

import android.os.Handler;
import android.widget.FrameLayout;

public class a0_2 {
    public static Handler a;

    public static void f(FrameLayout frame) {
    }
}
