// Stand-in for a BidMachine SDK internal (not the real SDK): only the members SwitchTask and ActionDispatcher use.
package errors;

/** Turns a VAST error into an ad error. */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static io.bidmachine.utils.a_2 map(io.bidmachine.iab.b_2 error) {
        return io.bidmachine.utils.a_2.c(String.valueOf(error));
    }
}
