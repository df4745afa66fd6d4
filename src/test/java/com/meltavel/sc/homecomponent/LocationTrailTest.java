/*
 * Checks that home resends a stored location report and keeps a new fix that the back end refuses.
 * The pending reports live in shared preferences, so the test seeds one and waits on that list's
 * size to follow each step. The two registered answers to the report endpoint are meant for the
 * resend and the new fix, in that order. tearDown clears both the reports and the agreement flag
 * so that neither reaches the next test.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.location.AMapLocationStrategy;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.HomePageFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Home reports the user's location trail: a report the server missed earlier is sent again and
 * dropped once taken; a new fix the server refuses is kept to be sent later.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTrailTest {
    /**
     * Endpoint for both the resent and the new report.
     */
    private static final String REPORT = "/office/api/person/trajectory/reportUp";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // Stored as a preference; tearDown sets it back to false.
        SharedPreferenceHelper.setReadAgreement(true);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        SharedPreferenceHelper.setReadAgreement(false);
        // Removes whatever reports are left, so the next test starts with none pending.
        for (Map<String, Object> left : SharedPreferenceHelper.getLocationInfo()) {
            SharedPreferenceHelper.removeLocationInfo(left);
        }
        backend.stop();
    }

    @Test
    public void missedReportIsResentAndARefusedFixIsKept() throws Exception {
        // A report saved as if an earlier send had failed, with its own reportTime.
        Map<String, Object> missed = new HashMap<>();
        missed.put("longitude", 120.1);
        missed.put("latitude", 30.2);
        missed.put("reportTime", "2026-12-14 08:00:00");
        SharedPreferenceHelper.setLocationInfo(missed);
        // The test relies on the first report POST getting the success and the second getting the
        // 500; an empty company list keeps home from loading menus.
        backend.on("GET", "/business-authentication/api/mine-v1", FakeBackend.ok("{\"companies\":[]}"))
                .on("POST", REPORT, FakeBackend.ok("null"))
                .on("POST", REPORT, FakeBackend.fail("500", "busy"));

        HomeNewActivity home = open(HomeNewActivity.class);
        // The list is empty only once the resent report has been accepted and removed.
        waitFor(() -> SharedPreferenceHelper.getLocationInfo().isEmpty());
        JsonObject resent = JsonParser.parseString(backend.requests("POST", REPORT).get(0).getBody().readUtf8()).getAsJsonObject();
        // The resend keeps the report's original time.
        assertEquals("2026-12-14 08:00:00", resent.get("reportTime").getAsString());

        HomePageFragment page = (HomePageFragment) home.fragments[HomeNewActivity.TAB_HOME];
        LocationBean here = new LocationBean();
        here.geoLat = 30.5;
        here.geoLng = 120.5;
        ((AMapLocationStrategy) page.locationUitl.strategy).callback.getLocationSuccess(here);
        // One entry again: the refused fix has been stored.
        waitFor(() -> SharedPreferenceHelper.getLocationInfo().size() == 1);
        // Index 1 is the second report, the new fix.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", REPORT).get(1).getBody().readUtf8()).getAsJsonObject();
        assertEquals(120.5, sent.get("longitude").getAsDouble(), 0);
        assertEquals(30.5, sent.get("latitude").getAsDouble(), 0);
        // The kept entry is the new fix. The value is read through Number because the stored type
        // is not fixed.
        assertEquals(30.5, ((Number) SharedPreferenceHelper.getLocationInfo().get(0).get("latitude")).doubleValue(), 0);
        // reportTime was never set on the bean, so it is added when the report is built.
        assertTrue(sent.has("reportTime"));
    }
}
