// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.view;

public class c_2 {
    public float b;
    public long c;
    public long d;
}
