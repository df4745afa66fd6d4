package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OAJobsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.meltavel.sc.oacomponent.activity.InventoryDetailActivity;
import com.meltavel.sc.oacomponent.activity.MaterialInventoryActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/** Material stocktake: the stocktake sheets load, and a tap opens the chosen sheet. */
@RunWith(RobolectricTestRunner.class)
public class MaterialInventoryJobTest {
    private static final String LIST = "/office/api/material/check/app-list";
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
    public void sheetsLoadAndATapOpensTheSheetWithItsStatus() throws Exception {
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"pageSize\":20,\"listData\":["
                + "{\"id\":\"c7\",\"checkName\":\"五月盘点\",\"checkStatus\":\"UNCOMPLETED\",\"checkCount\":12,"
                + "\"companyName\":\"一号项目\",\"createTime\":\"1714521600000\",\"warehouseNameList\":[\"一号仓\"]}]}");
        MaterialInventoryActivity screen = Robolectric.buildActivity(MaterialInventoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        BaseQuickAdapter<?, ?> sheets = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> sheets.getData().size() == 1);

        RecordedRequest request = backend.requests("GET", LIST).get(0);
        assertEquals("0", request.getRequestUrl().queryParameter("pageIndex"));
        assertEquals("20", request.getRequestUrl().queryParameter("pageSize"));

        sheets.getOnItemClickListener().onItemClick(sheets, null, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InventoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c7", opened.getStringExtra("id"));
        assertEquals("UNCOMPLETED", opened.getStringExtra("checkStatus"));
    }
}
