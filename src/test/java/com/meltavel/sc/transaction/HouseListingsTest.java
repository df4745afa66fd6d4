/*
 * Opens the renting and selling list screens through the router, as the app does. It checks their
 * three state tabs, the five houses of the shown tab, and that a tap on the first house starts the
 * matching detail screen. The renting test also checks the title popup: the title starts as the
 * first popup entry and changes to the one chosen. The router is restarted before each test, so
 * navigation always starts from a fresh instance.
 */
package com.meltavel.sc.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.transaction.activity.RentingHouseDetailActivity;
import com.meltavel.sc.transaction.activity.RentingHouseListActivity;
import com.meltavel.sc.transaction.activity.SellingHouseDetailActivity;
import com.meltavel.sc.transaction.activity.SellingHouseListActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The renting and selling listings, opened from their /transaction routes: three state tabs, the
 * houses of the shown tab, and a house row opening its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseListingsTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    /** Opens the screen the way the app does: through its /transaction route. */
    private static <T extends Activity> T open(String route, Class<T> screen) {
        // Under Robolectric, navigation only records the start on the application. The recorded
        // intent is then used to build the screen.
        ARouter.getInstance().build(route).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The tabs hold fragments, and only the visible one's list is wanted. It is found by
     * rv_renting_house, which both screens' fragments use, and null is returned when none is
     * found, which tapFirstHouse then fails on.
     */
    private static RecyclerView shownList(FragmentActivity activity) {
        // Idling first lets pending fragment transactions run, so the fragments have views.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(com.meltavel.sc.R.id.rv_renting_house);
                if (list != null) {
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                    return list;
                }
            }
        }
        return null;
    }

    private static void assertTabs(TabLayout tabs, String... titles) {
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    private static Intent tapFirstHouse(Activity activity, RecyclerView list) {
        assertNotNull(list);
        // Each tab lists five houses.
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rentingListShowsItsTabsAndOpensAHouse() {
        RentingHouseListActivity activity = open("/transaction/RentingHouseListActivity", RentingHouseListActivity.class);
        assertTabs(activity.tabLayout, "待租", "停租", "已租");
        // the title starts as the first entry of the title's list
        assertEquals(activity.popupData.get(0).getName(), activity.titleTextView.getText().toString());
        Intent detail = tapFirstHouse(activity, shownList(activity));
        assertEquals(RentingHouseDetailActivity.class.getName(), detail.getComponent().getClassName());

        // the title's list renames the title with the chosen entry
        activity.titleTextView.performClick();
        // Calls the popup's callback directly with the second entry, as picking that entry in the
        // popup would.
        activity.onBackClick(activity.popupData.get(1));
        assertEquals(activity.popupData.get(1).getName(), activity.titleTextView.getText().toString());
    }

    @Test
    public void sellingListShowsItsTabsAndOpensAHouse() {
        SellingHouseListActivity activity = open("/transaction/SellingHouseListActivity", SellingHouseListActivity.class);
        TabLayout tabs = activity.findViewById(com.meltavel.sc.R.id.tl_selling_house);
        assertTabs(tabs, "待售", "停售", "已售");
        Intent detail = tapFirstHouse(activity, shownList(activity));
        assertEquals(SellingHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
