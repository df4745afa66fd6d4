/*
 * Drives the material stocktake screens against a local fake backend that is started before and
 * stopped after each test. The first test loads the sheet list, checks the paging query, taps the
 * first sheet, and then builds the detail screen from the exact intent the list started, so the id
 * and status extras flow through unchanged. The second test shrinks the detail list's height,
 * removes the row being edited, and then fires the keyboard-hidden callback by hand. It checks
 * that the list gets its full height back afterwards.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.meltavel.sc.componentservice.utils.SoftKeyBoardListener;
import com.meltavel.sc.oacomponent.activity.InventoryDetailActivity;
import com.meltavel.sc.oacomponent.activity.MaterialInventoryActivity;
import com.meltavel.sc.oacomponent.fragment.InvertoryListDetailFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Material stocktake: the stocktake sheets load, a tap opens the chosen sheet, and its items list. */
@RunWith(RobolectricTestRunner.class)
public class MaterialInventoryTest {
    /**
     * Used both to stub the list response and to look up the recorded requests, so the two must
     * stay the same path.
     */
    private static final String LIST = "/office/api/material/check/app-list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Started before the screen is built, so the request the screen sends during setup already
        // reaches the stubbed backend.
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test, so recorded requests and stubs never carry over into the next
        // test.
        backend.stop();
    }

    @Test
    public void sheetsLoadAndATapOpensTheSheetWithItsStatus() throws Exception {
        // A single sheet with id c7 and status UNCOMPLETED; these two values are the ones later
        // expected as extras on the detail intent.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"pageSize\":20,\"listData\":["
                + "{\"id\":\"c7\",\"checkName\":\"五月盘点\",\"checkStatus\":\"UNCOMPLETED\",\"checkCount\":12,"
                + "\"companyName\":\"一号项目\",\"createTime\":\"1714521600000\",\"warehouseNameList\":[\"一号仓\"]}]}");
        // setup() runs the activity through create, start and resume, so the first page request
        // goes out here rather than at a later step.
        MaterialInventoryActivity screen = Robolectric.buildActivity(MaterialInventoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // Held as a wildcard adapter because the test only reads its data size and calls its click
        // listener.
        BaseQuickAdapter<?, ?> sheets = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The response arrives asynchronously; asserting on the data before this wait would see an
        // empty list.
        waitFor(() -> sheets.getData().size() == 1);

        // The first recorded GET is the initial load, and it must ask for page index 0 with 20
        // rows.
        RecordedRequest request = backend.requests("GET", LIST).get(0);
        assertEquals("0", request.getRequestUrl().queryParameter("pageIndex"));
        assertEquals("20", request.getRequestUrl().queryParameter("pageSize"));

        // The listener is called directly with a null view at position 0, so the click path must
        // work without the row's view.
        sheets.getOnItemClickListener().onItemClick(sheets, null, 0);
        // Robolectric records the started intent instead of launching the activity, which lets the
        // test inspect its target and extras.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InventoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c7", opened.getStringExtra("id"));
        assertEquals("UNCOMPLETED", opened.getStringExtra("checkStatus"));

        // An item not yet counted comes without actualCheckCount; its row leaves the count blank.
        backend.on("GET", "/office/api/material/check/detail/list", "{\"success\":true,\"code\":\"0\",\"totalCount\":1,\"listData\":["
                + "{\"id\":\"d1\",\"materialName\":\"扳手\",\"checkCount\":3,\"checkDetailStatus\":\"UNCHECK\",\"checkStatus\":\"UNCOMPLETED\"}]}");
        // The detail stub is registered before the build because the detail screen requests its
        // items while being set up.
        InventoryDetailActivity sheet = Robolectric.buildActivity(InventoryDetailActivity.class, opened).setup().get();
        InvertoryListDetailFragment uncounted = (InvertoryListDetailFragment) sheet.fragmentList.get(0);
        // The adapter is checked for null first because it may not exist until the fragment's data
        // has arrived.
        waitFor(() -> uncounted.adapter != null && uncounted.adapter.getData().size() == 1);
        // Rows exist only after a layout pass; the single item is then fetched at position 1
        // rather than its data index 0.
        OATestSupport.layout(uncounted.recyclerView);
        assertEquals("", ((TextView) uncounted.adapter.getViewByPosition(1, R.id.et_real_number)).getText().toString());
    }

    @Test
    public void theListGetsItsFullHeightBackWhenTheKeyboardClosesAfterTheEditedRowWasSaved() throws Exception {
        // Same one-item stub as above, but here the detail screen is built without going through
        // the list.
        backend.on("GET", "/office/api/material/check/detail/list", "{\"success\":true,\"code\":\"0\",\"totalCount\":1,\"listData\":["
                + "{\"id\":\"d1\",\"materialName\":\"扳手\",\"checkCount\":3,\"checkDetailStatus\":\"UNCHECK\",\"checkStatus\":\"UNCOMPLETED\"}]}");
        // Built by hand with the same two extras that the list screen puts on its intent.
        Intent intent = new Intent().putExtra("id", "c7").putExtra("checkStatus", "UNCOMPLETED");
        InventoryDetailActivity sheet = Robolectric.buildActivity(InventoryDetailActivity.class, intent).setup().get();
        InvertoryListDetailFragment uncounted = (InvertoryListDetailFragment) sheet.fragmentList.get(0);
        waitFor(() -> uncounted.adapter != null && uncounted.adapter.getData().size() == 1);
        // The keyboard shrank the list for the row being edited; that row is saved and leaves the list.
        ViewGroup.LayoutParams params = uncounted.refreshLayout.getLayoutParams();
        // 300 stands for the height the keyboard left; any value other than MATCH_PARENT lets the
        // final assertion detect that the height was restored.
        params.height = 300;
        uncounted.refreshLayout.setLayoutParams(params);
        // Removing index 0 empties the adapter, so no row is left for the restore logic to rely
        // on.
        uncounted.adapter.remove(0);

        // The keyboard closes.
        Object listeners = ReflectionHelpers.getField(sheet.getWindow().getDecorView().getViewTreeObserver(), "mOnGlobalLayoutListeners");
        for (Object each : (List<?>) ReflectionHelpers.getField(listeners, "mData")) {
            // Only listeners whose class is nested in SoftKeyBoardListener match; this$0 is the
            // synthetic reference to the enclosing instance, and through it keyBoardHide is called
            // with a keyboard height of 800.
            if (each.getClass().getEnclosingClass() == SoftKeyBoardListener.class) {
                ((SoftKeyBoardListener) ReflectionHelpers.getField(each, "this$0")).listener.keyBoardHide(800);
            }
        }
        // After the keyboard hides, the height must be MATCH_PARENT again even though the row
        // being edited has already gone.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, uncounted.refreshLayout.getLayoutParams().height);
    }
}
