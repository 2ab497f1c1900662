// Stand-in for a Google Play services internal class (not the real SDK): only the members this app calls.
package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Built with (owner, 14): the end of a report send; a sent report's file is deleted. */
public class a_2 implements Continuation {
    public a_2(Object owner, int kind) {
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            return Boolean.FALSE;
        }
        ((com.google.firebase.crashlytics.internal.common.a_2) task.getResult()).c.delete();
        return Boolean.TRUE;
    }
}
