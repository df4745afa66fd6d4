/*
 * The method is synchronized, so operations started from different threads run one after another
 * on an executor instance, and the retry sleeps happen while holding the lock.
 */
package unnamed;

import android.util.Log;

import com.torbezo.core.operation.GattFinalOperationException;
import com.torbezo.core.operation.GattOperation;
import com.torbezo.core.operation.GattOperationException;

/**
 * Runs one GATT operation at a time and retries a failed one while it has retries left, pausing
 * 100 ms before each retry.
 */
public class GattOperationExecutor {

    public static final String TAG = GattOperationExecutor.class.getSimpleName();

    public synchronized void execute(GattOperation operation) throws GattFinalOperationException {
        String reason;
        // The loop ends only when execute returns or hasRetryNum reports false, so the operation
        // decides how many retries it gets.
        while (true) {
            try {
                operation.execute();
                return;
            } catch (GattOperationException e) {
                // Only the latest failure's reason reaches the final exception's message.
                reason = operation.getTag() + ":" + e.getMessage();
                Log.e(TAG, reason);
            }
            if (!operation.hasRetryNum()) {
                throw new GattFinalOperationException(operation.getTag() + "--->reason:" + reason + " and do not have retry number");
            }
            try {
                // An interruption is printed and otherwise ignored, and the loop goes on to the
                // next try.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
