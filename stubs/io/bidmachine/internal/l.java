// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

public class l {
    public l(boolean hdr10Supported, boolean ac3Supported) {
    }
}
