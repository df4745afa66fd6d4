/*
 * Opens the renting and selling detail screens, taps their order rows, and checks the applications
 * screen that starts. No backend is started, so the ten rows come from the screens themselves. The
 * intention mark on the first row toggles between the no-intention and have-intention drawables on
 * each tap. One test pulls to refresh first, so the list must come back in the same state after a
 * refresh. laidOut is also used by HouseRecordsTest.
 */
package com.meltavel.sc.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.meltavel.sc.transaction.activity.RentingApplyHouseActivity;
import com.meltavel.sc.transaction.activity.RentingHouseDetailActivity;
import com.meltavel.sc.transaction.activity.SellingApplyHouseActivity;
import com.meltavel.sc.transaction.activity.SellingHouseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The viewing applications of a renting or selling house: the detail screen's order row lists
 * the applicants, and tapping an applicant's mark flips whether they mean to take the house.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseApplicationsTest {

    /**
     * Taps the row, checks which screen was started, and builds that screen from the started
     * intent, extras included.
     */
    private static <T extends Activity> T openFromDetail(Activity detail, int row, Class<T> screen) {
        detail.findViewById(row).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Gives the list a 1080x1920 size so its first rows exist as child views. It is
     * package-private so HouseRecordsTest can reuse it.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Lays the list out again before reading, because a click may rebind the row. The drawable's
     * source resource id tells which mark is shown.
     */
    private static int markOf(RecyclerView list, int mark) {
        laidOut(list);
        return shadowOf(((ImageView) list.getChildAt(0).findViewById(mark)).getDrawable()).getCreatedFromResId();
    }

    private static void assertMarkFlips(RecyclerView list, int mark) {
        // Ten applicants are listed.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(R.drawable.renting_no_intention, markOf(list, mark));
        // Each tap on the mark flips it: no intention, then intention, then back to no intention.
        list.getChildAt(0).findViewById(mark).performClick();
        assertEquals(R.drawable.rent_have_intention, markOf(list, mark));
        list.getChildAt(0).findViewById(mark).performClick();
        assertEquals(R.drawable.renting_no_intention, markOf(list, mark));
    }

    @Test
    public void rentingApplicantsAreListedAndTheirIntentionFlips() {
        RentingHouseDetailActivity detail = Robolectric.buildActivity(RentingHouseDetailActivity.class).setup().get();
        RentingApplyHouseActivity applications = openFromDetail(detail, R.id.rl_rent_detail_order, RentingApplyHouseActivity.class);
        assertMarkFlips(applications.recyclerView, R.id.iv_renting_apply_intention);
    }

    /** A pull to refresh relists the applicants and ends, so that another pull can start. */
    private static void pullToRefresh(SmartRefreshLayout layout) {
        assertTrue(layout.autoRefresh());
        ShadowLooper.idleMainLooper();
        // The second call can only return true if the refresh started by the first one finished
        // while the looper ran.
        assertTrue(layout.autoRefresh());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void afterARefreshTheApplicantsAreListedAgainAndTheirIntentionFlips() {
        RentingHouseDetailActivity renting = Robolectric.buildActivity(RentingHouseDetailActivity.class).setup().get();
        RentingApplyHouseActivity rentApplications = openFromDetail(renting, R.id.rl_rent_detail_order, RentingApplyHouseActivity.class);
        pullToRefresh(rentApplications.refreshLayout);
        // The flips still work on the relisted rows.
        assertMarkFlips(rentApplications.recyclerView, R.id.iv_renting_apply_intention);

        SellingHouseDetailActivity selling = Robolectric.buildActivity(SellingHouseDetailActivity.class).setup().get();
        SellingApplyHouseActivity sellApplications = openFromDetail(selling, R.id.rl_sell_detail_order, SellingApplyHouseActivity.class);
        pullToRefresh(sellApplications.refreshLayout);
        assertMarkFlips(sellApplications.houseRecycler, R.id.iv_selling_apply_intention);
    }

    @Test
    public void sellingApplicantsAreListedAndTheirIntentionFlips() {
        SellingHouseDetailActivity detail = Robolectric.buildActivity(SellingHouseDetailActivity.class).setup().get();
        SellingApplyHouseActivity applications = openFromDetail(detail, R.id.rl_sell_detail_order, SellingApplyHouseActivity.class);
        assertMarkFlips(applications.houseRecycler, R.id.iv_selling_apply_intention);
    }
}
