/*
 * Packages a deferred action as a ControllerListener whose target object and kind code are fixed
 * at construction. execute switches on kind, casts target and calls one method on it. Kinds 0 to 3
 * load a Loader, 4 plays a Player and 5 to 8 report through an ErrorReporter. Kind 9 applies an
 * AdElement's pending state, 10 to 13 refresh an AdElement, 14 to 17 show a ViewController, and
 * every other kind hides one. run passes the task to ThreadUtils.runSafely, and onError hands any
 * throwable to h.f whatever the kind.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.iab.utils.ThreadUtils;
import io.bidmachine.rendering.internal.ControllerListener;
import io.bidmachine.rendering.internal.ErrorReporter;
import io.bidmachine.rendering.internal.Loader;
import io.bidmachine.rendering.internal.Player;
import io.bidmachine.rendering.internal.ViewController;
import io.bidmachine.rendering.internal.adform.AdElement;

public final class ActionTask implements ControllerListener {
    // Selects which action this task performs.
    public final int kind;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final Object target;

    /**
     * Takes the target first and the kind second; nothing here checks that the two agree.
     */
    public ActionTask(Object override_target, int kind) {
        this.kind = kind;
        this.target = override_target;
    }

    @Override
    public final void onError(Throwable throwable) {
        // All 22 branches, the default included, pass the throwable to h.f, so the kind does not
        // change how an error is handled.
        switch (this.kind) {
            default:
                com.facebook.appevents.h.f(throwable);
                return;
            case 1:
                com.facebook.appevents.h.f(throwable);
                return;
            case 2:
                com.facebook.appevents.h.f(throwable);
                return;
            case 3:
                com.facebook.appevents.h.f(throwable);
                return;
            case 4:
                com.facebook.appevents.h.f(throwable);
                return;
            case 5:
                com.facebook.appevents.h.f(throwable);
                return;
            case 6:
                com.facebook.appevents.h.f(throwable);
                return;
            case 7:
                com.facebook.appevents.h.f(throwable);
                return;
            case 8:
                com.facebook.appevents.h.f(throwable);
                return;
            case 9:
                com.facebook.appevents.h.f(throwable);
                return;
            case 10:
                com.facebook.appevents.h.f(throwable);
                return;
            case 11:
                com.facebook.appevents.h.f(throwable);
                return;
            case 12:
                com.facebook.appevents.h.f(throwable);
                return;
            case 13:
                com.facebook.appevents.h.f(throwable);
                return;
            case 14:
                com.facebook.appevents.h.f(throwable);
                return;
            case 15:
                com.facebook.appevents.h.f(throwable);
                return;
            case 16:
                com.facebook.appevents.h.f(throwable);
                return;
            case 17:
                com.facebook.appevents.h.f(throwable);
                return;
            case 18:
                com.facebook.appevents.h.f(throwable);
                return;
            case 19:
                com.facebook.appevents.h.f(throwable);
                return;
            case 20:
                com.facebook.appevents.h.f(throwable);
                return;
            case 21:
                com.facebook.appevents.h.f(throwable);
        }
    }

    @Override
    public final void run() {
        final int i = this.kind;
        // The action runs through ThreadUtils.runSafely with this task as its argument, not by
        // calling execute here.
        ThreadUtils.runSafely(this);
    }

    @Override
    public final void execute() {
        final int i = this.kind;
        switch (i) {
            // Kinds 0 to 3 lead to the same call; each loads the Loader target.
            case 0:
                ((Loader) this.target).load();
                return;
            case 1:
                ((Loader) this.target).load();
                return;
            case 2:
                ((Loader) this.target).load();
                return;
            case 3:
                ((Loader) this.target).load();
                return;
            case 4:
                ((Player) this.target).play();
                return;
            case 5:
                ((ErrorReporter) this.target).report();
                return;
            case 6:
                ((ErrorReporter) this.target).report();
                return;
            case 7:
                ((ErrorReporter) this.target).report();
                return;
            case 8:
                ((ErrorReporter) this.target).report();
                return;
            // Clears stateUpdatePending before applying pendingState, so the flag already reads
            // false while applyState runs; the same AdElement supplies both the flag and the
            // state.
            case 9:
                ((AdElement) this.target).stateUpdatePending = false;
                ((AdElement) this.target).applyState(((AdElement) this.target).pendingState);
                return;
            // Kinds 10 to 13 each refresh the AdElement target.
            case 10:
                ((AdElement) this.target).refresh();
                return;
            case 11:
                ((AdElement) this.target).refresh();
                return;
            case 12:
                ((AdElement) this.target).refresh();
                return;
            case 13:
                ((AdElement) this.target).refresh();
                return;
            case 14:
                ((ViewController) this.target).show();
                return;
            case 15:
                ((ViewController) this.target).show();
                return;
            case 16:
                ((ViewController) this.target).show();
                return;
            case 17:
                ((ViewController) this.target).show();
                return;
            case 18:
                ((ViewController) this.target).hide();
                return;
            case 19:
                ((ViewController) this.target).hide();
                return;
            case 20:
                ((ViewController) this.target).hide();
                return;
            // Takes kind 21 and any value outside 0 to 20, negative ones included, so an unlisted
            // kind hides the ViewController rather than failing.
            default:
                ((ViewController) this.target).hide();
                return;
        }
    }
}
