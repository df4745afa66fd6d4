/*
 * setUp restarts the router, stores company id 12 and type COMMUNITY in shared preferences and
 * starts a fresh FakeBackend; tearDown closes the screens and stops the backend. Each test stubs
 * the routes its screens call, sometimes registering one path several times in the order the test
 * expects the answers. Screens are opened from the intents earlier screens started, driven with
 * clicks, editor actions, scrolling and layout, and checked through recorded request URLs and
 * bodies, adapter contents and view text. Waits poll until answers from the io thread have been
 * applied on the main looper.
 */
package com.meltavel.sc.workorder.activity.housebill;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.household.HouseholdLabelNewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * House bills from the home key: the first area's houses with the tag counts, a tag narrows the
 * list, and a house shows its detail, what it owes and its order history; a house is found by its
 * number, or picked by number for another screen; a resident's tags are edited from the house.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseListActivityTest {
    /**
     * The house list screen's endpoint; the search screens use /commonData/api/house/list instead.
     */
    private static final String HOUSES = "/commonData/api/house/list-app";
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
    public void listsTheAreasHousesByTagAndOpensOne() throws Exception {
        // One area (id 31) becomes the areaId of the first house request. One tag count
        // ("arrears") feeds the tab strip. Two houses, of which only h-1 has an owner, fill the
        // list. The bill sum fdelay of 120.5 and the single business order drive the detail
        // screen's amount and total.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":31,\"areaName\":\"Garden\"}]"))
                .on("GET", "/commonData/api/projects/list", FakeBackend.ok("[]"))
                .on("GET", "/commonData/api/house/houseTagCount", FakeBackend.ok("[{\"tagId\":\"arrears\",\"tagName\":\"欠费\",\"count\":1}]"))
                .on("GET", HOUSES, "{\"success\":true,\"code\":\"0\",\"totalCount\":2,\"listData\":[{\"id\":\"h-1\",\"currentOwnerId\":\"o-1\","
                        + "\"buildingNumber\":\"2\",\"unitNumber\":\"1\",\"number\":\"202\",\"projectName\":\"Phase 1\"},"
                        + "{\"id\":\"h-2\",\"buildingNumber\":\"2\",\"unitNumber\":\"1\",\"number\":\"203\",\"projectName\":\"Phase 1\"}]}")
                .on("GET", "/commonData/api/house/detail/h-1", FakeBackend.ok("{\"id\":\"h-1\",\"areaId\":\"31\",\"currentOwnerId\":\"o-1\","
                        + "\"showAddress\":\"Garden 2-1-202\",\"builtupArea\":98.5,\"dwellingareaArea\":80,\"rightPurpose\":\"CommonHouse\","
                        + "\"propertyRightOwnerBean\":{\"householdId\":\"o-1\",\"status\":\"CURRENT\",\"type\":\"OWNER\"}}"))
                .on("GET", "/commonData/api/household/list", "{\"success\":true,\"code\":\"0\",\"listData\":[]}")
                .on("GET", "/workorder/api/business-order/business-list-houseSum", FakeBackend.ok("{\"lrCount\":1,\"ucCount\":0,\"complaintCount\":0}"))
                .on("GET", "/bpp/api/setting/base-setting", FakeBackend.ok("{\"billSourceType\":\"YUEHE\"}"))
                .on("GET", "/bpp/api/bill/business-house-bill-sum", FakeBackend.ok("{\"yhRelation\":true,\"ownerRelation\":true,\"fdelay\":120.5}"))
                .on("GET", "/workorder/api/business-order/business-list", "{\"success\":true,\"code\":\"0\",\"totalCount\":1,\"totalPage\":1,"
                        + "\"pageIndex\":0,\"listData\":[{\"businessOrderId\":\"bo-2\",\"status\":\"Sent\",\"notes\":\"Leaking pipe\","
                        + "\"topTypeName\":\"Repair\",\"createTime\":1700000000000}]}");
        // With the finance bill key present, routing the home bill menu starts a screen; its
        // intent is taken from the application's record of started activities and opened as the
        // house list.
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_FINANCE_BILL + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_BILL);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseListActivity list = open(HouseListActivity.class, intent);
        RecyclerView houses = list.findViewById(R.id.rv_house_list);
        // The house rows hold tag lists under the same id, so the tab strip is looked up among the screen's own views.
        ViewGroup column = (ViewGroup) list.findViewById(R.id.swipeRefreshLayout).getParent();
        // Only direct children of the swipe-refresh layout's parent are scanned, which keeps out
        // the tag lists inside house rows; if several matched, the last one would win.
        RecyclerView tags = null;
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i).getId() == R.id.tab_list) {
                tags = (RecyclerView) column.getChildAt(i);
            }
        }
        // Copied to an effectively final local so the lambdas below can use it.
        RecyclerView tabs = tags;
        waitFor(() -> houses.getAdapter().getItemCount() >= 2);
        HttpUrl first = backend.requests("GET", HOUSES).get(0).getRequestUrl();
        assertEquals("31", first.queryParameter("areaId"));
        // The first load filters by area only, with no tag filter.
        assertNull(first.queryParameter("houseTagIds"));

        // The one tag returned yields two tabs; clicking index 1 is what sends
        // houseTagIds=arrears, as the next request shows.
        waitFor(() -> tabs.getAdapter().getItemCount() == 2);
        // Laid out so the tab strip creates the child views that getChildAt returns.
        layout(tabs);
        tabs.getChildAt(1).performClick();
        waitFor(() -> backend.requests("GET", HOUSES).size() == 2);
        assertEquals("arrears", backend.requests("GET", HOUSES).get(1).getRequestUrl().queryParameter("houseTagIds"));

        // The re-filtered list is answered by the same stub, so two rows are again expected before
        // the rows are laid out.
        waitFor(() -> houses.getAdapter().getItemCount() >= 2);
        layout(houses);
        // Row 0 is h-1; its click passes the house id and the list's areaId 31 as extras.
        houses.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("h-1", open.getStringExtra("id"));
        assertEquals("31", open.getStringExtra("areaId"));
        HouseDetailActivity detail = open(HouseDetailActivity.class, open);
        // Waits on the amount: fdelay 120.5 from the bill sum is shown with two decimals as "¥
        // 120.50".
        waitFor(() -> "¥ 120.50".equals(detail.tvMoney.getText().toString()));
        assertEquals("Garden 2-1-202", detail.tvHouseNumberName.getText().toString());
        // builtupArea 98.5 is shown as "98.50m²".
        assertEquals("98.50m²", detail.tvHouseArea.getText().toString());
        List<RecordedRequest> sums = backend.requests("GET", "/bpp/api/bill/business-house-bill-sum");
        // The bill sum is asked with the owner id o-1 taken from the house detail.
        assertEquals("o-1", sums.get(0).getRequestUrl().queryParameter("currentOwnerId"));
        waitFor(() -> detail.bottomListAdapter.getData().size() == 1);
        // The single order in the business list gives the total text "总计1条".
        assertEquals("总计1条", detail.tvBottomListTotalSize.getText().toString());
    }

    @Test
    public void aFailedOrderPageAfterTheFirstLoadOnlyTellsTheUser() throws Exception {
        // The first order page reports totalCount 6 over totalPage 2, so a next page exists; the
        // second registration makes the request for it fail with 500 and the message "系统繁忙".
        String orders = "/workorder/api/business-order/business-list";
        backend.on("GET", "/commonData/api/house/detail/h-1", FakeBackend.ok("{\"id\":\"h-1\",\"areaId\":\"31\",\"currentOwnerId\":\"o-1\","
                        + "\"propertyRightOwnerBean\":{\"householdId\":\"o-1\",\"status\":\"CURRENT\",\"type\":\"OWNER\"}}"))
                .on("GET", "/commonData/api/household/list", "{\"success\":true,\"code\":\"0\",\"listData\":[]}")
                .on("GET", "/workorder/api/business-order/business-list-houseSum", FakeBackend.ok("{\"lrCount\":1,\"ucCount\":0,\"complaintCount\":0}"))
                .on("GET", "/bpp/api/setting/base-setting", FakeBackend.ok("{\"billSourceType\":\"YUEHE\"}"))
                .on("GET", "/bpp/api/bill/business-house-bill-sum", FakeBackend.ok("{\"yhRelation\":true,\"ownerRelation\":true,\"fdelay\":1}"))
                .on("GET", orders, "{\"success\":true,\"code\":\"0\",\"totalCount\":6,\"totalPage\":2,\"pageIndex\":0,"
                        + "\"listData\":[{\"businessOrderId\":\"bo-2\",\"status\":\"Sent\",\"createTime\":1700000000000}]}")
                .on("GET", orders, 500, FakeBackend.fail("SY0001", "系统繁忙"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", "h-1").putExtra("areaId", "31");
        HouseDetailActivity detail = open(HouseDetailActivity.class, start);
        // loadLatch reaching zero marks the detail's start-up loads as done; settle then runs what
        // they posted.
        waitFor(() -> detail.loadLatch.getCount() == 0);
        settle();

        detail.ivNextPage.performClick();
        // The loading dialog is shown as soon as next page is clicked, before the request is
        // answered.
        assertTrue(DialogHelper.materialDialog.isShowing());
        // The failure message from the error body is shown as a toast.
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // After the failure is handled, the loading dialog has been dismissed.
        assertFalse(DialogHelper.materialDialog.isShowing());
    }

    @Test
    public void searchesTheAreasHousesByNumber() throws Exception {
        backend.on("GET", "/commonData/api/house/list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":\"h-7\","
                + "\"currentOwnerId\":\"o-7\",\"showAddress\":\"Garden 3-1-301\"}]}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseBillSearchActivity.class)
                .putExtra("areaId", "31").putExtra("titleName", "Garden");
        HouseBillSearchActivity search = open(HouseBillSearchActivity.class, start);
        EditText input = search.findViewById(R.id.et_content);
        input.setText("301");
        // The keyboard search action runs the screen's search, as pressing the search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        waitFor(() -> results.getAdapter().getItemCount() >= 1);
        HttpUrl asked = backend.requests("GET", "/commonData/api/house/list").get(0).getRequestUrl();
        // The typed number is sent as the position parameter, alongside the areaId from the
        // intent.
        assertEquals("301", asked.queryParameter("position"));
        assertEquals("31", asked.queryParameter("areaId"));

        layout(results);
        results.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        // A search result opens the house detail with the found house's id and the screen's
        // areaId.
        assertEquals(HouseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("h-7", open.getStringExtra("id"));
        assertEquals("31", open.getStringExtra("areaId"));
    }

    @Test
    public void scrollingToTheEndWhileARefreshRunsStillAsksForTheSecondPage() throws Exception {
        // Two full pages: "h" rows for the first search, "r" rows for the refresh.
        backend.on("GET", "/commonData/api/house/list", housePage("h"))
                .on("GET", "/commonData/api/house/list", housePage("r"));
        HouseBillSearchActivity search = searchHouses("301");
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        // 20 rows is one full page, so the list can ask for more.
        waitFor(() -> results.getAdapter().getItemCount() >= 20);

        // The end of the list is reached and the list is pulled at once: the load-more runs while
        // the refresh is still under way and is dropped.
        results.scrollToPosition(20);
        layout(results);
        search.onRefresh();
        // Row 0 reading r-0 proves the refresh answer replaced the list.
        waitFor(() -> "r-0".equals(((HouseListRsp.ListDataBean) ((BaseQuickAdapter) results.getAdapter()).getData().get(0)).getId()));
        // Scrolling to the end again must start a fresh load-more after the dropped one.
        results.scrollToPosition(20);
        layout(results);
        waitFor(() -> backend.requests("GET", "/commonData/api/house/list").size() >= 3);
        // The third request asks for pageIndex 1, the page after the refreshed first page.
        assertEquals("1", backend.requests("GET", "/commonData/api/house/list").get(2).getRequestUrl().queryParameter("pageIndex"));
    }

    @Test
    public void aFailedSecondPageOffersARetryThatAsksForItAgain() throws Exception {
        // A first page, then a failing second page, then the "n" page served on retry.
        backend.on("GET", "/commonData/api/house/list", housePage("h"))
                .on("GET", "/commonData/api/house/list", 500, FakeBackend.fail("SY0001", "系统繁忙"))
                .on("GET", "/commonData/api/house/list", housePage("n"));
        HouseBillSearchActivity search = searchHouses("301");
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        waitFor(() -> results.getAdapter().getItemCount() >= 20);

        results.scrollToPosition(20);
        layout(results);
        // The second request is the failing load-more.
        waitFor(() -> backend.requests("GET", "/commonData/api/house/list").size() == 2);
        // Layout is redone on every poll because the failure footer only appears once the adapter
        // applies the error; position 20 is the footer after the 20 rows.
        waitFor(() -> {
            layout(results);
            View footer = results.getLayoutManager().findViewByPosition(20);
            return footer instanceof TextView && "加载失败，请点我重试".equals(((TextView) footer).getText().toString());
        });
        // Clicking the failure footer retries the load.
        results.getLayoutManager().findViewByPosition(20).performClick();
        layout(results);
        waitFor(() -> backend.requests("GET", "/commonData/api/house/list").size() == 3);
        // The retry asks for pageIndex 1 again, not a later page.
        assertEquals("1", backend.requests("GET", "/commonData/api/house/list").get(2).getRequestUrl().queryParameter("pageIndex"));
        // 20 first-page rows plus 20 "n" rows.
        waitFor(() -> results.getAdapter().getItemCount() >= 40);
    }

    /**
     * Opens the search screen and submits the number without waiting for results; callers wait on
     * the adapter themselves.
     */
    private HouseBillSearchActivity searchHouses(String number) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseBillSearchActivity.class)
                .putExtra("areaId", "31").putExtra("titleName", "Garden");
        HouseBillSearchActivity search = open(HouseBillSearchActivity.class, start);
        EditText input = search.findViewById(R.id.et_content);
        input.setText(number);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** A full page of 20 houses, with ids prefix-0 to prefix-19. */
    private static String housePage(String prefix) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(prefix).append('-').append(i)
                    .append("\",\"showAddress\":\"Garden 3-1-").append(300 + i).append("\"}");
        }
        return "{\"success\":true,\"code\":\"0\",\"listData\":[" + rows + "]}";
    }

    /**
     * Collects every CommonAction posted while it is registered; greenrobot subscriber methods
     * have to be public.
     */
    public static class HouseReceiver {
        final List<CommonAction> chosen = new ArrayList<>();

        @Subscribe
        public void onEvent(CommonAction action) {
            chosen.add(action);
        }
    }

    @Test
    public void picksAHouseFoundByNumber() throws Exception {
        backend.on("GET", "/commonData/api/house/list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":\"h-8\","
                + "\"showAddress\":\"Garden 3-1-302\",\"fullHouseName\":\"Garden 3-1-302\"}]}");
        HouseReceiver receiver = new HouseReceiver();
        // Navigates by router path with the area extras; the intent it starts is read from the
        // application and opened as the search screen.
        ARouter.getInstance().build("/workorder/HouseSearchActivity").withString("areaId", "31").withString("titleName", "Garden").navigation();
        HouseSearchActivity search = open(HouseSearchActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText input = search.findViewById(R.id.et_content);
        input.setText("302");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        waitFor(() -> results.getAdapter().getItemCount() >= 1);
        HttpUrl asked = backend.requests("GET", "/commonData/api/house/list").get(0).getRequestUrl();
        assertEquals("302", asked.queryParameter("position"));
        assertEquals("31", asked.queryParameter("areaId"));

        layout(results);
        // Registered only around the click and removed in finally, so a failing click does not
        // leave the receiver on the provider. Reading chosen right afterwards relies on the event
        // being delivered during the click.
        DataTransmissionProvider.getInstance().register(receiver);
        try {
            results.getChildAt(0).performClick();
        } finally {
            DataTransmissionProvider.getInstance().unregister(receiver);
        }
        CommonAction action = receiver.chosen.get(0);
        assertEquals("workorder_search_choose_house", action.getType());
        assertEquals("h-8", ((TestBean) action.getData()).getId());
        // Both showAddress and fullHouseName hold "Garden 3-1-302", so this text is expected
        // whichever field becomes the content.
        assertEquals("Garden 3-1-302", ((TestBean) action.getData()).getContent());
        // Picking a house also ends the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void editsAResidentsTagsFromTheHouse() throws Exception {
        // Resident 701 already carries label 10 ("Pet owner"). The tag group offers 9 "Elderly"
        // and 10 "Pet owner", in that order, and the update route answers success.
        backend.on("GET", "/commonData/api/house/detail/h-1", FakeBackend.ok("{\"id\":\"h-1\",\"areaId\":\"31\",\"currentOwnerId\":\"o-1\","
                        + "\"showAddress\":\"Garden 2-1-202\",\"propertyRightOwnerBean\":{\"householdId\":\"o-1\",\"status\":\"CURRENT\",\"type\":\"OWNER\"}}"))
                .on("GET", "/commonData/api/household/list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":701,\"houseId\":55,"
                        + "\"areaId\":\"31\",\"name\":\"Li Lei\",\"identity\":\"resident_owner\",\"labels\":[{\"id\":\"10\",\"name\":\"Pet owner\",\"groupId\":\"2\"}]}]}")
                .on("GET", "/commonData/api/tag-group/list", FakeBackend.ok("[{\"name\":\"Care\",\"tags\":[{\"id\":9,\"name\":\"Elderly\","
                        + "\"groupId\":2},{\"id\":10,\"name\":\"Pet owner\",\"groupId\":2}]}]"))
                .on("PUT", "/commonData/api/household/update", FakeBackend.ok("\"ok\""));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", "h-1").putExtra("areaId", "31");
        HouseDetailActivity detail = open(HouseDetailActivity.class, start);
        waitFor(() -> detail.householdTypeAdapter.getData().size() == 1);
        layout(detail.rvHouseholdTypeList);
        // The edit link in the first resident row starts the tag editor for a result.
        detail.rvHouseholdTypeList.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        HouseholdLabelNewActivity tags = open(HouseholdLabelNewActivity.class, edit.intent);
        waitFor(() -> tags.labelGroups.size() == 1);
        layout(tags.recyclerView);
        ViewGroup group = tags.recyclerView.getChildAt(0).findViewById(R.id.tfl_label);
        // Child 1 is "Pet owner", checked because the resident already has label 10.
        assertTrue(((CompoundButton) group.getChildAt(1)).isChecked());
        // Checking Elderly and unchecking Pet owner leaves exactly one label, id 9, in the
        // request.
        group.getChildAt(0).performClick();
        group.getChildAt(1).performClick();
        tags.commitButton.performClick();
        waitFor(tags::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/commonData/api/household/update").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("701", sent.get("id").getAsString());
        assertEquals(1, sent.getAsJsonArray("labels").size());
        assertEquals(9, sent.getAsJsonArray("labels").get(0).getAsJsonObject().get("id").getAsInt());
        // The household list request count is taken before the result is handed back; receiving
        // the result must trigger a new household list request, so the count then grows past this
        // value.
        int asked = backend.requests("GET", "/commonData/api/household/list").size();
        shadowOf(detail).receiveResult(edit.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        waitFor(() -> backend.requests("GET", "/commonData/api/household/list").size() > asked);
    }
}
