// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.media3.exoplayer.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import java.nio.ByteBuffer;

public interface l {
    default void flush() {
    }

    default MediaFormat g() {
        return null;
    }

    default void h() {
    }

    default void i(int index, io.bidmachine.media3.decoder.a_2 buffer, long presentationTimeUs, int flags) {
    }

    default ByteBuffer j(int index) {
        return null;
    }

    default void k(Surface surface) {
    }

    default void m(io.bidmachine.media3.exoplayer.video.h listener, Handler handler) {
    }

    default void n(int index) {
    }

    default void q(Bundle params) {
    }

    default void r(int index, long renderTimeNs) {
    }

    default void release() {
    }

    default int s() {
        return 0;
    }

    default void setVideoScalingMode(int scalingMode) {
    }

    default int t(MediaCodec.BufferInfo info) {
        return 0;
    }

    default ByteBuffer w(int index) {
        return null;
    }

    default void y(int index, int size, long presentationTimeUs, int flags) {
    }
}
