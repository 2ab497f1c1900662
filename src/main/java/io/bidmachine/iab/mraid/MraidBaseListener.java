/*
 * Adapts one wrapped callback object to several listener contracts at once. Each method casts the
 * shared callback field to the type it needs, so an instance only supports the methods that match
 * the object it was built with. For example, one built around an AdPhaseController handles the
 * ad-form events, and calling processExpired2 on it throws ClassCastException. Subclasses supply
 * page loading and display.
 */
package io.bidmachine.iab.mraid;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.h;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

import callbacks.DisplayCallback;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.rendering.internal.adform.AdElement;
import io.bidmachine.rendering.internal.controller.AdPhaseController;
import io.bidmachine.rendering.model.RenderError;
import io.bidmachine.unified.UnifiedProcessListener;
import io.bidmachine.util.ErrorInfo;

import measurement.AppServices;
import measurement.ComponentProvider;
import measurement.DiagnosticLogger;
import app.dispatch.ScionLogger;

public abstract class MraidBaseListener implements UnifiedProcessListener, ComponentProvider, DisplayCallback {

    /**
     * This field holds whichever object the constructor received. Its type is only checked when a
     * method casts it.
     */
    public final Object callback;

    public MraidBaseListener(AdProcessCallback callback) {
        this.callback = callback;
    }

    public MraidBaseListener(Object callback) {
        this.callback = callback;
    }

    public MraidBaseListener(AppServices callback) {
        // Only this constructor rejects null, throwing before the field is set.
        Preconditions.checkNotNull(callback);
        this.callback = callback;
    }

    public void processClicked2(ErrorInfo adExecutor) {
        ((AdProcessCallback) callback).processClicked(adExecutor);
    }

    public void processExpired2() {
        ((AdProcessCallback) callback).processExpired();
    }

    public void dispose() {
        // The logger is checked by ensureInitialized before flush is called on it, so this order
        // must be kept.
        ScionLogger scionLogger = ((AppServices) callback).scionLogger;
        AppServices.ensureInitialized(scionLogger);
        scionLogger.flush();
    }

    public void onAdFormShown(AdElement adElement) {
        AdPhaseController adPhaseController = (AdPhaseController) callback;
        // Success events pass false as the last argument, and the failure and expiry events below
        // pass true.
        h.c(adPhaseController.tag, "AdsElement (" + adElement + ") - onAdFormShown", false);
    }

    public void onAdFormFailToShow(AdElement adElement, RenderError renderError) {
        AdPhaseController adPhaseController = (AdPhaseController) callback;
        h.c(adPhaseController.tag, "AdsElement (" + adElement + ") - onAdFormFailToShow - " + renderError, true);

    }

    public void onAdFormLoaded(AdElement adElement) {
        AdPhaseController adPhaseController = (AdPhaseController) callback;
        h.c(adPhaseController.tag, "AdsElement (" + adElement + ") - onAdFormLoaded", false);
        // Only a finished load, whether successful or failed, takes the element out of the
        // controller's loading set. Shown, fail-to-show and expired events leave that set
        // unchanged.
        adPhaseController.loadingElements.remove(adElement);
    }

    public void onAdFormExpired(AdElement adElement, RenderError renderError) {
        AdPhaseController adPhaseController = (AdPhaseController) callback;
        h.c(adPhaseController.tag, "AdsElement (" + adElement + ") - onAdFormExpired - " + renderError, true);
    }

    public void onAdFormFailToLoad(AdElement adElement, RenderError renderError) {
        AdPhaseController adPhaseController = (AdPhaseController) callback;
        h.c(adPhaseController.tag, "AdsElement (" + adElement + ") - onAdFormFailToLoad - " + renderError, true);
        adPhaseController.loadingElements.remove(adElement);
    }

    @Override
    public void onShown(Bundle arguments) {
        ((DisplayCallback) callback).onShown(arguments);
    }

    @Override
    public void onDismissed(Bundle arguments) {
        ((DisplayCallback) callback).onDismissed(arguments);
    }

    @Override
    public void onError(Bundle arguments) {
        ((DisplayCallback) callback).onError(arguments);
    }

    public abstract void loadPage(String url);

    public abstract void display();

    // The provider methods are not supported by this base class.
    @Override
    public Context getContext() {
        // Throwing null raises a NullPointerException, so any caller of these getters fails at
        // once.
        throw null;
    }

    @Override
    public ScionLogger getScionLogger() {
        throw null;
    }

    @Override
    public DiagnosticLogger getDiagnosticLogger() {
        throw null;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public io.bidmachine.media3.exoplayer.source.o getScheduler() {
        throw null;
    }
}
