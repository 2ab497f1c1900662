/*
 * Sentinel marking a lazy value that has not been computed yet, compared by identity.
 */
package runtime;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
