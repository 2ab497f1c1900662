// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

public class DeviceEnvironment {
    public final Object b;

    public DeviceEnvironment(AppServices services) {
        this.b = services;
    }

    public void initializeEarly() {
    }
}
