// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.vast;

public class i {
    public io.bidmachine.iab.vast.activity.l f_2;
}
