// Stand-in for an internal of Google Play services (not the real SDK): only the members the app calls.
package clients;

public final class ClientHolder {
    public Client client;

    public static final class Client {
        public void zzC(Object listener) {
        }
    }
}
