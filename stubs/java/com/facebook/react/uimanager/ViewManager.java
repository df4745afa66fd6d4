// Stand-in for React Native (com.facebook.react) uimanager.ViewManager; the JS engine cannot run here, the Java side works.
package com.facebook.react.uimanager;

/** Makes native views for JS components; none are made here. */
public abstract class ViewManager {
    public abstract String getName();
}
