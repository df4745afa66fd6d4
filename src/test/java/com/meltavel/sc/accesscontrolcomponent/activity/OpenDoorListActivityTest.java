/*
 * Checks that the door list still shows the doors from the region request when the access-list
 * request fails, and that the screen's count-down latch reaches zero either way.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import static org.junit.Assert.assertEquals;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.accesscontrolcomponent.fragment.NearbyBluetoothOpenDoorFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The area and unit door list: the first area's doors are loaded from the region and access-list
 * requests and shown once both have answered.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorListActivityTest {
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // The region request for area 12 returns one bound door, while the access list answers
        // HTTP 500 with a failure body.
        backend = new FakeBackend().start()
                .on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":12,\"areaName\":\"North park\"}]"))
                .on("GET", "/iotcommon/api/guard/region/by/12", FakeBackend.ok("[{\"areaId\":\"12\",\"controlName\":\"Main gate\","
                        + "\"controlType\":\"1\",\"bindStatus\":\"1\",\"guardDeviceInfo\":{\"deviceSn\":\"SN-7\",\"onlineStatus\":\"1\"}}]"))
                .on("GET", "/acs/api/access/list", 500, FakeBackend.fail("500", "server error"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void regionDoorsAreShownWhenTheAccessListFails() throws Exception {
        OpenDoorListActivity activity = Robolectric.buildActivity(OpenDoorListActivity.class).setup().get();
        // The first fragment is expected to be the nearby-door fragment; the cast fails the test
        // if it is not.
        NearbyBluetoothOpenDoorFragment nearby = (NearbyBluetoothOpenDoorFragment) activity.fragments.get(0);
        BleOpenDoorListActivityTest.waitFor(() -> nearby.doorAdapter.getItemCount() == 1);
        // Zero means the failed request counted the latch down as well as the one that succeeded.
        assertEquals(0, activity.getCountDownLatch().getCount());
    }
}
