// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine.protobuf.sdk;

public class Error {
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Setters here and in Data.Builder drop their values; generated protobuf builders keep them.
     */
    public static class Builder {
        public Builder setError(Data error) {
            return this;
        }

        public Builder setReason(Data reason) {
            return this;
        }
    }

    public static class Data {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setCode(int code) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Data build() {
                return new Data();
            }
        }
    }
}
