// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package result;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
