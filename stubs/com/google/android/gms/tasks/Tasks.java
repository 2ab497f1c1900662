// Stand-in for the Google Play services tasks API (not the real SDK): only the members this app calls.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAll(tasks == null ? null : Arrays.asList(tasks));
    }

    /** Completes when every task is done; fails with the first failure seen. Null tasks count as done. */
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        List<Task<?>> list = new ArrayList<>();
        if (tasks != null) {
            for (Task<?> task : tasks) {
                if (task != null) {
                    list.add(task);
                }
            }
        }
        if (list.isEmpty()) {
            source.setResult(null);
            return source.getTask();
        }
        AtomicInteger left = new AtomicInteger(list.size());
        for (Task<?> task : list) {
            watch(task, source, left);
        }
        return source.getTask();
    }

    private static <T> void watch(Task<T> task, TaskCompletionSource<Void> source, AtomicInteger left) {
        task.addOnCompleteListener(done -> {
            if (done.getException() != null) {
                source.trySetException(done.getException());
            }
            if (left.decrementAndGet() == 0) {
                source.trySetResult(null);
            }
        });
    }
}
