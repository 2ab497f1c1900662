/*
 * Wraps one AdElement and a kind so that start, stop or release can be passed around as a
 * ControllerListener. execute starts the element for kind 0, stops it for kind 1 and releases it
 * for any other kind. run passes the task to ThreadUtils.runSafely, and onError hands any
 * throwable to h.f for every kind.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.iab.utils.ThreadUtils;
import io.bidmachine.rendering.internal.ControllerListener;
import io.bidmachine.rendering.internal.adform.AdElement;

public final class ElementTask implements ControllerListener {
    // Selects which action this task performs.
    public final int kind;
    @SuppressWarnings({"FieldCanBeLocal"})
    public final AdElement element;

    public ElementTask(AdElement override_element, int kind) {
        this.kind = kind;
        this.element = override_element;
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
        AdElement adElement = this.element;
        switch (i) {
            // Any kind other than 0 or 1, negative values included, releases the element.
            default:
                adElement.release();
                return;
            case 1:
                adElement.stop();
                return;
            case 0:
                adElement.start();
        }
    }
}
