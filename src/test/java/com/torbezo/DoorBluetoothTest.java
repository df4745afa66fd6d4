/*
 * Runs the door-opening SDK end to end under Robolectric: BleManager is initialised on a plain
 * Application, StubDoorController instances play the doors, and helpers drive the SDK until it
 * answers. open waits on the single-door callback while idling the main looper. perform runs an
 * AccessControlTask on a worker thread while the main thread idles the looper and lets the door
 * advertise. provisionedKey derives a door's key from its serial number so that it matches what
 * the SDK answers with; a door given another serial's key is refused.
 */
package com.torbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.meltavel.sc.stubs.door.StubDoorController;
import com.torbezo.bean.BeaconKey;
import com.torbezo.callback.OnRemoteOpenDoorStatusCallBack;
import com.torbezo.core.client.AccessControlTask;
import com.torbezo.core.client.Task;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.ByteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Opening doors through the SDK's own scan, connect, write and parse, against the door stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorBluetoothTest {

    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Initialised before each test, because every helper goes through
        // BleManager.getInstance().
        BleManager.init(app);
    }

    /** The key a door with this serial number is provisioned with. */
    public static String provisionedKey(String serial) {
        // The serial is right-padded with zeros to 32 hex digits (16 bytes), for example A1001
        // followed by 27 zeros. It is then encrypted with des3 under BEACON_KEY and turned back
        // into hex.
        return BeaconUtils.bytesToHexString(StubDoorController.des3(
                BeaconUtils.HexStringToByteArray(BleManager.getInstance().BEACON_KEY),
                BeaconUtils.HexStringToByteArray(ByteUtil.addZeroForNum(serial, 32, false))));
    }

    public static String open(BleManager manager, String serial, String address) {
        final AtomicReference<String> result = new AtomicReference<>();
        // The callback arrives on some later looper pass, so the result is held in an
        // AtomicReference and polled.
        manager.openSingleBySerialNumber(serial, address, "OPEN_SINGLE_BLE", new OnRemoteOpenDoorStatusCallBack() {
            @Override
            public void onSuccess(String serialNumber) {
                result.set("open " + serialNumber);
            }

            @Override
            public void onFailure(String serialNumber) {
                result.set("fail " + serialNumber);
            }
        });
        // Idles the main looper every 10 ms until a callback has answered or the deadline passes;
        // with no answer, null is returned.
        long end = SystemClock.uptimeMillis() + 20000;
        while (result.get() == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        return result.get();
    }

    @Test
    public void keyDoorOpensWithItsKeyAndRefusesAnother() {
        StubDoorController door = new StubDoorController("A1001", "10:20:30:40:50:60",
                StubDoorController.Kind.KEY_161, provisionedKey("A1001"));
        // A1001 holds the key derived from its own serial, so it opens once.
        assertEquals("open A1001", open(BleManager.getInstance(), "A1001", door.address));
        assertEquals(1, door.opened);
        // The first write the door received is the single byte 0xBB, the same discover command
        // that the protocol test expects from BeaconProtocol_161.
        assertArrayEquals(new byte[]{(byte) 0xBB}, door.received.get(0));

        StubDoorController other = new StubDoorController("A1002", "10:20:30:40:50:61",
                StubDoorController.Kind.KEY_161, provisionedKey("A9999"));
        assertEquals("fail A1002", open(BleManager.getInstance(), "A1002", other.address));
        assertEquals(0, other.opened);
    }

    @Test
    public void zyDoorOpensByItsNumber() {
        // A ZY door gets no key; the SDK addresses it by its numeric serial alone.
        StubDoorController door = new StubDoorController("0012345678", "10:20:30:40:50:62",
                StubDoorController.Kind.ZY, null);
        assertEquals("open 0012345678", open(BleManager.getInstance(), "0012345678", door.address));
        assertEquals(1, door.opened);
    }

    @Test
    public void scannedBeaconDoorOpensAndAnAbsentOneFails() throws Exception {
        StubDoorController door = new StubDoorController("1234567890", "10:20:30:40:50:63",
                StubDoorController.Kind.BEACON_171, "1234567890");
        // The beacon key names the same serial the door is given, so the two match once the door
        // is heard.
        BeaconKey key = new BeaconKey("1234567890", "1234567890", null, 0, BeaconKey.BeaconType.BEACON);

        // Out of range: nothing answers the scan, so the task gives up.
        assertFalse(perform(new AccessControlTask(app, Collections.singletonList(key), "t"), null).isSuc);

        // The same task with the door passed in: the door advertises while the task scans, and the
        // open goes through.
        Task.Response response = perform(new AccessControlTask(app, Collections.singletonList(key), "t"), door);
        assertTrue(response.isSuc);
        assertEquals(1, door.opened);
    }

    /** Runs the task off the main thread, as the dispatcher does, while the door advertises. */
    public static Task.Response perform(final Task task, StubDoorController door) throws Exception {
        final AtomicReference<Task.Response> result = new AtomicReference<>();
        // task.perform() blocks, so it runs off the main thread, which this loop keeps idling so
        // the SDK's callbacks are delivered.
        Thread worker = new Thread(() -> result.set(task.perform()));
        worker.start();
        long end = SystemClock.uptimeMillis() + 20000;
        boolean seen = false;
        while (worker.isAlive() && SystemClock.uptimeMillis() < end) {
            // The door advertises on each pass until one advertise call returns more than zero,
            // then stops; with door null nothing is ever heard.
            if (door != null && !seen) {
                seen = door.advertise() > 0;
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        // A task still running at the deadline gets one more second; if it still has not finished,
        // null is returned.
        worker.join(1000);
        return result.get();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Wraps the checked InterruptedException so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
