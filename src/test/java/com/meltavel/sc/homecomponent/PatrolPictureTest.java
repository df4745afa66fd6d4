/*
 * Checks BigImageActivity paging through a patrol item's pictures. The activity receives the image
 * urls in "images" and the Parcelable item in "data", whose imageUrls entries give the device name
 * and result for each page. The next arrow moves to the following entry, the abnormal link shows
 * only for an abnormal result, and the repair button starts WorkOrderSubmissionOrderActivity for a
 * result with the shown index. No back end is used; only the router is reset.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.homecomponent.activity.BigImageActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderSubmissionOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** A patrol item's pictures: paging shows each device and its abnormal link; 报修 opens a work order for the shown item. */
@RunWith(RobolectricTestRunner.class)
public class PatrolPictureTest {
    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void repairOpensAWorkOrderForTheShownItem() {
        // Gson builds the item with two entries that match the two image urls: index 0 is the Gate
        // with result 正常, index 1 the Pump with result 异常.
        InspectionDynamicListRsp.ListDataBean item = new Gson().fromJson("{\"taskName\":\"Night patrol\",\"taskType\":\"SAFE\",\"imageUrls\":["
                + "{\"taskItemId\":\"ti-1\",\"deviceName\":\"Gate\",\"patrolTaskResult\":\"正常\"},"
                + "{\"taskItemId\":\"ti-2\",\"deviceName\":\"Pump\",\"patrolTaskResult\":\"异常\"}]}", InspectionDynamicListRsp.ListDataBean.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BigImageActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList("https://files.example/1.jpg", "https://files.example/2.jpg")))
                .putExtra("data", item);
        BigImageActivity picture = open(BigImageActivity.class, start);
        assertEquals("Gate", picture.addressView.getText().toString());
        // The first page shows the Gate, whose normal result keeps the abnormal link hidden.
        assertEquals(View.GONE, picture.checkAbnormalView.getVisibility());

        // iv_next moves to index 1, the Pump, whose abnormal result shows the link.
        picture.findViewById(R.id.iv_next).performClick();
        assertEquals("Pump", picture.addressView.getText().toString());
        assertEquals(View.VISIBLE, picture.checkAbnormalView.getVisibility());

        picture.findViewById(R.id.tv_repair_order).performClick();
        ShadowActivity.IntentForResult order = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(WorkOrderSubmissionOrderActivity.class.getName(), order.intent.getComponent().getClassName());
        // The work order is started with request code 11 and index 1, the page shown when repair
        // was tapped.
        assertEquals(11, order.requestCode);
        assertEquals(1, order.intent.getIntExtra("index", -1));
        InspectionDynamicListRsp.ListDataBean sent = order.intent.getParcelableExtra("data");
        // The whole item is passed on, not only the shown entry, so its second entry is still
        // ti-2.
        assertEquals("ti-2", sent.getImageUrls().get(1).getTaskItemId());
    }
}
