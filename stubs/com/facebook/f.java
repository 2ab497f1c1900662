// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook;

public final class f {
    public static final f f = new f();

    public Object a;

    public f r() {
        return this;
    }

    public void c(Object token, boolean save) {
        this.a = token;
    }
}
