// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import java.util.Map;

public interface AdProcessCallback {
    default void onNetworkViewabilityEvent(io.bidmachine.util.viewabilitytracker.model.a_2 event, io.bidmachine.utils.a_2 error) {
    }

    default void processLoadFail(io.bidmachine.utils.a_2 error) {
    }

    default void processLoadSuccess() {
    }

    default void processShowFail(io.bidmachine.utils.a_2 error) {
    }

    default void processShown() {
    }

    default void processClickVerified(Object verification) {
    }

    default void onBrokenCreativeEvent(Map params) {
    }
}
