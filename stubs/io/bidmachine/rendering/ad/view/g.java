// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.ad.view;

import android.content.Context;

public class g extends android.widget.FrameLayout {
    public Object b;
    public io.bidmachine.rendering.ad.a_2 k_2;
    public io.bidmachine.rendering.internal.state.e_2 f_2;
    public Overlay h_2;

    public static class Overlay {
        public android.view.View b;
        public android.view.View c;

        public void a() {
        }
    }

    public g(Context context) {
        super(context);
    }

    public void a(io.bidmachine.util.viewabilitytracker.model.a_2 event, Object info) {
    }

    public void b(boolean visible) {
    }

    public void e() {
    }

    public void h() {
    }
}
