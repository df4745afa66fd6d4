/*
 * Runs the sign-in screen against fake status, area and sign routes for company 12. The first
 * status reply shows nobody signed in. Signing in with no area chosen sends every managed area and
 * YES for both kinds of area. The next status reply then carries a sign-in time, which switches
 * the screen to sign-out. The second test makes the first sign-in fail. After that, tapping one
 * area sends only that area's id.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in at the managed areas: with nothing chosen every area and both kinds of work are sent,
 * the screen then shows the sign-out form, and a second sign within 15 s is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderSignInActivityTest {
    /**
     * The company id 12 stored in setUp ends up in the path of the status, sign-in and sign-out
     * routes.
     */
    private static final String STATUS = "/workorder/api/sign/status/12";
    private static final String SIGN_IN = "/workorder/api/sign/IN/12";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void signsInAtAllAreasAndThenOffersSignOut() throws Exception {
        // The second status reply uses the current time as the sign-in time, so the second tap in
        // this test falls inside the 15-second window.
        long now = System.currentTimeMillis();
        // There are two replies for the status route: the first one, with no sign-in time, goes
        // with the initial load, and the later one reports the completed sign-in.
        backend.on("GET", STATUS, FakeBackend.ok("{\"signInTime\":0,\"signOutTime\":0}"))
                .on("GET", STATUS, FakeBackend.ok("{\"signInTime\":" + now + ",\"signOutTime\":0,\"isBuildingArea\":\"YES\","
                        + "\"isPublicArea\":\"YES\",\"managerAreaList\":[{\"id\":\"5\",\"areaName\":\"Block A\"},{\"id\":\"6\",\"areaName\":\"Block B\"}]}"))
                .on("GET", "/workorder/api/sign/manage-area/12",
                        FakeBackend.ok("[{\"id\":5,\"areaName\":\"Block A\"},{\"id\":6,\"areaName\":\"Block B\"}]"))
                .on("POST", SIGN_IN, FakeBackend.ok("null"));
        WorkOrderSignInActivity activity = open(WorkOrderSignInActivity.class);
        // The two areas come from the manage-area route, and with none chosen both of them are
        // sent.
        waitFor(() -> activity.areaList.size() == 2);
        assertEquals("上班签到", activity.signButton.getText().toString());

        activity.findViewById(R.id.rl_sign).performClick();
        waitFor(() -> "下班签到".equals(activity.signButton.getText().toString()));

        JsonObject sent = JsonParser.parseString(backend.requests("POST", SIGN_IN).get(0).getBody().readUtf8()).getAsJsonObject();
        // The area ids arrive as numbers but are sent as strings.
        assertEquals("[\"5\",\"6\"]", sent.get("managerAreaIdList").toString());
        assertEquals("YES", sent.get("isPublicArea").getAsString());
        assertEquals("YES", sent.get("isBuildingArea").getAsString());
        assertTrue(activity.topText.getText().toString().contains("完成上班签到"));

        activity.findViewById(R.id.rl_sign).performClick();
        // The refusal happens on the device, so no sign-out request reaches the backend.
        assertEquals("请15秒后再进行签到", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("POST", "/workorder/api/sign/OUT/12").size());
    }

    @Test
    public void afterARefusedSignInOnlyTheAreaThenChosenIsSent() throws Exception {
        backend.on("GET", STATUS, FakeBackend.ok("{\"signInTime\":0,\"signOutTime\":0}"))
                .on("GET", "/workorder/api/sign/manage-area/12",
                        FakeBackend.ok("[{\"id\":5,\"areaName\":\"Block A\"},{\"id\":6,\"areaName\":\"Block B\"}]"))
                .on("POST", SIGN_IN, FakeBackend.fail("500", "busy"))
                .on("POST", SIGN_IN, FakeBackend.ok("null"));
        WorkOrderSignInActivity activity = open(WorkOrderSignInActivity.class);
        waitFor(() -> activity.areaList.size() == 2);
        activity.findViewById(R.id.rl_sign).performClick();
        waitFor(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));

        layout(activity.areaRecyclerView);
        // Tapping child 1 chooses Block B. After that the retry sends only id 6, not every area.
        activity.areaRecyclerView.getChildAt(1).performClick();
        activity.findViewById(R.id.rl_sign).performClick();
        // Both POSTs are counted, and the body of the second one, at index 1, is the one checked.
        waitFor(() -> backend.requests("POST", SIGN_IN).size() == 2);
        JsonObject sent = JsonParser.parseString(backend.requests("POST", SIGN_IN).get(1).getBody().readUtf8()).getAsJsonObject();
        assertEquals("[\"6\"]", sent.get("managerAreaIdList").toString());
    }
}
