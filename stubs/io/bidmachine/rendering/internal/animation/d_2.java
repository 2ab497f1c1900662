// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.animation;

import android.view.View;

public interface d_2 {
    default c_2 a(View view, io.bidmachine.rendering.model.f mode) {
        return null;
    }

    default c_2 f(View view, io.bidmachine.rendering.model.f mode) {
        return null;
    }
}
