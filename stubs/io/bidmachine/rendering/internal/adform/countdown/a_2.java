// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.rendering.internal.adform.countdown;

public class a_2 {
    public com.google.firebase.crashlytics.internal.common.u b;
    public Object t;
}
