/*
 * StateListener that writes each event of its AdState to that state's LogTag. Codes 1 to 13 are
 * mapped to names, and "Event: <name>" is passed with the LogTag to h.c with false as the last
 * argument. Any other nonzero code is logged as "null", and code 0 throws.
 */
package io.bidmachine.rendering.internal.state;

import com.facebook.appevents.h;

import io.bidmachine.rendering.internal.event.LogTag;

// Logs every state event of the owning ad state.
public final class AdStateLogger implements StateListener {

    public final AdState adState;

    public AdStateLogger(AdState adState) {
        this.adState = adState;
    }

    @Override
    public final void onStateChanged(AdState adState, int event) {
        String str;
        // throw null raises a NullPointerException, so 0 is never accepted as an event code.
        if (event == 0) {
            throw null;
        }
        // Uses the AdState given at construction, not the one passed in. When AdState's
        // constructor registers the logger, the two are the same object.
        LogTag log = this.adState.eventLog;
        switch (event) {
            case 1:
                str = "LoadingStarted";
                break;
            case 2:
                str = "Loaded";
                break;
            case 3:
                str = "FailedToLoad";
                break;
            case 4:
                str = "ShowInitiated";
                break;
            case 5:
                str = "ViewabilityShow";
                break;
            case 6:
                str = "Shown";
                break;
            case 7:
                str = "FailedToShow";
                break;
            case 8:
                str = "Clicked";
                break;
            case 9:
                str = "Appeared";
                break;
            case 10:
                str = "Disappeared";
                break;
            case 11:
                str = "Finished";
                break;
            case 12:
                str = "Expired";
                break;
            case 13:
                str = "Destroyed";
                break;
            // Reached for negative codes and codes above 13, which AdState's own methods do not
            // send.
            default:
                str = "null";
                break;
        }
        h.c(log, "Event: ".concat(str), false);
    }
}
