// Stand-in for a Firebase measurement SDK internal (not the real SDK): only the members this app calls.
package dispatch;

public final class ConfigComponent {
    public final ServiceHub hub;

    public ConfigComponent(ServiceHub hub) {
        this.hub = hub;
    }

    public void initialize() {
    }
}
