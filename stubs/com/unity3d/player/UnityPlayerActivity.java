// Stand-in for the Unity player class (not the real SDK): only the members this app calls.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/** The activity that hosts the Unity player; the player itself is not run here. */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
