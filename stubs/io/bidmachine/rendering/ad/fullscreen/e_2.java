// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.ad.fullscreen;

public class e_2 {
    public shared.AdViewCallback c;
}
