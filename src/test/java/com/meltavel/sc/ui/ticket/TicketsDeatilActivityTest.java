package com.meltavel.sc.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** A ticket's detail: loaded by its id and shown with its number, place, priority tag and text. */
@RunWith(RobolectricTestRunner.class)
public class TicketsDeatilActivityTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        backend.on("GET", "/pro_app_api/work_tickets/31", "{\"ticketId\":\"31\",\"ticketNumber\":\"T-31\",\"ticketCategoryName\":\"报事报修\","
                + "\"ticketState\":\"NOTASSIGNED\",\"ticketPriorityName\":\"紧急\",\"submitAddress\":\"1栋\",\"submitContent\":\"门口灯坏了\","
                + "\"resources\":[],\"flow\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theTicketIsLoadedByItsIdAndShown() throws Exception {
        TicketsDeatilActivity activity = Robolectric.buildActivity(TicketsDeatilActivity.class,
                TicketsDeatilActivity.createIntent(RuntimeEnvironment.getApplication(), "31")).setup().get();
        TextView number = activity.findViewById(R.id.tv_ticketNum);
        waitFor(() -> "工单编号: T-31".equals(number.getText().toString()));
        assertEquals(1, backend.requests("GET", "/pro_app_api/work_tickets/31").size());
        assertEquals("1栋", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
        TextView priority = activity.findViewById(R.id.tv_orderState);
        assertEquals("紧急", priority.getText().toString());
        assertEquals(View.VISIBLE, priority.getVisibility());
        assertEquals("门口灯坏了", ((TextView) activity.findViewById(R.id.tv_ticket_content)).getText().toString());
    }
}
