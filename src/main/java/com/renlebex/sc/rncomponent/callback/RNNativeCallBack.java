/*
 * Receives the string that JavaScript passes to CommonModule.goNative, relayed through
 * RNComponent.
 */
package com.renlebex.sc.rncomponent.callback;

public interface RNNativeCallBack {
    void goNative(String args);
}
