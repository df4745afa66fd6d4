package com.meltavel.sc.ui.ticket.create;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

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
 * The ticket to-do list: the first page of the to-do tickets, the done tab, and a ticket opening
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderWaitActivityTest {
    /**
     * Two tickets with different priorities: the first row shows its priority label, and the
     * second row's status view is expected to be hidden.
     */
    private static final String TODO = "{\"tickets\":[{\"ticketId\":\"31\",\"ticketState\":\"NOTASSIGNED\",\"ticketCategoryName\":\"报事报修\",\"ticketPriorityName\":\"紧急\",\"submitAddress\":\"1栋\",\"createdTime\":\"2026-12-01 10:00:00\"},"
            + "{\"ticketId\":\"32\",\"ticketState\":\"ASSIGNED\",\"ticketCategoryName\":\"保洁\",\"ticketPriorityName\":\"标准\",\"submitAddress\":\"2栋\",\"createdTime\":\"2026-12-02 10:00:00\"}]}";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        UserOldEntity user = new UserOldEntity();
        user.userPermissionArray = new String[]{"ASSIGN_TICKET_TODO"};
        LoginManager.getInstance().setUserInfoOld(user);
        backend = new FakeBackend().start();
        // The done tab has one ticket, so that list holds the header plus one row.
        backend.on("GET", "/pro_app_api/work_tickets/todo", TODO)
                .on("GET", "/pro_app_api/work_tickets/done", "{\"tickets\":[{\"ticketId\":\"40\",\"ticketState\":\"PROCESSED\",\"ticketCategoryName\":\"报事报修\",\"ticketPriorityName\":\"标准\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        LoginManager.getInstance().setUserInfoOld(null);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Without this measure and layout pass the RecyclerView has no child views to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void todoTicketsShowAndTheDoneTabLoadsItsOwnList() throws Exception {
        WorkOrderWaitActivity activity = Robolectric.buildActivity(WorkOrderWaitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.XRecyclerView);
        // the list's refresh header row stands before the two tickets
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The first page is requested with pageIndex 0 and pageSize 20.
        assertEquals("0", backend.requests("GET", "/pro_app_api/work_tickets/todo").get(0).getRequestUrl().queryParameter("pageIndex"));
        assertEquals("20", backend.requests("GET", "/pro_app_api/work_tickets/todo").get(0).getRequestUrl().queryParameter("pageSize"));
        View first = laidOut(list).getChildAt(1);
        assertEquals("报事报修", ((TextView) first.findViewById(R.id.project)).getText().toString());
        assertEquals("紧急", ((TextView) first.findViewById(R.id.status)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.status).getVisibility());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketsDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("ticketId"));

        ((RadioButton) activity.findViewById(R.id.btn_knot)).performClick();
        waitFor(() -> backend.requests("GET", "/pro_app_api/work_tickets/done").size() == 1);
        RecyclerView done = activity.findViewById(R.id.XRecyclerView);
        // A count of 2 is the refresh header plus the one done ticket.
        waitFor(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theOtherTabPagesFromItsFirstPage() throws Exception {
        WorkOrderWaitActivity activity = Robolectric.buildActivity(WorkOrderWaitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.XRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        activity.onLoadMore();
        // The stub answers every page with the same two tickets, so one more page brings the count
        // to 1 + 2 + 2 = 5.
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        ((RadioButton) activity.findViewById(R.id.btn_knot)).performClick();
        RecyclerView done = activity.findViewById(R.id.XRecyclerView);
        waitFor(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 2);
        activity.onLoadMore();
        // The second done request is the load-more, following the one made on switching tabs.
        waitFor(() -> backend.requests("GET", "/pro_app_api/work_tickets/done").size() == 2);
        // The to-do tab had reached pageIndex 1, so pageIndex 1 here (not 2) shows the done tab
        // counted its own pages from 0.
        assertEquals("1", backend.requests("GET", "/pro_app_api/work_tickets/done").get(1).getRequestUrl().queryParameter("pageIndex"));
    }
}
