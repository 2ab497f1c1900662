// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.dash.manifest;

public class j_2 {
    public long a;
    public long b;
    public String c;
}
