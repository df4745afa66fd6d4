/*
 * Exercises the passage-record flow. TravelRecordActivity fetches the user's areas, its region
 * chooser starts SelectAreaActivity, which asks for the area's regions, and the query starts
 * TravelRecordListActivity, which requests access logs. Each screen is built from the intent the
 * previous one started, and results are delivered by hand through the shadow. A stored tenant map
 * decides whether the user has access control at all.
 */
package com.meltavel.sc.ui.travelrecord;

import static com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Passage records: the user's access-control areas are fetched, the region chooser asks for the
 * area's regions, and a query for the chosen region and day lists that region's passages of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelRecordActivityTest {
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // The ACS entry's open_id "u-1" is what leads the areas filter; without an ACS entry no
        // areas are fetched.
        SharedPreferenceHelper.getPreferences().edit().putString("user_tenant_map", "{\"ACS\":{\"open_id\":\"u-1\"}}").commit();
        backend = new FakeBackend().start()
                .on("GET", "/pro_app_api/areas", "{\"items\":[{\"areaId\":\"11\",\"areaName\":\"East park\"}]}")
                .on("GET", "/pro_app_api/access_logs", "{\"items\":[{\"access_time\":\"2026-12-14 08:30:00\","
                        + "\"operate_username\":\"Lin\",\"region_name\":\"Unit 1 gate\",\"access_type\":\"BLUE_TOOTH\"}]}")
                .on("GET", "/acs/api/region/group", FakeBackend.ok("[]"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aChosenRegionsPassagesOfTheDayAreListed() throws Exception {
        TravelRecordActivity activity = Robolectric.buildActivity(TravelRecordActivity.class).setup().get();
        waitFor(() -> activity.entities.size() == 1);
        String areas = backend.requests("GET", "/pro_app_api/areas").get(0).getRequestUrl().queryParameter("filter_params");
        // Only the prefix is checked: the open_id followed by EGS.
        assertTrue(areas, areas.startsWith("u-1,EGS,"));

        activity.mTravelRecordCommunityName.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser is built from the very intent the screen started for a result, so it sees
        // the chosen area 11.
        ActivityController<SelectAreaActivity> regions = Robolectric.buildActivity(SelectAreaActivity.class, picker).setup();
        waitFor(() -> backend.requests("GET", "/acs/api/region/group").size() == 1);
        assertEquals("11", backend.requests("GET", "/acs/api/region/group").get(0).getRequestUrl().queryParameter("areaId"));
        // The chooser is torn down before its result is delivered by hand with code 200 and region
        // id 501.
        regions.pause().stop().destroy();
        shadowOf(activity).receiveResult(picker, 200, new Intent().putExtra("selectedId", "501")
                .putExtra("selectedGateName", "Unit 1 gate").putExtra("selectedName", "East park"));
        activity.mQueryTravelRecord.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        TravelRecordListActivity records = Robolectric.buildActivity(TravelRecordListActivity.class, list).setup().get();

        waitFor(() -> records.items.size() == 1);
        String filter = backend.requests("GET", "/pro_app_api/access_logs").get(0).getRequestUrl().queryParameter("filter_params");
        // The day is joined from int extras without zero padding, so the activity's filter must
        // use the same unpadded form (a month of 3 as "3", not "03").
        String day = list.getIntExtra("selectYear", 0) + "-" + list.getIntExtra("selectMonth", 0) + "-" + list.getIntExtra("selectDay", 0);
        // The filter is the region id, the day's start and end times, and the ENTRANCE_GUARD type.
        assertEquals("501," + day + " 00:00:00," + day + " 23:59:59,ENTRANCE_GUARD", filter);
    }

    @Test
    public void aUserWithoutAccessControlGetsTheScreenWithoutAreas() throws Exception {
        // A tenant map with only a BPP entry is a user without access control, so no areas request
        // is made and the title opens no popup.
        SharedPreferenceHelper.getPreferences().edit().putString("user_tenant_map", "{\"BPP\":{\"open_id\":\"u-1\"}}").commit();
        TravelRecordActivity activity = Robolectric.buildActivity(TravelRecordActivity.class).setup().get();
        activity.activity_title.performClick();
        assertNull(activity.pw);
        assertTrue(backend.requests("GET", "/pro_app_api/areas").isEmpty());
    }
}
