/*
 * Opens the bill-payment screen directly with one chosen bill and overdue fines asked for, answers
 * the fine request with an empty list, and checks that the total shown is the sum passed in.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.meltavel.sc.charge.activity.billinfo.BillInfoChargeActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Paying a house's chosen bills: with overdue fines asked for, the fines found are added to the bills. */
@RunWith(RobolectricTestRunner.class)
public class BillInfoChargeTest {
    private static final String PENALTY = "/group/finance/api/app/bill-app/calcPenalty";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void billsWithNoFineFoundShowTheirOwnSum() throws Exception {
        backend.on("POST", PENALTY, FakeBackend.ok("[]"));
        // checked is true, which is what asks for fines; ids holds the one chosen bill and
        // groupList one fee group as a JSON string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInfoChargeActivity.class).putExtra("areaId", "9").putExtra("houseId", "H1")
                .putExtra("sumMoney", 120.5).putExtra("address", "A-101 Wang").putExtra("checked", true)
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("B1")))
                .putStringArrayListExtra("groupList", new ArrayList<>(Arrays.asList("{\"feeId\":\"F1\",\"feeName\":\"Property\"}")));
        BillInfoChargeActivity activity = Robolectric.buildActivity(BillInfoChargeActivity.class, intent).setup().get();
        // Waits for the single fine request and for the one fee group to reach the adapter.
        waitFor(() -> backend.requests("POST", PENALTY).size() == 1 && activity.infoAdapter.getData().size() == 1);

        // With no fines the total is sumMoney, 120.5, shown as ¥120.50 with no space, unlike the
        // history detail's format.
        assertEquals("¥120.50", activity.totalMoneyView.getText().toString());
    }
}
