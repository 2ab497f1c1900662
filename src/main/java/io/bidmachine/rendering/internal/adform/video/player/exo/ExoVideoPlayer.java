/*
 * Implements BaseVideoPlayer on a media3 player (b0_2) shown in a player view (c0_2) with its
 * controller hidden. The constructor registers an ExoPlayerListener, so player events flow back
 * into BaseVideoPlayer's final callbacks. Simple operations call single player methods. reset,
 * loadSource, applyVolume and release work directly on the player's fields: loadSource rebuilds
 * the playlist, shuffle order and timeline and posts them to the internal player, and release
 * tears the player down and detaches the view.
 */
package io.bidmachine.rendering.internal.adform.video.player.exo;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import com.mbridge.msdk.config.dynamic.utils.i;

import io.bidmachine.media3.common.a0_2;
import io.bidmachine.media3.common.d0_2;
import io.bidmachine.media3.common.n_2;
import io.bidmachine.media3.common.q;
import io.bidmachine.media3.common.s;
import io.bidmachine.media3.common.u;
import io.bidmachine.media3.common.util.y_2;
import io.bidmachine.media3.common.v_2;
import io.bidmachine.media3.common.w_2;
import io.bidmachine.media3.common.x_2;
import io.bidmachine.media3.exoplayer.analytics.d_2;
import io.bidmachine.media3.exoplayer.b0_2;
import io.bidmachine.media3.exoplayer.e0_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.media3.exoplayer.o;
import io.bidmachine.media3.exoplayer.source.g1_2;
import io.bidmachine.media3.exoplayer.t;
import io.bidmachine.media3.exoplayer.upstream.f;
import io.bidmachine.media3.exoplayer.w0_2;
import io.bidmachine.media3.exoplayer.y0_2;
import io.bidmachine.media3.ui.c0_2;
import io.bidmachine.rendering.internal.adform.video.player.BaseVideoPlayer;
import io.bidmachine.rendering.internal.adform.video.player.QuartileTracker;
import io.bidmachine.rendering.utils.taskmanager.TaskManager;
import io.bidmachine.util.Stoppable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import w3.d1_2;
import w3.h0_2;
import w3.k0_2;

public final class ExoVideoPlayer extends BaseVideoPlayer {
    public final b0_2 exoPlayer;
    public final c0_2 playerView;

