// Stand-in for a Facebook SDK in-app purchase internal (not the real SDK): only the members this app calls.
package reflection;

/** One reflective call's argument. */
public final class InvokeRequest {
    public final Object argument;

    public InvokeRequest(Object argument) {
        this.argument = argument;
    }
}
