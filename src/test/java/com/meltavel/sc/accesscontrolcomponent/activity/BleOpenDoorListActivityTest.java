/*
 * Drives the door-opening screen under Robolectric against a fake HTTP back end and stub door
 * controllers. setUp resets the static state the door code keeps, enables Bluetooth LE and
 * location permissions, stores a user name, and registers replies for the area, far-door and
 * nearby-door lists. The tap tests build the screen and tap the listed door through tapNearbyDoor,
 * while the far-door tests go through farDoors. waitFor polls a condition while running the main
 * looper, and other test classes reuse it.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.opendoor.AccessControlEngine;
import com.meltavel.sc.componentservice.utils.opendoor.BleEngine;
import com.meltavel.sc.componentservice.utils.opendoor.OpenDoorService;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.stubs.door.StubDoorController;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.torbezo.DoorBluetoothTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Opening a door by Bluetooth from the nearby list: the screen fetches the doors the user may
 * pass, scans, lists the door in range, and a tap opens it and reports the opening; an opening
 * the back end did not take is kept and sent later in one batch.
 */
@RunWith(RobolectricTestRunner.class)
public class BleOpenDoorListActivityTest {
    /**
     * Path the screen uses to report a single opening; each test registers its own reply, so
     * whether the report is taken differs per test.
     */
    static final String UPLOAD_LOG = "/acs/api/access/upload/log";
    /**
     * Path the kept openings go to together when saveOpenDoorInfoBatch runs.
     */
    static final String UPLOAD_BATCH = "/acs/api/device/upload-record";
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // SmartSdk keeps its preferences and the authorised list in statics across test applications.
        SharedPreferenceUtil.preferences = null;
        SmartSdkSpHelper.authDeviceList = null;
        // Clearing these instance fields means the service and engines are built again for this
        // test's application rather than reused from an earlier test.
        OpenDoorService.instance = null;
        BleEngine.instance = null;
        AccessControlEngine.instance = null;
        // Bluetooth LE is marked present and both location permissions granted, so the screen's
        // feature and permission checks pass before any scan.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The name stored here is what the tests search for in the open-door cache to tell whether
        // an opening was kept for later.
        SharedPreferenceHelper.getPreferences().edit().putString("temp_user_name", "13800138000").commit();
        // Area 12 is the only area, so both door lists are asked for it; the far-door list has one
        // door with device R2001, and the nearby list has North gate (region 77, device A1001 with
        // a key) and South gate (region 78, device A1002 without one).
        backend = new FakeBackend().start()
                .on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":12,\"areaName\":\"North park\"}]"))
                .on("GET", "/acs/api/access/list", FakeBackend.ok("[{\"managerAreaId\":\"12\",\"entranceAccessGroups\":[{\"name\":\"Gates\","
                        + "\"entranceAccessList\":[{\"name\":\"East gate\",\"type\":\"UNIT\",\"entranceDeviceList\":[{\"serialNumber\":\"R2001\",\"deviceStatus\":\"Online\"}]}]}]}]"))
                .on("GET", "/acs/api/access/bluetooth-list", FakeBackend.ok("[{\"name\":\"North gate\",\"regionId\":77,"
                        + "\"type\":\"COMMUNITY\",\"entranceDeviceList\":[{\"serialNumber\":\"A1001\",\"blueKey\":\"k1\"}]},"
                        + "{\"name\":\"South gate\",\"regionId\":78,\"type\":\"UNIT\",\"entranceDeviceList\":[{\"serialNumber\":\"A1002\"}]}]"));
    }

    @After
    public void tearDown() throws Exception {
        OpenDoorService.getInstance().unregistStateReceiver();
        backend.stop();
    }

    @Test
    public void tapOnANearbyDoorOpensItAndReportsTheOpening() throws Exception {
        backend.on("PUT", UPLOAD_LOG, FakeBackend.ok("\"\""));
        // The stub's serial A1001 matches North gate's device, so the tapped row is region 77;
        // each test gives its stub a different address.
        StubDoorController door = new StubDoorController("A1001", "10:20:30:40:50:70",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A1001"));

        tapNearbyDoor(door);
        // Waits for exactly one opening at the stub and exactly one report at the back end.
        waitFor(() -> door.opened == 1 && backend.requests("PUT", UPLOAD_LOG).size() == 1);

        // The nearby list was asked for with the id from the area reply, 12.
        assertEquals("12", backend.requests("GET", "/acs/api/access/bluetooth-list").get(0).getRequestUrl().queryParameter("areaId"));
        String record = backend.requests("PUT", UPLOAD_LOG).get(0).getBody().readUtf8();
        // The report carries region and status as JSON strings, "77" and "true", not as a number
        // and a boolean.
        assertTrue(record, record.contains("\"regionId\":\"77\"") && record.contains("\"status\":\"true\""));
        // An accepted report leaves nothing for this user in the kept cache.
        assertFalse(SmartSdkSpHelper.getUserOpenDoorInfoCache().contains("13800138000"));
    }

    @Test
    public void anOpeningTheServerDidNotTakeIsKeptAndSentLaterInABatch() throws Exception {
        // The single report gets an HTTP 500, which the screen must treat as not taken.
        backend.on("PUT", UPLOAD_LOG, 500, "{}");
        StubDoorController door = new StubDoorController("A1001", "10:20:30:40:50:71",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A1001"));

        tapNearbyDoor(door);
        // Waits on the cache rather than on the request count, since the record is kept only once
        // the failed reply has been handled.
        waitFor(() -> SmartSdkSpHelper.getUserOpenDoorInfoCache().contains("13800138000"));
        assertEquals(1, door.opened);
        String kept = SmartSdkSpHelper.getUserOpenDoorInfoCache();
        assertTrue(kept, kept.contains("\"regionId\":\"77\"") && kept.contains("\"status\":\"true\""));

        // Later (the home page does this on opening) the kept records go up together.
        backend.on("POST", UPLOAD_BATCH, FakeBackend.ok("\"\""));
        // A one-element array lets the anonymous callback set a flag that the lambda passed to
        // waitFor can read.
        final boolean[] sent = new boolean[1];
        // Only onSuccess is watched; an invalid or error reply leaves the flag false, and waitFor
        // then fails after its time limit.
        OpenDoorService.getInstance().saveOpenDoorInfoBatch(new ServiceCallback() {
            @Override
            public void onSuccess(String data) {
                sent[0] = true;
            }

            @Override
            public void onInvalid() {
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        waitFor(() -> sent[0]);
        String batch = backend.requests("POST", UPLOAD_BATCH).get(0).getBody().readUtf8();
        // The batch body is a JSON array holding the kept record, and afterwards the cache no
        // longer holds this user's entry.
        assertTrue(batch, batch.startsWith("[") && batch.contains("\"regionId\":\"77\""));
        assertFalse(SmartSdkSpHelper.getUserOpenDoorInfoCache().contains("13800138000"));
    }

    @Test
    public void anOpeningTheServerRefusedIsKept() throws Exception {
        // Unlike the HTTP 500 above, this registers the failure body FakeBackend.fail builds, with
        // no status given; that kind of refusal must also keep the record.
        backend.on("PUT", UPLOAD_LOG, FakeBackend.fail("500", "busy"));
        tapNearbyDoor(new StubDoorController("A1001", "10:20:30:40:50:74",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A1001")));
        waitFor(() -> SmartSdkSpHelper.getUserOpenDoorInfoCache().contains("\"regionId\":\"77\""));
    }

    @Test
    public void theNearbyDoorListWithTwoDoorsShowsTwoRows() throws Exception {
        StubDoorController north = new StubDoorController("A1001", "10:20:30:40:50:72",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A1001"));
        StubDoorController south = new StubDoorController("A1002", "10:20:30:40:50:73",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A1002"));
        BleOpenDoorListActivity activity = Robolectric.buildActivity(BleOpenDoorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_open_door_list);
        // Both stubs advertise again on each poll rather than once, so a scan running at any point
        // during the wait can still pick them up; the wait ends at two scanned devices or more.
        waitFor(() -> {
            north.advertise();
            south.advertise();
            return activity.scannedDeviceList.size() >= 2;
        });
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aDoorWithoutDevicesDoesNotStopTheNearbyDoorsBeingListed() throws Exception {
        // Swaps in a back end with no far-door route, whose nearby list puts a door with an empty
        // device list before North gate.
        backend.stop();
        backend = new FakeBackend().start()
                .on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":12,\"areaName\":\"North park\"}]"))
                .on("GET", "/acs/api/access/bluetooth-list", FakeBackend.ok("[{\"name\":\"Old gate\",\"regionId\":76,\"type\":\"UNIT\",\"entranceDeviceList\":[]},"
                        + "{\"name\":\"North gate\",\"regionId\":77,\"type\":\"COMMUNITY\",\"entranceDeviceList\":[{\"serialNumber\":\"A1001\",\"blueKey\":\"k1\"}]}]"));
        StubDoorController north = new StubDoorController("A1001", "10:20:30:40:50:75",
                StubDoorController.Kind.KEY_161, DoorBluetoothTest.provisionedKey("A1001"));
        BleOpenDoorListActivity activity = Robolectric.buildActivity(BleOpenDoorListActivity.class).setup().get();
        waitFor(() -> {
            north.advertise();
            // Exactly one device is expected: only North gate has a device to match the stub, and
            // the empty door ahead of it must not stop it from being listed.
            return activity.scannedDeviceList.size() == 1;
        });
    }

    @Test
    public void aFarDoorOpensWithTheLoadingAnimationThenTheSuccessOne() throws Exception {
        // R2001 is the serial of the far door's only device, and the remote-open reply here is
        // true.
        backend.on("PUT", "/acs/api/device/remote/R2001", FakeBackend.ok("true"));
        RecyclerView doors = farDoors();
        LottieAnimationView lottie = doors.findViewById(R.id.lottieAnimationView);
        View icon = doors.findViewById(R.id.iv_door_icon);
        doors.findViewById(R.id.ll_main_layout).performClick();
        // Once the loading animation's composition is loaded, the animation view must be visible.
        waitFor(() -> lottie.getComposition() != null);
        assertEquals(View.VISIBLE, lottie.getVisibility());

        waitFor(() -> backend.requests("PUT", "/acs/api/device/remote/R2001").size() == 1);
        waitFor(() -> lottie.getRepeatCount() == 0); // the success animation plays once the answer is in
        // Runs two seconds of main-looper time so any delayed step after the success animation has
        // run; the animation view is then gone and the door icon is back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, lottie.getVisibility());
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void aTapOnAFarDoorWithoutDevicesStartsNoOpening() throws Exception {
        backend.stop();
        backend = new FakeBackend().start()
                .on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":12,\"areaName\":\"North park\"}]"))
                .on("GET", "/acs/api/access/list", FakeBackend.ok("[{\"managerAreaId\":\"12\",\"entranceAccessGroups\":[{\"name\":\"Gates\","
                        + "\"entranceAccessList\":[{\"name\":\"Old gate\",\"type\":\"UNIT\",\"entranceDeviceList\":[]}]}]}]"));
        RecyclerView doors = farDoors();
        View icon = doors.findViewById(R.id.iv_door_icon);
        doors.findViewById(R.id.ll_main_layout).performClick();
        // The icon is checked right after the tap with no waiting, so it must not have been
        // swapped for the loading animation.
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    /** Opens the screen, lets the door advertise until it is listed, and taps it. */
    void tapNearbyDoor(StubDoorController door) throws Exception {
        BleOpenDoorListActivity activity = Robolectric.buildActivity(BleOpenDoorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_open_door_list);
        waitFor(() -> {
            door.advertise();
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        // A RecyclerView creates child views only when laid out, so it is measured and laid out at
        // 1080 by 1920 before its first child is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after fifteen seconds of wall-clock time, throwing an AssertionError so the
        // test fails with a clear message.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each pass runs posted main-thread work, then sleeps 20 ms so work on other threads,
            // such as HTTP replies, can progress before the condition is checked again.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Opens the screen on its far-door tab and lays out the one listed door. */
    RecyclerView farDoors() throws Exception {
        BleOpenDoorListActivity activity = Robolectric.buildActivity(BleOpenDoorListActivity.class).setup().get();
        // Clicking this button switches to the far-door list, which is a different RecyclerView
        // from the nearby one.
        activity.findViewById(R.id.tv_far_door_btn).performClick();
        RecyclerView doors = activity.findViewById(R.id.right_recyclerView);
        waitFor(() -> doors.getAdapter() != null && doors.getAdapter().getItemCount() == 1);
        doors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        doors.layout(0, 0, 1080, 1920);
        return doors;
    }
}
