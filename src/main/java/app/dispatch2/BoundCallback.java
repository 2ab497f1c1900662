/*
 * Holds a target object and two ints fixed at construction and passes them, always first then
 * second, to one of two callbacks. a(int) adds its argument as a third value for a call on target
 * cast to cq. invoke passes target, first, second and the incoming object to a static cj0 helper.
 */
package app.dispatch2;

import yads.cj0;
import yads.cq;
import yads.mu5;
import yads.ne;
import yads.pe;
import yads.tt3;

public final class BoundCallback implements tt3, mu5 {
    public final int first;
    public final Object target;
    public final int second;

    public BoundCallback(int i, int i2, Object obj) {
        this.target = obj;
        this.first = i;
        this.second = i2;
    }

    public int a(int i) {
        return ((cq) this.target).a(this.first, this.second, i);
    }

    @Override
    public void invoke(Object obj) {
        Object obj2 = this.target;
        int i = this.second;
        cj0.a((ne) obj2, this.first, i, (pe) obj);
    }
}
