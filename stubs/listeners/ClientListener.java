// Stand-in for an internal of Google Play services (not the real SDK): only the members the app calls.
package listeners;

public final class ClientListener {
    public ClientListener(Object owner, int kind) {
    }
}
