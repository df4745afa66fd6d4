/*
 * Builds the order search screen for area 12, changes its text twice in a row and checks that the
 * result list ends with one row from the request made for the latest text.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.charge.activity.ChargeSearchListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching orders by what the user types: the list shows the answer to the text as it stands. */
@RunWith(RobolectricTestRunner.class)
public class ChargeSearchTest {
    private static final String ORDERS = "/pro_app_api/bpp/orders";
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
    public void typingOnShowsOnlyTheAnswerToTheLatestText() throws Exception {
        // Two replies are registered for the same path, one order in each, so answers to both
        // texts would each carry an order.
        backend.on("GET", ORDERS, "{\"total\":1,\"items\":[{\"id\":\"41\",\"orderNumber\":\"SC-41\",\"orderStatus\":\"Created\"}]}");
        backend.on("GET", ORDERS, "{\"total\":1,\"items\":[{\"id\":\"42\",\"orderNumber\":\"SC-42\",\"orderStatus\":\"Created\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeSearchListActivity.class).putExtra("areaId", "12");
        ChargeSearchListActivity activity = Robolectric.buildActivity(ChargeSearchListActivity.class, intent).setup().get();
        EditText content = activity.findViewById(R.id.et_content);
        RecyclerView results = activity.findViewById(R.id.search_recycler_view);

        // The first text is replaced before the looper runs, so its request and answer overlap
        // with those for the second, which is the case the test exists for.
        content.setText("A-1");
        content.setText("A-10");
        // The filter parameter joins the area id, an empty field and the typed text, so 12,,A-10
        // marks the request for the latest text.
        waitFor(() -> results.getAdapter().getItemCount() > 0 && backend.requests("GET", ORDERS).stream()
                .anyMatch(r -> "12,,A-10".equals(r.getRequestUrl().queryParameter("filter_params"))));
        settle();

        // Exactly one row after settle means no answer for the earlier text was added on top.
        assertEquals(1, results.getAdapter().getItemCount());
    }
}
