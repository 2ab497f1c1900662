// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public interface AdListener {
    default void onAdLoaded(IAd ad) {
    }

    default void onAdLoadFailed(IAd ad, io.bidmachine.utils.a_2 error) {
    }

    default void onAdImpression(IAd ad) {
    }

    default void onAdClicked(IAd ad) {
    }

    default void onAdExpired(IAd ad) {
    }

    default void onAdShowFailed(IAd ad, io.bidmachine.utils.a_2 error) {
    }
}
