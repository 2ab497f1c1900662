// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import java.util.HashMap;
import java.util.Map;

public class NetworkConfig {
    public final Map<String, String> networkParams = new HashMap<>();
    public final Map typedMediationConfigs = new HashMap();

    public Map prepareTypedMediationConfig(Map config) {
        return null;
    }
}
