// Stand-in for a BidMachine SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package callbacks;

import functions.ResultListener;

/** A callback bound to its owner: an image-load listener, or (by code) an ad controller's. */
public class BoundCallback {
    public final int code;
    public final Object listener;
    public final Object owner;
    public final String source;

    public BoundCallback(ResultListener listener, Object owner) {
        this.code = 0;
        this.listener = listener;
        this.owner = owner;
        this.source = null;
    }

    public BoundCallback(int code, Object owner, String source) {
        this.code = code;
        this.listener = null;
        this.owner = owner;
        this.source = source;
    }
}
