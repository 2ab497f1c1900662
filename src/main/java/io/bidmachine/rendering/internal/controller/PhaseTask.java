/*
 * Defers one step of an AdPhaseManager's handling of an AdPhaseController. Kind 0 asks the manager
 * to process the phase. Any other kind passes a message naming the phase to h.c, removes the phase
 * from adPhaseControllers when it is non-null, and then calls destroyAdPhaseController. run passes
 * the task to ThreadUtils.runSafely, and onError hands any throwable to h.f.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.iab.utils.ThreadUtils;
import io.bidmachine.rendering.internal.ControllerListener;
import io.bidmachine.util.Flags;

public final class PhaseTask implements ControllerListener {
    // Selects which action this task performs.
    public final int kind;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final AdPhaseManager controller;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final AdPhaseController phase;

    /**
     * Argument order is manager, phase, kind; the removing kind tolerates a null phase.
     */
    public PhaseTask(AdPhaseManager override_controller, AdPhaseController override_phase, int kind) {
        this.kind = kind;
        this.controller = override_controller;
        this.phase = override_phase;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            default:
                com.facebook.appevents.h.f(throwable);
                return;
            case 1:
                com.facebook.appevents.h.f(throwable);
                return;
            case 0:
                com.facebook.appevents.h.f(throwable);
                return;
        }
    }

    @Override
    public final void run() {
        final int i = this.kind;
        ThreadUtils.runSafely(this);
    }

    @Override
    public final void execute() {
        final int i = this.kind;
        final AdPhaseController adPhaseController = this.phase;
        final AdPhaseManager adPhaseManager = this.controller;
        switch (i) {
            default:
                com.facebook.appevents.h.c(adPhaseManager.tag, "removeAndDestroyAdPhaseController (%s)", false, adPhaseController);
                int flagValue = Flags.value;
                // The null check guards only the removal; destroyAdPhaseController is still
                // called, with null, when phase is null.
                if (adPhaseController != null) {
                    adPhaseManager.adPhaseControllers.remove(adPhaseController);
                }
                adPhaseManager.destroyAdPhaseController(adPhaseController);
                return;
            case 0:
                adPhaseManager.processAdPhaseController(adPhaseController);
        }
    }
}
