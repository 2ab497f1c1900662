/*
 * Lazy value computed at most once under a lock on the instance itself. It uses double-checked
 * reads of the volatile value against the UninitializedValue marker.
 */
package runtime;

import kotlin.jvm.functions.Function0;
import java.io.Serializable;

public final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable{
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    @Override
    public final T getValue() {
        Object objA;
        T typedObjA = (T)this.value;
        // Fast path: once the value is set, reads skip the lock.
        if(typedObjA != UninitializedValue.INSTANCE){
            return (T)(typedObjA);
        }
        synchronized (this.lock) {
            objA = this.value;
            // Rechecked inside the lock, so a thread that waited sees another thread's result
            // instead of rerunning the initializer. If the initializer throws, value stays the
            // marker and the next call tries again.
            if(objA == UninitializedValue.INSTANCE){
                Function0<? extends T> typedObjB = this.initializer;
                Object objB = typedObjB.invoke();
                this.value = objB;
                this.initializer = null;
                return (T)objB;
            }
        }
        return (T)objA;
    }

    public final String toString() {
        return this.value != UninitializedValue.INSTANCE?String.valueOf(this.getValue()):"Lazy value not initialized yet.";
    }

    private final Object writeReplace() {
        return new InitializedLazy(this.getValue());
    }

    public SynchronizedLazyImpl(Function0<? extends T> initializer){
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // Locking on this means outside code that synchronizes on the instance contends with
        // initialization.
        this.lock = this;
    }
}
