/*
 * Wraps a bo6 source and a kind fixed at construction into a no-argument function; kind 0 calls
 * bo6.b, kind 1 calls bo6.c, and any other value calls bo6.a, each with the source.
 */
package app.dispatch2;

import yads.bo6;

public final class DelegatingSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final bo6 source;

    public DelegatingSupplier(bo6 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return bo6.b(this.source);
            case 1:
                return bo6.c(this.source);
            default:
                return bo6.a(this.source);
        }
    }
}
