// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.datasource;

public class i extends java.io.IOException {
    public int b;
}
