// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.util.viewabilitytracker.model;

public class a_2 {
}
