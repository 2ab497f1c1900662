// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

public final class c_2 {
    public Object c;
    public Object d;
}
