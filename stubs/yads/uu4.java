// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members the app's code uses.
package yads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class uu4 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
