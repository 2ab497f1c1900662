/*
 * Records that a single tap happened and when it happened. The flag stays set, because this class
 * never clears it.
 */
package io.bidmachine.iab.mraid;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public boolean tapped;
    /**
     * This field is volatile, so a read on another thread sees the latest tap time.
     */
    public volatile long lastTapTime;

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        tapped = true;
        lastTapTime = System.currentTimeMillis();
        return super.onSingleTapUp(e);
    }

}
