// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

public final class UploadComponent {
    public final ServiceHub hub;

    public UploadComponent(ServiceHub hub) {
        this.hub = hub;
    }

    public void initialize() {
    }
}
