/*
 * An abstract video player base that turns raw player callbacks into ad lifecycle notifications
 * for the AdformVideoAd reached through adContainer.delegate. Subclasses supply the concrete
 * playback operations. The final callbacks (onReady, onResume, onPause, onComplete,
 * reportProgress, onVolumeChanged) forward to the ad's measurer, listener and event dispatcher.
 * Shared atomic flags gate delivery: completed suppresses most events once set, readyNotified lets
 * the ready notification fire only once, and pendingStart makes the next onReady resume playback
 * after a replay. onResume and onPause start and stop the QuartileTracker polling loop on the main
 * handler.
 */
package io.bidmachine.rendering.internal.adform.video.player;

import android.net.Uri;
import android.view.View;

import app.config.ExperimentConfigManager;
import com.google.firebase.crashlytics.internal.common.u;

import io.bidmachine.rendering.internal.ErrorReporter;
import io.bidmachine.rendering.internal.PlaybackListener;
import io.bidmachine.rendering.internal.Player;
import io.bidmachine.rendering.internal.adform.video.AdformVideoAd;
import io.bidmachine.rendering.measurer.ViewabilityMeasurer;
import io.bidmachine.rendering.measurer.VideoMeasurer;
import io.bidmachine.rendering.model.RenderError;
import io.bidmachine.rendering.model.VideoEvent;
import io.bidmachine.rendering.utils.VideoUtils;
import io.bidmachine.rendering.utils.taskmanager.TaskManager;
import io.bidmachine.util.Stoppable;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseVideoPlayer implements PlaybackListener, Player, ErrorReporter {
    /**
     * Holds the last known mute state, so onVolumeChanged only sends mute or unmute events when
     * volume crosses between zero and non-zero.
     */
    public volatile boolean muted = false;
    /**
     * Chooses how prepare failures are routed: through reportError, which also completes the ad,
     * when true, or through the ad's onError when false.
     */
    public volatile boolean prepared = false;
    /**
     * Stays -1 until onReady reads it; QuartileTracker skips quartile checks while it is not
     * positive.
     */
    public long duration = -1;
    public Uri sourceUri;
    /**
     * Last known position, written by prepare and onSkip and passed back to prepare by onReady
     * when a start is pending.
     */
    public long position;
    public final QuartileTracker progressTracker = new QuartileTracker(this);

    public ExperimentConfigManager adContainer;
    /**
     * Not cleared by replay, so onAdReady is delivered at most once per player instance.
     */
    public final AtomicBoolean readyNotified = new AtomicBoolean(false);
    public final AtomicBoolean pendingStart = new AtomicBoolean(false);
    public final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Starts at -1 so the first real position report is never treated as a duplicate.
     */
    public final AtomicLong lastReportedProgress = new AtomicLong(-1L);

    public abstract void loadSource(Uri path) throws IOException;
    public abstract boolean isReady();
    public abstract long getDuration();
    public abstract long getPosition();
    public abstract float getVolume();
    public abstract void play();
    public abstract void pause();
    public abstract View getView();
    public abstract void stop();
    public abstract void seekTo(long pos);
    public abstract void applyVolume(float volume);
    public abstract void reset();
    public abstract void release();

    public void pausePlayback() {
        pause();
    }

    public void resumePlayback() {
        play();
    }

    public final void onReady() {
        // If getDuration throws, duration keeps its previous value, which is -1 on the first call.
        try { duration = getDuration(); } catch (Exception ignored) {}
        // Set only by replay; consuming it here makes prepare seek to the stored position (0 after
        // replay) and resume once the reloaded source is ready.
        if (pendingStart.compareAndSet(true, false)) {
            prepare(true, position);
        }
        if (readyNotified.compareAndSet(false, true)) {
            ExperimentConfigManager ac = adContainer;
            if (ac != null) {
                AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                ViewabilityMeasurer m = ad.videoMeasurer;
                if (m != null) m.onViewReady(getView());
                ad.adListener.onAdReady(ad);
            }
        }
    }
    public final void onComplete() {
        // compareAndSet lets completion side effects run once until replay clears the flag.
        if (completed.compareAndSet(false, true)) {
            ExperimentConfigManager ac = adContainer;
            if (ac != null) {
                AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                VideoMeasurer m = ad.videoMeasurer;
                if (m != null) m.onComplete();
                ad.events.b(VideoEvent.OnComplete);
            }
        }
    }
    public final void reportProgress(Long position) {
        if (position == null) return;
        // Stores the new value and skips duplicates: two consecutive reports of 1500 send one
        // OnProgress event. The value is stored even when completed blocks sending.
        if (lastReportedProgress.getAndSet(position) == position) return;
        if (completed.get()) return;
        ExperimentConfigManager ac = adContainer;
        if (ac != null) {
            ((AdformVideoAd) ac.delegate).events
                    .b(VideoEvent.OnProgress, new Object[]{duration, position});
        }
    }
    public final void onResume() {
        if (!completed.get()) {
            ExperimentConfigManager ac = adContainer;
            if (ac != null) {
                AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                ad.prepareResume();
                VideoMeasurer m = ad.videoMeasurer;
                if (m != null) m.onResume();
                ad.events.b(VideoEvent.OnResume);
            }
        }
        // Once complete, the progress loop is not restarted.
        if (completed.get()) return;
        // Restart the progress loop from scratch.
        QuartileTracker tracker = progressTracker;
        // Clearing running first makes any pass already in flight return without rescheduling;
        // removing queued callbacks then ensures only the newly posted loop runs.
        tracker.running.set(false);
        try {
            if ((Object) tracker instanceof Stoppable) {
                ((Stoppable) (Object) tracker).stop(true);
            }
        } catch (Throwable ignored) {}
        TaskManager.mainHandler.removeCallbacks(tracker);
        tracker.running.set(true);
        VideoUtils.post(tracker);
    }
    public final void onVolumeChanged(float volume) {
        // Only transitions notify: 0 while unmuted mutes, 0.5 while muted unmutes, and a repeated
        // 0 sends nothing.
        if (volume == 0 && !muted) {
            muted = true;
            notifyMuted(true);
        } else if (volume != 0 && muted) {
            muted = false;
            notifyMuted(false);
        }
        // Unlike the mute events, the measurer receives every volume change.
        if (!completed.get()) {
            ExperimentConfigManager ac = adContainer;
            if (ac != null) {
                VideoMeasurer m = ((AdformVideoAd) ac.delegate).videoMeasurer;
                if (m != null) m.onVolumeChanged(volume);
            }
        }
    }
    public final void onPause() {
        if (!completed.get()) {
            ExperimentConfigManager ac = adContainer;
            if (ac != null) {
                AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                VideoMeasurer m = ad.videoMeasurer;
                if (m != null) m.onPause();
                ad.events.b(VideoEvent.OnPause);
            }
        }
        // Stop the progress loop.
        QuartileTracker tracker = progressTracker;
        // Stops the loop as onResume does, but does not post it again.
        tracker.running.set(false);
        try {
            if ((Object) tracker instanceof Stoppable) {
                ((Stoppable) (Object) tracker).stop(true);
            }
        } catch (Throwable ignored) {}
        TaskManager.mainHandler.removeCallbacks(tracker);
    }

    @Override
    public final void muteVolume(Integer id) {
        // The id is ignored; failures from setVolume are swallowed.
        try { setVolume(0); } catch (Exception ignored) {}
    }

    @Override
    public final void restoreVolume(Integer id) {
        try { setVolume(1); } catch (Exception ignored) {}
    }

    @Override
    public final void replay() {
        try {
            // Clears completion and the quartile index so start, quartile and complete events can
            // fire again, then reloads the source from position 0.
            completed.set(false);
            progressTracker.nextQuartile.set(0);
            pendingStart.set(true);
            prepare(false, 0L);
        } catch (Exception e) { reportError(new RenderError(e.getMessage() != null ? e.getMessage() : "Unknown error", 0)); }
    }

    @Override
    public final void onSkip() {
        // A skip is ignored before the player is prepared or after completion.
        if (!prepared || completed.get()) return;
        // Clearing pendingStart keeps a later onReady from resuming playback, and the current
        // position is saved before jumping.
        try { pendingStart.set(false); pausePlayback(); position = getPosition(); } catch (Exception ignored) {}
        // Seeking to the duration moves playback to the end; a failed seek still lets the skip
        // event go out.
        try { seekTo(duration); } catch (Exception ignored) {}
        // Checked again after the seek so no skip event is sent once playback has been marked
        // complete.
        if (!completed.get()) {
            ExperimentConfigManager ac = adContainer;
            if (ac != null) {
                AdformVideoAd ad = (AdformVideoAd) ac.delegate;
                VideoMeasurer m = ad.videoMeasurer;
                if (m != null) m.onSkip();
                ad.events.b(VideoEvent.OnSkip);
            }
        }
    }

    /**
     * After informing the measurer and listener, onComplete marks the ad complete, which also
     * sends OnComplete and suppresses later errors and events.
     */
    public final void reportError(RenderError error) {
        if (completed.get()) return;
        ExperimentConfigManager ac = adContainer;
        if (ac != null) {
            AdformVideoAd ad = (AdformVideoAd) ac.delegate;
            ViewabilityMeasurer m = ad.videoMeasurer;
            if (m != null) m.onError(error);
            ad.adListener.onAdError(ad, error);
        }
        onComplete();
    }

    public void setVolume(float volume) {
        applyVolume(volume);
    }

    /**
     * With restoreState it seeks, if a position is given, and resumes; otherwise it resets, loads
     * sourceUri when set and stops. Any exception becomes a RenderError with "Unknown error" when
     * it has no message.
     */
    public final void prepare(boolean restoreState, final Long playbackPosition) {
        try {
            if (playbackPosition != null) position = playbackPosition;
            if (restoreState) {
                if (playbackPosition != null) try { seekTo(playbackPosition); } catch (Exception ignored) {}
                resumePlayback();
            } else {
                reset();
                if (sourceUri != null) loadSource(sourceUri);
                stop();
            }
        } catch (Exception e) {
            RenderError error = new RenderError(e.getMessage() != null ? e.getMessage() : "Unknown error", 0);
            // Failures after preparation end the ad through reportError; earlier ones go to the
            // ad's onError unless it is already complete.
            if (prepared) {
                reportError(error);
            } else if (!completed.get()) {
                ExperimentConfigManager ac = adContainer;
                if (ac != null) ((AdformVideoAd) ac.delegate).onError(error);
            }
        }
    }

    public final void notifyMuted(boolean muted) {
        if (completed.get()) return;
        ExperimentConfigManager ac = adContainer;
        if (ac != null) {
            AdformVideoAd ad = (AdformVideoAd) ac.delegate;
            // The event carries the ad view's id, or null when there is no ad view.
            Integer videoId = null;
            View adView = ad.getAdView();
            if (adView != null) videoId = adView.getId();
            u events = ad.events;
            if (muted) {
                events.b(VideoEvent.OnMute, new Object[]{videoId});
            } else {
                events.b(VideoEvent.OnUnMute, new Object[]{videoId});
            }
        }
    }
}
