// Stand-in for a BidMachine SDK internal (not the real SDK): only the members this app calls.
package shared;

/** Hears a full-screen ad's tracking events. */
public interface AdViewCallback {
    void onTrackingEvent(io.bidmachine.rendering.ad.fullscreen.e_2 ad, io.bidmachine.util.viewabilitytracker.model.a_2 viewability, io.bidmachine.media3.extractor.m event);
}
