// Stand-in for a BidMachine SDK (media3) internal (not the real SDK): only the members android.support.v4.media.b_2 uses.
package parsing;

/** A DASH UTC timing response parser; the int picks the kind (24: http-xsdate). */
public final class ResponseParser extends io.bidmachine.media3.exoplayer.dash.f {
    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }
}
