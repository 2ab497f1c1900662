// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf;

import java.util.Collections;
import java.util.List;

public class ListValue {
    public int getValuesCount() {
        return 0;
    }

    public List<Value> getValuesList() {
        return Collections.emptyList();
    }
}
