package util;

/**
 * A mutable slot for one value.
 */
public final class Holder {
    public Object value;

    public Holder() {
    }

    public Holder(Object value) {
        this.value = value;
    }
}
