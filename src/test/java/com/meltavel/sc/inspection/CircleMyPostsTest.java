/*
 * Robolectric tests for the inspection circle's post lists, served by a FakeBackend. setUp sets
 * company 12 and open id me. tearDown takes the my-posts screen through pause, stop and destroy
 * when a test built it, then resets the open id. The first test checks that the my-posts screen
 * asks only for the user's posts and marks the posts the user liked. The second checks that a
 * refresh started while a next page is pending on the circle tab leaves only the refreshed list
 * shown; page builds the list answers for it.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionCircleActivity;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionCircleMySelfActivity;
import com.meltavel.sc.inspection.fragment.ProjectInspectioCircleFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/** The circle's "my posts": only the user's own dynamics are asked for, and those the user liked show the heart. */
@RunWith(RobolectricTestRunner.class)
public class CircleMyPostsTest {
    private static final String LIST = "/facility/api/dynamic/list";
    private FakeBackend backend;
    /**
     * Kept in a field so tearDown can close the screen a test opened.
     */
    private ActivityController<ProjectInspectionCircleMySelfActivity> screen;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setUserOpenId("me");
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            // The screen is taken down through pause, stop and destroy so it does not outlive the
            // test.
            screen.pause().stop().destroy();
        }
        backend.stop();
        // Resets the open id so later tests do not run as user me.
        SharedPreferenceHelper.setUserOpenId("");
    }

    @Test
    public void onlyMyPostsAreAskedForAndMyLikesShowTheHeart() throws Exception {
        // d1 is liked by creator me (the open id set in setUp) and by u3; d2 is liked only by u3.
        backend.on("GET", LIST, "{\"success\":true,\"listData\":["
                + "{\"id\":\"d1\",\"creatorName\":\"我\",\"updateTime\":1765700000000,\"likesList\":[{\"likesName\":\"我\",\"creator\":\"me\"},{\"likesName\":\"张三\",\"creator\":\"u3\"}]},"
                + "{\"id\":\"d2\",\"creatorName\":\"我\",\"updateTime\":1765700000000,\"likesList\":[{\"likesName\":\"张三\",\"creator\":\"u3\"}]}]}");

        screen = Robolectric.buildActivity(ProjectInspectionCircleMySelfActivity.class).setup();
        ProjectInspectionCircleMySelfActivity activity = screen.get();
        // The adapter is read off the RecyclerView with an unchecked cast to a quick adapter of
        // list data beans.
        BaseQuickAdapter<InspectionDynamicListRsp.ListDataBean, ?> adapter = (BaseQuickAdapter<InspectionDynamicListRsp.ListDataBean, ?>)
                ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        List<InspectionDynamicListRsp.ListDataBean> shown = adapter.getData();

        HttpUrl asked = backend.requests("GET", LIST).get(0).getRequestUrl();
        // onlyMe YES asks for the user's own posts only; companyId 12 comes from setUp.
        assertEquals("YES", asked.queryParameter("onlyMe"));
        assertEquals("12", asked.queryParameter("companyId"));
        // d1 shows the heart because the user's open id is among its likes; d2 does not.
        assertTrue(shown.get(0).isHeart());
        assertFalse(shown.get(1).isHeart());
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsOnlyTheRefreshedList() throws Exception {
        // Full pages of 20 rows for the first load and the next page, then a one-row page for the
        // refresh. The test relies on them being served in the order they are registered.
        backend.on("GET", LIST, page("first", 20)).on("GET", LIST, page("second", 20)).on("GET", LIST, page("fresh", 1));
        ProjectInspectionCircleActivity activity = Robolectric.buildActivity(ProjectInspectionCircleActivity.class).setup().get();
        // The activity's first fragment is the circle list under test.
        ProjectInspectioCircleFragment tab = (ProjectInspectioCircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The first page must be fully shown before the observer is added, so that its load is not
        // recorded.
        waitFor(() -> tab.adapter.getData().size() == 20);
        List<String> shown = new ArrayList<>();
        tab.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(tab.adapter.getData().get(0).getId());
            }
        });
        // Asks for the next page; its answer cannot be applied while the main looper is not run.
        tab.loadData(false, 1);
        // The second page's answer is still pending, as the main looper does not run, when the
        // list is pulled to refresh.
        for (int i = 0; i < 2000 && backend.requests("GET", LIST).size() < 2; i++) {
            // Polls up to 2000 times at 5 ms each, about ten seconds, until the second request
            // reaches the backend.
            Thread.sleep(5);
        }
        tab.onRefresh();
        waitFor(() -> "fresh".equals(tab.adapter.getData().get(0).getId()));
        // The only data change seen must show fresh at the top.
        assertEquals(Collections.singletonList("fresh"), shown);
    }

    /**
     * Every row of a page carries the same id, so the first row's id shows which answer the list
     * holds; page("fresh", 1) gives one row with id fresh.
     */
    private static String page(String id, int size) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < size; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"updateTime\":1765700000000}");
        }
        return "{\"success\":true,\"listData\":[" + rows + "]}";
    }
}
