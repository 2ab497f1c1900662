// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import android.view.View;

public class f1_2 {
    public void p(View view) {
    }
}
