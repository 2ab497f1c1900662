// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class AdRequest {
    public AdRequestParameters adRequestParameters;

    public static void n(t1_2 params, io.bidmachine.protobuf.sdk.MaskedSignals.Builder builder, io.bidmachine.internal.w0_2 encoder) {
    }

    public void processApiRequestSuccess(AdResponse response) {
    }

    public void processApiRequestFail(io.bidmachine.utils.a_2 error) {
    }

    public void processApiRequestFail(io.bidmachine.utils.a_2 error, boolean cancel) {
    }

    public void processApiRequestLoadedFail(Object response, io.bidmachine.utils.a_2 error) {
    }

    public void processApiRequestCancel() {
    }

    public void setAuctionUrl(String url) {
    }

    public void cancel() {
    }
}
