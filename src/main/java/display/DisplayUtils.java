package display;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels for a length in density-independent pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
