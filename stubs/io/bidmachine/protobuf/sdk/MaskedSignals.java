// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf.sdk;

public class MaskedSignals {
    public static class Builder {
        public Builder setModel(Object model) {
            return this;
        }

        public Builder setHwv(Object hwv) {
            return this;
        }
    }
}
