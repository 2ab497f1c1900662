/*
 * Starts one AdElement within an AdPhaseController as a ControllerListener. execute casts target
 * to AdElement and calls AdPhaseController.startElement with a PhaseAction of the same kind. Kind
 * 0 passes false as the third argument and any other kind passes true. The fourth argument is true
 * exactly when delay is non-null. run passes the task to ThreadUtils.runSafely, and onError hands
 * any throwable to h.f.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.iab.utils.ThreadUtils;
import io.bidmachine.rendering.internal.ControllerListener;
import io.bidmachine.rendering.internal.adform.AdElement;

public final class PhaseStartTask implements ControllerListener {
    // Selects which action this task performs.
    public final int kind;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final AdPhaseController controller;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final Object target;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final Integer delay;

    /**
     * Arguments come as target, controller, delay, kind; target must be an AdElement or execute
     * throws ClassCastException.
     */
    public PhaseStartTask(Object override_target, AdPhaseController override_controller, Integer num, int kind) {
        this.kind = kind;
        this.target = override_target;
        this.controller = override_controller;
        this.delay = num;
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
        final AdPhaseController adPhaseController = this.controller;
        final Integer num = this.delay;
        final Object obj = this.target;
        switch (i) {
            default:
                AdElement adElement = (AdElement) obj;
                boolean z = false;
                // Only presence matters: a delay of 0 still gives true, while null gives false.
                if (num != null) {
                    z = true;
                }
                PhaseAction phaseAction = new PhaseAction((AdElement) obj, 1);
                AdPhaseController.startElement(adPhaseController, adElement, true, z, phaseAction);
                return;
            case 0:
                AdElement adElement2 = (AdElement) obj;
                boolean z2 = false;
                if (num != null) {
                    z2 = true;
                }
                PhaseAction phaseAction2 = new PhaseAction((AdElement) obj, 0);
                AdPhaseController.startElement(adPhaseController, adElement2, false, z2, phaseAction2);
        }
    }
}
