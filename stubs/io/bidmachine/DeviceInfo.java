// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

public class DeviceInfo {
    public String getModel() {
        return null;
    }

    public String getHWV() {
        return null;
    }
}
