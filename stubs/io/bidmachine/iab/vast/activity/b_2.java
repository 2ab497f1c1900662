// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.vast.activity;

public class b_2 {
    public boolean i;
    public boolean g;
    public boolean j;
    public boolean k;
    public int d;
    public float c;
}
