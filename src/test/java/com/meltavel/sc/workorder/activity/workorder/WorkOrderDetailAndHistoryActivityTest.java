package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order's state decides which actions its handler is offered on the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailAndHistoryActivityTest {
    private static final String DETAIL = "/workorder/api/business-order/business-detail/bo-3";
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

    private WorkOrderDetailFragment open(String status, String levelId, boolean myHandler) throws Exception {
        backend.on("GET", DETAIL, FakeBackend.ok("{\"id\":\"9\",\"isModifyType\":\"NO\",\"passSend\":false,"
                + "\"businessTypeSettingsInfo\":{\"isCharge\":\"No\",\"isReturnVisit\":\"No\"},"
                + "\"orderBaseInfo\":{\"status\":\"" + status + "\",\"levelId\":\"" + levelId + "\",\"levelName\":\"标准\","
                + "\"isPublic\":\"NO\",\"visitType\":\"Now\",\"createSource\":\"WG_APP\",\"businessOrderId\":\"bo-3\","
                + "\"topTypeId\":\"2\",\"areaId\":\"31\",\"orderNumber\":\"WO-1\"}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailAndHistoryActivity.class)
                .putExtra("orderId", "bo-3").putExtra("isMyHandler", myHandler);
        WorkOrderDetailAndHistoryActivity activity = Robolectric.buildActivity(WorkOrderDetailAndHistoryActivity.class, start).setup().get();
        WorkOrderDetailFragment detail = (WorkOrderDetailFragment) activity.fragments.get(0);
        waitFor(() -> status.equals(detail.orderStatus));
        return detail;
    }

    @Test
    public void aNewOrderOffersDispatchAndClose() throws Exception {
        WorkOrderDetailFragment detail = open("Created", "1", true);
        assertEquals(View.VISIBLE, detail.bottomLayout.getVisibility());
        assertEquals("派单", detail.leftButton.getText().toString());
        assertEquals(View.VISIBLE, detail.leftButton.getVisibility());
        assertEquals("关闭", detail.centerButton.getText().toString());
        assertEquals(View.VISIBLE, detail.centerButton.getVisibility());
        assertEquals(View.GONE, detail.rightButton.getVisibility());
    }

    @Test
    public void aDispatchedUrgentOrderCanBeTransferredOrAcceptedButNotClosed() throws Exception {
        WorkOrderDetailFragment detail = open("Sent", "3", true);
        assertEquals("转派", detail.leftButton.getText().toString());
        assertEquals("接单", detail.centerButton.getText().toString());
        assertEquals(View.VISIBLE, detail.centerButton.getVisibility());
        assertEquals(View.GONE, detail.rightButton.getVisibility());
    }

    @Test
    public void othersAndClosedOrdersGetNoActions() throws Exception {
        assertEquals(View.GONE, open("Sent", "1", false).bottomLayout.getVisibility());
        backend.stop();
        backend = new FakeBackend().start();
        assertEquals(View.GONE, open("Closed", "1", true).bottomLayout.getVisibility());
    }
}
