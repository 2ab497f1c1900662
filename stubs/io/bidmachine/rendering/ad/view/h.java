// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.ad.view;

public interface h {
    default void F(Object adView, io.bidmachine.rendering.model.y_2 renderError) {
    }

    default void I(Object adView, io.bidmachine.rendering.model.r renderingAdConfig) {
    }

    default void g(Object adView) {
    }

    default void i(Object adView, io.bidmachine.rendering.model.y_2 renderError) {
    }

    default void l(Object adView) {
    }

    default void m(Object adView) {
    }

    default void o(Object adView, io.bidmachine.rendering.model.u0 adState) {
    }

    default void r(Object adView) {
    }

    default void y(Object adView, io.bidmachine.util.j_2 errorInfo) {
    }

    default void onAdExpired(Object adView) {
    }

    default void onAdLoaded(Object adView) {
    }

    default void A(Object adView, io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.media3.extractor.m info) {
    }
}
