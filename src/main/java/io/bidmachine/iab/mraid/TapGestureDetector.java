/*
 * Gesture detector tied to a tap listener that it exposes, so callers can read tap state after
 * feeding it touch events. Long-press detection is disabled.
 */
package io.bidmachine.iab.mraid;

import android.content.Context;
import android.view.GestureDetector;

public final class TapGestureDetector extends GestureDetector {

    public final TapGestureListener listener;

    public TapGestureDetector(Context context) {
        this(context, new TapGestureListener());
    }

    private TapGestureDetector(Context context, TapGestureListener listener) {
        super(context, listener);
        this.listener = listener;
        setIsLongpressEnabled(false);
    }

}
