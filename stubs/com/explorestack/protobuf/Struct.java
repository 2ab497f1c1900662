// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf;

import java.util.Collections;
import java.util.Map;

public class Struct {
    public int getFieldsCount() {
        return 0;
    }

    public Map<String, Value> getFieldsMap() {
        return Collections.emptyMap();
    }
}
