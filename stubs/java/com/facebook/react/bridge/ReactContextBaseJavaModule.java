// Stand-in for React Native (com.facebook.react) bridge.ReactContextBaseJavaModule; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

/** A native module bound to its React context. */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /** Constants handed to JS with the module; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}
