package com.meltavel.sc.ui.ticket.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The ticket management list: which tickets it asks for follows the user's view permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderManagementActivityTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        backend.on("GET", "/pro_app_api/work_tickets", "{\"summary\":[{\"name\":\"未派单\",\"state\":\"NOTASSIGNED\",\"count\":\"1\"},"
                + "{\"name\":\"已派单\",\"state\":\"ASSIGNED\",\"count\":\"0\"},{\"name\":\"处理中\",\"state\":\"PROCESSING\",\"count\":\"1\"},"
                + "{\"name\":\"已结单\",\"state\":\"PROCESSED\",\"count\":\"0\"},{\"name\":\"已关闭\",\"state\":\"CLOSED\",\"count\":\"0\"}],"
                + "\"tickets\":[{\"ticketId\":\"31\",\"ticketState\":\"NOTASSIGNED\",\"ticketCategoryName\":\"报事报修\",\"ticketPriorityName\":\"标准\",\"submitAddress\":\"1栋\"},"
                + "{\"ticketId\":\"32\",\"ticketState\":\"PROCESSING\",\"ticketCategoryName\":\"保洁\",\"ticketPriorityName\":\"标准\",\"submitAddress\":\"2栋\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        LoginManager.getInstance().setUserInfoOld(null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String actionAskedWith(String... permissions) throws Exception {
        UserOldEntity user = new UserOldEntity();
        user.userPermissionArray = permissions;
        LoginManager.getInstance().setUserInfoOld(user);
        WorkOrderManagementActivity activity = Robolectric.buildActivity(WorkOrderManagementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.XRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        return backend.requests("GET", "/pro_app_api/work_tickets").get(0).getRequestUrl().queryParameter("action");
    }

    @Test
    public void myOwnViewAsksForMyTickets() throws Exception {
        assertEquals("VIEW_ME", actionAskedWith("VIEW_ME_TICKET", "ASSIGN_TICKET_LIST"));
    }

    @Test
    public void theSystemViewAsksForEveryTicketITookPartIn() throws Exception {
        assertEquals("CREATED_BY_ME,ASSIGNED_BY_ME,PROCESSED_BY_ME,FORWARD_BY_ME,CLOSED_BY_ME", actionAskedWith("VIEW_ME_TICKET", "VIEW_SYS_TICKET"));
    }

    @Test
    public void aListManagerAsksForAllTickets() throws Exception {
        assertEquals("", actionAskedWith("VIEW_SYS_TICKET", "MANAGE_TICKET_LIST"));
    }
}
