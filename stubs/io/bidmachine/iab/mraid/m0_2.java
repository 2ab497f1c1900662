// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.iab.mraid;

public class m0_2 {
}
