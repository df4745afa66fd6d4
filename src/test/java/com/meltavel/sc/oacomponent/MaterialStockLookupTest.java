/*
 * Checks the stock lookup screen. The warehouse and company arrive as intent extras, and a search
 * action on the text field sends them together with the typed name. The reply fills a grid whose
 * first entry is a header row placed ahead of the stock rows, and the searched text becomes the
 * first history entry. History is cleared in setUp, so that entry can only come from this test.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.activity.workorder.MaterialStockListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** Material stock lookup: a search in the chosen warehouse lists stock under a header row and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class MaterialStockLookupTest {
    private static final String STOCK = "/office/api/material/material/stock";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // History is kept in shared preferences between tests, so it is emptied before each one.
        SharedPreferenceHelper.setMaterialSelectHistory("");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void searchListsStockOfTheWarehouse() throws Exception {
        backend.on("GET", STOCK, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"name\":\"水管\",\"model\":\"PPR-20\",\"currentStock\":12}]}");
        // selectMaterialId and areaId reach the request as warehouseId and companyId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialStockListActivity.class)
                .putExtra("selectMaterialId", "wh2").putExtra("selectMaterialName", "一号仓").putExtra("areaId", "31");
        MaterialStockListActivity screen = Robolectric.buildActivity(MaterialStockListActivity.class, intent).setup().get();
        EditText search = screen.findViewById(com.meltavel.sc.workorder.R.id.et_content);
        search.setText("水管");
        // Fires the editor action as the keyboard's search key does, which is what sends the
        // request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One stock item plus the header row makes two entries.
        waitFor(() -> screen.gridAdapter.getData().size() == 2);

        HttpUrl sent = backend.requests("GET", STOCK).get(0).getRequestUrl();
        assertEquals("水管", sent.queryParameter("name"));
        assertEquals("wh2", sent.queryParameter("warehouseId"));
        assertEquals("31", sent.queryParameter("companyId"));
        assertEquals("0", sent.queryParameter("pageIndex"));
        assertEquals("材料名称", screen.gridAdapter.getData().get(0).getContent());
        // The stock row carries currentStock 12 as text in its date field.
        assertEquals("12", screen.gridAdapter.getData().get(1).getDate());
        assertEquals("水管", screen.historyItems.get(0).getContent());
    }
}
