package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.ContractImageActivity;
import com.meltavel.sc.inspection.activity.InspectionContractActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import okhttp3.mockwebserver.RecordedRequest;

/** Maintenance contracts: the company's contracts are listed with their state, and one opens for editing. */
@RunWith(RobolectricTestRunner.class)
public class ContractListTest {
    private static final String LIST = "/facility/api/maintenance_contract/list/by/community";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theCompanysContractsAreListedAndOneOpensForEditing() throws Exception {
        SharedPreferenceHelper.setCompanyid(42);
        SharedPreferenceHelper.setCompanyType("PROPERTY");
        backend.on("GET", LIST, "{\"success\":true,\"listData\":["
                + "{\"id\":\"c1\",\"name\":\"电梯维保\",\"communityId\":\"11\",\"communityName\":\"东区\",\"startDate\":\"1700000000000\",\"endDate\":\"1731536000000\",\"status\":\"EXECUTING\"},"
                + "{\"id\":\"c2\",\"name\":\"消防维保\",\"communityId\":\"12\",\"communityName\":\"西区\",\"startDate\":\"1700000000000\",\"endDate\":\"1731536000000\",\"status\":\"COMPLETED\"}]}");
        InspectionContractActivity activity = Robolectric.buildActivity(InspectionContractActivity.class).setup().get();
        waitFor(() -> activity.adapter.getData().size() == 2);

        RecordedRequest request = backend.requests("GET", LIST).get(0);
        assertEquals("42", request.getRequestUrl().queryParameter("companyId"));
        assertEquals("PROPERTY", request.getRequestUrl().queryParameter("companyType"));
        RecyclerView list = activity.findViewById(R.id.rv_contract_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("已生效", ((TextView) list.getChildAt(0).findViewById(R.id.tv_contract_state)).getText().toString());
        assertEquals("已过期", ((TextView) list.getChildAt(1).findViewById(R.id.tv_contract_state)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", next.getStringExtra("maintenance_contract_id"));
        assertEquals("12", next.getStringExtra("contract_area_id"));
        assertEquals("edit", next.getStringExtra("contract_type"));
    }
}
