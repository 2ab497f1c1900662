// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

public class x0_2 implements Comparable<x0_2> {
    public int compareTo(x0_2 other) {
        return 0;
    }
}
