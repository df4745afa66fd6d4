/*
 * Checks the six-app limit on pinned apps in the client tab. setUp builds seven area apps and
 * marks six of them as pinned in the cache. The test then refuses a seventh, unpins one and pins
 * the seventh. The per-user caches written in setUp are what the fragment reads, and the common
 * cache is what it writes back.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.ClientFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The client tab lists the apps of the current area; the user pins at most six of them as
 * favourites ("common"), kept per user in the common-app cache.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAppsTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // The caches below are keyed "ut1", the user name "u" followed by the unique code "t1", so
        // these two values tie the cached lists to this user.
        SmartSdkSpHelper.setTempUserName("u");
        SharedPreferenceHelper.setTempUniqueCode("t1");
        // For i from 1 to 7 this builds area apps such as {"key":"k1","name":"App
        // 1","url":"view-1"}. views collects the matching "view-i" strings. Entries after the
        // first get a leading comma.
        StringBuilder apps = new StringBuilder("[");
        StringBuilder views = new StringBuilder("[");
        for (int i = 1; i <= 7; i++) {
            apps.append(i > 1 ? "," : "").append("{\"key\":\"k").append(i).append("\",\"name\":\"App ").append(i)
                    .append("\",\"url\":\"view-").append(i).append("\"}");
            views.append(i > 1 ? "," : "").append("\"view-").append(i).append("\"");
        }
        SharedPreferenceHelper.setAreaApps(apps.append("]").toString());
        // The add-app cache lists all seven views.
        SmartSdkSpHelper.saveAddAppCache("{\"ut1\":" + views + "]}");
        // Apps 1 to 6 are pinned already.
        SmartSdkSpHelper.saveCommonAppCache("{\"ut1\":" + views.toString().replace(",\"view-7\"", "") + "]}");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void atMostSixAppsArePinned() {
        HomeNewActivity activity = open(HomeNewActivity.class);
        // Checking the radio button switches the tab, and idling the looper lets the fragment
        // attach and bind its data.
        activity.tabGroup.check(R.id.rb_home_client);
        ShadowLooper.idleMainLooper();
        ClientFragment clients = (ClientFragment) activity.fragments[HomeNewActivity.TAB_CLIENT];
        TextView count = clients.countView;
        // Six of six pinned, as seeded.
        assertEquals("6/6", count.getText().toString());
        // Rows of the RecyclerView exist as views only after a layout pass, and rowWithText needs
        // them.
        layOut(clients.recyclerView);

        // A seventh is refused and nothing changes.
        View seventh = rowWithText(clients.recyclerView, "App 7");
        // The pin button of an unpinned row; with six pinned it must only show the limit toast.
        seventh.findViewById(R.id.iv_untop_btn).performClick();
        assertEquals("最多6个常用", ShadowToast.getTextOfLatestToast());
        assertEquals(6, activity.getCommonClientBeanList().size());
        // The row keeps its pin button, so the refused pin left its state unchanged.
        assertEquals(View.VISIBLE, seventh.findViewById(R.id.iv_untop_btn).getVisibility());

        // Unpinning one makes room for it.
        rowWithText(clients.recyclerView, "App 2").findViewById(R.id.iv_top_btn).performClick();
        // The unpin is applied on the main looper, so the count is read after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("5/6", count.getText().toString());
        // The same row view found earlier is clicked again, now with room for one more.
        seventh.findViewById(R.id.iv_untop_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("6/6", count.getText().toString());
        assertEquals(View.VISIBLE, seventh.findViewById(R.id.iv_top_btn).getVisibility());
        String cache = SmartSdkSpHelper.getCommonAppCache();
        // The stored common cache gains view-7 and loses view-2, so the swap is persisted and not
        // only shown.
        assertTrue(cache, cache.contains("view-7") && !cache.contains("view-2"));
    }
}
