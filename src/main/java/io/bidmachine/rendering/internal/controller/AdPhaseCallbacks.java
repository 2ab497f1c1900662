/*
 * Lists the callbacks an ad phase receives: configuration with an AdConfig, attach, state changes,
 * pause, resume, timeout, expand, close and detach.
 */
package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.model.AdConfig;
import io.bidmachine.rendering.model.AdState;
import io.bidmachine.util.ErrorInfo;

public interface AdPhaseCallbacks {

    void onConfigure(AdConfig config);

    void onAttach();

    void onStateChange(AdState state);

    void onPause();

    void onResume();

    void onTimeout(ErrorInfo errorInfo);

    void onExpand();

    void onClose();

    void onDetach();

}
