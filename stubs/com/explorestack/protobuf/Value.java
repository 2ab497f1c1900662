// Stand-in for a protobuf class bundled in the BidMachine SDK (not the real SDK): only the members this app calls.
package com.explorestack.protobuf;

public class Value {
    public KindCase getKindCase() {
        return KindCase.KIND_NOT_SET;
    }

    public double getNumberValue() {
        return 0d;
    }

    public String getStringValue() {
        return null;
    }

    public boolean getBoolValue() {
        return false;
    }

    public Struct getStructValue() {
        return null;
    }

    public ListValue getListValue() {
        return null;
    }

    public enum KindCase {
        NULL_VALUE, NUMBER_VALUE, STRING_VALUE, BOOL_VALUE, STRUCT_VALUE, LIST_VALUE, KIND_NOT_SET;
    }
}
