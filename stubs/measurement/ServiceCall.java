// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** A call to the service for one app, chosen by its code. */
public class ServiceCall implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final int code;

    public ServiceCall(ServiceClient client, AppInfo appInfo, int code) {
        this.client = client;
        this.appInfo = appInfo;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
