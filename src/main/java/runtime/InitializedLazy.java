/*
 * Lazy that already holds its value; it is the serialized form that every lazy implementation here
 * writes through writeReplace.
 */
package runtime;

import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable{
    public final T value;

    @Override
    public final T getValue() {
        return this.value;
    }

    public InitializedLazy(T value) {
        this.value = value;
    }

    public final String toString() {
        return String.valueOf(this.value);
    }
}
