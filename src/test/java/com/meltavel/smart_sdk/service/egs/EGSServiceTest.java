/*
 * Checks that EGSService starts and stops scanning as the Bluetooth adapter turns on and off once
 * its state receiver is registered. The test clears the singleton and replaces the new instance's
 * scanner with a subclass that counts startScan and stopScan calls. It then registers the receiver
 * and sends adapter-state broadcasts. Idling the main looper after each broadcast delivers it
 * before the count is read. tearDown unregisters the receiver and clears the static instance, so
 * the next test gets a fresh service.
 */
package com.meltavel.smart_sdk.service.egs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalletra.scanner.BluetoothScanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The door SDK's service follows the Bluetooth adapter once its state receiver is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class EGSServiceTest {

    @After
    public void tearDown() {
        EGSService.getInstance().unregistStateReceiver();
        EGSService.instance = null;
    }

    @Test
    public void scanningStopsWhenBluetoothTurnsOffAndStartsWhenItTurnsOn() {
        Context context = RuntimeEnvironment.getApplication();
        EGSService.instance = null;
        // calls[0] counts startScan and calls[1] counts stopScan. An array lets the anonymous
        // subclass change them.
        final int[] calls = new int[2];
        EGSService service = EGSService.getInstance();
        service.scanner = new BluetoothScanner(context) {
            @Override
            public void startScan() {
                calls[0]++;
            }

            @Override
            public void stopScan() {
                calls[1]++;
            }

            @Override
            public void stopScanImpl() {
            }
        };
        service.registStateReceiver();

        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // STATE_OFF must cause exactly one stopScan; the following STATE_ON must cause exactly one
        // startScan.
        assertEquals(1, calls[1]);
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }
}
