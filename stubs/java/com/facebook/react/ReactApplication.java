// Stand-in for React Native (com.facebook.react) ReactApplication; the JS engine cannot run here, the Java side works.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
