/*
 * Receives Bluetooth pairing-request broadcasts and, for a device not yet bonded, passes the pin
 * field to ClsUtils.setPin; any exception from that call is discarded.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PairingRequest extends BroadcastReceiver
{
    public String pin = "1234";  //配对时使用的PIN码
    public final String pairingAction;

    public PairingRequest()
    {
        pairingAction = "android.bluetooth.device.action.PAIRING_REQUEST";
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        // Intents with any other action are ignored, so the receiver can share a registration with
        // other actions.
        if (intent.getAction().equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                try {
                    ClsUtils.setPin(device.getClass(), device, pin);   //自动设置配对PIN码
                } catch (Exception e) {
                }
            }
        }
    }
}
