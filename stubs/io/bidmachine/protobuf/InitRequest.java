// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf;

public class InitRequest {
    public static class Builder {
        public Builder setIfa(String ifa) {
            return this;
        }

        public Builder setIfv(String ifv) {
            return this;
        }
    }
}
