// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.nativead.tasks;

/** Loads a native ad; the app only names the type. */
public class NativeAdLoader {
}
