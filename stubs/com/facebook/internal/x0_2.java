// Stand-in for the Facebook SDK class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import com.facebook.p;

/** The web dialog (login and share pages in a WebView). */
public class x0_2 extends Dialog {
    /** The redirect URL that ends the dialog. */
    public String c;
    public ResultCallback d;
    public View e;
    /** Spinner shown while a page loads. */
    public Dialog f;
    public ImageView g_2;
    public View h;
    /** Whether the listener has been told. */
    public boolean j;
    public boolean k_2;
    /** Whether a page has finished loading. */
    public boolean l;

    public x0_2(Context context) {
        super(context);
    }

    /** The parameters of a redirect URL. */
    public Bundle c(String url) {
        Bundle values = new Bundle();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            values.putString(name, uri.getQueryParameter(name));
        }
        return values;
    }

    /** Ends the dialog with an error. */
    public void e(p error) {
        if (d != null && !j) {
            j = true;
            d.onCompleted(null, error);
        }
        dismiss();
    }
}
