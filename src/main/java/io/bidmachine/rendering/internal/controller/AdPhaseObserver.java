/*
 * Lets an owner hear whether an AdPhaseController became ready or failed, with the RenderError on
 * failure.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.RenderError;

public interface AdPhaseObserver {

    void onPhaseReady(AdPhaseController phaseController);

    void onPhaseFailed(AdPhaseController phaseController, RenderError error);

}
