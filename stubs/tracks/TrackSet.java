// Stand-in for an internal of BidMachine's bundled media player (not the real SDK): only the members the app calls.
package tracks;

public final class TrackSet {
}
