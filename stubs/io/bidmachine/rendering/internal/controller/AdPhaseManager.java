// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.event.LogTag;

import java.util.ArrayList;
import java.util.List;

/** Runs the phases of an ad; the stand-in keeps the list and has no phase work of its own. */
public class AdPhaseManager {
    public final LogTag tag = new LogTag("AdPhaseManager");
    public final List<AdPhaseController> adPhaseControllers = new ArrayList<>();

    public void processAdPhaseController(AdPhaseController controller) {
    }

    public void destroyAdPhaseController(AdPhaseController controller) {
    }
}
