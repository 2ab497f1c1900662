// Stand-in for the Mintegral SDK class (not the real SDK): only the members this app calls.
package com.mbridge.msdk.config.component.model;

public final class ModelCpt {
    public static void f(ModelCpt model) {
    }

    public static void g(ModelCpt model) {
    }
}
