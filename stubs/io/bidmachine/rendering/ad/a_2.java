// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.ad;

public interface a_2 {
    default void A(io.bidmachine.rendering.ad.view.g adView, io.bidmachine.util.viewabilitytracker.model.a_2 viewability, Object event) {
    }
}
