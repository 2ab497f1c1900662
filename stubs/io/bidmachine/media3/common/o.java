// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common;

public class o {
    public String a;
    public String d;
    public int e;
    public int H;
    public String l;
    public String m;
    public int p;
}
