/*
 * Runs a GATT operation and, when it throws GattOperationException, retries it after 100 ms pauses
 * for as long as the operation reports retries left, then turns the last failure into a
 * GattFinalOperationException for the caller.
 */
package com.jalletra.core;

import android.util.Log;

import com.jalletra.core.operation.GattFinalOperationException;
import com.jalletra.core.operation.GattOperation;
import com.jalletra.core.operation.GattOperationException;

class GattOperationEnginne {

    private static final String TAG = GattOperationEnginne.class.getSimpleName();

    /**
     * Synchronized, so operations started from concurrent callbacks run one at a time, retry
     * pauses included.
     */
    synchronized void drive(GattOperation gattOperation) throws GattFinalOperationException {
        try {
            gattOperation.execute();
        } catch (GattOperationException e) {
            String errorMsg = gattOperation.getTag() + ":" + e.getMessage();
            Log.e(TAG, errorMsg);
            checkRetry(gattOperation, errorMsg);
        }
    }

    /**
     * Recurses once per failed retry; how many happen depends only on hasRetryNum, and the final
     * exception carries the last failure's message.
     */
    private void checkRetry(GattOperation operation, String reason) throws GattFinalOperationException {
        if(operation.hasRetryNum()){
            //重试前 sleep 100ms
            try{
                Thread.sleep(100);
            } catch (InterruptedException e){
                e.printStackTrace();
            }
            try {
                operation.execute();
            } catch (GattOperationException e) {
                String errorMsg = operation.getTag() + ":" + e.getMessage();
                Log.e(TAG, errorMsg);
                checkRetry(operation, errorMsg);
            }
        } else {
            throw new GattFinalOperationException(operation.getTag() + "--->reason:" + reason + " and do not have retry number");
        }
    }
}
