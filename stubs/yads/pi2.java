// Stand-in for a Yandex Mobile Ads SDK internal (not the real SDK): only the members the app's code uses.
package yads;

import android.content.Context;

public class pi2 extends android.view.View {
    public pi2(Context context) {
        super(context);
    }
}
