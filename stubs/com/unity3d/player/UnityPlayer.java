// Stand-in for the Unity player class (not the real SDK): only the members this app calls.
package com.unity3d.player;

import android.app.Activity;
import android.view.View;

public class UnityPlayer {
    /** The activity hosting the player, set when it is created. */
    public static Activity currentActivity;

    public void removeViewFromPlayer(View view) {
    }

    public void onResume() {
    }
}
