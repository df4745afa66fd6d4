package com.meltavel.sc.inspection.quality;

import static com.meltavel.sc.inspection.quality.SnapshotTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionManagerReformListActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionReformDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** The manager's reform list: the home key opens it for the first project, a category narrows it, and a row opens its reform in manager mode. */
@RunWith(RobolectricTestRunner.class)
public class ManagerReformListTest {
    private static final String MANAGE = "/inspection/api/task-record/reform-manage";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        backend.on("GET", "/commonData/api/area/query-tenant-name", "{\"success\":true,\"data\":[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]}");
        backend.on("GET", MANAGE, "{\"success\":true,\"listData\":[{\"id\":\"r9\",\"taskName\":\"月度品检\",\"reformorName\":\"李四\",\"reformStatus\":\"TO_BE_RECTIFIED\",\"createTime\":\"1767225600000\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void theListIsFilteredByCategoryAndARowOpensInManagerMode() throws Exception {
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_QUALITY_MANAGER_REFORM);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QualityInspectionManagerReformListActivity activity = Robolectric.buildActivity(QualityInspectionManagerReformListActivity.class, opened).setup().get();
        waitFor(() -> !backend.requests("GET", MANAGE).isEmpty());
        HttpUrl first = backend.requests("GET", MANAGE).get(0).getRequestUrl();
        assertEquals("0", first.queryParameter("pageIndex"));
        assertEquals("20", first.queryParameter("pageSize"));
        assertEquals("5", first.queryParameter("areaId"));

        RecyclerView categories = activity.findViewById(R.id.rv_category);
        layout(categories);
        categories.getChildAt(1).performClick();
        waitFor(() -> backend.requests("GET", MANAGE).size() >= 2);
        assertTrue(backend.requests("GET", MANAGE).get(1).getRequestUrl().queryParameter("category") != null);

        RecyclerView rows = activity.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        layout(rows);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityInspectionReformDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r9", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isManager", false));
    }
}
