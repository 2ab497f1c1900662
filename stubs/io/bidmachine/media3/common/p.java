// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.common;

public class p {
    public String b;
    public int e;
    public int I;
    public int q;
    public String d;
    public int f_2;
    public int j;
    public String k;
    public String n;
    public int u;
    public int v;
    public int D;
    public int E;
}
