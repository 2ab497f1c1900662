// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;

public final class f0_2 {
    public final ArrayList<Object> a;

    public f0_2(Collection<?> requests) {
        this.a = new ArrayList<>(requests);
    }
}
