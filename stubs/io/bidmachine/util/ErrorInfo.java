// Stand-in for a BidMachine SDK class (not the real SDK): only the members the app calls.
package io.bidmachine.util;

/** Details of an error; the app only names the type. */
public class ErrorInfo {
}
