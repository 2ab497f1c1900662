// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import java.io.File;
import java.io.FileFilter;

public final class n0_2 implements FileFilter {
    public final int a;

    public n0_2(int kind) {
        this.a = kind;
    }

    @Override
    public boolean accept(File file) {
        return false;
    }
}
