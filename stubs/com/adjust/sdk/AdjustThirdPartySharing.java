// Stand-in for the Adjust SDK class (not the real SDK): only the members this app calls.
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AdjustThirdPartySharing {
    private final Boolean isEnabled;
    private final Map<String, Map<String, String>> granularOptions = new HashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.computeIfAbsent(partnerName, k -> new HashMap<>()).put(key, value);
    }
}
