/*
 * Robolectric tests for the data tab and the data-board detail screens. Each test runs against a
 * fresh FakeBackend with a logged-in user. The first test goes from the tab's grouped menu to a
 * web page and to a native detail page, checks the extras passed on, then opens the detail page
 * itself and reads the figures it loads. The other tests open BigDataDetailActivity directly from
 * an intent whose url extra picks the page, with chooseAreaId, company type and company name. They
 * check request parameters, formatted figures, switching to another community through the company
 * picker, and that loading ends when requests fail.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.activity.BigDataWebViewActivity;
import com.meltavel.sc.homecomponent.activity.ChooseCompanyActivity;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.BigDataWorkOrderAnalyseChildFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The data tab lists the data-board pages of the company; the known ones open as native
 * detail pages that load their figures for that company, the others as web pages. The
 * work-order analysis shows the company's last seven days.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBoardTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void aDataPageOpensWithTheCompanysFigures() throws Exception {
        // Both menus share the describe value Resources, so the tab starts with one group; the
        // company objectId 7 is what later appears as chooseAreaId.
        backend.on("GET", "/business-authentication/api/mine-v1/data", FakeBackend.ok("{\"companies\":[{\"objectId\":7,"
                        + "\"companyName\":\"Park A\",\"type\":\"COMMUNITY\",\"appMenus\":["
                        + "{\"key\":\"c\",\"name\":\"Cars\",\"url\":\"pro_app_databoard_car\",\"describe\":\"Resources\"},"
                        + "{\"key\":\"t\",\"name\":\"Trends\",\"url\":\"pro_app_trends\",\"describe\":\"Resources\"}]}]}"))
                .on("GET", "/data-board/api/park/index", FakeBackend.ok("{\"parkAreaCount\":2,\"parkCount\":3,\"parkSpotCount\":1200}"));
        // The home screen is opened and switched to the data tab; the looper is idled so the tab's
        // view exists before it is read.
        HomeNewActivity home = open(HomeNewActivity.class);
        home.tabGroup.check(R.id.rb_home_data);
        ShadowLooper.idleMainLooper();
        View page = home.fragments[HomeNewActivity.TAB_DATA].getView();
        RecyclerView groups = page.findViewById(R.id.rv_group);
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        // Rows exist only after layout, so the list is laid out before rowWithText searches it.
        layOut(groups);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        rowWithText(groups, "Trends").performClick();
        // The pro_app_trends menu opens the web view screen.
        assertEquals(BigDataWebViewActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The page used is listed first, under "recently used".
        waitFor(() -> groups.getAdapter().getItemCount() == 2);

        // The list has changed, so it is laid out again before the next row search.
        layOut(groups);
        rowWithText(groups, "Cars").performClick();
        Intent detail = app.getNextStartedActivity();
        assertEquals(BigDataDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("pro_app_databoard_car", detail.getStringExtra("url"));
        // The detail intent carries the menu url and the company id as a string.
        assertEquals("7", detail.getStringExtra("chooseAreaId"));

        // The recorded intent is used to open the detail screen for real.
        BigDataDetailActivity cars = open(BigDataDetailActivity.class, detail);
        waitFor(() -> !backend.requests("GET", "/data-board/api/park/index").isEmpty());
        assertEquals("7", backend.requests("GET", "/data-board/api/park/index").get(0).getRequestUrl().queryParameter("companyId"));
        RecyclerView top = cars.findViewById(R.id.recycler_top_view);
        // The park index answer holds three counts, which become three items in the top list.
        waitFor(() -> top.getAdapter() != null && top.getAdapter().getItemCount() == 3);
        layOut(top);
        // parkSpotCount 1200 is shown with digit grouping as 1,200.
        assertNotNull(rowWithText(top, "1,200"));
    }

    @Test
    public void theFlatsDataPageListsItsLegendRows() throws Exception {
        // The occupancy values 30 and 10 sum to 40, so each legend row shows its share: 30 of 40
        // is 75.0% and 10 of 40 is 25.0%.
        backend.on("GET", "/data-board/api/pro/house", FakeBackend.ok("{\"areaCount\":2,\"houseCount\":40,"
                + "\"houseOccupancyDatas\":[{\"type\":\"rent\",\"value\":30},{\"type\":\"arrears\",\"value\":10}],"
                + "\"houseRightPurposeDatas\":[{\"type\":\"rent\",\"value\":5}]}"));
        // The url extra picks which page is shown; chooseAreaId, company type and company name
        // pick the company it loads for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigDataDetailActivity.class)
                .putExtra("url", "pro_app_databoard_room").putExtra("chooseAreaId", "7")
                .putExtra("chooseCompanyType", "COMMUNITY").putExtra("chooseCompanyName", "Park A").putExtra("titleName", "房屋资源");
        BigDataDetailActivity flats = open(BigDataDetailActivity.class, intent);
        RecyclerView legend = flats.findViewById(R.id.pie_charts1_legend);
        waitFor(() -> legend.getAdapter() != null && legend.getAdapter().getItemCount() == 2);
        layOut(legend);
        assertNotNull(rowWithText(legend, "出租 30，75.0%"));
        assertNotNull(rowWithText(legend, "欠费 10，25.0%"));
    }

    @Test
    public void theWorkOrderAnalysisShowsTheCompanysWeek() throws Exception {
        backend.on("GET", "/data-board/api/workorder/index", FakeBackend.ok("{\"totalCount\":1234,\"unAcceptedCount\":5,\"completedCount\":1229}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigDataDetailActivity.class)
                .putExtra("url", "pro_app_databoard_order").putExtra("chooseAreaId", "7")
                .putExtra("chooseCompanyType", "COMMUNITY").putExtra("chooseCompanyName", "Park A").putExtra("titleName", "工单分析");
        BigDataDetailActivity orders = open(BigDataDetailActivity.class, intent);
        waitFor(() -> !backend.requests("GET", "/data-board/api/workorder/index").isEmpty());
        okhttp3.HttpUrl asked = backend.requests("GET", "/data-board/api/workorder/index").get(0).getRequestUrl();
        assertEquals("7", asked.queryParameter("companyId"));
        // The start date lies six days before the end date, so with both ends counted the range
        // spans seven days; for example, an end on day 10 gives a start on day 4.
        assertEquals(java.time.LocalDate.parse(asked.queryParameter("endDate")).minusDays(6).toString(), asked.queryParameter("startDate"));

        // The figures live in the first child fragment of the activity's first fragment.
        BigDataWorkOrderAnalyseChildFragment figures = (BigDataWorkOrderAnalyseChildFragment) orders.getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> !figures.items.isEmpty());
        // totalCount 1234 appears as the first item, grouped as 1,234.
        assertEquals("1,234", figures.items.get(0).getDate());
    }

    @Test
    public void aGroupsDataPageSwitchesToAChosenCommunity() throws Exception {
        // The group page first loads park figures for the group, then loads them again for the
        // community the user picks.
        String park = "/data-board/api/park/index";
        backend.on("GET", "/business-authentication/api/company/tree",
                        FakeBackend.ok("[{\"companyAreaRelationInfoList\":[{\"areaId\":9,\"areaName\":\"Park B\",\"companyId\":1}]}]"))
                .on("GET", park, FakeBackend.ok("{\"parkSpotCount\":5}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigDataDetailActivity.class)
                .putExtra("url", "pro_app_databoard_car").putExtra("chooseAreaId", "1")
                .putExtra("chooseCompanyType", "GROUP").putExtra("chooseCompanyName", "Group").putExtra("titleName", "车位资源");
        BigDataDetailActivity cars = open(BigDataDetailActivity.class, intent);
        // The first park request, made for the group, must be done before the picker is opened.
        waitFor(() -> backend.requests("GET", park).size() == 1);

        // The toolbar's right icon starts the company picker; that intent is taken from
        // Robolectric's record of started activities and opened.
        cars.toolBar.getRightIconView().performClick();
        ChooseCompanyActivity picker = open(ChooseCompanyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> picker.listAdapter.getData().size() == 2);
        // The picker asks for the company tree using the group id 1 taken from chooseAreaId.
        assertEquals("1", backend.requests("GET", "/business-authentication/api/company/tree").get(0)
                .getRequestUrl().queryParameter("companyId"));
        layOut(picker.listRecyclerView);
        // Choosing Park B through its select view must lead to a second park request for area 9 as
        // a COMMUNITY, and retitle the toolbar Park B.
        rowWithText(picker.listRecyclerView, "Park B").findViewById(R.id.tv_select).performClick();

        waitFor(() -> backend.requests("GET", park).size() == 2);
        okhttp3.HttpUrl asked = backend.requests("GET", park).get(1).getRequestUrl();
        assertEquals("9", asked.queryParameter("companyId"));
        assertEquals("COMMUNITY", asked.queryParameter("companyType"));
        assertEquals("Park B", cars.toolBar.getTitleTextView().getText().toString());
    }

    /**
     * Builds an intent for a detail page of community 7, Park A, with the url supplied by the
     * caller; callers may override the company type.
     */
    private static Intent communityPage(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), BigDataDetailActivity.class).putExtra("url", url)
                .putExtra("chooseAreaId", "7").putExtra("chooseCompanyType", "COMMUNITY").putExtra("chooseCompanyName", "Park A");
    }

    @Test
    public void aChargePageWhoseRequestsFailStopsLoading() throws Exception {
        // No answers are registered, so every request of the page fails.
        for (String url : new String[]{"pro_app_databoard_charge", "pro_app_databoard_charge_overview"}) {
            // Each page is opened in turn and counts as done when its countdown latch reaches
            // zero.
            BigDataDetailActivity page = open(BigDataDetailActivity.class, communityPage(url));
            waitFor(() -> page.getCountDownLatch() != null && page.getCountDownLatch().getCount() == 0);
            // With every request failed, the latest dialog must no longer be showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aGroupsChargePageWhoseRequestsFailStopsLoading() throws Exception {
        // No answers are registered, so the index and check-area requests fail and no rank is asked for.
        String[] urls = {"pro_app_databoard_charge_rate", "pro_app_databoard_receive_charge", "pro_app_databoard_clear_charge"};
        for (int i = 0; i < urls.length; i++) {
            // The backend is not reset between pages, so the check-area request count grows by one
            // per page: 1, 2, then 3. It is copied into a final local for the lambda.
            int asked = i + 1;
            // The community intent is switched to the GROUP company type for these pages.
            BigDataDetailActivity page = open(BigDataDetailActivity.class, communityPage(urls[i]).putExtra("chooseCompanyType", "GROUP"));
            waitFor(() -> backend.requests("GET", "/data-board/api/workorder/checkGroupOnlyArea").size() == asked);
            waitFor(() -> page.getCountDownLatch().getCount() == 0);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void todayOnTheDayChargePageBeforeItsDaysLoadAsksAgain() throws Exception {
        // Tapping today's date before the page's days have loaded must send the isHevol request a
        // second time, on top of the one sent when the page opened.
        BigDataDetailActivity page = open(BigDataDetailActivity.class, communityPage("pro_app_databoard_charge"));
        page.findViewById(R.id.tv_today_date).performClick();
        waitFor(() -> backend.requests("GET", "/data-board/api/common/isHevol").size() == 2);
    }
}
