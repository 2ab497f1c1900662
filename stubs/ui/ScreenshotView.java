// Stand-in for a BidMachine rendering internal (not the real SDK): only the members this app calls.
package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/** A view that shows a captured screenshot. */
public class ScreenshotView extends View {
    public Bitmap bitmap;

    public ScreenshotView(Context context) {
        super(context);
    }
}
