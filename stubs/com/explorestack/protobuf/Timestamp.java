// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf;

public class Timestamp {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSeconds(long seconds) {
            return this;
        }

        public Builder setNanos(int nanos) {
            return this;
        }

        public Timestamp build() {
            return new Timestamp();
        }
    }
}
