// Stand-in for the Firebase SDK class (not the real SDK): only the members this app calls.
package com.google.firebase.concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/** Runs queued tasks one at a time; the app's worker drains the queue through these fields. */
public class SequentialExecutor {
    public static final Logger g = Logger.getLogger(SequentialExecutor.class.getName());

    /** Queued tasks; also the lock for the worker state. */
    public final ArrayDeque<Runnable> c = new ArrayDeque<>();
    /** Worker state: 1 idle, 4 running. */
    public int d = 1;
    /** How many times a worker has started. */
    public long e;
}
