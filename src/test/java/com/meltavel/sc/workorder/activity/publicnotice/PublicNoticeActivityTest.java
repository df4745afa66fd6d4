/*
 * Checks the public notice screen reached from the home key. It loads areas and fills the
 * announcement tab from the CMS list for the first area. It then opens a notice, switches area
 * through a chooser, and asks for the next page when pulled up. Fragments and their data arrive
 * asynchronously, so the tests poll with waitFor before reading them and the recorded requests.
 * Setup and teardown match the household tests: router reset, company settings stored, backend
 * started, screens closed before the backend stops.
 */
package com.meltavel.sc.workorder.activity.publicnotice;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.PublicNoticeFragment;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderSearchChooseAreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.HttpUrl;

/** Public notices from the home key: the first area's published announcements, one opened, and another area chosen. */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeActivityTest {
    /**
     * One path serves every tab, and requests are told apart by their cmsType query parameter.
     */
    private static final String LIST = "/commonData/api/cms/list";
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
    public void listsTheAreasAnnouncementsAndOpensOne() throws Exception {
        // Two areas are returned so the chooser has a second row later. The list reply answers
        // every cmsType with the same single notice.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":31,\"areaName\":\"Garden\"},{\"id\":32,\"areaName\":\"Lakeside\"}]"))
                .on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"totalCount\":\"1\",\"listData\":[{\"id\":\"n-1\","
                        + "\"title\":\"Water off on Friday\",\"publishTime\":\"1700000000000\",\"bulletinLabelName\":\"通知\"}]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_BASE_PUBLIC_NOTICE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PublicNoticeActivity activity = open(PublicNoticeActivity.class, intent);
        // Fragments exist only after the screen builds them, so they are waited for before index 0
        // is read as the announcement tab.
        waitFor(() -> activity.fragments != null);
        PublicNoticeFragment announcements = (PublicNoticeFragment) activity.fragments.get(0);
        waitFor(() -> announcements.noticeData.size() == 1);

        // Several list requests may be recorded, one per tab, so the announcement request is
        // picked out by cmsType.
        HttpUrl sent = backend.requests("GET", LIST).stream().map(r -> r.getRequestUrl())
                .filter(u -> "ANNOUNCEMENT".equals(u.queryParameter("cmsType"))).findFirst().get();
        // Area 31 is sent in the companyId parameter, together with the PUBLISHED status and page
        // 0.
        assertEquals("31", sent.queryParameter("companyId"));
        assertEquals("PUBLISHED", sent.queryParameter("status"));
        assertEquals("0", sent.queryParameter("pageIndex"));
        RecyclerView list = announcements.getView().findViewById(R.id.rv_notice_list);
        layout(list);
        assertEquals("Water off on Friday", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());

        // The detail intent carries the notice id as a string and isAnnounce set to true for the
        // announcement tab.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublicNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n-1", detail.getStringExtra("noticeId"));
        assertTrue(detail.getBooleanExtra("isAnnounce", false));

        // the area chooser: a tap on an area's name makes it the screen's area
        activity.toolbar.performClick();
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderSearchChooseAreaActivity chooser = open(WorkOrderSearchChooseAreaActivity.class, choose);
        layout(chooser.recyclerView);
        // Row 1 of the chooser is the second area, 32.
        View name = chooser.recyclerView.getChildAt(1).findViewById(R.id.tvName);
        // The name view's drawing rect is mapped into the recycler's coordinates, so the touch
        // lands on the name itself.
        Rect at = new Rect();
        name.getDrawingRect(at);
        chooser.recyclerView.offsetDescendantRectToMyCoords(name, at);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are sent through the recycler so its
        // own touch handling sees a tap.
        chooser.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        chooser.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        // The main looper is drained so work posted by the tap runs before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("32", activity.areaId);
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void pullingUpAnAreaWithoutNoticesAsksForTheNextPage() throws Exception {
        // An empty list with totalCount 0 makes the fragment hide its list.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":31,\"areaName\":\"Garden\"}]"))
                .on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"totalCount\":\"0\",\"listData\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_BASE_PUBLIC_NOTICE);
        PublicNoticeActivity activity = open(PublicNoticeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> activity.fragments != null);
        PublicNoticeFragment announcements = (PublicNoticeFragment) activity.fragments.get(0);
        // A hidden list means the first page came back empty.
        waitFor(() -> announcements.noticeList.getVisibility() == View.GONE);

        layout(announcements.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The pull-up starts at y 1500, makes six moves of 150 each up to y 600, then ends at y
        // 600: 900 pixels of upward drag in 140 ms.
        announcements.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int i = 1; i <= 6; i++) {
            announcements.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 540, 1500 - i * 150, 0));
        }
        announcements.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, 540, 600, 0));
        // Loading more must ask the announcement tab for page 1, even though page 0 was empty.
        waitFor(() -> backend.requests("GET", LIST).stream().map(r -> r.getRequestUrl())
                .anyMatch(u -> "ANNOUNCEMENT".equals(u.queryParameter("cmsType")) && "1".equals(u.queryParameter("pageIndex"))));
    }
}
