// Stand-in for React Native (com.facebook.react) bridge.Callback; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

/** A JS function handed to a module method, called back once with the answer. */
public interface Callback {
    void invoke(Object... args);
}
