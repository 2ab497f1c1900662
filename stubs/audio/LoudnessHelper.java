// Stand-in for an internal of BidMachine's bundled media player (not the real SDK): only the members the app calls.
package audio;

import android.media.MediaCodec;

import java.util.HashSet;

public final class LoudnessHelper {
    public Object controller;
    public final HashSet<Object> codecs = new HashSet<>();

    public void unregisterCodec(MediaCodec codec) {
    }
}
