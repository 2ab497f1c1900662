/*
 * Routes a URL from a callback to the ad view's listener, as an open-browser request when type is
 * 0 and as a play-video request for any other type. The adapter's callback must be an MraidAdView.
 */
package io.bidmachine.iab.mraid;

import io.bidmachine.util.Action;

public final class MraidActionTask implements Action {

    public final int type;
    public final MraidBaseListener adapter;

    public MraidActionTask(MraidBaseListener adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void execute(Object data) {
        // The payload must be a String, or the cast throws ClassCastException; null passes through
        // to the listener unchanged.
        String url = (String) data;
        switch (type) {
            case 0: {
                MraidAdView mraidAdView = (MraidAdView) adapter.callback;
                mraidAdView.listener.onOpenBrowser(mraidAdView, url);
                break;
            }
            default: {
                MraidAdView mraidAdView = (MraidAdView) adapter.callback;
                mraidAdView.listener.onPlayVideo(mraidAdView, url);
                break;
            }
        }
    }

}
