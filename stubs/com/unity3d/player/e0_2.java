// Stand-in for the Unity player class (not the real SDK): only the members this app calls.
package com.unity3d.player;

public interface e0_2 {
    void a();
}
