// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

import android.view.View;

public class w_2 {
    public View a;
    public u b;
    public long e;
    public long f;
}
