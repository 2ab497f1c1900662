// Stand-in for a BidMachine SDK (VAST player) callback interface (not the real SDK): only the members the app implements.
package callbacks;

public interface StateCallback {
    void o();

    boolean v(android.support.v4.media.b_2 item);
}
