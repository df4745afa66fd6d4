/*
 * Checks the charge plan target screens for one area against a FakeBackend, with the bill source
 * set to YUEHE. ChargeTaskActivity is opened by route with areaId 7, and its tabs each ask the
 * same detail endpoint with their own queryType. The toolbar's right icon then opens the ranking
 * with the same area. The ranking asks the user's identity first and then the area ranking, whose
 * rows fill the places in the order they were given.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.chargetask.ChargeRankingListActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.stream.Collectors;

/** The plan's targets for an area (YUEHE): receivable, arrears and total are each asked by their type; the ranking opens from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTaskTargetsTest {
    private static final String DETAIL = "/workorder/api/charge-scheme-app/task/detail";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setIsYuehe("YUEHE");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void eachTabAsksItsTargetsForTheArea() throws Exception {
        // One stub serves every queryType, so each tab gets the same scheme year and months.
        backend.on("GET", DETAIL, FakeBackend.ok("{\"schemeYear\":{\"areaId\":7,\"year\":2026,\"receivableCollectionRate\":85.5},"
                + "\"months\":[{\"month\":1},{\"month\":2}]}"));
        ARouter.getInstance().build("/charge/ChargeTaskActivity").withString("areaId", "7").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeTaskActivity activity = Robolectric.buildActivity(ChargeTaskActivity.class, intent).setup().get();
        // Each tab sends its own request, so at least two are expected before the types are
        // checked.
        waitFor(() -> backend.requests("GET", DETAIL).size() >= 2);

        // Collecting into a set ignores repeats and order, since the tabs' requests can arrive in
        // any order.
        Set<String> types = backend.requests("GET", DETAIL).stream().map(r -> r.getRequestUrl().queryParameter("queryType")).collect(Collectors.toSet());
        assertTrue(types.toString(), types.contains("Receivable") && types.contains("BeforeOwe"));
        assertEquals("7", backend.requests("GET", DETAIL).get(0).getRequestUrl().queryParameter("areaId"));
        assertTrue(activity.getSupportFragmentManager().getFragments().size() >= 2);

        // The identity call answers with an empty string.
        backend.on("GET", "/workorder/api/charge-scheme-app/query/identity", FakeBackend.ok("\"\""));
        backend.on("GET", "/workorder/api/charge-scheme-app/area/ranking", FakeBackend.ok("[{\"areaName\":\"Garden\",\"rate\":90},"
                + "{\"areaName\":\"Park\",\"rate\":80},{\"areaName\":\"Lake\",\"rate\":70}]"));
        ((FraToolBar) activity.findViewById(R.id.toolBar)).getRightIconView().performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The ranking screen is given the same areaId the task screen was opened with.
        assertEquals("7", open.getStringExtra("areaId"));
        ChargeRankingListActivity ranking = Robolectric.buildActivity(ChargeRankingListActivity.class, open).setup().get();
        // The third place is filled last, so a non-empty third row means the ranking response has
        // been bound.
        waitFor(() -> ranking.tv_three_address.getText().length() > 0);
        assertEquals("7", backend.requests("GET", "/workorder/api/charge-scheme-app/query/identity").get(0).getRequestUrl().queryParameter("areaId"));
        // The ranking is asked with rankingType Total.
        assertEquals("Total", backend.requests("GET", "/workorder/api/charge-scheme-app/area/ranking").get(0).getRequestUrl().queryParameter("rankingType"));
        assertEquals("项目榜单", ranking.getTitleName());
        assertEquals("Garden", ranking.tv_one_address.getText().toString());
        // Places follow the response order: the first entry, rate 90, fills first place and the
        // third, rate 70, fills third.
        assertEquals("Lake", ranking.tv_three_address.getText().toString());
    }
}
