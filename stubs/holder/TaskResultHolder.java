// Stand-in for a BidMachine SDK (media3) and Firebase analytics connector internal merged under one name (not the real SDKs): only the members this app calls.
package holder;

/** A keyed value (a UTC timing element's scheme id and value), or a listener kept by code. */
public final class TaskResultHolder {
    public final int kind;
    public Object key;
    public Object value;

    public TaskResultHolder(int kind) {
        this.kind = kind;
    }
}
