/*
 * Callback that receives a named event together with its Bundle.
 */
package app.events;

import android.os.Bundle;

public interface EventCallback {
    public abstract void onEvent(Bundle event, String name);
}
