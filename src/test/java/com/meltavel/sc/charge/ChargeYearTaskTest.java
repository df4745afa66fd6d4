/*
 * Robolectric tests drive the annual charge-task screens against a FakeBackend whose canned
 * answers per path are set in setUp and topped up inside single tests. Most tests enter through
 * openUnpaid, which follows the home route, builds the activity and waits until both pay-status
 * tabs have asked for tasks. Other tests build the search or detail activity straight from an
 * Intent. Each test polls with waitFor until background network work has landed. It then checks
 * the query parameters and bodies the backend recorded, along with the text on the views.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskBillListFragment;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskDetailActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskFragment;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskSearchActivity;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** The annual charge plan from its home key: first area, its setting, the projects, then the unpaid and paid task pages; search; a tagged customer's task and its bills. */
@RunWith(RobolectricTestRunner.class)
public class ChargeYearTaskTest {
    /**
     * Task-list path shared by both tabs and the search page, so every count of its requests
     * includes all three callers.
     */
    private static final String TASKS = "/workorder/api/charge-scheme-app/task/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Stores a permission JSON holding the KEY_CHARGE_TASK key, with an empty list, before any
        // screen reads it.
        SharedPreferenceHelper.setPermissionString("{\"KEY_CHARGE_TASK\":[]}");
        backend = new FakeBackend().start();
        // The one area has id 7, so every later request that carries areaId=7 shows the first area
        // was the one picked.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":7,\"areaName\":\"Garden\"}]"));
        backend.on("GET", "/bpp/api/setting/base-setting", FakeBackend.ok("{\"billSourceType\":\"YUEHE\"}"));
        backend.on("GET", "/workorder/api/charge-scheme-app/admin-range", FakeBackend.ok("{\"adminId\":\"0\"}"));
        backend.on("GET", "/commonData/api/projects/list", FakeBackend.ok("[{\"areaName\":\"Garden\",\"floorInfoList\":[]}]"));
        // One row tagged arrears with totalCount 1; both tabs get this same answer, so each list
        // ends up with exactly one row.
        backend.on("GET", TASKS, "{\"success\":true,\"code\":\"0\",\"totalCount\":1,\"listData\":[{\"userId\":\"u7\",\"houseId\":12,"
                + "\"userName\":\"Li\",\"userPhone\":\"139\",\"address\":\"1-101\",\"tag\":\"arrears\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Opens the screen the way the home key does and returns the unpaid tab once its single row is
     * loaded.
     */
    private ChargeYearTaskFragment openUnpaid() throws Exception {
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_CHARGE_TASK);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeYearTaskActivity activity = Robolectric.buildActivity(ChargeYearTaskActivity.class, intent).setup().get();
        // Two requests means both tabs have asked; before that the fragment list may not be
        // complete.
        waitFor(() -> backend.requests("GET", TASKS).size() >= 2);
        // Fragment 0 is the unpaid tab; the paid tab's request is checked separately in the test.
        ChargeYearTaskFragment unpaid = (ChargeYearTaskFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> unpaid.listAdapter.getData().size() == 1);
        return unpaid;
    }

