// Stand-in for an internal of kotlinx.serialization (not the real library): only the members the app calls.
package functions;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
