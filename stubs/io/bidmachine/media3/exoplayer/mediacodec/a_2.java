// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.mediacodec;

import android.media.MediaCodec;

public class a_2 implements android.media.MediaCodec.OnFrameRenderedListener {
    public a_2(Object owner, io.bidmachine.media3.exoplayer.video.h listener, int type) {
    }

    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    }
}
