/*
 * Broadcast receiver for Bluetooth adapter state changes that forwards each new state to one
 * listener.
 */
package com.torbezo.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Passes the Bluetooth adapter's new state (BluetoothAdapter.STATE_*) to its listener. Register it
 * with {@link #getIntentFilter()}.
 */
public class BluetoothAdapterStateReceiver extends BroadcastReceiver {

    /**
     * Public and nullable; while it is null, received states are dropped.
     */
    public BluetoothAdapterStateListener listener;

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    public void setBluetoothAdapterStateListener(BluetoothAdapterStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any other action that reaches it, for example when it is registered with a wider
        // filter.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Falls back to BluetoothAdapter.ERROR when the broadcast carries no state.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public interface BluetoothAdapterStateListener {
        void onStateChanged(int code);
    }
}
