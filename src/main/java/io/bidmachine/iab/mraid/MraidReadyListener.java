/*
 * Finishes MRAID setup on a bridge once its page has loaded, then reports load and display to the
 * view's listener. Type 0 drives the view's main bridge. Any other type drives the optional
 * two-part bridge and does nothing when that bridge is null.
 */
package io.bidmachine.iab.mraid;

public final class MraidReadyListener extends MraidBaseListener {

    public final int type;
    public final MraidAdView view;

    public MraidReadyListener(MraidAdView view, int type) {
        super(view);
        this.type = type;
        this.view = view;
    }

    @Override
    public final void loadPage(String data) {
        switch (type) {
            case 0: {
                MraidBridge bridge = view.bridge;
                // The setup below runs only while the view is still LOADING. The compare-and-set
                // makes it run at most once, even if load is reported more than once.
                if (view.viewState == ViewState.LOADING) {
                    if (view.loadHandled.compareAndSet(false, true)) {
                        bridge.setPlacementType(view.placementType);
                        bridge.setSupportedFeatures(view.supportedFeatures);
                        bridge.setOrientationProperties(view.orientationProperties);
                        // Bridge properties are pushed first, then the state moves to DEFAULT and
                        // metrics are updated, all before the ready event. This way the page sees
                        // a complete state when it is told it is ready.
                        bridge.injectJavaScript(null);
                        view.setViewState(ViewState.DEFAULT);
                        view.updateMetrics();
                        // This is a separate guard, so the ready event is injected at most once
                        // per view.
                        if (view.readyEventFired.compareAndSet(false, true)) {
                            bridge.injectJavaScript("mraid.fireReadyEvent();");
                        }
                        view.listener.onLoaded(view, data, bridge.loadResult, bridge.webView);
                    }
                }
                break;
            }
            default: {
                MraidBridge bridge = view.twoPartBridge;
                if (bridge != null) {
                    bridge.setPlacementType(view.placementType);
                    view.twoPartBridge.setSupportedFeatures(view.supportedFeatures);
                    view.twoPartBridge.setOrientationProperties(view.orientationProperties);
                    // Unlike the main bridge, this copies the view's current state instead of
                    // forcing DEFAULT. It fires the ready event on every call, with no once-only
                    // guard.
                    view.twoPartBridge.setViewState(view.viewState);
                    view.twoPartBridge.injectJavaScript(null);
                    view.twoPartBridge.injectJavaScript("mraid.fireReadyEvent();");
                }
                break;
            }
        }
    }

    @Override
    public final void display() {
        switch (type) {
            case 0: {
                view.listener.onDisplayed(view, view.bridge.webView);
                break;
            }
            default: {
                MraidBridge bridge = view.twoPartBridge;
                // If no two-part bridge exists, no display event is sent.
                if (bridge != null) {
                    view.listener.onDisplayed(view, bridge.webView);
                }
                break;
            }
        }
    }

}
