package com.ralvalor.unity.game.androidsupport;

import o9.d0_2;
import o9.n0_2;

import t9.o;

public final class CoroutineScopeHolder {
    public final t9.d_2 scope;

    /**
     * The scope is built once here and kept for the holder's lifetime.
     */
    public CoroutineScopeHolder() {
        v9.e_2 dispatcher = n0_2.a;
        this.scope = d0_2.a(o.a.plus(d0_2.d()));
    }
}
