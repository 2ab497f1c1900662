// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class g implements h1_2 {
    public String a;
    public Object b;
    public AdRequest c;
}
