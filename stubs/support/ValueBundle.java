// Stand-in for an internal of Google Play services (not the real SDK): only the members the app calls.
package support;

import java.util.List;

public final class ValueBundle implements io.bidmachine.media3.exoplayer.upstream.p {
    public Object pending;

    public ValueBundle(int kind, Object value, List<?> list) {
    }
}
