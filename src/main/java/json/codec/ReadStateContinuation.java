/*
 * Suspended state passed to the static q.a: on resumption it saves the incoming value in result,
 * sets label's top bit while keeping its lower bits, and calls q.a with owner, null and itself.
 */
package json.codec;

import java.util.LinkedHashMap;

public final class ReadStateContinuation extends v8.c_2 {
    public String name;
    public com.facebook.appevents.q eventLogger;
    public p8.b_2 buffer;
    public LinkedHashMap fields;
    public Object result;
    public int label;
    public final com.facebook.appevents.q owner;

    public ReadStateContinuation(com.facebook.appevents.q owner, v8.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return com.facebook.appevents.q.a(this.owner, null, this);
    }
}
