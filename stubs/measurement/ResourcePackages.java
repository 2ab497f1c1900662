// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.content.Context;

public final class ResourcePackages {
    private ResourcePackages() {
    }

    /** The package that holds the app's resources. */
    public static String resolve(Context context) {
        return context.getPackageName();
    }
}
