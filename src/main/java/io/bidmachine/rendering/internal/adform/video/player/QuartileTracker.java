/*
 * A polling task that turns a BaseVideoPlayer's position into start, quartile and completion
 * events and periodic progress reports. run passes the tracker to IabUtils.execute. While running
 * is set, trackProgress crosses at most one threshold per pass, reports the position and schedules
 * itself again after intervalMs. BaseVideoPlayer shares both counters: it toggles running in
 * onResume, onPause and release, and resets nextQuartile on replay.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import com.facebook.appevents.h;

import app.config.ExperimentConfigManager;
import io.bidmachine.iab.utils.IabUtils;
import io.bidmachine.rendering.internal.ControllerListener;
import io.bidmachine.rendering.internal.adform.video.AdformVideoAd;
import io.bidmachine.rendering.measurer.VideoMeasurer;
import io.bidmachine.rendering.model.VideoEvent;
import io.bidmachine.rendering.utils.VideoUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class QuartileTracker implements ControllerListener {

    public final BaseVideoPlayer player;
    /**
     * When false, trackProgress returns without reporting or rescheduling, which ends the loop.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Index of the next event: 0 start, 1 to 3 the quartiles, 4 completion; after 4 fires it
     * becomes 5, whose threshold of 124 percent is never passed.
     */
    public final AtomicInteger nextQuartile = new AtomicInteger(0);
    /**
     * Delay in milliseconds between passes.
     */
    public final int intervalMs = 16;

    public QuartileTracker(BaseVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onError(Throwable t) {
        h.f(t);
    }

    @Override
    public final void run() {
        IabUtils.execute(this);
    }

    // Fires the start and quartile events once playback passes 0, 25, 50, 75 and 100 percent.
    @Override
    public final void trackProgress() {
        QuartileTracker tracker = this;
        BaseVideoPlayer player = this.player;
        // A stopped tracker neither reports progress nor reschedules.
        if (!running.get()) return;
        boolean ready = false;
        // A throwing isReady counts as not ready; the pass still reports position and reschedules.
        try { ready = player.isReady(); } catch (Exception ignored) {}
        Long position = null;
        if (ready) {
            Long currentPosition = null;
            try { currentPosition = player.getPosition(); } catch (Exception ignored) {}
            final AtomicBoolean completed = player.completed;
            if (currentPosition != null) {
                long duration = player.duration;
                // Skips quartile checks while duration is unset (-1) or zero, which also avoids
                // dividing by it.
                if (duration > 0) {
                    float progress = (float) currentPosition * 100.0f / (float) duration;
                    AtomicInteger nextQuartile = tracker.nextQuartile;
                    int quartile = nextQuartile.get();
                    // Thresholds sit one percent early: with duration 20000 and position 5000,
                    // progress is 25.0, which exceeds 24, so quartile 1 fires; case 0's threshold
                    // is -1, so start fires on the first ready pass.
                    if (progress > (float) quartile * 25.0f - 1.0f) {
                        switch (quartile) {
                            case 0:
                                // Each case checks completion itself, but nextQuartile still
                                // advances when nothing is sent.
                                if (!completed.get()) {
                                    ExperimentConfigManager ac = player.adContainer;
                                    if (ac != null) {
                                        AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                                        VideoMeasurer m = ad.videoMeasurer;
                                        if (m != null) {
                                            float startDuration = player.duration;
                                            float volume = 0.0f;
                                            try { volume = player.getVolume(); } catch (Exception ignored) {}
                                            m.onStart(startDuration, volume);
                                        }
                                        ad.events.b(VideoEvent.OnStart);
                                    }
                                }
                                break;
                            case 1:
                                if (!completed.get()) {
                                    ExperimentConfigManager ac = player.adContainer;
                                    if (ac != null) {
                                        AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                                        VideoMeasurer m = ad.videoMeasurer;
                                        if (m != null) m.onFirstQuartile();
                                        ad.events.b(VideoEvent.OnFirstQuartile);
                                    }
                                }
                                break;
                            case 2:
                                if (!completed.get()) {
                                    ExperimentConfigManager ac = player.adContainer;
                                    if (ac != null) {
                                        AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                                        VideoMeasurer m = ad.videoMeasurer;
                                        if (m != null) m.onMidpoint();
                                        ad.events.b(VideoEvent.OnMidpoint);
                                    }
                                }
                                break;
                            case 3:
                                if (!completed.get()) {
                                    ExperimentConfigManager ac = player.adContainer;
                                    if (ac != null) {
                                        AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                                        VideoMeasurer m = ad.videoMeasurer;
                                        if (m != null) m.onThirdQuartile();
                                        ad.events.b(VideoEvent.OnThirdQuartile);
                                    }
                                }
                                break;
                            case 4:
                                // onComplete deduplicates itself, so this does nothing if
                                // completion was already reached another way.
                                player.onComplete();
                                break;
                        }
                        // One step per pass: a jump past several thresholds fires them on
                        // successive passes about 16 ms apart.
                        nextQuartile.incrementAndGet();
                    }
                }
            }
        }
        // The position is read again whether or not the player is ready; a throw leaves it null,
        // which reportProgress ignores.
        try { position = player.getPosition(); } catch (Exception ignored) {}
        player.reportProgress(position);
        // Reschedules even when not ready, so polling continues until running is cleared.
        VideoUtils.schedule(tracker, tracker.intervalMs);
    }
}
