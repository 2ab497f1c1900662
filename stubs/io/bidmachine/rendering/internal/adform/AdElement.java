// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal.adform;

/** An element of an ad form; the stand-in element has nothing to start, stop or release. */
public class AdElement {
    public void start() {
    }

    public void stop() {
    }

    public void release() {
    }
}
