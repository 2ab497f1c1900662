package callbacks;

/**
 * A callback marker chosen by index; the A/B request builds it with 4.
 */
public final class IndexedCallback {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }
}
