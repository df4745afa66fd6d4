// Stand-in for React Native (com.facebook.react) bridge.WritableMap; the JS engine cannot run here, the Java side works.
package com.facebook.react.bridge;

/** A map handed to JS. */
public interface WritableMap {
    void putString(String key, String value);

    String getString(String key);

    boolean hasKey(String key);
}
