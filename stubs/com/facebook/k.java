// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public final class k {
    public static final k f = new k();

    /** The current profile. */
    public Object c;

    public k s() {
        return this;
    }

    public void a(Object profile, boolean save) {
        this.c = profile;
    }
}
