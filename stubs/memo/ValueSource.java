// Stand-in for the Guava memoizing suppliers shaded into the Play Core HSDP SDK (not the real library): only the members this app calls.
package memo;

/** Supplies a value. */
public interface ValueSource {
    Object get();
}
