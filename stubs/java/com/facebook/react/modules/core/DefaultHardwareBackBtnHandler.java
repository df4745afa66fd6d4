// Stand-in for React Native (com.facebook.react) modules.core.DefaultHardwareBackBtnHandler; the JS engine cannot run here, the Java side works.
package com.facebook.react.modules.core;

/** What back does when JS does not handle it. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
