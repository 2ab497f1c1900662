// Stand-in for a BidMachine SDK internal (not the real SDK): only the members SwitchTask, ActionDispatcher and ExperimentConfigManager use.
package errors;

/** Turns VAST and rendering errors into ad errors. */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static io.bidmachine.utils.a_2 map(io.bidmachine.iab.b_2 error) {
        return io.bidmachine.utils.a_2.c(String.valueOf(error));
    }

    /** A rendering error as an ad error: the given default. */
    public static io.bidmachine.utils.a_2 toError(io.bidmachine.rendering.model.y_2 error, io.bidmachine.utils.a_2 defaultError) {
        return defaultError;
    }

    /** The event parameters of a broken-creative report: none known here. */
    public static java.util.HashMap toParams(io.bidmachine.rendering.model.r config) {
        return new java.util.HashMap();
    }
}
