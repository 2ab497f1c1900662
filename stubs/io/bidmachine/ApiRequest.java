// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class ApiRequest {
    public static class Builder<RequestDataType, ResponseType> {
        public Builder<RequestDataType, ResponseType> url(String url) {
            return this;
        }

        public Builder<RequestDataType, ResponseType> setMethod(io.bidmachine.core.e_2 method) {
            return this;
        }

        public Builder<RequestDataType, ResponseType> setDataBinder(Object dataBinder) {
            return this;
        }

        public Builder<RequestDataType, ResponseType> setRequestData(RequestDataType requestData) {
            return this;
        }

        public Object request() {
            return null;
        }

        public Builder() {
        }
    }

    public static class ApiEventDataBinder {
    }
}
