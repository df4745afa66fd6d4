/*
 * Checks the hotline list reached through the home router. One POST to LIST returns both the
 * per-status counts and the first page of rows; the first fragment's adapter fills from the rows
 * and the tab badges from the counts. setUp stores company id 12 and type COMMUNITY, which the
 * request must carry.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderGovernmentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** Hotline orders from the home key: all orders of the company, with the count badges per state. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderGovernmentActivityTest {
    private static final String LIST = "/workorder/api/government/enterprise/getOrderList";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("COMMUNITY");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void listsTheCompanysHotlineOrdersWithCounts() throws Exception {
        // Counts come as orderListStatus and orderNumber pairs: status 7 with 120, status 0 with 3
        // and status 1 with 0. The assertions below show they land on tabs 0, 1 and 2.
        backend.on("POST", LIST, FakeBackend.ok("{\"orderNumberVoList\":[{\"orderListStatus\":7,\"orderNumber\":120},"
                + "{\"orderListStatus\":0,\"orderNumber\":3},{\"orderListStatus\":1,\"orderNumber\":0}],"
                + "\"orderListRowVoPageResponse\":{\"listData\":[{\"orderId\":\"h-1\",\"title\":\"Street light out\","
                + "\"orderStatus\":0,\"phoneNumber\":\"12345\",\"secrecyStatus\":0}]}}"));
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_GOVERNMENT_LIST);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderGovernmentActivity activity = open(WorkOrderGovernmentActivity.class, intent);
        WorkOrderGovernmentFragment all = (WorkOrderGovernmentFragment) activity.fragments.get(0);
        waitFor(() -> all.adapter != null && all.adapter.getData().size() == 1);

        // The all-orders request is the one whose body has no orderStatus. Its body is cloned
        // before reading because reading an okio buffer consumes it, and it is read again below.
        RecordedRequest first = backend.requests("POST", LIST).stream()
                .filter(r -> !r.getBody().clone().readUtf8().contains("orderStatus")).findFirst().get();
        JsonObject sent = JsonParser.parseString(first.getBody().readUtf8()).getAsJsonObject();
        // The first page asks for pageIndex 0 and 20 rows, and sends company type 4 for the stored
        // type and company id 12. It sends no keyWord when nothing was searched.
        assertEquals(0, sent.get("pageIndex").getAsInt());
        assertEquals(20, sent.get("pageSize").getAsInt());
        assertEquals(4, sent.getAsJsonObject("companyTypeVo").get("companyType").getAsInt());
        assertEquals(12, sent.getAsJsonObject("companyTypeVo").get("companyId").getAsInt());
        assertFalse(sent.has("keyWord"));

        TextView allBadge = activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvRedCircle);
        TextView toDispatch = activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvRedCircle);
        TextView toReceive = activity.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tvRedCircle);
        // 120 is more than the badge shows and appears as 99+, 3 shows as is, and a zero count
        // hides the badge.
        assertEquals("99+", allBadge.getText().toString());
        assertEquals("3", toDispatch.getText().toString());
        assertEquals(View.GONE, toReceive.getVisibility());
    }
}
