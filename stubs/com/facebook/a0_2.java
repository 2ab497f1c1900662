// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public interface a0_2 {
    void b(String key, String value);
}
