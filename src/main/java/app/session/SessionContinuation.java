/*
 * Continuation for owner.b: its fields hold state between calls, and invokeSuspend re-enters
 * owner.b with this object.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;

public final class SessionContinuation extends v8.c_2 {
    public Map sourceMap;
    public Iterator iterator;
    public d_2 current;
    public x9.c_2 state;
    public Map targetMap;
    public Object key;
    public Object result;
    public int label;
    public final c_2 owner;

    public SessionContinuation(c_2 owner, v8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label and leaves the other bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
