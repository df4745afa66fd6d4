/*
 * A checked exception with only a message, which callers must catch or declare.
 */
package com.jalletra.core.operation;

/**
 * A GATT operation could not be started.
 */
public class GattOperationException extends Exception {
    public GattOperationException(String message) {
        super(message);
    }
}
