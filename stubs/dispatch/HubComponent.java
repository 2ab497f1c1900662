// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

public final class HubComponent {
    public final ServiceHub hub;
    public final int kind;

    public HubComponent(ServiceHub hub, int kind) {
        this.hub = hub;
        this.kind = kind;
    }

    public void initialize() {
    }
}
