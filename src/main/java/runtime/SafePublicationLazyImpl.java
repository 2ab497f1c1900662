/*
 * Lazy value that several threads may compute at once, while only the first stored result is kept
 * and returned to everyone. getValue runs the initializer without a lock and then publishes
 * through a compare-and-set on c from the UninitializedValue marker. A thread that loses the race
 * discards its own result and returns the winner's value.
 */
package runtime;

import kotlin.jvm.functions.Function0;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafePublicationLazyImpl<T>  implements Lazy<T>, Serializable{

    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazyImpl.class, Object.class, "c");
    public volatile Function0<? extends T> initializer;

    /** 值字段，名称须为 "c"，因为 updater 按此名称查找 */
    public volatile Object c;

    public final T getValue() {
        Object objA = this.c;
        if(objA != UninitializedValue.INSTANCE){
            return (T) this.c;
        }
        Function0<? extends T> typedObjB= this.initializer;
        // The initializer is cleared only after a successful store, so finding it null means c
        // already holds the value.
        if(typedObjB != null){
            Object objB = typedObjB.invoke();
            AtomicReferenceFieldUpdater aFU = updater;
            // Retries only while c still reads as the marker; any other value means another thread
            // won the race.
            while(!aFU.compareAndSet(this, UninitializedValue.INSTANCE, objB)) {
                if(aFU.get(this) == UninitializedValue.INSTANCE){
                    continue;
                }
                return (T) this.c;
            }
            this.initializer = null;
            return (T) objB;
        }else{
            return (T) this.c;
        }
    }

    public final String toString() {
        return this.c != UninitializedValue.INSTANCE?String.valueOf(this.getValue()):"Lazy value not initialized yet.";
    }

    private  final void readObject(ObjectInputStream inputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Serializes as an InitializedLazy, forcing initialization first; readObject rejects direct
     * deserialization of this class.
     */
    private  final Object writeReplace() {
        return new InitializedLazy(this.getValue());
    }
}
