// Stand-in for React Native (com.facebook.react) ReactNativeHost; the JS engine cannot run here, the Java side works.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Makes the app's React instance from its packages, once. */
public abstract class ReactNativeHost {

    private final Application application;
    private ReactInstanceManager instanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (instanceManager == null) {
            instanceManager = new ReactInstanceManager(application, getPackages());
        }
        return instanceManager;
    }

    public boolean hasInstance() {
        return instanceManager != null;
    }

    /** Drops the instance; the next getReactInstanceManager makes a new one from the packages. */
    public void clear() {
        // Unlike React Native's host, the old instance is not destroyed before it is dropped.
        instanceManager = null;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /** The JS bundle in the app's assets that the instance would run. */
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }
}