    public ExoVideoPlayer(Context context) {
        o playerBuilder = new o(context);
        io.bidmachine.media3.common.util.a_2.i(!playerBuilder.t);
        playerBuilder.t = true;
        exoPlayer = new b0_2(playerBuilder);
        ExoPlayerListener listener = new ExoPlayerListener(this);
        // Registering the listener on m routes ready, ended, playing, volume and error callbacks
        // to this player.
        exoPlayer.m.a(listener);
        this.playerView = new c0_2(context);
        playerView.setPlayer(exoPlayer);
        // With the controller off, playback is driven only through this class's methods.
        playerView.setUseController(false);
    }
    @Override
    public final boolean isReady() {
        b0_2 player = this.exoPlayer;
        // Ready requires state 3 (media3 STATE_READY), n() to return true and h0.n to be zero; any
        // other combination returns false.
        if (player.o() == 3 && player.n()) {
            player.P();
            if (player.h0.n == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long getDuration() {
        return exoPlayer.m();
    }

    @Override
    public final long getPosition() {
        return exoPlayer.h();
    }

    @Override
    public final float getVolume() {
        b0_2 player = this.exoPlayer;
        player.P();
        return player.Z;
    }

    @Override
    public final void play() {
        exoPlayer.G(true);
    }

    @Override
    public final void pause() {
        exoPlayer.G(false);
    }

    @Override
    public final View getView() {
        return playerView;
    }

    @Override
    public final void stop() {
        exoPlayer.y();
    }

    @Override
    public final void seekTo(final long pos) {
        // Seeks within the current item index returned by g().
        exoPlayer.B(pos, exoPlayer.g(), false);
    }

    @Override
    public final void applyVolume(float volume) {
        b0_2 player = this.exoPlayer;
        player.P();
        // The volume is clamped to 0..1, so 1.5 becomes 1.0; an unchanged value returns early, so
        // no duplicate notifications are sent.
        float clamped = y_2.g(volume, 0.0F, 1.0F);
        if (player.Z == clamped) {
            return;
        }
        player.Z = clamped;
        // The new volume is posted to the internal player as message 32 and to the listener set as
        // event 22.
        player.l.i.a(32, clamped).b();
        player.m.e(22, new t(clamped, 0));
    }

    @Override
    public final void reset() {
        b0_2 player = this.exoPlayer;
        player.P();
        player.K(null);
        Object emptyCues = io.bidmachine.media3.common.text.c_2.b;
        d1_2 emptyList = d1_2.f;
        long currentPosition = player.h0.s;
        player.b0 = new io.bidmachine.media3.common.text.c_2(emptyList);
    }

    // Builds a media item for the uri and replaces the player's playlist with it.
    @Override
    public final void loadSource(Uri path) {
        s clipBuilder = new s();
        h0_2 emptyIterator = k0_2.c;
        d1_2 emptyItems = d1_2.f;
        List streamKeys = Collections.EMPTY_LIST;
        d1_2 subtitles = d1_2.f;
        v_2 liveBuilder = new v_2();
        io.bidmachine.media3.common.y_2 requestMetadata = io.bidmachine.media3.common.y_2.a;
        // Without a path the media item has no local configuration.
        x_2 localConfig = path != null ? new x_2(path, null, null, streamKeys, subtitles, -9223372036854775807L) : null;
        a0_2 mediaItem = new a0_2("", new u(clipBuilder), localConfig, new w_2(liveBuilder), d0_2.B, requestMetadata);
        b0_2 player = this.exoPlayer;
        d1_2 mediaItems = k0_2.A(mediaItem);
        player.P();
        ArrayList sources = new ArrayList<>();
        // Each media item is turned into a media source through r_2 before the playlist is
        // touched.
        for (int index = 0; index < mediaItems.e; index++) {
            sources.add(player.r_2.d((a0_2) mediaItems.get(index)));
        }
        player.P();
        player.l(player.h0);
        player.h();
        player.I++;
        ArrayList snapshots = player.p_2;
        // Existing playlist entries are removed from last to first, and size records how many were
        // dropped.
        if (!snapshots.isEmpty()) {
            int size = snapshots.size();
            for (int index = size - 1; index >= 0; index--) {
                snapshots.remove(index);
            }
            // Drop the removed entries from the shuffle order and shift the remaining ones down.
            g1_2 order = player.M;
            int[] indices = order.b;
            int[] newIndices = new int[indices.length - size];
            int removedCount = 0;
            for (int index = 0; index < indices.length; index++) {
                int value = indices[index];
                // Example with size 2 and indices [1,3,0,2]: entries 1 and 0 are dropped, 3
                // becomes 1 and 2 becomes 0, giving [1,0]; negative values are copied unchanged.
                if (value >= 0 && value < size) {
                    removedCount++;
                } else {
                    int target = index - removedCount;
                    if (value >= 0) {
                        value -= size;
                    }
                    newIndices[target] = value;
                }
            }
            // The new order is seeded from the old order's random source.
            player.M = new g1_2(newIndices, new Random(order.a.nextLong()));
        }
        ArrayList holders = new ArrayList<>();
        // Each source is wrapped in a holder with q, and a matching timeline entry is inserted at
        // the same index.
        for (int index = 0; index < sources.size(); index++) {
            w0_2 holder = new w0_2((io.bidmachine.media3.exoplayer.source.a_2) sources.get(index), player.q);
            holders.add(holder);
            snapshots.add(index, new io.bidmachine.media3.exoplayer.a0_2(holder.b, holder.a));
        }
        // The shuffle order grows by one slot per new holder before the timeline is built from it.
        player.M = player.M.a(holders.size());
        io.bidmachine.media3.exoplayer.d1_2 timeline = new io.bidmachine.media3.exoplayer.d1_2(snapshots, player.M);
        boolean empty = timeline.p();
        int windowCount = timeline.d;
        if (!empty && -1 >= windowCount) {
            throw new q();
        }
        int firstIndex = timeline.a(player.H);
        y0_2 info = player.v(player.h0, timeline, player.w(timeline, firstIndex, -9223372036854775807L));
        int state = info.e;
        // The state is kept when it is 1 or there is no first index; otherwise it becomes 2 if the
        // timeline is non-empty and firstIndex lies inside it, else 4. One window with firstIndex
        // 0 gives 2.
        if (firstIndex != -1 && state != 1) {
            if (!timeline.p() && firstIndex < windowCount) {
                state = 2;
            } else {
                state = 4;
            }
        }
        y0_2 maskedInfo = b0_2.u(info, state);
        i0_2 internalPlayer = player.l;
        long startPositionUs = y_2.L(-9223372036854775807L);
        g1_2 shuffleOrder = player.M;
        // The holders, shuffle order, first index and start position go to the internal player as
        // message 17, then N publishes the masked info to listeners.
        internalPlayer.i.a(17, new e0_2(holders, shuffleOrder, firstIndex, startPositionUs)).b();
        // The third argument is true only when the period's uid changed and the previous timeline
        // was not empty.
        player.N(maskedInfo, 0, !player.h0.b.a.equals(maskedInfo.b.a) && !player.h0.a.p(), 4, player.i(maskedInfo), -1, false);
    }

    @Override
    public final void release() {
        // Clearing adContainer first stops the shared callbacks, which check it for null, from
        // reaching the ad during teardown.
        adContainer = null;
        QuartileTracker tracker = progressTracker;
        // Stops the progress loop the same way onPause does.
        tracker.running.set(false);
        try {
            if ((Object) tracker instanceof Stoppable) {
                ((Stoppable) (Object) tracker).stop(true);
            }
        } catch (Throwable ignored) {}
        TaskManager.mainHandler.removeCallbacks(tracker);
        b0_2 player = this.exoPlayer;
        StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
                .append(" [AndroidXMedia3/1.7.1] [").append(y_2.b).append("] [");
        HashSet modules = io.bidmachine.media3.common.b0_2.a;
        String registered;
        synchronized (io.bidmachine.media3.common.b0_2.class) {
            registered = io.bidmachine.media3.common.b0_2.b;
        }
        io.bidmachine.media3.common.util.a_2.s("ExoPlayerImpl", builder.append(registered).append("]").toString());
        player.P();
        player.B.d();
        player.C.k(false);
        player.D.k(false);
        if (!player.l.H()) {
            player.m.e(10, new n_2(3));
        }
        player.m.d();
        player.j.a.removeCallbacksAndMessages(null);
        f bandwidth = player.u_2;
        d_2 analytics = player.s;
        // CopyOnWriteArrayList iterates over a snapshot, so removing matching entries inside the
        // loop is allowed.
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) bandwidth.c.b;
        for (io.bidmachine.media3.exoplayer.upstream.c_2 entry : (CopyOnWriteArrayList<io.bidmachine.media3.exoplayer.upstream.c_2>) listeners) {
            // Only entries whose b is this player's analytics collector are marked and removed.
            if (entry.b == analytics) {
                entry.c = true;
                listeners.remove(entry);
            }
        }
        y0_2 current = player.h0;
        if (current.p) {
            player.h0 = current.a();
        }
        // The player's info is forced to state 1, then rebuilt and its position fields reset.
        y0_2 idleInfo = b0_2.u(player.h0, 1);
        player.h0 = idleInfo;
        y0_2 resetInfo = idleInfo.c(idleInfo.b);
        player.h0 = resetInfo;
        resetInfo.q = resetInfo.s;
        player.h0.r = 0L;
        d_2 collector = player.s;
        io.bidmachine.media3.common.util.u handler = collector.i;
        io.bidmachine.media3.common.util.a_2.j(handler);
        handler.c(new i(collector, 25));
        player.A();
        Surface surface = player.R;
        // An attached surface is released and the reference dropped.
        if (surface != null) {
            surface.release();
            player.R = null;
        }
        player.b0 = io.bidmachine.media3.common.text.c_2.b;
        // Detaching the view leaves it without a reference to the released player.
        playerView.setPlayer(null);
    }
}
