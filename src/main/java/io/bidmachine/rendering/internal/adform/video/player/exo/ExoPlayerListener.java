/*
 * Adapts the media3 player listener interface to ExoVideoPlayer, which registers it in its
 * constructor. Playback state, playing state, position jumps, volume and one error callback are
 * forwarded to BaseVideoPlayer's handlers; every other callback is left empty.
 */
package io.bidmachine.rendering.internal.adform.video.player.exo;

import app.config.ExperimentConfigManager;
import io.bidmachine.media3.common.a0_2;
import io.bidmachine.media3.common.a1_2;
import io.bidmachine.media3.common.d0_2;
import io.bidmachine.media3.common.d1_2;
import io.bidmachine.media3.common.f0_2;
import io.bidmachine.media3.common.i0_2;
import io.bidmachine.media3.common.j0_2;
import io.bidmachine.media3.common.k0_2;
import io.bidmachine.media3.common.l0_2;
import io.bidmachine.media3.common.m0_2;
import io.bidmachine.media3.common.n0_2;
import io.bidmachine.media3.common.text.c_2;
import io.bidmachine.media3.common.y0_2;
import io.bidmachine.rendering.internal.adform.video.AdformVideoAd;
import io.bidmachine.rendering.internal.adform.video.player.BaseVideoPlayer;
import io.bidmachine.rendering.model.RenderError;

import java.util.List;

public final class ExoPlayerListener implements m0_2 {

    public final ExoVideoPlayer videoPlayer;

    public ExoPlayerListener(ExoVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // In media3, 3 is STATE_READY and 4 is STATE_ENDED; other states are ignored.
        if (state == 3) {
            videoPlayer.onReady();
        } else if (state == 4) {
            videoPlayer.onComplete();
        }
    }

    @Override
    public void i(i0_2 error) {
        // Routes player errors the way prepare routes its failures: reportError after preparation,
        // otherwise the ad's onError unless already complete.
        BaseVideoPlayer player = videoPlayer;
        RenderError renderError = new RenderError(error.getMessage() != null ? error.getMessage() : "Unknown error", 0);
        if (player.prepared) {
            player.reportError(renderError);
            return;
        }
        if (!player.completed.get()) {
            ExperimentConfigManager ac = player.adContainer;
            if (ac != null) {
                ((AdformVideoAd) ac.delegate).onError(renderError);
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Starting playback restarts the progress loop and sends OnResume; stopping halts the loop
        // and sends OnPause.
        if (isPlaying) {
            videoPlayer.onResume();
        } else {
            videoPlayer.onPause();
        }
    }

    @Override
    public void b(n0_2 oldPosition, n0_2 newPosition, int reason) {
        // On a position jump, newPosition.f is reported as progress; reportProgress drops it if it
        // equals the last value.
        videoPlayer.reportProgress(newPosition.f);
    }

    @Override
    public void onVolumeChanged(float volume) {
        videoPlayer.onVolumeChanged(volume);
    }

    @Override public void d(j0_2 playbackParameters) {}
    @Override public void onIsLoadingChanged(boolean isLoading) {}
    @Override public void s(d0_2 metadata) {}
    @Override public void c(int repeatMode) {}
    @Override public void onSurfaceSizeChanged(int width, int height) {}
    @Override public void onRenderedFirstFrame() {}
    @Override public void l(a0_2 mediaItem, int reason) {}
    @Override public void onCues(List cues) {}
    @Override public void k(c_2 cueGroup) {}
    @Override public void n(y0_2 trackSelections) {}
    @Override public void t(k0_2 videoSize) {}
    @Override public void o(a1_2 trackSelectionParameters) {}
    @Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
    @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
    @Override public void m(l0_2 mediaMetadata) {}
    @Override public void h(f0_2 mediaMetadata) {}
    @Override public void onPlayerStateChanged(boolean playWhenReady, int state) {}
    @Override public void f(d1_2 timeline) {}
    @Override public void g(int playbackState) {}
    @Override public void p(i0_2 error) {}
    @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
    @Override public void onRepeatModeChanged(int repeatMode) {}
}
