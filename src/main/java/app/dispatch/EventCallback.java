/*
 * Callback receiving an event with its settings, instance id and timestamp.
 */
package app.dispatch;

import android.os.Bundle;

public interface EventCallback {

  void onEvent(Bundle settings, String eventName, String appInstanceId, long timestamp);
}
