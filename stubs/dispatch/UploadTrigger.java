// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

public final class UploadTrigger {
    public final ServiceHub hub;

    public UploadTrigger(ServiceHub hub) {
        this.hub = hub;
    }
}
