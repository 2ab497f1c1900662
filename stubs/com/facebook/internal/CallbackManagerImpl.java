// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import java.util.HashMap;

public final class CallbackManagerImpl {
    public static final Object b = new Object();
    public static final HashMap<Integer, h> c = new HashMap<>();

    public final HashMap<Integer, h> a = new HashMap<>();
}
