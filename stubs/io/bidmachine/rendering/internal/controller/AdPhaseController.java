// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.rendering.internal.controller;

/** A phase of an ad; the app only names the type. */
public class AdPhaseController {
}
