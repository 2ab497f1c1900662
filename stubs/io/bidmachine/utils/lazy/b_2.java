// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.utils.lazy;

public interface b_2 {
    default Object get() {
        return null;
    }
}
