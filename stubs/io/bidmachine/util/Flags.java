// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.util;

/** SDK flags read as one number; none is set here. */
public final class Flags {
    public static int value;
}
