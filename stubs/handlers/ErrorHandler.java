// Stand-in for a BidMachine SDK internal (not the real SDK): only the members crashlytics.internal.common.u uses.
package handlers;

/** The error side of a network request, chosen by its code. */
public class ErrorHandler {
    public final int code;

    public ErrorHandler(int code) {
        this.code = code;
    }
}
