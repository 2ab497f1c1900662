// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal.controller;

/** A phase of an ad; the app only names the type. */
public class AdPhaseController {

    /** Starts an element of the phase; the stand-in element starts at once. */
    public static void startElement(AdPhaseController controller, io.bidmachine.rendering.internal.adform.AdElement element,
            boolean restart, boolean delayed, PhaseAction action) {
        element.start();
    }
}
