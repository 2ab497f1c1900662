// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.screenshot;

import android.graphics.Bitmap;

public interface b_2 {
    default void a() {
    }

    default void a(Bitmap bitmap) {
    }
}
