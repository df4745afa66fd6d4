/*
 * Exercises the work-task list screen. The to-do tab asks for the user's own items, and the
 * employer status decides whether everyone's items are asked for too. A tab picked while a load is
 * still running must end up showing that tab's data. The helper open stubs the employer status and
 * a two-item to-do list (w1 mine, w2 not) and waits until both items are in the adapter.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.worktask.WorkTaskActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import okhttp3.HttpUrl;

/** Work tasks: the to-do tab asks for the user's own items, and only those get the action button. */
@RunWith(RobolectricTestRunner.class)
public class WorkTaskListTest {
    /**
     * To-do list endpoint; the tests read its pageSize and isMine query parameters.
     */
    private static final String TODO = "/office/api/work-task-item/list-todo";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * employer is put into the status response as the JSON boolean true or false.
     */
    private WorkTaskActivity open(boolean employer) throws Exception {
        backend.on("GET", "/office/api/work-task-item/employer/status", "{\"success\":true,\"data\":" + employer + "}")
                .on("GET", TODO, "{\"success\":true,\"listData\":["
                        + "{\"id\":\"w1\",\"content\":\"清理楼道\",\"isMine\":\"YES\"},"
                        + "{\"id\":\"w2\",\"content\":\"检查消防栓\",\"isMine\":\"NO\"}]}");
        WorkTaskActivity activity = Robolectric.buildActivity(WorkTaskActivity.class).setup().get();
        // The adapter is created late, so it is checked for null before its size is read.
        waitFor(() -> activity.listAdapter != null && activity.listAdapter.getData().size() == 2);
        return activity;
    }

    @Test
    public void todoTabListsTheItemsAndOffersTheButtonOnMineOnly() throws Exception {
        WorkTaskActivity activity = open(false);

        // The first to-do request asks for 20 items of the user's own.
        HttpUrl url = backend.requests("GET", TODO).get(0).getRequestUrl();
        assertEquals("20", url.queryParameter("pageSize"));
        assertEquals("YES", url.queryParameter("isMine"));
        assertEquals(2, activity.listAdapter.getData().size());
        // isShowRight follows isMine: YES on w1 gives true, NO on w2 gives false.
        assertTrue(activity.listAdapter.getData().get(0).isShowRight());
        assertFalse(activity.listAdapter.getData().get(1).isShowRight());
    }

    @Test
    public void anEmployerSeesEveryonesTodoItems() throws Exception {
        open(true);

        // An employer is expected to also send a to-do request with isMine NO, which may follow
        // the first one, so the test waits for it.
        waitFor(() -> backend.requests("GET", TODO).stream().anyMatch(r -> "NO".equals(r.getRequestUrl().queryParameter("isMine"))));
        assertTrue(backend.requests("GET", TODO).stream().anyMatch(r -> "NO".equals(r.getRequestUrl().queryParameter("isMine"))));
    }

    @Test
    public void aTabPickedWhileTheListIsLoadingShowsItsOwnItems() throws Exception {
        // Non-employer with one to-do item, w1, and one completed item, w9.
        backend.on("GET", "/office/api/work-task-item/employer/status", "{\"success\":true,\"data\":false}")
                .on("GET", TODO, "{\"success\":true,\"listData\":[{\"id\":\"w1\",\"content\":\"清理楼道\",\"isMine\":\"YES\"}]}")
                .on("GET", "/office/api/work-task-item/list-complete", "{\"success\":true,\"listData\":[{\"id\":\"w9\",\"content\":\"更换灯泡\"}]}");
        WorkTaskActivity activity = Robolectric.buildActivity(WorkTaskActivity.class).setup().get();
        // Idles the looper for up to 5000 ms until isLoading turns true, so that the tab click
        // below lands while the to-do load is still running.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isLoading && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }

        // The to-do list is still on its way when the done tab is picked.
        activity.tabRecyclerView.getChildAt(1).performClick();

        // Passes only if w9 is the single item, which means a late to-do response did not
        // overwrite the completed list.
        waitFor(() -> activity.listAdapter.getData().size() == 1 && "w9".equals(activity.listAdapter.getData().get(0).getId()));
        assertEquals(1, activity.listAdapter.getData().size());
        assertEquals("w9", activity.listAdapter.getData().get(0).getId());
    }
}
