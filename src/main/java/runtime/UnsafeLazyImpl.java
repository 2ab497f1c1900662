/*
 * Lazy value with no lock and no volatile field. The first getValue that sees the
 * UninitializedValue marker runs the initializer, stores the result and drops the initializer.
 * Calls from several threads may each see the marker and run the initializer.
 */
package runtime;

import kotlin.jvm.functions.Function0;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class UnsafeLazyImpl<T> implements  Lazy<T>, Serializable{
    public Function0<? extends T> initializer;
    public Object value;
    
    @Override
    public final T getValue() {
        // An initializer that throws leaves value as the marker, so the next call tries again.
        if(this.value == UninitializedValue.INSTANCE){
            Function0<? extends T> initializer = this.initializer;
            T typedObjA = (T)initializer.invoke();
            this.value = typedObjA;
            this.initializer = null;
            return (T)typedObjA;
        }else{
            return (T)this.value;
        }
    }

    public String toString() {
        return this.value != UninitializedValue.INSTANCE?String.valueOf(this.getValue()):"Lazy value not initialized yet.";
    }

    private  final void readObject(ObjectInputStream inputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Serializes as an InitializedLazy, forcing initialization first; readObject rejects direct
     * deserialization.
     */
    private  final Object writeReplace() {
        return new InitializedLazy(this.getValue());
    }
}
