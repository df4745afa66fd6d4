/*
 * Three outcomes of one call: JSON text on success, an ApiException on error, or onInvalid with no
 * data.
 */
package com.meltavel.smart_sdk.callback;

import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

/**
 * Result of a SmartSdk service call: the answer as JSON text, the error, or the session being no
 * longer valid.
 */
public interface ServiceCallback {
    void onSuccess(String result);

    void onError(ApiException e);

    void onInvalid();
}
