// Stand-in for the Facebook SDK web dialog class (not the real SDK): only the members this app calls.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.p;

public class x0_2 extends Dialog {
    /** The redirect URL prefix that ends the dialog. */
    public String c;
    public ResultCallback d;
    public View e;
    /** The spinner shown while a page loads. */
    public Dialog f;
    public ImageView g_2;
    public View h;
    /** Set once the result callback has fired. */
    public boolean j;
    public boolean k_2;
    /** Set once a page has finished loading. */
    public boolean l;

    public x0_2(Context context) {
        super(context);
    }

    /** The redirect URL's query values. */
    public Bundle c(String url) {
        Bundle values = new Bundle();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            values.putString(name, uri.getQueryParameter(name));
        }
        return values;
    }

    /** Reports the error to the callback once and closes the dialog. */
    public void e(p error) {
        if (d != null && !j) {
            j = true;
            d.onCompleted(null, error);
            dismiss();
        }
    }
}
