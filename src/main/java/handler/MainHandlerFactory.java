package handler;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import kotlin.Result.Failure;

/**
 * Creates asynchronous handlers for a looper; the static initializer tries this on the main looper.
 */
public abstract class MainHandlerFactory {
    /** Never assigned in this class. */
    private static volatile Choreographer choreographer;

    /** Dispatcher for the main looper, or null when it could not be created. */
    public static final HandlerDispatcher mainDispatcher;

    public static final Handler createHandler(Looper looper){
        try {
            // API 28+ offers Handler.createAsync
            if(Build.VERSION.SDK_INT >= 28){
                // The lookup is reflective, and any failure is rethrown unchanged by the outer
                // catch.
                Method method = Handler.class.getDeclaredMethod("createAsync", Looper.class);
                Object handler = method.invoke(null, looper);
                return (Handler) handler;
            }else{
                // older versions: hidden async constructor, or a plain Handler when it is missing
                Constructor<Handler> constructor = null;
                try {
                    // The boolean argument is the async flag. Passing true below makes message
                    // delivery asynchronous.
                    constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                }catch (NoSuchMethodException ignore){}

                return constructor != null? constructor.newInstance(looper, null, true) : new Handler(looper);
            }
        } catch (Throwable e) {
            // InvocationTargetException and access errors are also rethrown unchanged, without
            // wrapping.
            throw sneakyThrow(e);
        }
    }

    static {
        Object obj;
        try {
            // Any error here becomes a Failure, so loading this class does not fail with
            // ExceptionInInitializerError.
            obj = new HandlerDispatcher(createHandler(Looper.getMainLooper()), false);
        }catch (Throwable err){
            obj = new Failure(err);
        }

        mainDispatcher = !(obj instanceof Failure)? (HandlerDispatcher) obj : null;
    }

    /** Rethrows any exception unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast; the original throwable escapes unchanged.
        throw (T) thrown;
    }
}
