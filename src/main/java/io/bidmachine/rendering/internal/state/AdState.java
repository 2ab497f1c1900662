/*
 * Tracks an ad's lifecycle as atomic flags and turns a flag's transition into a numbered event
 * sent to every registered StateListener. The transition methods use compareAndSet, so repeated or
 * racing calls yield one event per transition. Their boolean result says whether this call made
 * the change. Every instance starts with an AdStateLogger listener. destroy sends event 13, clears
 * the listeners and leaves destroyed set, so a later load result is not reported.
 */
package io.bidmachine.rendering.internal.state;

import com.applovin.impl.w8_2;

import io.bidmachine.rendering.internal.event.LogTag;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdState {

    public final LogTag eventLog;
    public final AtomicBoolean loaded;
    public final AtomicBoolean loadingStarted;
    public final AtomicBoolean showInitiated;
    public final AtomicBoolean destroyed;
    public final AtomicBoolean loadReported;
    public final AtomicBoolean viewability;
    public final AtomicBoolean shown;
    public final AtomicBoolean failedToShow;
    public final AtomicBoolean clicked;
    public final AtomicBoolean finished;
    public final AtomicBoolean appeared;
    public final AtomicBoolean expired;
    public final AtomicBoolean interacted;
    /**
     * Guarded by its own monitor for adds, removes, clears and dispatch. Insertion order decides
     * the order in which listeners receive each event.
     */
    public final LinkedHashSet listeners;

    public AdState(String str) {
        // Throws NullPointerException right away if str is null.
        str.getClass();
        this.eventLog = new LogTag(w8_2.i(')', "DefaultAdState (", str));
        this.loaded = new AtomicBoolean(false);
        this.loadingStarted = new AtomicBoolean(false);
        this.showInitiated = new AtomicBoolean(false);
        this.destroyed = new AtomicBoolean(false);
        this.loadReported = new AtomicBoolean(false);
        this.viewability = new AtomicBoolean(false);
        this.shown = new AtomicBoolean(false);
        this.failedToShow = new AtomicBoolean(false);
        this.clicked = new AtomicBoolean(false);
        this.finished = new AtomicBoolean(false);
        this.appeared = new AtomicBoolean(false);
        this.expired = new AtomicBoolean(false);
        this.interacted = new AtomicBoolean(false);
        this.listeners = new LinkedHashSet();
        AdStateLogger adStateLogger = new AdStateLogger(this);
        if (this.destroyed.get()) {
            return;
        }
        synchronized (this.listeners) {
            this.listeners.add(adStateLogger);
        }
    }

    /**
     * Listeners are called while the lock is held, so one slow listener delays every later one and
     * blocks registration from other threads.
     */
    public final void dispatchEvent(int event) {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((StateListener) it.next()).onStateChanged(this, event);
            }
        }
    }

    /**
     * True only while a successful load is recorded and destroy has not run. destroy clears
     * loaded, so a destroyed state stays not ready.
     */
    public final boolean isReady() {
        return this.loaded.get() && !this.destroyed.get();
    }

    /**
     * loadingStarted is cleared first so a new onLoadStarted can succeed later. Example:
     * onLoadFinished(true) dispatches event 2 and returns true. A second call returns false with
     * no event, though loaded is still overwritten. After destroy, the compareAndSet can succeed,
     * but the destroyed check makes the result false.
     */
    public final boolean onLoadFinished(boolean success) {
        AtomicBoolean atomicBoolean = this.loaded;
        AtomicBoolean atomicBoolean2 = this.loadingStarted;
        atomicBoolean2.set(false);
        atomicBoolean.set(success);
        // The load result is reported only once per state.
        boolean reported = this.loadReported.compareAndSet(false, true) && !this.destroyed.get();
        if (reported) {
            dispatchEvent(success ? 2 : 3);
        }
        return reported;
    }

    /**
     * Returns false and sends nothing while a load is already in progress. Event 1 can fire again
     * only after onLoadFinished resets the flag.
     */
    public final boolean onLoadStarted() {
        boolean compareAndSet = this.loadingStarted.compareAndSet(false, true);
        if (compareAndSet) {
            dispatchEvent(1);
        }
        return compareAndSet;
    }

    /**
     * The expected value is the opposite of the new one. So onAppearanceChanged(true) succeeds
     * only when appeared is false and sends 9, while a repeat true returns false. A following
     * false sends 10.
     */
    public final boolean onAppearanceChanged(boolean visible) {
        boolean compareAndSet = this.appeared.compareAndSet(!visible, visible);
        if (compareAndSet) {
            dispatchEvent(visible ? 9 : 10);
        }
        return compareAndSet;
    }

    /**
     * destroyed is set before the other flags are reset, and event 13 is dispatched before the
     * listener set is cleared. That lets the logger and any StateObserver still see the
     * destruction.
     */
    public final void destroy() {
        this.destroyed.set(true);
        this.loaded.set(false);
        this.loadingStarted.set(false);
        this.showInitiated.set(false);
        this.loadReported.set(false);
        this.viewability.set(false);
        this.shown.set(false);
        this.failedToShow.set(false);
        this.clicked.set(false);
        this.finished.set(false);
        this.appeared.set(false);
        this.expired.set(false);
        this.interacted.set(false);
        dispatchEvent(13);
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    /**
     * Sends event 6 once. Later calls return false until destroy resets shown.
     */
    public final boolean onShown() {
        boolean compareAndSet = this.shown.compareAndSet(false, true);
        if (compareAndSet) {
            dispatchEvent(6);
        }
        return compareAndSet;
    }
}
