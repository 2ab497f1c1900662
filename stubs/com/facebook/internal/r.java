// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

public interface r {
    void a(boolean enabled);
}
