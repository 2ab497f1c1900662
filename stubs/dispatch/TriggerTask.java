// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

/** Registers trigger uris; nothing to register here. */
public final class TriggerTask implements Runnable {
    public final AppStateManager stateManager;
    public final int kind;

    public TriggerTask(AppStateManager stateManager, int kind) {
        this.stateManager = stateManager;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
