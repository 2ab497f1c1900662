// Stand-in for a BidMachine SDK class (not the real SDK): only the members this app calls.
package io.bidmachine;

import java.util.EnumMap;
import java.util.Map;

public interface NetworkConfigParams {
    default String getFromNetworkParams(String key) {
        return null;
    }

    default Map obtainNetworkParams() {
        return null;
    }

    default String removeFromNetworkParams(String key) {
        return null;
    }

    default Map obtainNetworkMediationConfigs(String... keys) {
        return null;
    }

    default EnumMap obtainNetworkMediationConfigs(AdsFormat... adsFormats) {
        return null;
    }
}
