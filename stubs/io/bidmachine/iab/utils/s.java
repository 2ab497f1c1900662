// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.utils;

import android.animation.Animator;
import android.view.View;

public class s {
    public boolean d;
    public View b;
    public Object c;
    public Animator.AnimatorListener f;
}
