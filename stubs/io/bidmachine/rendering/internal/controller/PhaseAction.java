// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.adform.AdElement;

/** The step to take on an element once it is started, chosen by a case code. */
public final class PhaseAction {
    public final AdElement element;
    public final int code;

    public PhaseAction(AdElement element, int code) {
        this.element = element;
        this.code = code;
    }
}
