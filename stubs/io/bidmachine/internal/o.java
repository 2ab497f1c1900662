// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.internal;

public class o implements io.bidmachine.iab.vast.e_2 {
}
