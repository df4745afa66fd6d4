/*
 * Drives the remote door-opening screen against a FakeBackend that answers the area query, that
 * area's door list, and the open call for device SN-7. Each case builds the activity and waits
 * until the first fragment's list holds both doors. It then lays the RecyclerView out by hand so
 * the rows exist as child views, clicks rows, and checks the latest toast and the requests the
 * backend recorded.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.accesscontrolcomponent.fragment.NearbyOpenDoorFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a door remotely: the area's doors are listed, and a tap on a bound door asks the back
 * end to open it; a door without a controller is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineOpenDoorListActivityTest {
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // The area answer carries id 12 and the door list is registered under /region/by/12, so
        // the list only arrives if the screen asks by the id it was given. Only the first door has
        // bindStatus 1 and a device serial, and only that serial has an open route.
        backend = new FakeBackend().start()
                .on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":12,\"areaName\":\"North park\"}]"))
                .on("GET", "/iotcommon/api/guard/region/by/12", FakeBackend.ok("["
                        + "{\"areaId\":\"12\",\"controlName\":\"Main gate\",\"controlType\":\"1\",\"bindStatus\":\"1\","
                        + "\"guardDeviceInfo\":{\"deviceSn\":\"SN-7\",\"onlineStatus\":\"1\"}},"
                        + "{\"areaId\":\"12\",\"controlName\":\"Side gate\",\"controlType\":\"1\",\"bindStatus\":\"0\"}]"))
                .on("GET", "/iotcommon/api/yijietong/door/open/SN-7", FakeBackend.ok("\"SUCCESS\""));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void tapOnABoundDoorOpensItRemotely() throws Exception {
        OnLineOpenDoorListActivity activity = Robolectric.buildActivity(OnLineOpenDoorListActivity.class).setup().get();
        RecyclerView list = ((NearbyOpenDoorFragment) activity.fragments.get(0)).recyclerView;
        BleOpenDoorListActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Until a measure and layout pass runs, the RecyclerView has created no child views and
        // getChildAt returns null. A fixed 1080x1920 size leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(1).performClick();
        assertEquals("未安装门禁", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).performClick();
        BleOpenDoorListActivityTest.waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.requests("GET", "/iotcommon/api/yijietong/door/open/SN-7").size());
        // This counts every path containing /door/open/, so a request for any other door would
        // also fail the case.
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().contains("/door/open/")).count());
    }

    @Test
    public void tapOnABoundDoorWithoutDeviceInfoIsNotSent() throws Exception {
        OnLineOpenDoorListActivity activity = Robolectric.buildActivity(OnLineOpenDoorListActivity.class).setup().get();
        NearbyOpenDoorFragment nearby = (NearbyOpenDoorFragment) activity.fragments.get(0);
        BleOpenDoorListActivityTest.waitFor(() -> nearby.recyclerView.getAdapter().getItemCount() == 2);
        // Drops the device info from the bound main gate after loading. The click then meets a
        // bound door with no serial and must give the same toast as an unbound one.
        nearby.doorAdapter.getData().get(0).setGuardDeviceInfo(null);
        nearby.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        nearby.recyclerView.layout(0, 0, 1080, 1920);

        nearby.recyclerView.getChildAt(0).performClick();
        assertEquals("未安装门禁", ShadowToast.getTextOfLatestToast());
    }
}
