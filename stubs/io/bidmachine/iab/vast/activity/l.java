// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.vast.activity;

public class l {
    public Object b;
    public Object c;
    public Object d;
}
