/*
 * Checked exception GattOperationExecutor throws once an operation has failed and has no retries
 * left.
 */
package com.torbezo.core.operation;

/**
 * A GATT operation failed and has no retries left.
 */
public class GattFinalOperationException extends Exception {
    public GattFinalOperationException(String message) {
        super(message);
    }
}
