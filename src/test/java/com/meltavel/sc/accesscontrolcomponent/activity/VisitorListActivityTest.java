/*
 * Checks the visitor screens against a FakeBackend. A JSON-RPC answer names managed area 11, the
 * visitors list returns keys K-5 and K-6, and deleting key chain K-5 answers true. The list case
 * checks the query the screen builds from the area id. It then deletes the first row and waits for
 * the in-memory list to shrink to the K-6 entry. The passages case registers the key details and
 * open records only for itself, then opens VisitorOpenListActivity for key K-5.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import static com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Visitors: the managed area's effective visitor keys are listed, and deleting one removes the
 * key at the back end and its row; a visitor's passages are listed under their key.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorListActivityTest {
    /**
     * One path serves the list, so each GET is found by this path and told apart by its query.
     */
    static final String VISITORS = "/pro_app_api/egs/v2/visitors";
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start()
                .on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":["
                        + "{\"id\":11,\"fullName\":\"East park\"}]}}")
                .on("GET", VISITORS, "{\"page\":0,\"page_size\":20,\"total\":2,\"items\":["
                        + "{\"id\":1,\"share_key_id\":\"K-5\",\"visitor_name\":\"Lin\",\"visitor_telepone\":\"13900000001\"},"
                        + "{\"id\":2,\"share_key_id\":\"K-6\",\"visitor_name\":\"Wu\",\"visitor_telepone\":\"13900000002\"}]}")
                .on("DELETE", "/pro_app_api/egs/v2/key_chains/K-5", "{\"data\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aDeletedVisitorKeyLeavesTheList() throws Exception {
        VisitorListActivity activity = Robolectric.buildActivity(VisitorListActivity.class).setup().get();
        // Waits for both the two parsed items and an attached adapter, since rows cannot be laid
        // out before the adapter is set.
        waitFor(() -> activity.visitorItems.size() == 2 && activity.recyclerView.getAdapter() != null);
        RecordedRequest list = backend.requests("GET", VISITORS).get(0);
        // The community_id parameter carries area id 11, an empty middle field and the EFFECTIVE
        // status joined by commas, as the screen sends it.
        assertEquals("11,,EFFECTIVE", list.getRequestUrl().queryParameter("community_id"));

        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        // Row 0 is visitor Lin with key K-5, the only key with a delete route, so its delete
        // button must hit that path.
        activity.recyclerView.getChildAt(0).findViewById(R.id.tv_item_delete).performClick();
        waitFor(() -> activity.visitorItems.size() == 1);
        assertEquals(1, backend.requests("DELETE", "/pro_app_api/egs/v2/key_chains/K-5").size());
        // After the delete the remaining entry must be the second visitor, not a reloaded or
        // reordered one.
        assertEquals("K-6", activity.visitorItems.get(0).getShare_key_id());
    }

    @Test
    public void aVisitorsPassagesAreListedUnderTheirKey() throws Exception {
        backend.on("GET", "/pro_app_api/egs/v2/key_chains/K-5", "{\"community_name\":\"East park\",\"entrance_guard_positions\":[\"North gate\"]}")
                .on("GET", "/pro_app_api/egs/v2/open_records", "{\"items\":[{\"id\":3,\"through_entrance_guard\":\"North gate\"}]}");
        // The id extra is the share key id, which names the key-chain path and the records filter.
        Intent start = new Intent().putExtra("id", "K-5").putExtra("visitorName", "Lin").putExtra("visitorPhone", "13900000001");
        VisitorOpenListActivity activity = Robolectric.buildActivity(VisitorOpenListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_visitor_open_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        RecordedRequest records = backend.requests("GET", "/pro_app_api/egs/v2/open_records").get(0);
        // The screen sends the filter name in user_open_id and the key id in community_id. These
        // assertions pin that mapping as it is.
        assertEquals("share_key_id_eq", records.getRequestUrl().queryParameter("user_open_id"));
        assertEquals("K-5", records.getRequestUrl().queryParameter("community_id"));
    }
}
