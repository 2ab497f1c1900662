/*
 * Turns a kind fixed at construction into a single-argument function. Each invoke reads kind and
 * forwards the argument to exactly one static converter, returning that result unchanged. Since
 * kind is final, one instance always routes to the same converter.
 */
package app.dispatch2;

import yads.e92;
import yads.ec1;
import yads.ee2;
import yads.ef1;
import yads.ev0;
import yads.f11;
import yads.f81;
import yads.fd1;
import yads.fi1;
import yads.fr1;
import yads.g12;
import yads.gf0;
import yads.gi;
import yads.gl1;
import yads.gz2;
import yads.h11;
import yads.h22;

public final class ConverterDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ConverterDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 through 28 each pick their own helper; any other value, negatives included,
        // falls to the default, so 29 or -1 calls h22.c instead of failing.
        switch (this.kind) {
            case 0:
                return e92.j(obj);
            case 1:
                return ec1.a(obj);
            case 2:
                return ee2.a(obj);
            case 3:
                return ef1.a(obj);
            case 4:
                return ev0.a(obj);
            case 5:
                // Kinds 5, 6, 7, 12 and 26 cast the argument to String and kinds 13 and 25 cast it
                // to ea.h, so another type throws ClassCastException before the helper runs.
                return f11.a((String) obj);
            case 6:
                return f81.a((String) obj);
            case 7:
                return fd1.a((String) obj);
            case 8:
                return fi1.a(obj);
            case 9:
                return fi1.b(obj);
            case 10:
                return fi1.c(obj);
            case 11:
                return fr1.a(obj);
            case 12:
                return g12.a((String) obj);
            case 13:
                return gf0.a((ea.h) obj);
            case 14:
                return gi.a(obj);
            case 15:
                return gl1.a(obj);
            case 16:
                return gl1.b(obj);
            case 17:
                return gl1.c(obj);
            case 18:
                return gl1.d(obj);
            case 19:
                return gl1.e(obj);
            case 20:
                return gl1.f(obj);
            case 21:
                return gl1.g(obj);
            case 22:
                return gl1.h(obj);
            case 23:
                return gl1.i(obj);
            case 24:
                return gl1.j(obj);
            case 25:
                return gz2.a((ea.h) obj);
            case 26:
                return h11.a((String) obj);
            case 27:
                return h22.a(obj);
            case 28:
                return h22.b(obj);
            default:
                return h22.c(obj);
        }
    }
}
