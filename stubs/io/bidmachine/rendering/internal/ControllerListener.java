// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal;

/** A task whose work is execute and whose failures go to onError. */
public interface ControllerListener extends Runnable {
    void execute();

    void onError(Throwable throwable);
}
