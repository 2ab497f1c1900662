// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.animation;

import android.view.View;

public class c_2 {
    public c_2(View view) {
    }

    public c_2(float alpha, float translationX, float translationY) {
    }
}
