// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package result;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
