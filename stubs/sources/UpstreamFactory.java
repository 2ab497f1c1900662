// Stand-in for an internal of BidMachine's bundled media player (not the real SDK): only the members the app calls.
package sources;

public final class UpstreamFactory {
    public io.bidmachine.media3.datasource.h createDataSource() {
        return null;
    }
}
