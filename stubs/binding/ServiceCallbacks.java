// Stand-in for a Google Play HSDP SDK internal (not the real SDK): only the members this app calls.
package binding;

/** Service connection callbacks of a connection manager. */
public final class ServiceCallbacks {
    public final Object manager;

    public ServiceCallbacks(Object manager) {
        this.manager = manager;
    }
}
