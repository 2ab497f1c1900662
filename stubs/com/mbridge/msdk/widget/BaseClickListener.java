// Stand-in for the Mintegral SDK class (not the real SDK): only the members this app calls.
package com.mbridge.msdk.widget;

import android.view.View;

/** A click listener that hands each click to onViewClick. */
public abstract class BaseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
