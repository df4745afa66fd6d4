package com.meltavel.sc.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.qualityundispatch.QualityUndispatchDetailActivity;
import com.meltavel.sc.inspection.activity.qualityundispatch.QualityUndispatchListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Undispatched quality tasks: the first area's are listed; a task opens its detail, which is not sent without an inspector. */
@RunWith(RobolectricTestRunner.class)
public class QualityUndispatchTest {
    private static final String LIST = "/facility/api/quality-task/undispatch-list";
    private static final String DETAIL = "/facility/api/quality-task/detail/q9";
    private static final String DISPATCH = "/facility/api/quality-task/dispatch";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]"))
                .on("GET", LIST, FakeBackend.ok("[{\"id\":\"q9\",\"taskName\":\"月度品检\",\"qualityType\":\"PATROL\"}]"))
                .on("GET", DETAIL, FakeBackend.ok("{\"id\":\"q9\",\"taskName\":\"月度品检\",\"qualityType\":\"PATROL\",\"frequencyType\":\"MONTHLY\",\"times\":\"2\"}"))
                .on("PUT", DISPATCH, FakeBackend.ok("\"ok\""));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aListedTaskOpensItsDetailWhichNeedsAnInspectorBeforeItIsSent() throws Exception {
        QualityUndispatchListActivity activity = Robolectric.buildActivity(QualityUndispatchListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvTaskAssignment);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("5", backend.requests("GET", LIST).get(0).getRequestUrl().queryParameter("areaId"));

        list.getChildAt(0).findViewById(R.id.llItem).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityUndispatchDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra("areaId"));

        QualityUndispatchDetailActivity detail = Robolectric.buildActivity(QualityUndispatchDetailActivity.class, started).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        assertTrue(rows.getAdapter().getItemCount() >= 2);

        detail.findViewById(R.id.btCommit).performClick();
        assertEquals("请选择检查人", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("PUT", DISPATCH).isEmpty());
    }
}
