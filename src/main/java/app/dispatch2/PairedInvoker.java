/*
 * Bundles four collaborators and a kind into one single-argument function. Each invoke passes
 * source, sink, mapper and sorter, in that order, plus the argument to a static ii1 helper and
 * returns its result. Kind 0 selects ii1.a; any other value selects ii1.b.
 */
package app.dispatch2;

import yads.fs2;
import yads.ii1;
import yads.yi1;
import yads.zh1;

public final class PairedInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ii1 source;
    public final yi1 sink;
    public final zh1 mapper;
    public final fs2 sorter;

    public PairedInvoker(ii1 source, yi1 sink, zh1 mapper, fs2 sorter, int i) {
        this.kind = i;
        this.source = source;
        this.sink = sink;
        this.mapper = mapper;
        this.sorter = sorter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ii1.a(this.source, this.sink, this.mapper, this.sorter, obj);
            default:
                return ii1.b(this.source, this.sink, this.mapper, this.sorter, obj);
        }
    }
}
