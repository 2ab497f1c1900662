// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class i2_2 {
    public static i2_2 a() {
        return null;
    }

    public void d(String requestId) {
    }
}
