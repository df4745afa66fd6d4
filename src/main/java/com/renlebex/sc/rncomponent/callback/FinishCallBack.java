/*
 * Lets RNComponent.goBack close the current React Native activity; RNActivity supplies the
 * implementation.
 */
package com.renlebex.sc.rncomponent.callback;

public interface FinishCallBack {
    void goBack();
}
