// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf.analytics.events;

import com.explorestack.protobuf.Struct;
import com.explorestack.protobuf.Timestamp;

/**
 * Builder setters here drop their values and build() gives an empty event; a generated protobuf
 * builder keeps each set field.
 */
public class SDKEvent {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setAction(int action) {
            return this;
        }

        public Builder setBillable(boolean billable) {
            return this;
        }

        public Builder setContext(Struct context) {
            return this;
        }

        public Builder setStartTime(Timestamp startTime) {
            return this;
        }

        public Builder setFinishTime(Timestamp finishTime) {
            return this;
        }

        public Builder setAdType(Object adType) {
            return this;
        }

        public Builder setNetwork(Object network) {
            return this;
        }

        public Builder setPrice(double price) {
            return this;
        }

        public Builder setCustomParams(Struct customParams) {
            return this;
        }

        public Builder setError(io.bidmachine.protobuf.sdk.Error.Builder error) {
            return this;
        }

        public SDKEvent build() {
            return new SDKEvent();
        }
    }
}
