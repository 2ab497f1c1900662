/*
 * Checks in one Robolectric run that the manifest's GameApplication has started the analytics,
 * remote-config and GDPR pieces before any activity exists. It then checks that UnityActivity
 * registers itself with AndroidWithUnity and GdprManager while it runs, and is unregistered when
 * destroyed. The static-field asserts read state left by the application's onCreate, so they come
 * before buildActivity.
 */
package com.ralvalor.unity.game.androidsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import analytics.DataAgent;
import analytics2.AnalyticsUploader;
import gdpr.GdprManager;
import remoteconfig.RemoteConfigHolder;

/** The start as the manifest joins it: GameApplication in the main process, then UnityActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationAndActivityStart() {
        // Robolectric has created the manifest's application and run its onCreate.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(DataAgent.initialized);
        assertEquals("catcookingbar", DataAgent.instance.appId);
        assertTrue(AnalyticsUploader.initialized);
        assertNotNull(com.explorestack.protobuf.openrtb.a_2.e);
        assertNotNull(RemoteConfigHolder.instance.lifecycleCallbacks);

        // The activity goes through create, start and resume before any check, so registration is
        // asserted only once the activity is fully running.
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class);
        UnityActivity activity = controller.create().start().resume().get();
        assertSame(activity, AndroidWithUnity.getInstance().getActivity());
        assertSame(activity, GdprManager.activity);
        assertTrue(GdprManager.initialized);

        // Tearing down through pause, stop and destroy must leave AndroidWithUnity holding no
        // activity, so later code cannot reach this destroyed one.
        controller.pause().stop().destroy();
        assertNull(AndroidWithUnity.getInstance().getActivity());
    }
}
