/*
 * Robolectric tests for the home screen's circle tab, served by a FakeBackend. setUp logs in a
 * user with open id open-1, company 7 and real name Ann. openPosts opens the home screen, switches
 * to the circle tab and returns the resumed post list once its one post has loaded. The tests lay
 * the list out, tap a post's heart or comment area, and check the query parameters or JSON body
 * sent and the adapter's data afterwards. The last test checks that a refresh started while a next
 * page is pending leaves only the refreshed list shown.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.CircleFragment;
import com.meltavel.sc.homecomponent.fragment.ProjectCircleFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The circle tab lists the project's posts; a tap on a post's heart likes it under the user's
 * name and shows who liked it; a comment is saved under the user's name and the post shows the
 * comments the server returns.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private static final String LIST = "/facility/api/dynamic/list";
    private static final String LIKE = "/facility/api/dynamic/add/like";
    private static final String COMMENT = "/facility/api/dynamic/save/comment";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // The open id, company and real name set here are the values the tests expect in the like
        // and comment requests and in the like list.
        SharedPreferenceHelper.setUserOpenId("open-1");
        SharedPreferenceHelper.setCompanyid(7);
        SharedPreferenceHelper.setCompanyType("COMMUNITY");
        MineBean me = new MineBean();
        me.setRealName("Ann");
        SharedPreferenceHelper.saveUserInfo(me);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    /** The circle tab's visible post list, once its one post has loaded. */
    private static ProjectCircleFragment openPosts() throws Exception {
        HomeNewActivity home = open(HomeNewActivity.class);
        // Checking the radio button switches tabs; the looper is then idled so the tab's fragments
        // exist before they are read.
        home.tabGroup.check(R.id.rb_home_circle);
        ShadowLooper.idleMainLooper();
        CircleFragment circle = (CircleFragment) home.fragments[HomeNewActivity.TAB_CIRCLE];
        ProjectCircleFragment posts = null;
        // The loop keeps the first resumed ProjectCircleFragment among the circle's child
        // fragments and ignores any later match.
        for (Fragment f : circle.getChildFragmentManager().getFragments()) {
            if (f instanceof ProjectCircleFragment && f.isResumed() && posts == null) {
                posts = (ProjectCircleFragment) f;
            }
        }
        // Copied into an effectively final local so the lambda below can read it.
        ProjectCircleFragment list = posts;
        waitFor(() -> list.adapter.getData().size() == 1);
        return list;
    }

    @Test
    public void aPostIsLikedUnderTheUsersName() throws Exception {
        // The listed post already has one like, by Bob (open-2); the like answer returns Bob and
        // Ann (open-1, the user).
        backend.on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":\"p1\",\"creatorName\":\"Bob\",\"taskName\":\"Gate check\","
                        + "\"likesList\":[{\"creator\":\"open-2\",\"likesName\":\"Bob\"}]}]}")
                .on("PUT", LIKE, "{\"success\":true,\"data\":[{\"creator\":\"open-2\",\"likesName\":\"Bob\"},"
                        + "{\"creator\":\"open-1\",\"likesName\":\"Ann\"}]}");
        ProjectCircleFragment list = openPosts();
        // companyId 7 comes from the company set in setUp.
        assertEquals("7", backend.requests("GET", LIST).get(0).getRequestUrl().queryParameter("companyId"));
        InspectionDynamicListRsp.ListDataBean post = list.adapter.getData().get(0);
        assertEquals("Bob", post.getHeartName());

        // The list is laid out so that its first row view exists and can be clicked.
        layOut(list.recyclerview);
        list.recyclerview.getChildAt(0).findViewById(R.id.ll_click_heart).performClick();
        // isHeart turns true once the answered likes include the user's open id, open-1.
        waitFor(() -> list.adapter.getData().get(0).isHeart());
        okhttp3.HttpUrl like = backend.requests("PUT", LIKE).get(0).getRequestUrl();
        assertEquals("p1", like.queryParameter("dynamicId"));
        assertEquals("Ann", like.queryParameter("realName"));
        // Like names are joined with "、", so Bob followed by Ann gives "Bob、Ann".
        assertEquals("Bob、Ann", list.adapter.getData().get(0).getHeartName());
    }

    @Test
    public void aCommentIsSavedUnderTheUsersNameAndTheCommentsShown() throws Exception {
        // The comment answer's data is a list of lists of comments, read back below as
        // get(0).get(0).
        backend.on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":\"p1\",\"creatorName\":\"Bob\",\"taskName\":\"Gate check\"}]}")
                .on("POST", COMMENT, "{\"success\":true,\"data\":[[{\"id\":\"c1\",\"dynamicId\":\"p1\",\"name\":\"Ann\",\"content\":\"Fixed\",\"remark\":\"Ann：Fixed\"}]]}");
        ProjectCircleFragment list = openPosts();
        layOut(list.recyclerview);
        list.recyclerview.getChildAt(0).findViewById(R.id.ll_comments).performClick();
        // The comment box opens as a dialog, so its text field is found on the latest dialog.
        EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.ed_text);
        text.setText("Fixed");
        // The comment is submitted through the editor's send action, not through a button click.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> list.adapter.getData().get(0).getCommentList() != null);

        String sent = backend.requests("POST", COMMENT).get(0).getBody().readUtf8();
        // The saved comment must carry the post id, the COMMENT type, the text and the user's real
        // name.
        assertTrue(sent, sent.contains("\"dynamicId\":\"p1\"") && sent.contains("\"commentType\":\"COMMENT\"")
                && sent.contains("\"content\":\"Fixed\"") && sent.contains("\"name\":\"Ann\""));
        assertEquals("Fixed", list.adapter.getData().get(0).getCommentList().get(0).get(0).getContent());
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsShowsOnlyTheRefreshedList() throws Exception {
        // Three answers for the same path: the first load, the next page and the refresh. The test
        // relies on them being served in the order they are registered.
        backend.on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":\"first\"}]}")
                .on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":\"second\"}]}")
                .on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":\"fresh\"}]}");
        ProjectCircleFragment list = openPosts();
        List<String> shown = new ArrayList<>();
        // The observer is added after the first load, so onChanged only records data-set changes
        // from later loads, by their first row's id.
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(list.adapter.getData().get(0).getId());
            }
        });
        // Asks for another page while the main looper is not run, so its answer cannot be applied
        // yet.
        list.loadData(false, 1);
        // The second page's answer is still pending, as the main looper does not run, when the
        // list is pulled to refresh.
        for (int i = 0; i < 2000 && backend.requests("GET", LIST).size() < 2; i++) {
            // Polls up to 2000 times at 5 ms each, about ten seconds, until the second request
            // reaches the backend.
            Thread.sleep(5);
        }
        // The refresh is sent while the next page's answer is still waiting to be delivered.
        list.onRefresh();
        waitFor(() -> "fresh".equals(list.adapter.getData().get(0).getId()));
        // The only data change seen must show fresh at the top.
        assertEquals(Collections.singletonList("fresh"), shown);
    }
}
