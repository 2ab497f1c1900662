/*
 * Reacts to MRAID ad-form events for one AdPhaseController; each override first calls the
 * MraidBaseListener method it replaces. Kind 0 marks an element finished in the element tracker
 * when it is shown, expires or fails, and reports the error through handleError in the last two
 * cases. On load, kind 0 sets the element up with false as second argument. Other kinds set it up
 * with true, leave shown to the superclass, and send expiry and load failure to
 * handleElementFailure with the controller's failureAction. After a load, both kinds notify the
 * observer that the phase is ready when no elements remain loading.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.iab.mraid.MraidBaseListener;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.model.RenderError;

public final class MraidElementHandler extends MraidBaseListener {
    // Selects which variant of the callbacks runs.
    public final int kind;
    public final AdPhaseController controller;

    public MraidElementHandler(AdPhaseController controller, int kind) {
        super(controller);
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onAdFormShown(AdElement adElement) {
        final int i = this.kind;
        switch (i) {
            case 0:
                super.onAdFormShown(adElement);
                this.controller.getElementTracker().onElementFinished(adElement);
                return;
            default:
                super.onAdFormShown(adElement);
        }
    }

    @Override
    public final void onAdFormLoaded(AdElement adElement) {
        final int i = this.kind;
        switch (i) {
            case 0:
                super.onAdFormLoaded(adElement);
                AdPhaseController controller = this.controller;
                // A setup failure is routed through this handler's own onAdFormFailToLoad, so it
                // takes the same error path as a real load failure.
                if (!controller.setupAdElement(adElement, false)) {
                    onAdFormFailToLoad(adElement, new RenderError("Failed to setup ad element (" + ((Object) adElement) + ")", 0));
                } else if (controller.loadingElements.isEmpty() && controller.readyState.tryUpdate(true)) {
                    controller.observer.onPhaseReady(controller);
                }
                return;
            default:
                super.onAdFormLoaded(adElement);
                AdPhaseController controller2 = this.controller;
                if (!controller2.setupAdElement(adElement, true)) {
                    onAdFormFailToLoad(adElement, new RenderError("Failed to setup ad element (" + ((Object) adElement) + ")", 0));
                }
                // Unlike kind 0, this readiness check runs even after a setup failure, right after
                // that failure has gone through onAdFormFailToLoad.
                if (controller2.loadingElements.isEmpty() && controller2.readyState.tryUpdate(true)) {
                    controller2.observer.onPhaseReady(controller2);
                }
        }
    }

    @Override
    public final void onAdFormExpired(AdElement adElement, RenderError renderError) {
        final int i = this.kind;
        switch (i) {
            case 0:
                super.onAdFormExpired(adElement, renderError);
                AdPhaseController controller = this.controller;
                controller.handleError(renderError);
                controller.getElementTracker().onElementFinished(adElement);
                return;
            default:
                super.onAdFormExpired(adElement, renderError);
                AdPhaseController controller2 = this.controller;
                // Other kinds pass the element and failureAction to handleElementFailure;
                // renderError reaches only the superclass.
                controller2.handleElementFailure(adElement, controller2.failureAction);
        }
    }

    @Override
    public final void onAdFormFailToLoad(AdElement adElement, RenderError renderError) {
        final int i = this.kind;
        switch (i) {
            case 0:
                super.onAdFormFailToLoad(adElement, renderError);
                AdPhaseController controller = this.controller;
                controller.handleError(renderError);
                controller.getElementTracker().onElementFinished(adElement);
                return;
            default:
                super.onAdFormFailToLoad(adElement, renderError);
                AdPhaseController controller2 = this.controller;
                controller2.handleElementFailure(adElement, controller2.failureAction);
        }
    }
}
