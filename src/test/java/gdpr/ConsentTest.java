/*
 * Tests the GDPR consent path UnityActivity starts: the consent status after setup, and
 * GdprDialog's agree and disagree buttons. openDialog forces the EU region, posts GdprTask(0) to
 * GdprManager's main handler and idles the looper until the dialog shows. assertChoice then checks
 * that the dialog is gone and that the choice is kept both in GdprConfig and in a_2.e under
 * agree_policy and confirm_gdpr. SyncTimer.stop after each test ends the timer the activity
 * starts.
 */
package gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.explorestack.protobuf.openrtb.a_2;
import com.google.android.ump.ConsentInformation;
import com.norrivex.foodgame.catcookingbar.R;
import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;
import com.ralvalor.unity.game.androidsupport.UnityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import purchase.sync.SyncTimer;

/** The consent flow UnityActivity starts, and the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @After
    public void stopSyncTimer() throws InterruptedException {
        SyncTimer.stop();
    }

    @Test
    public void consentIsObtainedAfterTheForm() {
        Robolectric.buildActivity(UnityActivity.class).setup();
        // Idling the main looper runs the posted consent steps, so the status has reached OBTAINED
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, AndroidWithUnity.getInstance().getConsentStatus());
    }

    @Test
    public void agreeStoresConsent() {
        GdprDialog dialog = openDialog();
        assertEquals("https://img.cfg.app.example/res/gdpr/supportmail.example.html",
                shadowOf(dialog.webView).getLastLoadedUrl());
        dialog.findViewById(R.id.zenratra_agree).performClick();
        assertChoice(dialog, true);
    }

    @Test
    public void disagreeStoresRefusal() {
        GdprDialog dialog = openDialog();
        dialog.findViewById(R.id.zenratra_disagree).performClick();
        assertChoice(dialog, false);
    }

    /** Opens the dialog for an EU user the way the code posts it. */
    private static GdprDialog openDialog() {
        Robolectric.buildActivity(UnityActivity.class).setup();
        // The region is set to EU before the task is posted, so the task sees an EU user when it
        // runs.
        GdprConfig.geoRegion = 1;
        GdprManager.mainHandler.post(new GdprTask(0));
        shadowOf(Looper.getMainLooper()).idle();
        GdprDialog dialog = (GdprDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && GdprManager.dialogShowing);
        return dialog;
    }

    private static void assertChoice(GdprDialog dialog, boolean agreed) {
        assertFalse(dialog.isShowing() || GdprManager.dialogShowing);
        assertEquals(agreed, GdprConfig.userAgreed);
        assertEquals(agreed, a_2.e.getBoolean("agree_policy"));
        // Both agree and disagree must set the confirmed flag; only agree_policy and userAgreed
        // differ between them.
        assertTrue(GdprConfig.gdprConfirmed && a_2.e.getBoolean("confirm_gdpr"));
    }
}
