/*
 * Exercises the parking-charge screens without a fake back end. A new charge is opened from the
 * car-manager menu through the router, and its dates and money input are checked keystroke by
 * keystroke; the pay-record list is opened from the menu too, and a tapped record's details are
 * read.
 */
package com.meltavel.sc.carmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.carmanager.activity.ParkingChargeCreateActivity;
import com.meltavel.sc.carmanager.activity.ParkingPayListActivity;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.charge.activity.carmanager.ParkingPayDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parking charges from the car-manager menu: a new car's charge (dates, amount kept to money), and the pay records. */
@RunWith(RobolectricTestRunner.class)
public class ParkingChargeCreateTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    /**
     * Navigating through the router with the application context records the started intent, which
     * is then used to build the menu so it gets the same extras as a real launch.
     */
    private MainActivity menu() {
        ARouter.getInstance().build("/carmanager/MainActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Inserts one character at a time at the cursor, so the money input's filters and watchers see
     * each keystroke as they would from a keyboard.
     */
    private static void type(EditText box, String keys) {
        for (char key : keys.toCharArray()) {
            box.getText().insert(box.getSelectionEnd(), String.valueOf(key));
        }
    }

    @Test
    public void aNewCarsChargeRunsAMonthFromTodayAndTotalsTheTypedAmount() {
        MainActivity menu = menu();
        menu.findViewById(R.id.btn_parking_create_bill).performClick();
        ParkingChargeCreateActivity create = Robolectric.buildActivity(ParkingChargeCreateActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();

        String today = MyDateUtils.getCurrentStringDay();
        assertEquals(today, create.startDateText.getText().toString());
        // The end date is one month after the start, computed with the same date helpers so the
        // check holds on any day the test runs.
        assertEquals(MyDateUtils.date2String(MyDateUtils.getMonthOfLater(MyDateUtils.getString2Date2(today), 1), "yyyy-MM-dd"),
                create.endDateText.getText().toString());

        EditText money = create.moneyInput;
        type(money, "12.345");
        // Typing 12.345 stops at 12.34: the third decimal is refused, and the total and pay texts
        // follow the input.
        assertEquals("12.34", money.getText().toString());
        assertEquals("12.34", create.totalNumText.getText().toString());
        assertEquals("12.34", create.payNumText.getText().toString());

        money.setText("");
        // An empty input shows the pay text as 0元, unlike the plain number shown for a typed
        // amount.
        assertEquals("0元", create.payNumText.getText().toString());
        type(money, "20000");
        // Typing 20000 leaves 10000.0 in the box, so the amount is held to 10000 and written back
        // in that form.
        assertEquals("10000.0", money.getText().toString());
        assertEquals("10000.0", create.totalNumText.getText().toString());
    }

    @Test
    public void theMoneyFilterStartsADotWithZeroAndAllowsNoLeadingZero() {
        ParkingChargeCreateActivity create = Robolectric.buildActivity(ParkingChargeCreateActivity.class,
                new Intent().putExtra("parkingType", ParkingChargeCreateActivity.TYPE_USING_CHARGE)).setup().get();
        // An in-use pass continues the day after its deadline.
        assertEquals("2018-08-11", create.startDateText.getText().toString());
        // The start date cannot be changed for an in-use pass.
        assertFalse(create.startDateLayout.isEnabled());

        type(create.moneyInput, ".5");
        // A leading dot gets a zero before it: .5 becomes 0.5.
        assertEquals("0.5", create.moneyInput.getText().toString());
        create.moneyInput.setText("");
        type(create.moneyInput, "05");
        // 05 gives 0: after a lone zero only a dot is accepted, which the next lines show with .75
        // giving 0.75.
        assertEquals("0", create.moneyInput.getText().toString());
        type(create.moneyInput, ".75");
        assertEquals("0.75", create.moneyInput.getText().toString());
    }

    @Test
    public void thePayRecordsAreListed() {
        MainActivity menu = menu();
        menu.findViewById(R.id.btn_parking_fee_pay).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ParkingPayListActivity.class.getName(), next.getComponent().getClassName());
        ParkingPayListActivity list = Robolectric.buildActivity(ParkingPayListActivity.class, next).setup().get();
        // Ten rows are expected with no back-end reply registered in this test.
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.rv_parking_pay_list)).getAdapter().getItemCount());
    }

    @Test
    public void aTappedPayRecordOpensItsDetails() {
        ParkingPayListActivity list = Robolectric.buildActivity(ParkingPayListActivity.class).setup().get();
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 1600);
        // Row 3 has a view holder only after the layout above; its details show the amount 1003元.
        list.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ParkingPayDetailsActivity details = Robolectric.buildActivity(ParkingPayDetailsActivity.class, next).setup().get();
        assertEquals("1003元", details.amountText.getText().toString());
    }
}
