/*
 * Opens WorkOrderManagementActivity under Robolectric with a user placed on LoginManager's
 * singleton. It then checks which action query the first work_tickets request carries for each
 * permission set, and that tapping a row opens the ticket detail. The user is set before the
 * screen is built because permissions are read when the list is requested, and it is reset to null
 * afterwards since the singleton outlives the test.
 */
package com.meltavel.sc.ui.ticket.create;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.ui.ticket.TicketsDeatilActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The ticket management list: which tickets it asks for follows the user's view permissions, and
 * a tapped ticket opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderManagementActivityTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // The response carries per-state summary counts and two tickets, with ticket 31 first, so
        // the first ticket row is the one checked by the tap test.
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

    private WorkOrderManagementActivity openWith(String... permissions) throws Exception {
        UserOldEntity user = new UserOldEntity();
        user.userPermissionArray = permissions;
        LoginManager.getInstance().setUserInfoOld(user);
        WorkOrderManagementActivity activity = Robolectric.buildActivity(WorkOrderManagementActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.XRecyclerView);
        // the list's refresh header row stands before the two tickets
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private String actionAskedWith(String... permissions) throws Exception {
        openWith(permissions);
        // Only the first work_tickets request is read, the one made when the screen opens.
        return backend.requests("GET", "/pro_app_api/work_tickets").get(0).getRequestUrl().queryParameter("action");
    }

    @Test
    public void aTappedTicketOpensItsDetail() throws Exception {
        WorkOrderManagementActivity activity = openWith("VIEW_ME_TICKET", "ASSIGN_TICKET_LIST");
        RecyclerView list = activity.findViewById(R.id.XRecyclerView);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its child views;
        // without it getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 0 is the refresh header, so child 1 is ticket 31.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketsDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("ticketId"));
    }

    @Test
    public void myOwnViewAsksForMyTickets() throws Exception {
        // VIEW_ME_TICKET with ASSIGN_TICKET_LIST narrows the query to VIEW_ME.
        assertEquals("VIEW_ME", actionAskedWith("VIEW_ME_TICKET", "ASSIGN_TICKET_LIST"));
    }

    @Test
    public void theSystemViewAsksForEveryTicketITookPartIn() throws Exception {
        // VIEW_ME_TICKET with VIEW_SYS_TICKET asks for five roles joined by commas, in this exact
        // order.
        assertEquals("CREATED_BY_ME,ASSIGNED_BY_ME,PROCESSED_BY_ME,FORWARD_BY_ME,CLOSED_BY_ME", actionAskedWith("VIEW_ME_TICKET", "VIEW_SYS_TICKET"));
    }

    @Test
    public void aListManagerAsksForAllTickets() throws Exception {
        // VIEW_SYS_TICKET with MANAGE_TICKET_LIST sends an empty action, which the test name reads
        // as asking for all tickets.
        assertEquals("", actionAskedWith("VIEW_SYS_TICKET", "MANAGE_TICKET_LIST"));
    }
}
