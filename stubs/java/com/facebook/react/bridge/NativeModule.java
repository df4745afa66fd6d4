// Stand-in for React Native (com.facebook.react) bridge.NativeModule; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

/** A Java module the JS side can call, known by its name. */
public interface NativeModule {
    String getName();
}
