/*
 * Runs the screen-on door opening with simulated door controllers. setUp clears the SDK's static
 * state, reports BLE as present and stores an authorised list holding one device, A2001. The test
 * starts the service and broadcasts screen-on. It keeps both stubs advertising while the main
 * looper runs, then checks that only the authorised door opened, and only once.
 */
package com.meltavel.sc.homecomponent.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.meltavel.sc.componentservice.utils.opendoor.BleEngine;
import com.meltavel.sc.componentservice.utils.opendoor.OpenDoorService;
import com.meltavel.sc.stubs.door.StubDoorController;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.torbezo.DoorBluetoothTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opening on screen-on: while the service runs, turning the screen on scans for the doors the user
 * may pass and opens the one in range.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenServiceTest {

    @Before
    public void setUp() {
        // SmartSdk keeps its preferences and the authorised list in statics across test applications.
        SharedPreferenceUtil.preferences = null;
        SmartSdkSpHelper.authDeviceList = null;
        // The door service and BLE engine singletons are dropped as well, so they are rebuilt for
        // this test's application instead of being reused.
        OpenDoorService.instance = null;
        BleEngine.instance = null;
        // The package manager must report BLE support for the code under test to see BLE in this
        // environment.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        SmartSdkSpHelper.saveAuthDeviceList("[{\"name\":\"East gate\",\"regionId\":5,\"type\":\"COMMUNITY\","
                + "\"entranceDeviceList\":[{\"serialNumber\":\"A2001\",\"blueKey\":\"A2001\"}]}]");
    }

    @Test
    public void screenOnOpensTheAuthorisedDoorInRange() throws Exception {
        // Both stubs use the same key type and differ only in serial and address; only A2001 is
        // authorised, so B9999 shows that unlisted doors stay shut.
        StubDoorController door = new StubDoorController("A2001", "10:20:30:40:50:80",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A2001"));
        StubDoorController stranger = new StubDoorController("B9999", "10:20:30:40:50:81",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("B9999"));
        // The service is created and started before screen-on is broadcast, so it is already
        // running when the broadcast arrives.
        ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class).create().startCommand(0, 1);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Waits up to 15 s. Each pass runs queued main-thread work and makes both stubs advertise
        // again, the stranger first so it is always heard alongside the door.
        long end = System.currentTimeMillis() + 15_000;
        while (door.opened == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            stranger.advertise();
            door.advertise();
            Thread.sleep(20);
        }
        assertEquals(1, door.opened);
        assertEquals(0, stranger.opened);
        // The service is destroyed at the end so its teardown runs before the next test.
        service.destroy();
    }
}
