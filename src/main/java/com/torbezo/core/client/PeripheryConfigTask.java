/*
 * Sends one prebuilt protocol to a peripheral through a GATT client and reports the outcome as
 * Response.isSuc, with arg left null. isCancel always returns false, and cancel is not overridden,
 * so Task.cancel throws. TaskDispatcher.cancelAll catches that exception and then waits on isEnd.
 */
package com.torbezo.core.client;

import android.content.Context;
import android.util.Log;

import com.torbezo.BleManager;
import com.torbezo.core.protocol.BeaconProtocol;

import unnamed.BleGattClient;

public class PeripheryConfigTask extends Task {
    public static final String TAG = PeripheryConfigTask.class.getSimpleName();
    public final BleGattClient sender;
    public final BeaconProtocol<?> protocol;

    public volatile boolean running;

    public PeripheryConfigTask(Context context, BeaconProtocol<?> protocol) {
        super(context,BleManager.getInstance().getRetryNum(), TAG);
        this.sender = new BleGattClient(context);
        this.protocol = protocol;
    }


    @Override
    public Response perform() {
        Response response = new Response();
        running = true;
        Log.i(TAG,"<----------------------perform---------------------->");
        response.isSuc = sender.connect(protocol);
        running = false;
        return response;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isEnd() {
        return !running;
    }
}
