// Stand-in for the Unity player class (not the real SDK): only the members this app calls.
package com.unity3d.player;

import android.app.Activity;

/** The activity that hosts the Unity player; the player itself is not run here. */
public class UnityPlayerActivity extends Activity {
}
