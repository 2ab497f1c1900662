// Stand-in for an internal of Google's datatransport library (not the real library): only the members the app calls.
package app.dispatch;

public final class WorkerPool {
    public final int kind;

    public WorkerPool(int kind) {
        this.kind = kind;
    }
}
