// Stand-in for React Native (com.facebook.react) modules.core.DeviceEventManagerModule; the JS engine cannot run here, the Java side works.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    /** JS module that delivers events to the JS listeners; see ReactContext.getJSCalls. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
