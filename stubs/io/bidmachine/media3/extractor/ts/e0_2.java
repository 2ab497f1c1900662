// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.extractor.ts;

public class e0_2 {
    public int d;
    public String e;

    public void a() {
    }

    public void b() {
    }
}