    @Test
    public void listsTheFirstAreasTasksByPayStatusAndSearchesThem() throws Exception {
        ChargeYearTaskFragment unpaid = openUnpaid();
        ChargeYearTaskActivity activity = (ChargeYearTaskActivity) unpaid.getActivity();

        // The base setting and the project list are both asked for with the first area's id.
        assertEquals("7", backend.requests("GET", "/bpp/api/setting/base-setting").get(0).getRequestUrl().queryParameter("areaId"));
        assertEquals("7", backend.requests("GET", "/commonData/api/projects/list").get(0).getRequestUrl().queryParameter("areaId"));
        // The two tabs ask at once, from two io threads, so their requests come in either order.
        List<HttpUrl> asked = backend.requests("GET", TASKS).stream().map(RecordedRequest::getRequestUrl)
                .sorted(Comparator.comparing(url -> "Paid".equals(url.queryParameter("payStatus")))).collect(Collectors.toList());
        // Sorting by whether payStatus is Paid puts false before true, so index 0 is the unpaid
        // request and index 1 the paid one, whichever arrived first.
        HttpUrl first = asked.get(0);
        assertEquals("7", first.queryParameter("areaId"));
        // The parameter is sent with an empty value rather than left out, which is what
        // queryParameter returning "" shows.
        assertEquals("", first.queryParameter("adminId"));
        assertEquals("Receivable", first.queryParameter("taskStatus"));
        assertEquals("Unpaid", first.queryParameter("payStatus"));
        assertEquals("Default", first.queryParameter("recordSort"));
        assertEquals("Paid", asked.get(1).queryParameter("payStatus"));
        // The header count comes from totalCount 1 in the task answer.
        assertEquals("共 1户", ((TextView) unpaid.getView().findViewById(R.id.all_house_number)).getText().toString());

        // The search entry passes on the billSourceType YUEHE that came from the base setting.
        activity.findViewById(R.id.search_cl).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeYearTaskSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("YUEHE", search.getStringExtra("billSourceType"));
        ChargeYearTaskSearchActivity searching = Robolectric.buildActivity(ChargeYearTaskSearchActivity.class, search).setup().get();
        EditText box = searching.findViewById(R.id.et_content);
        box.setText("Li");
        // The search is started by the keyboard's search action on the box, not by a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> searching.adapter.getData().size() == 1);
        // The latest task request is the one the search page sent.
        HttpUrl sent = backend.requests("GET", TASKS).get(backend.requests("GET", TASKS).size() - 1).getRequestUrl();
        assertEquals("Li", sent.queryParameter("keyword"));
        assertEquals("7", sent.queryParameter("areaId"));
    }

    @Test
    public void confirmingTheFiltersKeepsTheVillagePickedInThePopWindow() throws Exception {
        // A projects answer with village p1 named Park, which the area reloaded by reset and
        // confirm is expected to offer.
        backend.on("GET", "/commonData/api/projects/list", FakeBackend.ok("[{\"id\":\"p1\",\"areaName\":\"Park\",\"floorInfoList\":[]}]"));
        ChargeYearTaskActivity activity = (ChargeYearTaskActivity) openUnpaid().getActivity();
        DrawerLayout filters = activity.findViewById(R.id.drawer_layout);
        // Reset and confirm load the area again, now with its Park village. No frames are drawn
        // here, so the drawer opens and finishes closing without its animation.
        filters.openDrawer(Gravity.END, false);
        activity.findViewById(R.id.tv_reset).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        filters.closeDrawer(Gravity.END, false);
        // Four requests means both tabs have reloaded after confirm, so the village list is in
        // place before the picker opens.
        waitFor(() -> backend.requests("GET", TASKS).size() >= 4);
        activity.findViewById(R.id.village_tower_name_cl).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        BaseQuickAdapter villages = (BaseQuickAdapter) ((RecyclerView) pop.findViewById(R.id.village_list)).getAdapter();
        // The listeners are called directly with a null view: the village at position 1, then the
        // first floor of that village.
        villages.getOnItemClickListener().onItemClick(villages, null, 1);
        BaseQuickAdapter floors = (BaseQuickAdapter) ((RecyclerView) pop.findViewById(R.id.tower_list)).getAdapter();
        floors.getOnItemClickListener().onItemClick(floors, null, 0);

        filters.openDrawer(Gravity.END, false);
        activity.findViewById(R.id.tv_confirm).performClick();
        // Waits for the further tab reloads and for the loading dialog to close, so the village id
        // and label below are read in their final state.
        waitFor(() -> backend.requests("GET", TASKS).size() >= 8 && !DialogHelper.materialDialog.isShowing());
        assertEquals("p1", activity.getVillageId());
        assertEquals("Park", ((TextView) activity.findViewById(R.id.village_tower_name)).getText().toString());
    }

