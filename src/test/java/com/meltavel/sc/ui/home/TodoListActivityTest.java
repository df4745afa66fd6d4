/*
 * Builds the to-do summary screen straight from an Intent carrying a JSON menu list and three
 * counts, with no backend. The header total must be the sum of all three counts, 3 + 2 + 1 = 6,
 * even though only two menus are listed. Each row shows the count that belongs to its own menu,
 * and the ticket row starts the ticket to-do screen.
 */
package com.meltavel.sc.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.ui.ticket.create.WorkOrderWaitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The to-do summary: the total of the handed counts, one row per to-do menu, and the ticket row opening the ticket to-do list. */
@RunWith(RobolectricTestRunner.class)
public class TodoListActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset so the row's navigation starts from a clean router state.
        RouterTestSupport.restartRouter();
    }

    @Test
    public void countsAreSummedAndEachRowShowsItsOwnCount() {
        // Two menus, ticket and charge to-dos, with empty icons. The counts are ticketNumber 3,
        // bppNumber 2 and patrolNumber 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoListActivity.class)
                .putExtra("str", "[{\"menuName\":\"工单待办\",\"icon\":\"\"},{\"menuName\":\"收费待办\",\"icon\":\"\"}]")
                .putExtra("ticketNumber", 3).putExtra("bppNumber", 2).putExtra("patrolNumber", 1);
        TodoListActivity activity = Robolectric.buildActivity(TodoListActivity.class, intent).setup().get();
        assertEquals("6 个待办事项", ((TextView) activity.findViewById(R.id.tv_toDoneNum)).getText().toString());

        RecyclerView rows = activity.findViewById(R.id.todo_recyclerView);
        // The list is measured and laid out by hand so its two rows exist as child views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 shows 3, the ticketNumber, and row 1 shows 2, the bppNumber; patrolNumber has no
        // row here and only adds to the total.
        assertEquals("你有3个未处理工单待办", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("你有2个未处理收费待办", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        // Tapping the first row starts WorkOrderWaitActivity.
        rows.getChildAt(0).performClick();
        assertEquals(WorkOrderWaitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
