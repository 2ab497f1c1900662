// Stand-in for a Firebase SDK internal class (not the real SDK): only the members this app calls.
package com.google.firebase.messaging;

import io.bidmachine.rendering.model.a0_2;

import java.util.List;

public class s {
    /** The stack frames, in the trimmed throwable form. */
    public final Object e;

    /** The answer parser of a rendering permission request. */
    public s(a0_2 event, String source, String firstArg, List remaining) {
        this.e = null;
    }

    /** A trimmed throwable (code 19): message, class name, frames and the trimmed cause. */
    public s(String message, String className, StackTraceElement[] frames, s cause, int code) {
        this.e = frames;
    }
}
