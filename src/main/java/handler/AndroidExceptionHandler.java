/*
 * Coroutine exception handler that works only on API 26 and 27; on other versions it ignores the
 * exception. It forwards the exception to the pre-handler returned by a hidden static Thread
 * method. The method is looked up by reflection on first use and cached in preHandler, where the
 * handler itself means "not looked up yet" and null means "unusable". If no pre-handler exists, or
 * it is not an UncaughtExceptionHandler, the exception goes nowhere.
 */
package handler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;
import tasks.ExceptionKey;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine exception handler that, on Android 8.x, hands exceptions to the
 * thread's uncaught-exception pre-handler.
 */
public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler{
    /** Cached getUncaughtExceptionPreHandler method: this until looked up, null if unusable */
    private volatile Object preHandler = this;
    
    public AndroidExceptionHandler(){
        super(ExceptionKey.INSTANCE);
    }
    
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // only on Android 8.x (API 26 and 27)
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            
            Object preHandler = this.preHandler;
            Method getUncaughtExceptionPreHandler;
            // Reuses the cached lookup; a cached null skips reflection and results in no
            // forwarding.
            if(preHandler != this){
                getUncaughtExceptionPreHandler = (Method) preHandler;
            }else{
                try {
                    getUncaughtExceptionPreHandler = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is rejected unless it is public and static, because it is invoked
                    // with a null receiver.
                    if (!Modifier.isPublic(getUncaughtExceptionPreHandler.getModifiers())
                            ||  !Modifier.isStatic(getUncaughtExceptionPreHandler.getModifiers())) {
                        getUncaughtExceptionPreHandler = null;
                    }
                }catch (Throwable e){
                    getUncaughtExceptionPreHandler = null;
                }
                // The volatile write publishes the outcome, success or null, so later calls skip
                // reflection.
                this.preHandler = getUncaughtExceptionPreHandler;
            }

            Object uncaughtExceptionHandler;
            try {
                uncaughtExceptionHandler = getUncaughtExceptionPreHandler != null? getUncaughtExceptionPreHandler.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Access or invocation failures surface as an IllegalStateException wrapping the
                // cause.
                throw new IllegalStateException(e);
            }
            // A null or other-typed result falls through, so the exception is not forwarded.
            if(uncaughtExceptionHandler instanceof Thread.UncaughtExceptionHandler){
                // hand the exception to the pre-handler on the current thread
                Thread thread = Thread.currentThread();
                ((Thread.UncaughtExceptionHandler) uncaughtExceptionHandler).uncaughtException(thread, exception);
            }
        }
    }
}