    @Test
    public void aTaggedCustomersTaskShowsItsTagAndOpensItsBills() throws Exception {
        // The detail path is built from the row's userId u7 and houseId 12.
        backend.on("GET", "/workorder/api/charge-scheme-app/task/detail/u7/12", FakeBackend.ok("{\"realName\":\"Li\","
                + "\"record\":{\"realName\":\"Zhao\",\"urgeType\":\"PHONE\",\"remark\":\"will pay\",\"reminderTime\":1764547200000}}"));
        backend.on("GET", "/bpp/api/bill/business-house-bill-sum", FakeBackend.ok("{\"yhRelation\":true,\"ownerRelation\":true}"));
        backend.on("GET", "/bpp/api/bill/business-house-bill", FakeBackend.ok("{\"bppOweFee\":{\"bppFeeBillGroupList\":[{\"feeId\":\"1\","
                + "\"feeName\":\"Property\",\"bppBillInfos\":[{\"billId\":\"b1\",\"feeId\":\"1\",\"payableAmount\":50.5,\"payyear\":2026,\"paymonth\":10}]}]}}"));
        ChargeYearTaskFragment unpaid = openUnpaid();
        RecyclerView list = unpaid.recyclerView;
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt(0) has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The row's tag value arrears is shown as this label in the first row.
        assertEquals("欠费", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type1)).getText().toString());

        // The click listener is called directly with the laid-out first row, which starts the
        // detail screen with the tag as its type extra.
        unpaid.listAdapter.getOnItemClickListener().onItemClick(unpaid.listAdapter, list.getChildAt(0), 0);
        Intent open = shadowOf(unpaid.getActivity()).getNextStartedActivity();
        assertEquals("欠费", open.getStringExtra("type"));
        ChargeTaskDetailActivity detail = Robolectric.buildActivity(ChargeTaskDetailActivity.class, open).setup().get();
        // Waits until the detail's first fragment exists, has its adapter and holds the one bill
        // from the business-house-bill answer.
        waitFor(() -> !detail.fragments.isEmpty() && ((ChargeTaskBillListFragment) detail.fragments.get(0)).billAdapter != null
                && ((ChargeTaskBillListFragment) detail.fragments.get(0)).billAdapter.getData().size() == 1);
        assertEquals("欠费", detail.tv_label1.getText().toString());
        assertEquals("will pay", ((TextView) detail.findViewById(R.id.tv_record_content)).getText().toString());
        // The bill request identifies the household by the task's userId, u7.
        assertEquals("u7", backend.requests("GET", "/bpp/api/bill/business-house-bill").get(0).getRequestUrl().queryParameter("householdId"));
    }

    @Test
    public void aSearchPageThatFailedIsAskedForAgainWhenTapped() throws Exception {
        // With the stored flag set empty at the next steps, the search page is expected to use
        // this other task-list path.
        String tasks = "/charge/api/charge-scheme-app/task/list";
        StringBuilder rows = new StringBuilder();
        // Builds 20 rows, u0 to u19, with houseId 0 to 19, so the first page is full and scrolling
        // to its end asks for another page.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"userId\":\"u").append(i).append("\",\"houseId\":").append(i).append("}");
        }
        // Three answers for one path, which the test expects in turn: a full page 0, a 500 for
        // page 1, then one row u20 for the retry.
        backend.on("GET", tasks, "{\"success\":true,\"code\":\"0\",\"listData\":[" + rows + "]}");
        backend.on("GET", tasks, 500, "{}");
        backend.on("GET", tasks, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"userId\":\"u20\",\"houseId\":20}]}");
        SharedPreferenceHelper.setIsYuehe("");
        ChargeYearTaskSearchActivity search = Robolectric.buildActivity(ChargeYearTaskSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeYearTaskSearchActivity.class).putExtra("areaId", "7")
                        .putExtra("billSourceType", "YUEHE").putExtra("searchContent", "Li")).setup().get();
        RecyclerView list = search.recyclerView;
        // Scrolling to the last item is what brings on the next-page request; the runnable is
        // rerun on each poll because nothing else lays the list out.
        Runnable layout = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.scrollToPosition(search.adapter.getItemCount() - 1);
        };
        waitFor(() -> search.adapter.getData().size() == 20);
        // Page 1 has been asked for and has failed once the second request is recorded and the
        // loading flag is clear.
        waitFor(() -> { layout.run(); return backend.requests("GET", tasks).size() == 2 && !search.loading; });
        // After scrolling to the end, the last laid-out child is tapped to ask for the failed page
        // again.
        list.getChildAt(list.getChildCount() - 1).performClick();
        // 20 rows from page 0 plus u20 from the retry gives 21.
        waitFor(() -> { layout.run(); return search.adapter.getData().size() == 21; });

        // The failed page 1 is asked for once more, after the tap, and no other page is asked for.
        assertEquals("0,1,1", backend.requests("GET", tasks).stream().map(r -> r.getRequestUrl().queryParameter("pageIndex"))
                .collect(Collectors.joining(",")));
    }

    @Test
    public void aFeeGroupWithoutBillsLeavesTheOtherGroupsTotal() throws Exception {
        // Sets the stored flag to YUEHE for this detail screen, unlike the empty value the search
        // test uses.
        SharedPreferenceHelper.setIsYuehe("YUEHE");
        backend.on("GET", "/workorder/api/charge-scheme-app/task/detail/u7/12", FakeBackend.ok("{\"realName\":\"Li\"}"));
        backend.on("GET", "/bpp/api/bill/business-house-bill-sum", FakeBackend.ok("{\"yhRelation\":true,\"ownerRelation\":true}"));
        // The Water group has no bppBillInfos, yet it still becomes a row, which gives the adapter
        // 2 entries.
        backend.on("GET", "/bpp/api/bill/business-house-bill", FakeBackend.ok("{\"bppOweFee\":{\"bppFeeBillGroupList\":[{\"feeId\":\"1\",\"feeName\":\"Property\","
                + "\"bppBillInfos\":[{\"billId\":\"b1\",\"feeId\":\"1\",\"payableAmount\":50.5,\"payyear\":2020,\"paymonth\":10}]},{\"feeId\":\"2\",\"feeName\":\"Water\"}]}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChargeTaskDetailActivity.class).putExtra("userId", "u7")
                .putExtra("houseId", "12").putExtra("areaId", "7").putExtra("type", "").putExtra("billSourceType", "YUEHE");
        ChargeTaskDetailActivity detail = Robolectric.buildActivity(ChargeTaskDetailActivity.class, open).setup().get();
        waitFor(() -> !detail.fragments.isEmpty() && ((ChargeTaskBillListFragment) detail.fragments.get(0)).billAdapter != null
                && ((ChargeTaskBillListFragment) detail.fragments.get(0)).billAdapter.getData().size() == 2);
        ChargeTaskBillListFragment bills = (ChargeTaskBillListFragment) detail.fragments.get(0);
        // Only the Property bill adds to the total: 50.5 is shown with two decimals, and the Water
        // group adds nothing.
        assertEquals("¥50.50", bills.totalMoneyText.getText().toString());

        // All selected and charged: the one bill there is goes to the payment.
        bills.bottomCheckBox.performClick();
        // Paying after selecting all posts one payment, which the wait below counts.
        bills.payButton.performClick();
        waitFor(() -> backend.requests("POST", "/bpp/api/pay/business-app-pay").size() == 1);
        String pay = backend.requests("POST", "/bpp/api/pay/business-app-pay").get(0).getBody().readUtf8();
        // The body is passed as the message so a failure shows what was sent; the total goes out
        // as the string "50.50".
        assertEquals(pay, true, pay.contains("\"payTotal\":\"50.50\""));
    }
}
