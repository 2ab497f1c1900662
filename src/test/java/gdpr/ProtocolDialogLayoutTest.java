package gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrivex.foodgame.catcookingbar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The consent dialog's layout, as aapt packs it, holds the views GdprDialog looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtocolDialogLayoutTest {

    @Test
    public void layoutHoldsTheDialogsViews() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.zenratra_protocol_dialog, null);
        assertTrue(root instanceof RelativeLayout);
        LinearLayout rootView = root.findViewById(R.id.zenratra_rootView);
        assertTrue(rootView.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(root.findViewById(R.id.zenratra_webView) instanceof WebView);
        assertTrue(root.findViewById(R.id.zenratra_progressbar) != null);
        assertEquals("Agree", ((Button) root.findViewById(R.id.zenratra_agree)).getText().toString());
        assertEquals("Disagree", ((Button) root.findViewById(R.id.zenratra_disagree)).getText().toString());
    }
}
