// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.Context;

public final class GoogleAppIds {
    private GoogleAppIds() {
    }

    /** No Google app id is configured in this stand-in. */
    public static String read(Context context, String resourcePackage) {
        return null;
    }
}
