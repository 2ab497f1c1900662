// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

/** A call to the service, chosen by its code. */
public class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final int code;

    public ServiceTask(ServiceClient client, int code) {
        this.client = client;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
