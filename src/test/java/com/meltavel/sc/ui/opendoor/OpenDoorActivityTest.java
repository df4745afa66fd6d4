/*
 * Runs the older open-door screen with Bluetooth LE switched on in the host and a
 * StubDoorController that advertises each time it is polled. Area 11 loads first and its id is
 * sent with the door list request. The one door is offline, so a tap opens it over Bluetooth with
 * the key provisioned for serial A1001, and the opening is then posted to the access log. The
 * second test removes the access tenant entry and checks that a title tap shows no popup while no
 * area list has loaded.
 */
package com.meltavel.sc.ui.opendoor;

import static com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.view.View;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.entity.DoorListEntity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.stubs.door.StubDoorController;
import com.torbezo.DoorBluetoothTest;
import com.torbezo.BleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The older door screen: the first area's doors are listed, and a tap on a door whose controller
 * is offline opens it over Bluetooth with the door's key and reports the opening.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorActivityTest {
    FakeBackend backend;
    /**
     * Provisioned for A1001 in setUp and shared by the door list route and the StubDoorController,
     * so both hold the same key.
     */
    String key;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // The BLE manager is initialised, and the host reports LE support and an enabled adapter,
        // all before any screen is built.
        BleManager.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The opening sound is a short clip the host's player can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Stores the tenant map with an ACS open id; the second test removes this entry.
        SharedPreferenceHelper.getPreferences().edit().putString("user_tenant_map", "{\"ACS\":{\"open_id\":\"u-1\"}}").commit();
        // Provisioned first, since the same key goes into the door list route below and into the
        // StubDoorController in the test.
        key = DoorBluetoothTest.provisionedKey("A1001");
        // Routes: one area 11; a door list nesting region 77 with door A1001 marked OFFLINE and
        // carrying the key; and the access log POST.
        backend = new FakeBackend().start()
                .on("GET", "/pro_app_api/areas", "{\"items\":[{\"areaId\":\"11\",\"areaName\":\"East park\"}]}")
                .on("GET", "/pro_app_api/doors", "{\"listData\":[{\"projectName\":\"East park\",\"controlRegionList\":["
                        + "{\"controlRegionId\":\"77\",\"controlRegionName\":\"North gate\",\"accessControlList\":["
                        + "{\"serialNumber\":\"A1001\",\"key\":\"" + key + "\",\"onlineStatus\":\"OFFLINE\"}]}]}]}")
                .on("POST", "/pro_app_api/access_logs", "{}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anOfflineDoorIsOpenedOverBluetooth() throws Exception {
        // The StubDoorController sits at a fixed address, is of the KEY_161 kind, and holds the
        // same key as the door list.
        StubDoorController door = new StubDoorController("A1001", "10:20:30:40:50:80", StubDoorController.Kind.KEY_161, key);
        OpenDoorActivity activity = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        waitFor(() -> activity.doorAdapter.mDatas.size() == 1);
        // The door list request must carry the first area's id, 11.
        assertEquals("11", backend.requests("GET", "/pro_app_api/doors").get(0).getRequestUrl().queryParameter("areaId"));

        DoorListEntity gate = activity.doorAdapter.mDatas.get(0).getControlRegionList().get(0);
        // A freshly inflated row is handed to the click callback together with the region entry,
        // instead of tapping a laid-out row.
        View row = View.inflate(activity, R.layout.item_open_door_list, null);
        activity.doorAdapter.itemCallBack.itemClick(row, gate);
        // Each poll makes the StubDoorController advertise again, so a scan finds it whenever the
        // scan starts. The wait ends only once both the success toast and the log POST have
        // happened.
        waitFor(() -> {
            door.advertise();
            return "开门成功".equals(ShadowToast.getTextOfLatestToast())
                    && backend.requests("POST", "/pro_app_api/access_logs").size() == 1;
        });
        // The StubDoorController counts openings, and exactly one is expected; the log body must
        // name the serial and SUCCESS.
        assertEquals(1, door.opened);
        String record = backend.requests("POST", "/pro_app_api/access_logs").get(0).getBody().readUtf8();
        assertTrue(record, record.contains("A1001") && record.contains("SUCCESS"));
    }

    @Test
    public void withoutAnAccessTenantTheScreenOpensAndItsTitleWaits() {
        // Removed before the screen is built, so start-up runs without an access tenant.
        SharedPreferenceHelper.getPreferences().edit().remove("user_tenant_map").commit();
        OpenDoorActivity activity = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        // no area list has come, so the title has no list to open
        activity.titleView.performClick();
        assertNull(activity.popupWindow);
    }
}
