// Stand-in for the Unity player class (not the real SDK): only the members this app calls.
package com.unity3d.player;

import android.view.View;

public class UnityPlayer {
    public void removeViewFromPlayer(View view) {
    }

    public void onResume() {
    }
}
