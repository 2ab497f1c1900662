// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.nativead.view;

import android.content.Context;
import io.bidmachine.nativead.k;

public class e_2 extends android.view.View {
    public boolean t;

    public e_2(Context context) {
        super(context);
    }

    public k getNativeMediaData() {
        return null;
    }

    public void g() {
    }

    public void l(int state) {
    }
}
