/*
 * Tests GdprManager's geo lookup and GeoResponseCallback against StandInServer. Before each test a
 * new UnityActivity is set up, the stored update time in a_2.e is removed and the server log is
 * cleared. requestGeo then runs, and await pumps the main looper until a new update time is
 * stored. Tests then feed GeoResponseCallback protobuf Geo.Response answers or failures directly,
 * and check GdprConfig, the a_2.e keys and the hosts of logged requests.
 */
package gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.geo.GeoResponseCallback;
import biz.Geo;
import com.explorestack.protobuf.openrtb.a_2;
import com.ralvalor.unity.game.androidsupport.AndroidWithUnity;
import com.ralvalor.unity.game.androidsupport.UnityActivity;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import geostate.GeoRequestState;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import purchase.sync.SyncTimer;

/** The geo lookup: the stand-in's answer, the EU rules, the one retry and the update interval. */
@RunWith(RobolectricTestRunner.class)
public class GeoTest {

    @After
    public void stopSyncTimer() throws InterruptedException {
        SyncTimer.stop();
    }
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.shared();
    }

    /** The app has started, and the geo answer its start asked for has been stored. */
    @Before
    public void start() throws InterruptedException {
        Robolectric.buildActivity(UnityActivity.class).setup();
        // Without a stored update time requestGeo must ask the server, unlike the case where a
        // recent time is reused.
        a_2.e.remove("geo_last_update_time");
        server.clear();
        GdprManager.requestGeo();
        await(() -> a_2.e.getLong("geo_last_update_time") > 0);
    }

    @Test
    public void countryCodeComesFromTheGeoAnswer() {
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/getgeo")));
        assertEquals("de", AndroidWithUnity.getInstance().getDeviceCountryCode());
        // From the answer the device country is de, and the stored area code is by with is_eu 1.
        assertEquals("by", a_2.e.getString("geo_areacode"));
        assertEquals(1, a_2.e.getInt("is_eu"));
    }

    @Test
    public void euMoveResetsConsentAndNonEuAgrees() {
        a_2.e.putBoolean("agree_policy", true);
        a_2.e.putBoolean("confirm_gdpr", true);
        // Starting outside the EU (region 0) with a choice stored, an EU answer must clear both
        // flags and the stored agree_policy.
        GdprConfig.geoRegion = 0;
        answer("fr", 1);
        assertFalse(GdprConfig.userAgreed || GdprConfig.gdprConfirmed || a_2.e.getBoolean("agree_policy"));

        // a choice made inside the EU stays while the user stays there
        a_2.e.putBoolean("agree_policy", true);
        a_2.e.putBoolean("confirm_gdpr", true);
        // An EU answer while the region is already EU keeps the stored choice.
        answer("it", 1);
        assertTrue(GdprConfig.userAgreed && GdprConfig.gdprConfirmed);

        a_2.e.putBoolean("agree_policy", false);
        // A non-EU answer sets agreed and confirmed even though agree_policy was just stored as
        // false, and updates the device country.
        answer("us", 0);
        assertTrue(GdprConfig.userAgreed && GdprConfig.gdprConfirmed);
        assertEquals("us", AndroidWithUnity.getInstance().getDeviceCountryCode());
    }

    @Test
    public void failedLookupIsRetriedOnce() throws InterruptedException {
        // The retried flag is reset so that this test's first failure may trigger the single
        // retry.
        GeoRequestState.retried = false;
        server.clear();
        new GeoResponseCallback().onFailure(new Request("GET", "https://spatial.vendor.example/getgeo"), new IOException("refused"));
        await(() -> server.requests().stream().anyMatch(r -> r.host.equals("geo-service.example")));

        server.clear();
        // A failure reported for the retry host must not start any further request, which shows
        // the retry happens only once.
        new GeoResponseCallback().onFailure(new Request("GET", "https://geo-service.example/getgeo"), new IOException("refused"));
        Thread.sleep(500);
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/getgeo")));
    }

    @Test
    public void storedGeoIsReusedWithinTheInterval() throws InterruptedException {
        // The stored time is one hour old, well within the default week, so requestGeo takes the
        // stored country at once without a request.
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        a_2.e.putLong("geo_last_update_time", hourAgo);
        a_2.e.remove("geo_update_time");
        a_2.e.putString("geo_cty", "fr");
        GdprConfig.countryCode = "";
        server.clear();
        GdprManager.requestGeo();
        // within the default week: the stored country is taken at once, nothing is asked
        assertEquals("fr", GdprConfig.countryCode);

        // With 1800 stored as the interval, the hour-old time counts as stale. A new lookup goes
        // out and stores a newer time.
        a_2.e.putInt("geo_update_time", 1800);
        GdprManager.requestGeo();
        await(() -> a_2.e.getLong("geo_last_update_time") > hourAgo);
        assertEquals("spatial.vendor.example", server.requests().get(0).host);
        // The stale lookup sends exactly one request, to the first host and not the retry host.
        assertEquals(1, server.requests().size());
    }

    private static void answer(String country, int eu) {
        Response response = new Response();
        // The built protobuf's bytes become the response content, just as a server answer would
        // arrive.
        response.responseContent = Geo.Response.newBuilder().setCty(country).setIsEu(eu).build().toByteArray();
        new GeoResponseCallback().onResponse(response);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000L;
        // The looper is pumped every 20 ms until the condition holds or 10 s pass. The final
        // assert then fails the test if the condition is still false.
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
