// Stand-in for kotlinx.coroutines.android's HandlerContext (a dispatcher on an Android Handler): hands on to the library.
package handler;

import android.os.Handler;

import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class HandlerDispatcher {
    public final Handler handler;
    /** The library's dispatcher on the same handler. */
    public final kotlinx.coroutines.android.HandlerDispatcher dispatcher;

    public HandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.dispatcher = invokeImmediately ? HandlerDispatcherKt.from(handler).getImmediate() : HandlerDispatcherKt.from(handler);
    }
}
