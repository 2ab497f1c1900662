// Stand-in for the Unity player class (not the real SDK): only the members this app calls.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

/** The player's video view. */
public class S0 extends FrameLayout {
    public S0(Context context) {
        super(context);
    }

    public void destroyPlayer() {
    }
}
