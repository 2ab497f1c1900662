// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class t1_2 {
    public Ifv n;

    public static class Ifv {
        public String b;
    }
}
