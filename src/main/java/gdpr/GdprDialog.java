/*
 * Shows a full-window, non-cancelable dialog with a web page and two buttons, and records the
 * user's choice. GdprTask(0) creates and shows it, and onCreate wires the buttons and sets
 * GdprManager.dialogShowing. setConsent stores the answer in GdprConfig and under two keys via
 * a_2.e, tells GdprManager, clears the flag and dismisses.
 */
package gdpr;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.explorestack.protobuf.openrtb.a_2;
import com.facebook.internal.MultiModeWebViewClient;
import com.zenratra.utils.DeviceUtils;
import com.zenratra.utils.LogUtils;
import com.norrivex.foodgame.catcookingbar.R;

public final class GdprDialog extends Dialog {

    public View progressBar;
    public WebView webView;
    public final void setConsent(boolean agreed) {
        try {
            // With gdprEnabled and geoRegion 0 the dialog closes with nothing stored and no
            // listener told.
            if (GdprConfig.gdprEnabled && GdprConfig.geoRegion == 0) {
                GdprManager.dialogShowing = false;
                dismiss();
                return;
            }
            GdprConfig.userAgreed = agreed;
            a_2.e.putBoolean("agree_policy", agreed);
            // Confirmed is set for a refusal too, so GdprTask(1) later reports the stored
            // userAgreed and showGdprDialog stops posting the dialog.
            GdprConfig.gdprConfirmed = true;
            a_2.e.putBoolean("confirm_gdpr", GdprConfig.gdprConfirmed);
            if (!agreed) {
                GdprManager.notifyDeclined();
            } else {
                GdprManager.notifyAgreed();
            }
            if (GdprConfig.forceFlush) {
                if (GdprManager.protoConfig != null) GdprManager.protoConfig.p();
            }
            LogUtils.d("_agree gdpr set confirm_gdpr=" + GdprConfig.gdprConfirmed + ",agree=" + GdprConfig.userAgreed);
            // Cleared before dismiss so that GdprTask(1) and showGdprDialog are no longer held
            // back by an open dialog.
            GdprManager.dialogShowing = false;
            dismiss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenratra_protocol_dialog);
        int hMargin = 24;
        int vMargin = 24;
        if (GdprManager.activity != null) {
            int orientation = GdprManager.activity.getRequestedOrientation();
            // Orientation 0 (landscape) widens the side margins to 32dp and 1 (portrait) the top
            // and bottom ones; other values keep 24dp on all sides.
            if (orientation == 0) {
                hMargin = 32;
            } else if (orientation == 1) {
                vMargin = 32;
            }
        }
        int hPx = DeviceUtils.dip2px(getContext(), hMargin);
        int vPx = DeviceUtils.dip2px(getContext(), vMargin);
        ((RelativeLayout.LayoutParams) ((LinearLayout) findViewById(R.id.zenratra_rootView)).getLayoutParams()).setMargins(hPx, vPx, hPx, vPx);
        progressBar = findViewById(R.id.zenratra_progressbar);
        View btnDisagree = findViewById(R.id.zenratra_disagree);
        View btnAgree = findViewById(R.id.zenratra_agree);
        // Code 0 wires btnDisagree to setConsent(false), and code 1 wires btnAgree to
        // setConsent(true).
        btnDisagree.setOnClickListener(new ConsentClickListener(GdprDialog.this, 0));
        btnAgree.setOnClickListener(new ConsentClickListener(GdprDialog.this, 1));
        webView = (WebView) findViewById(R.id.zenratra_webView);
        webView.setWebViewClient(new MultiModeWebViewClient(GdprDialog.this, 1));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundColor(Color.WHITE);
        // The page address joins the img. host of imageDomain, the gdpr resource path,
        // supportEmail and .html.
        String url = createEURL("https://img." + GdprConfig.imageDomain + "/res/gdpr/", GdprConfig.supportEmail, ".html");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Back presses and outside touches cannot close it, so only setConsent dismisses it.
        this.setCancelable(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // While this is set, showGdprDialog posts no further dialog and GdprTask(1) does not
        // notify.
        GdprManager.dialogShowing = true;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Gravity 80 is bottom and -1 is MATCH_PARENT; with the decor padding zeroed, the dialog
        // fills the window.
        lp.gravity = 80;
        lp.width = -1;
        lp.height = -1;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(lp);
    }

    private String createEURL(String url, String param, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append(param);
        sb.append(suffix);
        return sb.toString();
    }

    public GdprDialog(Context context) {
        super(context);
    }
}
