// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.view;

import android.content.Context;

public class d_2 extends android.view.View {
    public c_2 b;
    public io.bidmachine.iab.utils.o d_4;
    public a_2 f;

    public d_2(Context context) {
        super(context);
    }

    public void c() {
    }
}
