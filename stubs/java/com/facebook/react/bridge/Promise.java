// Stand-in for React Native (com.facebook.react) bridge.Promise; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

/** The JS promise a module method settles. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
