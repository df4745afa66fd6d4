package com.meltavel.sc.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordTaskItemOffLineDetailActivty;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The older quality inspection of a kept record: not submitted once expired or with an item unchecked; a checked one is kept finished, its low-scored item marked for reform. */
@RunWith(RobolectricTestRunner.class)
public class OldQualityInspectTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    @After
    public void tearDown() {
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData("");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void keep(long endTime, String checkSituation) {
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData("{\"offLineDatas\":[{\"taskInfo\":{\"category\":\"ENGINEERING\","
                + "\"projectRecordId\":\"pr1\",\"inspectorType\":\"PATROL\",\"taskName\":\"季度巡查\",\"startTime\":" + (endTime - 86_400_000L) + ",\"endTime\":" + endTime + "},"
                + "\"inspections\":[{\"inspectionId\":\"in1\",\"inspectionName\":\"配电房\",\"contentList\":[{\"content\":\"设备\",\"itemList\":[{\"detailId\":\"x1\","
                + "\"standardScore\":10,\"score\":8,\"checkSituation\":" + (checkSituation == null ? "null" : "\"" + checkSituation + "\"") + ",\"images\":[]}]}]}]}]}");
    }

    private ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> open() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectionRecordTaskItemOffLineDetailActivty.class)
                .putExtra("projectRecordId", "pr1").putExtra("category", "ENGINEERING").putExtra("inspectionId", "in1");
        ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> controller =
                Robolectric.buildActivity(QualityInspectionRecordTaskItemOffLineDetailActivty.class, start).setup();
        waitFor(() -> controller.get().getTaskDetailData() != null);
        return controller;
    }

    @Test
    public void anExpiredOrUncheckedRecordIsNotSubmitted() throws Exception {
        keep(System.currentTimeMillis() - 60_000L, "良好");
        open().get().findViewById(R.id.tv_confirm).performClick();
        assertEquals("该任务已过期，无法提交", ShadowToast.getTextOfLatestToast());

        keep(System.currentTimeMillis() + 86_400_000L, null);
        open().get().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCheckedRecordIsKeptFinishedWithAReformForTheLowScore() throws Exception {
        keep(System.currentTimeMillis() + 86_400_000L, "有积灰");
        ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> controller = open();
        controller.get().findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        controller.pause();

        String kept = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
        assertTrue(kept, kept.contains("\"reform\":true"));
        assertTrue(kept, !kept.contains("\"finishTime\":0"));
    }
}
