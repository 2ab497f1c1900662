package handler;

import kotlinx.coroutines.DisposableHandle;
import tasks.DispatchTask;

/** Disposable handle that removes a pending task from the dispatcher's handler */
public final class HandlerDisposable implements  DisposableHandle{
    public final HandlerDispatcher dispatcher;
    public final DispatchTask task;

    @Override
    public final void dispose() {
        // Removes only pending posts of this task. A task that is already running is not stopped.
        this.dispatcher.handler.removeCallbacks(this.task);
    }

    public HandlerDisposable(HandlerDispatcher dispatcher, DispatchTask task){
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
