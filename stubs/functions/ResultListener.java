// Stand-in for a BidMachine SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package functions;

/** Told the outcome of an image load. */
public interface ResultListener {
}
