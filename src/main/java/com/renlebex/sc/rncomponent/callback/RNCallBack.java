/*
 * Passed to goToRNView; the React Native side's goLogin request ends up here.
 */
package com.renlebex.sc.rncomponent.callback;

public interface RNCallBack {
    void goLogin();
}
