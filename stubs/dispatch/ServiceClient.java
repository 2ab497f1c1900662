// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

import android.content.ComponentName;

/** Client of the measurement service; never connected here. */
public final class ServiceClient {
    public Object services;

    public static void handleDisconnect(ServiceClient client, ComponentName name) {
    }

    public void assertWorkerThread() {
    }

    public void assertInitialized() {
    }

    public boolean usesRemoteService() {
        return false;
    }

    public AppInfo buildAppInfo(boolean full) {
        return new AppInfo();
    }

    public void runWhenConnected(Runnable task) {
    }
}
